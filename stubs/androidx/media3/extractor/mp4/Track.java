// Stand-in for media3's Track: its timescale and duration.
package androidx.media3.extractor.mp4;

public final class Track {
    public final long timescale, duration;

    public Track(long timescale, long duration) { this.timescale = timescale; this.duration = duration; }
}
