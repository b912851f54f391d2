// Stand-in for the native video player's notification handler: the title it shows.
package com.huddlecommunity.better_native_video_player.handlers;

public final class VideoPlayerNotificationHandler {
    public String title;

    public static void c(VideoPlayerNotificationHandler handler, String title) { handler.title = title; }
}
