// Stand-in for Play services' Task: a task already done, whose listeners hear of it later on the
// main thread.
package com.google.android.gms.e;

import android.os.Handler;
import android.os.Looper;

public class h<T> {
    private final T result;
    private final boolean successful;

    public h(T result, boolean successful) {
        this.result = result;
        this.successful = successful;
    }

    public void a(d<T> listener) {
        post(() -> listener.a(this));
    }

    public void a(f<T> listener) {
        if (successful) post(() -> listener.a(result));
    }

    public boolean e() {
        return successful;
    }

    public T b() {
        return result;
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
