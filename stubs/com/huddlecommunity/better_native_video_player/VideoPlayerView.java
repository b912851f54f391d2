// Stand-in for the native video player's view: whether it is full screen.
package com.huddlecommunity.better_native_video_player;

public final class VideoPlayerView {
    public boolean fullscreen;

    public static void j(VideoPlayerView view, boolean fullscreen) { view.fullscreen = fullscreen; }
}
