// Stand-in for AdMob's FullScreenContentCallback: show failed, shown, closed.
package com.google.android.gms.ads;

public interface FullScreenContentCallback {
    void onAdFailedToShowFullScreenContent(AdError adError);

    void onAdShowedFullScreenContent();

    void onAdDismissedFullScreenContent();
}
