// Stand-in for media3's Timeline: its Window and Period, read from a Bundle.
package androidx.media3.common;

import android.os.Bundle;

/**
 * Concrete here; media3's Timeline is abstract, with mutable Window and Period.
 */
public final class Timeline {
    public static final class Window {
        public final long durationUs;
        public final boolean isLive;

        public Window(long durationUs, boolean isLive) { this.durationUs = durationUs; this.isLive = isLive; }

        public static Window fromBundle(Bundle b) { return new Window(b.getLong("d"), b.getBoolean("l")); }
    }

    public static final class Period {
        public final int windowIndex;
        public final long durationUs;

        public Period(int windowIndex, long durationUs) { this.windowIndex = windowIndex; this.durationUs = durationUs; }

        public static Period fromBundle(Bundle b) { return new Period(b.getInt("w"), b.getLong("d")); }
    }
}
