// Stand-in for Play services' Task: a task already done, whose listeners hear of it later on the
// main thread.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private final T result;
    private final boolean successful;

    public Task(T result, boolean successful) {
        this.result = result;
        this.successful = successful;
    }

    public void addOnCompleteListener(OnCompleteListener<T> listener) {
        post(() -> listener.onComplete(this));
    }

    public void addOnSuccessListener(OnSuccessListener<T> listener) {
        if (successful) post(() -> listener.onSuccess(result));
    }

    public boolean isSuccessful() {
        return successful;
    }

    public T getResult() {
        return result;
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
