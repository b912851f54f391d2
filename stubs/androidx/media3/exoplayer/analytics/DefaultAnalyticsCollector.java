// Stand-in for media3's DefaultAnalyticsCollector: the helpers that pass one event to a listener.
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.*;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import androidx.media3.exoplayer.drm.KeyRequestInfo;

import java.util.List;

/**
 * Each helper calls one listener directly; media3's collector dispatches through a ListenerSet.
 */
public final class DefaultAnalyticsCollector {
    public static void H(EventTime t, PlaybackParameters p, AnalyticsListener l) { l.onPlaybackParametersChanged(t, p); }
    public static void a(EventTime t, TrackSelectionParameters p, AnalyticsListener l) { l.onTrackSelectionParametersChanged(t, p); }
    public static void c0(EventTime t, Player.Commands c, AnalyticsListener l) { l.onAvailableCommandsChanged(t, c); }
    public static void e0(EventTime t, KeyRequestInfo i, AnalyticsListener l) { l.onDrmKeysLoaded(t, i); }
    public static void z(EventTime t, DeviceInfo i, AnalyticsListener l) { l.onDeviceInfoChanged(t, i); }
    public static void L(EventTime t, List<Cue> cues, AnalyticsListener l) { l.onCues(t, cues); }
    public static void p(EventTime t, VideoSize s, AnalyticsListener l) { l.onVideoSizeChanged(t, s); }
    public static void g(EventTime t, AudioAttributes a, AnalyticsListener l) { l.onAudioAttributesChanged(t, a); }
    public static void j0(EventTime t, CueGroup cues, AnalyticsListener l) { l.onCues(t, cues); }
    public static void D(EventTime t, Metadata m, AnalyticsListener l) { l.onMetadata(t, m); }
    public static void w(EventTime t, Tracks tracks, AnalyticsListener l) { l.onTracksChanged(t, tracks); }
    /**
     * Ignores the collector; media3 wraps the flags with event times into Events.
     */
    public static void A(DefaultAnalyticsCollector c, Player player, AnalyticsListener l, FlagSet events) { l.onEvents(player, events); }
}
