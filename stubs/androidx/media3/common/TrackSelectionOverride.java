// Stand-in for media3's TrackSelectionOverride: a group id and its chosen tracks, kept in a Bundle.
package androidx.media3.common;

import android.os.Bundle;

public final class TrackSelectionOverride {
    public final String groupId;
    public final int[] trackIndices;

    public TrackSelectionOverride(String groupId, int... trackIndices) { this.groupId = groupId; this.trackIndices = trackIndices; }

    public Bundle toBundle() {
        Bundle b = new Bundle();
        b.putString("g", groupId);
        b.putIntArray("t", trackIndices);
        return b;
    }

    public static TrackSelectionOverride fromBundle(Bundle b) { return new TrackSelectionOverride(b.getString("g"), b.getIntArray("t")); }
}
