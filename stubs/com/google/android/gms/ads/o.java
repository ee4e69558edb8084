// Stand-in for AdMob's entry point (MobileAds): no ad network here. Answers come later on the main
// thread; every request fills unless a test says there is no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.e.b;
import com.google.android.gms.ads.e.c;

public class o {
    private static boolean noFill = false;

    /** For tests: whether the ad requests from now on fill. */
    public static void setFill(boolean fill) {
        noFill = !fill;
    }

    public static void a(Context context, c listener) {
        post(() -> listener.a(new b()));
    }

    static boolean fills(String unitId) {
        return !noFill && unitId != null && !unitId.isEmpty();
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
