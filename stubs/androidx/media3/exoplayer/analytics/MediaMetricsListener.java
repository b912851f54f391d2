// Stand-in for media3's MediaMetricsListener: reports each event to its PlaybackSession.
package androidx.media3.exoplayer.analytics;

import android.media.metrics.*;

public final class MediaMetricsListener {
    public final PlaybackSession session;

    /**
     * Public here; media3 builds it through create(Context), which opens the session itself.
     */
    public MediaMetricsListener(PlaybackSession session) { this.session = session; }

    public static void a(MediaMetricsListener l, PlaybackErrorEvent e) { l.session.reportPlaybackErrorEvent(e); }
    public static void b(MediaMetricsListener l, PlaybackMetrics m) { l.session.reportPlaybackMetrics(m); }
    public static void c(MediaMetricsListener l, NetworkEvent e) { l.session.reportNetworkEvent(e); }
    public static void d(MediaMetricsListener l, TrackChangeEvent e) { l.session.reportTrackChangeEvent(e); }
    public static void e(MediaMetricsListener l, PlaybackStateEvent e) { l.session.reportPlaybackStateEvent(e); }
}
