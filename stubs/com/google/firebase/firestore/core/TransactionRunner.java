// Stand-in for Firestore's TransactionRunner: reports the update function's outcome on its own task.
package com.google.firebase.firestore.core;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TransactionRunner {
    public final TaskCompletionSource<Object> source;

    public TransactionRunner(TaskCompletionSource<Object> source) { this.source = source; }

    /**
     * A failed update ends the task at once, whereas Firestore retries failed transactions.
     */
    public static void a(TransactionRunner runner, Transaction transaction, Task<?> update) {
        transaction.committed = update.isSuccessful();
        c(runner, update, update);
    }

    public static void c(TransactionRunner runner, Task<?> update, Task<?> commit) {
        if (commit.isSuccessful()) runner.source.setResult(update.getResult());
        else runner.source.setException(commit.getException());
    }
}
