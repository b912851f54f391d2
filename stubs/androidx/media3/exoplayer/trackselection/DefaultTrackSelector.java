// Stand-in for media3's DefaultTrackSelector: its Parameters, TrackInfo and the TrackInfo list maker.
package androidx.media3.exoplayer.trackselection;

import androidx.media3.common.TrackGroup;

import java.util.ArrayList;
import java.util.List;

public final class DefaultTrackSelector {
    /**
     * Empty here, unlike media3's Parameters, which carries selection constraints such as maximum
     * video size and preferred languages.
     */
    public static final class Parameters {}

    public static final class TrackInfo {
        public final Parameters parameters;
        public final int groupIndex, trackIndex;
        public final TrackGroup group;

        public TrackInfo(Parameters parameters, int groupIndex, TrackGroup group, int trackIndex) {
            this.parameters = parameters;
            this.groupIndex = groupIndex;
            this.group = group;
            this.trackIndex = trackIndex;
        }

        public interface Factory {
            List<?> create(int groupIndex, TrackGroup group, int[] tracks);
        }
    }

    public static List<TrackInfo> b(Parameters parameters, int groupIndex, TrackGroup group, int[] tracks) {
        List<TrackInfo> infos = new ArrayList<>();
        for (int track : tracks) infos.add(new TrackInfo(parameters, groupIndex, group, track));
        return infos;
    }
}
