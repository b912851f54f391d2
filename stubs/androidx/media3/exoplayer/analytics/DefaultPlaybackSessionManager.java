// Stand-in for media3's DefaultPlaybackSessionManager: only its factory.
package androidx.media3.exoplayer.analytics;

public final class DefaultPlaybackSessionManager {
    public static DefaultPlaybackSessionManager a() { return new DefaultPlaybackSessionManager(); }
}
