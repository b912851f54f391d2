// Stand-in for webview_flutter's JavaScriptChannel: passes a page's message on to Dart.
package io.flutter.plugins.webviewflutter;

import io.flutter.plugin.common.EventChannel;

public final class JavaScriptChannel {
    public final EventChannel.EventSink sink;

    public JavaScriptChannel(EventChannel.EventSink sink) { this.sink = sink; }

    public static void a(JavaScriptChannel channel, String message) { channel.sink.success(message); }
}
