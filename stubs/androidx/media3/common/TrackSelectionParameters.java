// Stand-in for media3's TrackSelectionParameters: a type this app only passes on.
package androidx.media3.common;

public final class TrackSelectionParameters {}
