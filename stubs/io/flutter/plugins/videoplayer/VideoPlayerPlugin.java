// Stand-in for the video_player plug-in: drops a disposed player's event channel.
package io.flutter.plugins.videoplayer;

import io.flutter.plugin.common.BinaryMessenger;

public final class VideoPlayerPlugin {
    public static void a(BinaryMessenger messenger, String playerId) {
        messenger.setMessageHandler("flutter.io/videoPlayer/videoEvents" + playerId, null);
    }
}
