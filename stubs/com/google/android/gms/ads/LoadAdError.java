// Stand-in for AdMob's LoadAdError: why a load failed.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    LoadAdError(String message) {
        super(message);
    }
}
