/*
 * One adapter class implements many callback interfaces and turns each callback into a single
 * method call that uses the two objects captured at construction. These cover Flutter method
 * calls, media3 listener events, task completion and failure, Firestore transaction start, video
 * player disposal and several Sentry scope callbacks. The target and argument fields are untyped,
 * and each callback casts them to the types its branch expects. An adapter therefore only works
 * when it is built with objects that match the interface it is registered under. stageNumber picks
 * a branch inside callbacks that serve more than one purpose, and the other callbacks ignore it.
 */
package app.callbacks;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.drm.KeyRequestInfo;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.core.Transaction;
import com.google.firebase.firestore.core.TransactionRunner;
import com.telvenor.marvel.DeviceHelper;
import com.telvenor.marvel.MainActivity;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.firebase.firestore.FlutterFirebaseFirestorePlugin;
import io.flutter.plugins.firebase.firestore.streamhandler.LoadBundleStreamHandler;
import io.flutter.plugins.firebase.firestore.streamhandler.TransactionStreamHandler;
import io.flutter.plugins.videoplayer.VideoPlayer;
import io.flutter.plugins.videoplayer.VideoPlayerPlugin;
import io.sentry.Baggage;
import io.sentry.IScope;
import io.sentry.ITransaction;
import io.sentry.PropagationContext;
import io.sentry.Scope;
import io.sentry.ScopeCallback;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.internal.gestures.SentryGestureListener;
import io.sentry.flutter.SentryFlutterPlugin;
import io.sentry.util.LazyEvaluator;
import io.sentry.util.LoadClass;

import java.util.List;

public final class ListenerAdapter implements MethodChannel.MethodCallHandler, ListenerSet.Event, ListenerSet.IterationFinishedEvent, OnCompleteListener, TransactionStreamHandler.OnTransactionStartedListener, OnFailureListener, VideoPlayer.DisposeHandler, ScopeCallback, Scope.IWithTransaction, LazyEvaluator.Evaluator, Scope.IWithPropagationContext {
    /**
     * Read only by onComplete, accept(PropagationContext), invoke(Object) and run. A value those
     * switches do not list takes their default branch.
     */
    public final int stageNumber;
    /**
     * First captured object. Each callback casts it to its own type, for example
     * TransactionRunner, SentryGestureListener, IScope or AnalyticsListener.EventTime.
     */
    public final Object target;
    /**
     * Second captured object. Its type likewise depends on the callback, such as a Task,
     * Transaction, String or SentryOptions.
     */
    public final Object argument;

