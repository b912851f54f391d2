// Stand-in for FlutterFire's transaction stream handler: its two listener types.
package io.flutter.plugins.firebase.firestore.streamhandler;

import com.google.firebase.firestore.Transaction;

public final class TransactionStreamHandler {
    public interface OnTransactionCancelledListener {
        void onCancelled(String reason);
    }

    public interface OnTransactionStartedListener {
        void onStarted(Transaction transaction);
    }
}
