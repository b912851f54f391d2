// Stand-in for FlutterFire's Firestore plug-in: keeps transactions by id.
package io.flutter.plugins.firebase.firestore;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.Transaction;

import java.util.HashMap;
import java.util.Map;

public final class FlutterFirebaseFirestorePlugin {
    public final Map<String, Transaction> transactions = new HashMap<>();
    public String cancelReason;

    public static void D(FlutterFirebaseFirestorePlugin plugin, TaskCompletionSource<Object> source) {
        source.setResult(new HashMap<>(plugin.transactions));
    }

    public static void E(Boolean ok, GeneratedAndroidFirebaseFirestore.VoidResult result) {
        if (Boolean.TRUE.equals(ok)) result.success();
        else result.error(new IllegalStateException("Operation failed"));
    }

    public static void G(FlutterFirebaseFirestorePlugin plugin, String reason) { plugin.cancelReason = reason; }

    public static void J(FlutterFirebaseFirestorePlugin plugin, String id, Transaction transaction) {
        plugin.transactions.put(id, transaction);
    }
}