    public ListenerAdapter(Object target, Object argument, int stageNumber) {
        this.stageNumber = stageNumber;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onComplete(Task task) {
        // Value 13 treats the argument as a Task and calls TransactionRunner.c. Any other value
        // treats it as a Transaction and calls TransactionRunner.a, so the argument's type must
        // agree with stageNumber.
        switch (stageNumber) {
            case 13:
                TransactionRunner.c((TransactionRunner)this.target, (Task)this.argument, task);
                break;
            default:
                TransactionRunner.a((TransactionRunner)this.target, (Transaction)this.argument, task);
                break;
        }
    }

    @Override
    public void accept(ITransaction transaction) {
        // The comparison is by reference with the listener's l field. A distinct transaction
        // object is never cleared, even if it is equal.
        if (transaction == ((SentryGestureListener) this.target).l) {
            ((IScope) this.argument).clearTransaction();
        }
    }

    @Override
    public void accept(PropagationContext propagationContext) {
        switch (this.stageNumber) {
            // Value 22 ignores the context passed to the callback and installs the captured
            // PropagationContext on the captured scope.
            case 22:
                ((IScope)this.target).setPropagationContext((PropagationContext)this.argument);
                break;
            default:
                // Every other value works on the context handed to the callback, and requires the
                // target to be an IScope and the argument to be SentryOptions.
                final Baggage baggage = propagationContext.getBaggage();
                // The values are taken from the scope only while the baggage is mutable, and it is
                // frozen right after. Repeated callbacks therefore set them once.
                if (baggage.isMutable()) {
                    baggage.setValuesFromScope((IScope)this.target, (SentryOptions)this.argument);
                    baggage.freeze();
                    break;
                }
                break;
        }
    }

    @Override
    public Object evaluate() {
        // Reports whether the ScrollingView class can be loaded, checked through LoadClass with
        // the captured options. The boolean is boxed so it can be returned as an Object.
        return ((LoadClass)this.target).isClassAvailable("androidx.core.view.ScrollingView", (SentryAndroidOptions)this.argument);
    }

    @Override
    public void invoke(Object o) {
        // Hands the listener o to a DefaultAnalyticsCollector method along with the captured event
        // time and one payload. stageNumber picks the method and the payload type; for example, 1
        // expects PlaybackParameters and 11 a VideoSize. A switch matches labels, not position, so
        // the default placed between 5 and 6 still catches 0, 4, 12 and up, and negatives, all of
        // which take the CueGroup branch.
        switch (stageNumber) {
            case 1:
                DefaultAnalyticsCollector.H((AnalyticsListener.EventTime) this.target, (PlaybackParameters) this.argument, (AnalyticsListener) o);
                break;
            case 2:
                DefaultAnalyticsCollector.a((AnalyticsListener.EventTime) this.target, (TrackSelectionParameters) this.argument, (AnalyticsListener) o);
                break;
            case 3:
                DefaultAnalyticsCollector.c0((AnalyticsListener.EventTime) this.target, (Player.Commands) this.argument, (AnalyticsListener) o);
                break;
            case 8:
                DefaultAnalyticsCollector.e0((AnalyticsListener.EventTime) this.target, (KeyRequestInfo) this.argument, (AnalyticsListener) o);
                break;
            case 10:
                DefaultAnalyticsCollector.z((AnalyticsListener.EventTime) this.target, (DeviceInfo) this.argument, (AnalyticsListener) o);
                break;
            case 9:
                DefaultAnalyticsCollector.L((AnalyticsListener.EventTime) this.target, (List) this.argument, (AnalyticsListener) o);
                break;
            case 11:
                DefaultAnalyticsCollector.p((AnalyticsListener.EventTime) this.target, (VideoSize) this.argument, (AnalyticsListener) o);
                break;
            case 5:
                DefaultAnalyticsCollector.g((AnalyticsListener.EventTime) this.target, (AudioAttributes) this.argument, (AnalyticsListener) o);
                break;
            default:
                DefaultAnalyticsCollector.j0((AnalyticsListener.EventTime) this.target, (CueGroup) this.argument, (AnalyticsListener) o);
                break;
            case 6:
                DefaultAnalyticsCollector.D((AnalyticsListener.EventTime) this.target, (Metadata) this.argument, (AnalyticsListener) o);
                break;
            case 7:
                DefaultAnalyticsCollector.w((AnalyticsListener.EventTime) this.target, (Tracks) this.argument, (AnalyticsListener) o);
                break;
        }
    }

    @Override
    public void invoke(Object o, FlagSet flagSet) {
        // In the iteration-finished callback the target must be the collector itself and the
        // argument the Player. The flag set is passed through unchanged.
        DefaultAnalyticsCollector.A((DefaultAnalyticsCollector) this.target, (Player) this.argument, (AnalyticsListener) o, flagSet);
    }

    @Override
    public void onDispose() {
        // On disposal, passes the captured messenger and String to the static VideoPlayerPlugin
        // method.
        VideoPlayerPlugin.a((BinaryMessenger)this.target, (String)this.argument);
    }

    @Override
    public void onFailure(Exception exception) {
        // Forwards the failure's exception together with the captured stream handler and its event
        // sink.
        LoadBundleStreamHandler.a((LoadBundleStreamHandler)this.target, (EventChannel.EventSink)this.argument, exception);
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // Sends each call on the channel to MainActivity.handleMainCall with the captured activity
        // and DeviceHelper. This adapter never uses result itself and only passes it on.
        MainActivity.handleMainCall((MainActivity)this.target, (DeviceHelper)this.argument, methodCall, result);
    }

    @Override
    public void onStarted(final com.google.firebase.firestore.Transaction transaction) {
        // When a Firestore transaction starts, the captured String is passed to the plugin along
        // with that transaction.
        FlutterFirebaseFirestorePlugin.J((FlutterFirebaseFirestorePlugin)this.target, (String)this.argument, transaction);
    }

    @Override
    public void run(IScope iScope) {
        // Value 18 opens a nested withTransaction callback on the same scope, carrying the gesture
        // listener, the scope and the captured transaction. Every other value calls the Sentry
        // Flutter companion with a String target and an untyped argument.
        switch (this.stageNumber) {
            case 18:
                final SentryGestureListener sentryGestureListener = (SentryGestureListener)this.target;
                final ITransaction transaction = (ITransaction)this.argument;
                // The result is discarded, so the call only makes a null listener throw
                // NullPointerException before the nested callback is built.
                sentryGestureListener.getClass();
                iScope.withTransaction(new androidx.media3.exoplayer.source.h(sentryGestureListener, iScope, transaction));
                break;
            default:
                SentryFlutterPlugin.Companion.c((String)this.target, this.argument, iScope);
                break;
        }
    }
}
