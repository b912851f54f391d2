// Stand-in for FlutterFire's query snapshot stream handler: sends a snapshot to the sink.
package io.flutter.plugins.firebase.firestore.streamhandler;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugins.firebase.firestore.GeneratedAndroidFirebaseFirestore;

public final class QuerySnapshotsStreamHandler {
    public static void c(EventChannel.EventSink sink, GeneratedAndroidFirebaseFirestore.InternalQuerySnapshot snapshot) {
        sink.success(snapshot);
    }
}
