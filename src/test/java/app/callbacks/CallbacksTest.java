package app.callbacks;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import androidx.media3.ui.TrackSelectionDialogBuilder;
import androidx.media3.ui.TrackSelectionView;
import com.google.common.util.concurrent.Futures;
import com.google.firebase.firestore.pipeline.Ordering;
import com.telvenor.marvel.AppTest.Answer;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.sentry.*;
import io.sentry.android.core.internal.gestures.SentryGestureListener;
import io.sentry.android.replay.capture.SessionCaptureStrategy;
import java.util.*;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {
    private static Scope scope() { return new Scope(new SentryOptions()); }

    @Test
    public void callbackDispatcherHandsCallsToItsLibraries() throws Exception {
        Answer answer = new Answer();
        new CallbackDispatcher(2, new FlutterPluginBinding(RuntimeEnvironment.getApplication(), null))
                .onMethodCall(new MethodCall("getPlatformVersion", null), answer);
        assertEquals("Android " + Build.VERSION.RELEASE, answer.value);
        assertEquals(7, new CallbackDispatcher(2, Futures.immediateFuture(null)).apply(7).get());

        Scope scope = scope();
        SessionCaptureStrategy strategy = new SessionCaptureStrategy();
        scope.setScreen("com.telvenor.marvel.MainActivity");
        new CallbackDispatcher(22, strategy).run(scope);
        assertEquals("MainActivity", strategy.m.value);
        assertSame(strategy.id, scope.getReplayId());
        scope.setScreen(null);
        new CallbackDispatcher(22, strategy).run(scope);
        assertNull(strategy.m.value);

        PropagationContext context = new PropagationContext();
        new CallbackDispatcher(99, context).run(scope);
        assertSame(context, scope.getPropagationContext());
    }

    @Test
    public void clickDispatcherHandsTheViewsTracksToTheBuilder() {
        Context context = RuntimeEnvironment.getApplication();
        List<?>[] picked = {null};
        TrackSelectionView view = new TrackSelectionView(context);
        view.overrides.add(new TrackSelectionOverride("g", 1));
        new ClickDispatcher(new TrackSelectionDialogBuilder(o -> picked[0] = o), view, 1).onClick(new Dialog(context), 0);
        assertSame(view.overrides, picked[0]);
    }

    @Test
    public void functionDispatcherConvertsById() {
        assertEquals("f desc", new FunctionDispatcher(3).invoke(new Ordering("f", true)));
        assertSame(Dispatchers.getDefault(), new FunctionDispatcher(25).invoke(Dispatchers.getDefault()));
        assertNull(new FunctionDispatcher(25).invoke(new CoroutineName("io")));
        assertEquals("ShutdownHookIntegration", new FunctionDispatcher(99).invoke(new ShutdownHookIntegration()));
    }

    @Test
    public void listenerAdapterBindsTransactionsContextsAndCues() {
        Scope scope = scope();
        SentryGestureListener gestures = new SentryGestureListener();
        ITransaction transaction = NoOpTransaction.getInstance();
        new ListenerAdapter(gestures, transaction, 18).run(scope);
        assertSame(transaction, scope.getTransaction());
        ListenerAdapter clear = new ListenerAdapter(gestures, scope, 19);
        clear.accept(transaction);
        assertSame(transaction, scope.getTransaction());
        gestures.l = transaction;
        clear.accept(transaction);
        assertNull(scope.getTransaction());

        new ListenerAdapter("app", Map.of("v", 1), 0).run(scope);
        assertEquals(Map.of("v", 1), scope.getContexts().get("app"));

        CueGroup cues = new CueGroup(List.of());
        Object[] got = {null};
        new ListenerAdapter(new EventTime(), cues, 0).invoke(new AnalyticsListener() {
            @Override public void onCues(EventTime time, CueGroup group) { got[0] = group; }
        });
        assertSame(cues, got[0]);
    }
}
