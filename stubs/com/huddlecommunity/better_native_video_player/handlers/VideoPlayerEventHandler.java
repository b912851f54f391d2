// Stand-in for the native video player's event handler: sends events to Dart.
package com.huddlecommunity.better_native_video_player.handlers;

import io.flutter.plugin.common.EventChannel;

import java.util.Map;

public final class VideoPlayerEventHandler {
    public final EventChannel.EventSink sink;

    public VideoPlayerEventHandler(EventChannel.EventSink sink) { this.sink = sink; }

    public static void a(VideoPlayerEventHandler handler, Map<?, ?> event) { handler.sink.success(event); }
}
