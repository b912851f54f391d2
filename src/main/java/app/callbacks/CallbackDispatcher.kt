/*
 * Routes callbacks from Flutter channels, Media3, Firebase and Sentry through one class: each
 * instance holds an integer kind and an untyped holder, and each callback casts holder to the type
 * it needs. Most callbacks then forward to a static helper or act on holder directly. Only
 * onMethodCall, accept(t) and run(scope) branch on kind; the rest ignore it. Whoever builds an
 * instance must pair kind and holder with the callback that will actually be called, or the cast
 * throws ClassCastException. Kind 1 stores an identity string in SharedPreferences, encrypted with
 * AES-GCM.
 */
package app.callbacks

import android.content.SharedPreferences
import android.net.Uri
import android.util.Base64
import android.view.View
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingBufferQueue
import androidx.media3.datasource.ByteArrayDataSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.media3.ui.PlayerView
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.firestore.LoadBundleTaskProgress
import com.google.firebase.firestore.OnProgressListener
import com.google.firebase.firestore.core.Transaction
import com.huddlecommunity.better_native_video_player.NativeVideoPlayerPlugin
import com.huddlecommunity.better_native_video_player.VideoPlayerView
import com.telvenor.marvel.MainActivity
import com.telvenor.marvel.VpnIdentityStore
import io.flutter.embedding.android.KeyChannelResponder
import io.flutter.embedding.android.KeyboardManager
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.systemchannels.KeyEventChannel
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.firestore.FlutterFirebaseFirestorePlugin
import io.flutter.plugins.firebase.firestore.streamhandler.TransactionStreamHandler
import io.flutter.util.ViewUtils
import io.sentry.Breadcrumb
import io.sentry.ILogger
import io.sentry.IScope
import io.sentry.ITransaction
import io.sentry.PropagationContext
import io.sentry.Scope
import io.sentry.ScopeCallback
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.android.replay.capture.BaseCaptureStrategy
import io.sentry.android.replay.capture.SessionCaptureStrategy
import io.sentry.flutter.SentryFlutterPlugin
import io.sentry.protocol.SentryId
import io.sentry.util.LazyEvaluator
import io.sentry.util.LoadClass
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import kotlin.jvm.internal.Ref

