// Stand-in for media3's RandomTrackSelection: picks one of the definition's tracks at random.
package androidx.media3.exoplayer.trackselection;

import java.util.Random;

public final class RandomTrackSelection implements ExoTrackSelection {
    public final Definition definition;
    public final int selectedTrack;

    public RandomTrackSelection(Definition definition, Random random) {
        this.definition = definition;
        // The track is chosen once here, while media3 picks again among eligible tracks on each
        // updateSelectedTrack call.
        this.selectedTrack = definition.tracks[random.nextInt(definition.tracks.length)];
    }

    public static final class Factory {
        public final Random random;

        public Factory(Random random) { this.random = random; }

        public static ExoTrackSelection a(Factory f, Definition definition) { return new RandomTrackSelection(definition, f.random); }
    }
}
