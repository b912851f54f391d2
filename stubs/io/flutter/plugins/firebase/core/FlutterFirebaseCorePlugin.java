// Stand-in for FlutterFire's core plug-in: only the members this app calls.
package io.flutter.plugins.firebase.core;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FlutterFirebaseCorePlugin {
    public static void d(String appName, TaskCompletionSource<Object> source) { source.setResult(new FirebaseApp(appName)); }

    public static <T> void e(Function1<? super Task<T>, Unit> callback, Task<T> task) { callback.invoke(task); }
}
