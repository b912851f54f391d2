/*
 * Packs one deferred call into a Runnable. The constructor stores an opcode with a receiver and an
 * argument, and run switches on the opcode, casts both to the types that case needs and makes one
 * call. Nothing changes between runs, so running the same instance again repeats the call. Any
 * opcode outside 0 to 28, negative ones included, falls to the default file-deletion case. A
 * receiver or arg of the wrong type throws ClassCastException during run.
 */
package dispatch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.audio.AudioManagerCompat;
import androidx.media3.common.util.ConditionVariable;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.PlayerView;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.auth.User;
import com.google.firebase.firestore.core.ActivityScope;
import com.google.firebase.firestore.core.FirestoreClient;
import com.huddlecommunity.better_native_video_player.handlers.VideoPlayerEventHandler;
import com.huddlecommunity.better_native_video_player.handlers.VideoPlayerNotificationHandler;

import dev.fluttercommunity.plus.connectivity.ConnectivityBroadcastReceiver;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin;
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;
import io.flutter.plugins.firebase.firestore.FlutterFirebaseFirestorePlugin;
import io.flutter.plugins.firebase.firestore.GeneratedAndroidFirebaseFirestore;
import io.flutter.plugins.firebase.firestore.streamhandler.QuerySnapshotsStreamHandler;
import io.flutter.plugins.webviewflutter.JavaScriptChannel;
import io.sentry.Breadcrumb;
import io.sentry.DateUtils;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.SpanContext;
import io.sentry.android.core.anr.AnrProfileManager;
import io.sentry.android.core.anr.AnrProfilingIntegration;
import io.sentry.android.ndk.NdkScopeObserver;
import io.sentry.android.replay.ReplayIntegration;
import io.sentry.android.replay.capture.BaseCaptureStrategy;
import io.sentry.android.replay.capture.BufferCaptureStrategy;
import io.sentry.ndk.NativeScope;
import io.sentry.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Overall class that runs tasks for multiple libraries.
 */
public final class MultiTaskRunnable implements Runnable {

    /**
     * Picks the branch in run: 0 to 28 map to explicit cases, and any other value goes to the
     * default.
     */
    public final int opcode;
    /**
     * Usually the component the call acts on, but for opcode 2 it is a Context, for 17 a String,
     * for 20 a Boolean, for 21 an EventSink and for the default a File.
     */
    public final Object receiver;
    /**
     * May be null for opcodes 23 and 26, which both check for it; case 24 throws
     * NullPointerException on a null value.
     */
    public final Object arg;

    /**
     * Parameters arrive as receiver, arg, opcode, which differs from the order the fields are
     * declared in.
     */
    public MultiTaskRunnable(Object receiver, Object arg, int opcode) {
        this.opcode = opcode;
        this.receiver = receiver;
        this.arg = arg;
    }

