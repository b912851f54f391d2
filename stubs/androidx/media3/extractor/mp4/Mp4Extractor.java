// Stand-in for media3's Mp4Extractor: a track's duration in microseconds.
package androidx.media3.extractor.mp4;

public final class Mp4Extractor {
    public static long a(Track track) { return track.duration * 1_000_000L / track.timescale; }
}
