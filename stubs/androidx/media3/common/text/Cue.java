// Stand-in for media3's Cue: a text and its line, kept in a Bundle.
package androidx.media3.common.text;

import android.os.Bundle;

public final class Cue {
    public final CharSequence text;
    public final float line;

    public Cue(CharSequence text, float line) { this.text = text; this.line = line; }

    public Bundle toBinderBasedBundle() {
        Bundle b = new Bundle();
        b.putCharSequence("t", text);
        b.putFloat("l", line);
        return b;
    }

    public static Cue fromBundle(Bundle b) { return new Cue(b.getCharSequence("t"), b.getFloat("l")); }
}
