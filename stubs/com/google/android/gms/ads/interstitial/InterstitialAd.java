// Stand-in for AdMob's InterstitialAd: loads from its unit id, shows once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    /**
     * Context and request are ignored here, unlike AdMob, which sends the request.
     */
    public static void load(Context context, String unitId, AdRequest request, InterstitialAdLoadCallback callback) {
        load(unitId, () -> callback.onAdLoaded(new InterstitialAd()), callback::onAdFailedToLoad);
    }

    public void show(Activity activity) {
        open(null);
    }
}
