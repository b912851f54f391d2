// Stand-in for media3's Tracks: its Group (support and selection per track), kept in a Bundle.
package androidx.media3.common;

import android.os.Bundle;

public final class Tracks {
    public static final class Group {
        public final int[] trackSupport;
        public final boolean[] trackSelected;

        public Group(int[] trackSupport, boolean[] trackSelected) { this.trackSupport = trackSupport; this.trackSelected = trackSelected; }

        public Bundle toBundle() {
            Bundle b = new Bundle();
            b.putIntArray("s", trackSupport);
            b.putBooleanArray("t", trackSelected);
            return b;
        }

        public static Group fromBundle(Bundle b) { return new Group(b.getIntArray("s"), b.getBooleanArray("t")); }
    }
}
