// Stand-in for media3's AudioBecomingNoisyManager: registers a receiver that runs the listener when audio becomes noisy.
package androidx.media3.common.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

public final class AudioBecomingNoisyManager {
    public final Context context;
    public final AudioBecomingNoisyReceiver receiver;

    public AudioBecomingNoisyManager(Context context, Runnable listener) {
        this.context = context;
        this.receiver = new AudioBecomingNoisyReceiver(listener);
    }

    public static void a(AudioBecomingNoisyManager m) {
        m.context.registerReceiver(m.receiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY),
                Context.RECEIVER_NOT_EXPORTED);
    }

    public static void b(AudioBecomingNoisyManager m) { m.context.unregisterReceiver(m.receiver); }

    public static final class AudioBecomingNoisyReceiver extends BroadcastReceiver {
        public final Runnable listener;

        public AudioBecomingNoisyReceiver(Runnable listener) { this.listener = listener; }

        /**
         * Runs the listener at once on the receiving thread; media3 checks the action and posts it
         * to a handler.
         */
        @Override public void onReceive(Context context, Intent intent) { a(this); }

        public static void a(AudioBecomingNoisyReceiver r) { r.listener.run(); }
    }
}
