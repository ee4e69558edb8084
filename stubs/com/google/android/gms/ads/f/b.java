// Stand-in for AdMob's InterstitialAdLoadCallback: loaded, or failed.
package com.google.android.gms.ads.f;

import com.google.android.gms.ads.m;

public interface b {
    void a(a interstitialAd);

    void a(m loadAdError);
}
