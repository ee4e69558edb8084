// Stand-in for Play services' OnCompleteListener.
package com.google.android.gms.e;

public interface d<T> {
    void a(h<T> task);
}
