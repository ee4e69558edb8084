// Stand-in for Play services' OnSuccessListener.
package com.google.android.gms.e;

public interface f<T> {
    void a(T result);
}
