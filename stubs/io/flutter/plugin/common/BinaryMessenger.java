// Stand-in for Flutter's BinaryMessenger: channels by name, calls handed on without the byte codec.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Sets the channel's MethodCallHandler or StreamHandler; null removes it. */
    void setMessageHandler(String channel, Object handler);

    /** Hands a call from Dart to the handler set for the channel. */
    void send(String channel, MethodCall call, MethodChannel.Result result);

    /** Dart starts listening to an event channel; events go to the sink. */
    void listen(String channel, Object arguments, EventChannel.EventSink events);
}
