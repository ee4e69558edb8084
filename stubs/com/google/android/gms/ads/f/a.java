// Stand-in for AdMob's InterstitialAd: loads from its unit id, shows once.
package com.google.android.gms.ads.f;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.f_2;

public class a extends FullScreenAd {
    public static void a(Context context, String unitId, f_2 request, b callback) {
        load(unitId, () -> callback.a(new a()), callback::a);
    }

    public void a(Activity activity) {
        show(null);
    }
}
