// Stand-in for media3's AudioManagerCompat: fetches the AudioManager, then opens the condition.
package androidx.media3.common.audio;

import android.content.Context;
import android.media.AudioManager;

import androidx.media3.common.util.ConditionVariable;

public final class AudioManagerCompat {
    public static volatile AudioManager audioManager;

    public static void a(Context context, ConditionVariable ready) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        ready.open();
    }
}