/** Shared callback object; [kind] selects which behaviour applies to [holder]. */
class CallbackDispatcher(
    val kind: Int,
    val holder: Any,
) : MethodChannel.MethodCallHandler, ListenerSet.IterationFinishedEvent<Any?>, AsyncFunction<Any?, Any?>, ByteArrayDataSource.UriResolver, DefaultTrackSelector.TrackInfo.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory, BinarySearchSeeker.SeekTimestampConverter, ReorderingBufferQueue.OutputConsumer, Consumer<Any?>, Continuation<Any?, Any?>, PlayerView.FullscreenButtonClickListener, ViewUtils.ViewVisitor, KeyEventChannel.EventResponseHandler, OnCompleteListener<Any?>, TransactionStreamHandler.OnTransactionCancelledListener, OnProgressListener<Any?>, ScopeCallback, LazyEvaluator.Evaluator<Any?>, Scope.IWithPropagationContext {

    /**
     * Fixes kind 25 and makes the logger the holder, which is the type evaluate() casts it to; the
     * loadClass argument is not kept.
     */
    constructor(loadClass: LoadClass, logger: ILogger) : this(25, logger)

    /**
     * Kind 0 goes to MainActivity and kind 1 handles "read"/"write" on the held preferences. Every
     * other kind goes to the plugin helper with a plugin binding as holder.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (kind) {
            0 -> MainActivity.handleSecCall(holder as MainActivity, call, result)
            1 -> {
                val prefs = holder as SharedPreferences
                // Any exception in read or write becomes the single error result below, so Flutter
                // never sees a thrown exception.
                try {
                    when (call.method) {
                        "read" -> {
                            // The stored value has the form "ivBase64:ciphertextBase64", as built
                            // by "write"; if nothing is stored yet, the result is null.
                            val sealed = prefs.getString("sealed", null)
                            if (sealed == null) result.success(null) else {
                                // Base64 output never contains ':', so a value written by "write"
                                // splits into exactly two parts; a value without a colon makes
                                // parts[1] throw, which is caught.
                                val parts = sealed.split(":")
                                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                                // The 128-bit tag is checked during doFinal, so changed data or a
                                // different key throws AEADBadTagException instead of returning
                                // garbled text.
                                cipher.init(Cipher.DECRYPT_MODE, VpnIdentityStore.getOrCreateKey(), GCMParameterSpec(128, Base64.decode(parts[0], Base64.NO_WRAP)))
                                result.success(String(cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP)), Charsets.UTF_8))
                            }
                        }
                        "write" -> {
                            // A missing "value" argument makes error() throw
                            // IllegalStateException, which ends as the VPN_IDENTITY_ERROR result.
                            val identity = call.argument<String>("value") ?: error("Missing identity")
                            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                            // Initialising without an IV lets the cipher create a fresh random one
                            // for every write, and cipher.iv then reads it back so it can be
                            // stored in front of the ciphertext.
                            cipher.init(Cipher.ENCRYPT_MODE, VpnIdentityStore.getOrCreateKey())
                            val sealed = Base64.encodeToString(cipher.iv, Base64.NO_WRAP) + ":" +
                                Base64.encodeToString(cipher.doFinal(identity.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
                            // commit() writes synchronously and returns false on failure; check
                            // turns that into an exception, so success is reported only once the
                            // value is saved.
                            check(prefs.edit().putString("sealed", sealed).commit())
                            result.success(null)
                        }
                        else -> result.notImplemented()
                    }
                } catch (exception: Exception) {
                    // The cause is dropped, so read and write failures look the same to the
                    // caller.
                    result.error("VPN_IDENTITY_ERROR", "Unable to read or save VPN device identity.", null)
                }
            }
            else -> NativeVideoPlayerPlugin.b(holder as FlutterPlugin.FlutterPluginBinding, call, result)
        }
    }

    // Firebase Task / OnCompleteListener
    override fun onComplete(task: Task<Any?>) { FlutterFirebaseCorePlugin.e(holder as Function1<Task<Any?>, Unit>, task) }

    /**
     * Ignores kind and hands the held future and the input to the player helper.
     */
    override fun apply(input: Any?): ListenableFuture<Any?> = SimpleBasePlayer.p(holder as ListenableFuture<Any?>, input)
    /**
     * Hands the held Transaction and the finished task to the helper; its return value becomes the
     * continuation's result.
     */
    override fun then(task: Task<Any?>): Any? = Transaction.a(holder as Transaction, task)
    /**
     * Both branches give Unit, since Unit.also returns Unit after adding the item. Input that is
     * not a CuesWithTiming makes the cast throw.
     */
    override fun accept(t: Any?) = when (kind) {
        // Kind 9 passes each cue batch to the held extractor; any other kind appends it to the
        // held list builder.
        9 -> SubtitleExtractor.a(holder as SubtitleExtractor, t as CuesWithTiming)
        else -> Unit.also { (holder as ImmutableList.Builder<Any?>).add(t as CuesWithTiming) }
    }
    override fun resolve(uri: Uri): ByteArray = ByteArrayDataSource.b(holder as ByteArray, uri)
    /**
     * Media3 turns time into a sample index as timeUs × sampleRate / 1,000,000, so the seeker
     * searches in sample units; at 44100 Hz, 500000 µs gives sample 22050.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long = (holder as FlacStreamMetadata).getSampleNumber(timeUs)
    /**
     * Creates a fresh LoadClass on each evaluation and returns the Boolean availability check as
     * Any?.
     */
    override fun evaluate(): Any? = LoadClass().isClassAvailable("androidx.core.app.FrameMetricsAggregator", holder as ILogger)
    override fun consume(present: Long, buffer: ParsableByteArray) { FragmentedMp4Extractor.c(holder as FragmentedMp4Extractor, present, buffer) }
    override fun create(groupIndex: Int, group: TrackGroup, tracks: IntArray): List<*> =
    DefaultTrackSelector.b(holder as DefaultTrackSelector.Parameters, groupIndex, group, tracks)
    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection = RandomTrackSelection.Factory.a(holder as RandomTrackSelection.Factory, definition)
    /**
     * Called when a listener iteration finishes, passing one listener at a time with the event
     * flags.
     */
    override fun invoke(listener: Any?, flags: FlagSet) { SimpleBasePlayer.y(holder as SimpleBasePlayer, listener as Player.Listener, flags) }
    override fun onCancelled(reason: String) { FlutterFirebaseFirestorePlugin.G(holder as FlutterFirebaseFirestorePlugin, reason) }
    override fun onFrameworkResponse(handled: Boolean) { KeyChannelResponder.a(holder as KeyboardManager.Responder.OnKeyEventHandledCallback, handled) }
    override fun onFullscreenButtonClick(isFullScreen: Boolean) { VideoPlayerView.j(holder as VideoPlayerView, isFullScreen) }
    override fun run(view: View): Boolean = ViewUtils.b(holder as Array<Class<*>>, view)
    /**
     * The progress value must be a LoadBundleTaskProgress; it is pushed unchanged to the held
     * event sink.
     */
    override fun onProgress(progress: Any?) { (holder as EventChannel.EventSink).success(progress as LoadBundleTaskProgress) }

    // Sentry ScopeCallback / IWithPropagationContext
    override fun run(scope: IScope) {
        // Kinds 19 to 24 each do one thing with the scope; any other kind, including 25, falls to
        // the propagation-context branch.
        when (kind) {
            19 -> scope.withTransaction(ListenerAdapter(holder as SentryGestureListener, scope, 19))

            // Writes the current transaction, which may be null, into slot 0 of the held array so
            // the caller can read it after the callback; the array needs at least one slot.
            20 -> (holder as Array<ITransaction?>)[0] = scope.transaction
            // Copies the breadcrumbs into a new list, so later changes to the scope do not change
            // the snapshot the caller reads.
            21 -> (holder as Ref.ObjectRef<List<Breadcrumb>>).element = ArrayList(scope.breadcrumbs)
            22 -> {
                val strategy: BaseCaptureStrategy = holder as SessionCaptureStrategy
                // Sets the replay id before the screen name is read and passed on below.
                scope.setReplayId(strategy.b())
                // Keeps the text after the last dot, so "com.example.HomeActivity" becomes
                // "HomeActivity"; a name without a dot is kept whole, and a null screen stays null.
                val screenName = scope.screen?.substringAfterLast('.')
                strategy.m.a(screenName, BaseCaptureStrategy.v[2])
            }

            23 -> SentryFlutterPlugin.b(holder as String, scope)

            // True only when the scope's replay id equals SentryId.EMPTY_ID.
            24 -> (holder as Ref.BooleanRef).element = scope.getReplayId() == SentryId.EMPTY_ID
            else -> scope.withPropagationContext(ListenerAdapter(scope, holder as PropagationContext, 22))
        }
    }

    /**
     * Ignores the context it is given and puts a new PropagationContext on the held scope,
     * replacing the one already there.
     */
    override fun accept(context: PropagationContext): Unit = (holder as IScope).setPropagationContext(PropagationContext())
}