    public final void run() {
        switch (this.opcode) {
            case 0:
                ((ConnectivityBroadcastReceiver) this.receiver).i.success((ArrayList) this.arg);
                return;
            case 1:
                SimpleBasePlayer.d((SimpleBasePlayer) this.receiver, (ListenableFuture) this.arg);
                return;
            case 2:
                // The receiver here is a plain Context rather than a component instance.
                AudioManagerCompat.a((Context) this.receiver, (ConditionVariable) this.arg);
                return;
            case 3:
                // Cases 3 to 7 each pass one android.media.metrics object to a different static
                // MediaMetricsListener method, matched to the arg's type.
                MediaMetricsListener.d((MediaMetricsListener) this.receiver, (TrackChangeEvent) this.arg);
                return;
            case 4:
                MediaMetricsListener.c((MediaMetricsListener) this.receiver, (NetworkEvent) this.arg);
                return;
            case 5:
                MediaMetricsListener.a((MediaMetricsListener) this.receiver, (PlaybackErrorEvent) this.arg);
                return;
            case 6:
                MediaMetricsListener.b((MediaMetricsListener) this.receiver, (PlaybackMetrics) this.arg);
                return;
            case 7:
                MediaMetricsListener.e((MediaMetricsListener) this.receiver, (PlaybackStateEvent) this.arg);
                return;
            case 8:
                // Cases 8 and 9 hand a SurfaceTexture or a Bitmap to a static method on the view
                // that is the receiver.
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) this.receiver, (SurfaceTexture) this.arg);
                return;
            case 9:
                PlayerView.a((PlayerView) this.receiver, (Bitmap) this.arg);
                return;
            case 10:
                // Cases 10 and 11 both take a Runnable but differ in receiver type: a
                // FragmentActivity for 10 and any Activity for 11.
                ActivityScope.a((FragmentActivity) this.receiver, (Runnable) this.arg);
                return;
            case 11:
                ActivityScope.b((Activity) this.receiver, (Runnable) this.arg);
                return;
            case 12:
                // Cases 12 to 14 call static FirestoreClient methods with a TaskCompletionSource,
                // a User or a List.
                FirestoreClient.o((FirestoreClient) this.receiver, (TaskCompletionSource) this.arg);
                return;
            case 13:
                FirestoreClient.v((FirestoreClient) this.receiver, (User) this.arg);
                return;
            case 14:
                // Unlike its neighbours, this call takes the list first and the client second.
                FirestoreClient.s((List) this.arg, (FirestoreClient) this.receiver);
                return;
            case 15:
                VideoPlayerEventHandler.a((VideoPlayerEventHandler) this.receiver, (LinkedHashMap) this.arg);
                return;
            case 16:
                VideoPlayerNotificationHandler.c((VideoPlayerNotificationHandler) this.receiver, (String) this.arg);
                return;
            case 17:
                // Cases 17 to 19 all pass a TaskCompletionSource, with a String, a FirebaseApp or
                // the plugin as the receiver.
                FlutterFirebaseCorePlugin.d((String) this.receiver, (TaskCompletionSource) this.arg);
                return;
            case 18:
                FlutterFirebasePluginRegistry.b((FirebaseApp) this.receiver, (TaskCompletionSource) this.arg);
                return;
            case 19:
                FlutterFirebaseFirestorePlugin.D((FlutterFirebaseFirestorePlugin) this.receiver, (TaskCompletionSource) this.arg);
                return;
            case 20:
                // The receiver is a Boolean value here rather than an object to act on.
                FlutterFirebaseFirestorePlugin.E((Boolean) this.receiver, (GeneratedAndroidFirebaseFirestore.VoidResult) this.arg);
                return;
            case 21:
                // The receiver is an EventChannel.EventSink, not the stream handler itself.
                QuerySnapshotsStreamHandler.c((EventChannel.EventSink) this.receiver, (GeneratedAndroidFirebaseFirestore.InternalQuerySnapshot) this.arg);
                return;
            case 22:
                JavaScriptChannel.a((JavaScriptChannel) this.receiver, (String) this.arg);
                return;
            case 23:
                AnrProfilingIntegration anrProfilingIntegration = (AnrProfilingIntegration) this.receiver;
                AnrProfileManager anrProfileManager = (AnrProfileManager) this.arg;
                // This getClass call only forces a null check: a null integration throws
                // NullPointerException before the manager is touched.
                anrProfilingIntegration.getClass();
                // A null manager makes this case do nothing.
                if (anrProfileManager != null) {
                    try {
                        anrProfileManager.close();
                        return;
                    } catch (IOException e) {
                        anrProfilingIntegration.p.log(SentryLevel.WARNING, "Failed to close AnrProfileManager");
                        return;
                    }
                }
                return;
            case 24:
                NdkScopeObserver ndkScopeObserver = (NdkScopeObserver) this.receiver;
                // This is a null check only, as in case 23; no state of the observer is read.
                ndkScopeObserver.getClass();
                SpanContext spanContext = (SpanContext) this.arg;
                // Trace and span ids reach native code as strings; a null SpanContext or a null id
                // throws NullPointerException here.
                NativeScope.nativeSetTrace(spanContext.getTraceId().toString(), spanContext.getSpanId().toString());
                return;
            case 25:
                NdkScopeObserver ndkScopeObserver2 = (NdkScopeObserver) this.receiver;
                // The observer's options supply the serializer and logger used below.
                SentryOptions sentryOptions = ndkScopeObserver2.a;
                Breadcrumb breadcrumb = (Breadcrumb) this.arg;
                SentryLevel level = breadcrumb.getLevel();
                // Level names are lower-cased with Locale.ROOT, so WARNING becomes warning
                // whatever the device locale; a breadcrumb with no level sends null.
                String levelName = level != null ? level.name().toLowerCase(Locale.ROOT) : null;
                String timestamp = DateUtils.getTimestamp(breadcrumb.getTimestamp());
                String serializedData = null;
                try {
                    Map<String, Object> data = breadcrumb.getData();
                    // Empty data sends null instead of a serialized empty map.
                    serializedData = data.isEmpty() ? null : sentryOptions.getSerializer().serialize(data);
                } catch (Throwable e) {
                    // Any Throwable from reading or serializing the data is logged at ERROR. The
                    // breadcrumb is still sent, with null data.
                    sentryOptions.getLogger().log(SentryLevel.ERROR, e, "Breadcrumb data is not serializable.");
                }
                String message = breadcrumb.getMessage();
                String category = breadcrumb.getCategory();
                String type = breadcrumb.getType();
                // This is a null check on the native scope field, even though the native call
                // below is static.
                ndkScopeObserver2.b.getClass();
                // The arguments are positional: level, message, category, type, timestamp, data.
                // Swapping any two would put them in the wrong slots.
                NativeScope.nativeAddBreadcrumb(levelName, message, category, type, timestamp, serializedData);
                return;
            case 26:
                NativeScope nativeScope = ((NdkScopeObserver) this.receiver).b;
                io.sentry.protocol.User user = (io.sentry.protocol.User) this.arg;
                // A null user clears the native user instead of setting one.
                if (user == null) {
                    nativeScope.getClass();
                    NativeScope.nativeRemoveUser();
                    return;
                } else {
                    nativeScope.getClass();
                    // Id, email, IP address and username go in that order, and null fields are
                    // passed as null.
                    NativeScope.nativeSetUser(user.getId(), user.getEmail(), user.getIpAddress(), user.getUsername());
                    return;
                }
            case 27:
                ReplayIntegration.J((ReplayIntegration) this.receiver, (CountDownLatch) this.arg);
                return;
            case 28:
                ((BaseCaptureStrategy) this.receiver).e((Date) this.arg);
                return;
            default:
                // Default case, reached by 29 or any unlisted opcode. Here the receiver is a File
                // and the arg a BufferCaptureStrategy.
                File file = (File) this.receiver;
                FileUtils.deleteRecursively(file);
                ((BufferCaptureStrategy) this.arg).f(-1);
                return;
        }
    }
}
