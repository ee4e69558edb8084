// Stand-in for AdMob's OnInitializationCompleteListener.
package com.google.android.gms.ads.e;

public interface c {
    void a(b initializationStatus);
}
