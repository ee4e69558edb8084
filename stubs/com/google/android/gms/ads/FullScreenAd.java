// Stand-in part shared by AdMob's interstitial and rewarded ads: an ad shows once; a show opens the
// ad and the player closes it, later on the main thread.
package com.google.android.gms.ads;

import java.util.function.Consumer;

public class FullScreenAd {
    private l callback;
    private boolean shown = false;

    public void a(l callback) {
        this.callback = callback;
    }

    protected void show(Runnable reward) {
        final boolean again = shown;
        shown = true;
        o.post(() -> {
            if (again) {
                callback.a(new a_2("The ad has already been shown."));
                return;
            }
            callback.b();
            if (reward != null) reward.run();
            callback.a();
        });
    }

    protected static void load(String unitId, Runnable loaded, Consumer<m> failed) {
        o.post(o.fills(unitId) ? loaded : () -> failed.accept(new m("No fill for " + unitId)));
    }
}
