// Stand-in for FlutterFire's load-bundle stream handler: hands a load failure to the sink.
package io.flutter.plugins.firebase.firestore.streamhandler;

import io.flutter.plugin.common.EventChannel;

public final class LoadBundleStreamHandler {
    public static void a(LoadBundleStreamHandler handler, EventChannel.EventSink sink, Exception failure) {
        sink.success(failure);
    }
}
