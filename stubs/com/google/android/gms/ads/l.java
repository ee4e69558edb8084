// Stand-in for AdMob's FullScreenContentCallback: show failed, shown, closed.
package com.google.android.gms.ads;

public interface l {
    void a(a_2 adError);

    void b();

    void a();
}
