// Stand-in for media3's DefaultGainProvider: a Builder made from a (position, gain) Pair.
package androidx.media3.common.audio;

import android.util.Pair;

public final class DefaultGainProvider {
    public static final class Builder {
        public final long positionUs;
        public final float gain;

        public Builder(long positionUs, float gain) { this.positionUs = positionUs; this.gain = gain; }

        public static Builder b(Pair<Long, Float> p) { return new Builder(p.first, p.second); }
    }
}
