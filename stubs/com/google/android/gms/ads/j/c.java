// Stand-in for AdMob's RewardedAdLoadCallback: loaded, or failed.
package com.google.android.gms.ads.j;

import com.google.android.gms.ads.m;

public interface c {
    void a(b rewardedAd);

    void a(m loadAdError);
}
