// Stand-in for FlutterFire's plug-in registry: only the member this app calls.
package io.flutter.plugins.firebase.core;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

public final class FlutterFirebasePluginRegistry {
    public static void b(FirebaseApp app, TaskCompletionSource<Object> source) { source.setResult(app.getName()); }
}
