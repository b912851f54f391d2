// Stand-in for FlutterFire's generated Firestore messages: only the types this app names.
package io.flutter.plugins.firebase.firestore;

public final class GeneratedAndroidFirebaseFirestore {
    public interface VoidResult {
        void success();

        void error(Throwable error);
    }

    public static final class InternalQuerySnapshot {
    }
}
