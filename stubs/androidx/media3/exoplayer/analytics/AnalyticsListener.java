// Stand-in for media3's AnalyticsListener: the callbacks this app fires, empty by default.
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.*;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.drm.KeyRequestInfo;

import java.util.List;

public interface AnalyticsListener {
    /**
     * Empty here; media3's EventTime carries timing and timeline fields.
     */
    final class EventTime {}

    default void onPlaybackParametersChanged(EventTime t, PlaybackParameters p) {}
    default void onTrackSelectionParametersChanged(EventTime t, TrackSelectionParameters p) {}
    default void onAvailableCommandsChanged(EventTime t, Player.Commands c) {}
    default void onDrmKeysLoaded(EventTime t, KeyRequestInfo i) {}
    default void onDeviceInfoChanged(EventTime t, DeviceInfo i) {}
    default void onCues(EventTime t, List<Cue> cues) {}
    default void onVideoSizeChanged(EventTime t, VideoSize s) {}
    default void onAudioAttributesChanged(EventTime t, AudioAttributes a) {}
    default void onCues(EventTime t, CueGroup cues) {}
    default void onMetadata(EventTime t, Metadata m) {}
    default void onTracksChanged(EventTime t, Tracks tracks) {}
    /**
     * media3 passes AnalyticsListener.Events here, not a bare FlagSet.
     */
    default void onEvents(Player player, FlagSet events) {}
}
