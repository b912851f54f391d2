// Stand-in for media3's FlacStreamMetadata: the sample rate and time-to-sample mapping.
package androidx.media3.extractor;

public final class FlacStreamMetadata {
    public final int sampleRate;

    public FlacStreamMetadata(int sampleRate) { this.sampleRate = sampleRate; }

    public long getSampleNumber(long timeUs) { return timeUs * sampleRate / 1_000_000L; }
}
