// Stand-in for AdMob's RewardedAd: loads from its unit id, shows once, and gives its reward before
// it is closed unless a test says the player closes it first.
package com.google.android.gms.ads.j;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.r;

public class b extends FullScreenAd {
    private static boolean closeEarly = false;

    /** For tests: the next rewarded ad shown is closed before its reward. */
    public static void closeNextBeforeReward() {
        closeEarly = true;
    }

    public static void a(Context context, String unitId, f_2 request, c callback) {
        load(unitId, () -> callback.a(new b()), callback::a);
    }

    public void a(Activity activity, r listener) {
        final boolean rewarded = !closeEarly;
        closeEarly = false;
        show(rewarded ? () -> listener.a(new a()) : null);
    }
}
