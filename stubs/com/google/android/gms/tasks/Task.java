// Stand-in for Play services' Task: completes once with a result or a failure, then runs its listeners.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private final List<OnCompleteListener<T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public synchronized boolean isSuccessful() { return complete && exception == null; }
    public synchronized Exception getException() { return exception; }

    /**
     * An unfinished task gives null here, whereas Play services throws IllegalStateException.
     */
    public synchronized T getResult() {
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        synchronized (this) {
            if (!complete) { listeners.add(listener); return this; }
        }
        listener.onComplete(this);
        return this;
    }

    void complete(T value, Exception failure) {
        List<OnCompleteListener<T>> toRun;
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
            exception = failure;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        // Listeners run on the completing thread, not on Play services' main thread.
        for (OnCompleteListener<T> l : toRun) l.onComplete(this);
    }
}
