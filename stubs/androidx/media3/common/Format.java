// Stand-in for media3's Format: only the label this app reads.
package androidx.media3.common;

import android.os.Bundle;

public final class Format {
    public final Label label;

    public Format(Label label) { this.label = label; }

    public static Format a(Label label) { return new Format(label); }

    public static Format fromBundle(Bundle b) {
        Bundle l = b.getBundle("label");
        return new Format(l == null ? null : Label.fromBundle(l));
    }
}
