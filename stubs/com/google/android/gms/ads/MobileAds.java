// Stand-in for AdMob's entry point (MobileAds): no ad network here. Answers come later on the main
// thread; every request fills unless a test says there is no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static boolean noFill = false;

    /** For tests: whether the ad requests from now on fill. */
    public static void setFill(boolean fill) {
        noFill = !fill;
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    static boolean fills(String unitId) {
        return !noFill && unitId != null && !unitId.isEmpty();
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
