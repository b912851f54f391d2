// Stand-in for media3's StreamKey: period, group and stream index, kept in a Bundle.
package androidx.media3.common;

import android.os.Bundle;

/**
 * Unlike media3's StreamKey, this one defines no equals, hashCode or compareTo.
 */
public final class StreamKey {
    public final int periodIndex, groupIndex, streamIndex;

    public StreamKey(int periodIndex, int groupIndex, int streamIndex) {
        this.periodIndex = periodIndex;
        this.groupIndex = groupIndex;
        this.streamIndex = streamIndex;
    }

    public Bundle toBundle() {
        Bundle b = new Bundle();
        b.putInt("p", periodIndex);
        b.putInt("g", groupIndex);
        b.putInt("s", streamIndex);
        return b;
    }

    public static StreamKey fromBundle(Bundle b) { return new StreamKey(b.getInt("p"), b.getInt("g"), b.getInt("s")); }
}
