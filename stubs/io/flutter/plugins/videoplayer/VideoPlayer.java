// Stand-in for the video_player plug-in's VideoPlayer: its dispose callback type.
package io.flutter.plugins.videoplayer;

public final class VideoPlayer {
    public interface DisposeHandler {
        void onDispose();
    }
}
