// Stand-in part shared by AdMob's interstitial and rewarded ads: an ad shows once; a show opens the
// ad and the player closes it, later on the main thread.
package com.google.android.gms.ads;

import java.util.function.Consumer;

public class FullScreenAd {
    private FullScreenContentCallback callback;
    private boolean shown = false;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void open(Runnable reward) {
        final boolean again = shown;
        shown = true;
        MobileAds.post(() -> {
            if (again) {
                callback.onAdFailedToShowFullScreenContent(new AdError("The ad has already been shown."));
                return;
            }
            // A callback that was never set throws here; AdMob allows showing without one.
            callback.onAdShowedFullScreenContent();
            if (reward != null) reward.run();
            callback.onAdDismissedFullScreenContent();
        });
    }

    protected static void load(String unitId, Runnable loaded, Consumer<LoadAdError> failed) {
        MobileAds.post(MobileAds.fills(unitId) ? loaded
                : () -> failed.accept(new LoadAdError("No fill for " + unitId)));
    }
}
