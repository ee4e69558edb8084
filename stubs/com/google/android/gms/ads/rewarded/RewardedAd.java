// Stand-in for AdMob's RewardedAd: loads from its unit id, shows once, and gives its reward before
// it is closed unless a test says the player closes it first.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
    private static boolean closeEarly = false;

    /** For tests: the next rewarded ad shown is closed before its reward. */
    public static void closeNextBeforeReward() {
        closeEarly = true;
    }

    public static void load(Context context, String unitId, AdRequest request, RewardedAdLoadCallback callback) {
        load(unitId, () -> callback.onAdLoaded(new RewardedAd()), callback::onAdFailedToLoad);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        final boolean rewarded = !closeEarly;
        closeEarly = false;
        // The activity is ignored here; AdMob shows the ad over it.
        open(rewarded ? () -> listener.onUserEarnedReward(new RewardItem()) : null);
    }
}
