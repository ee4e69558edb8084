// Stand-in for AdMob's LoadAdError: why a load failed.
package com.google.android.gms.ads;

public class m extends a_2 {
    m(String message) {
        super(message);
    }
}
