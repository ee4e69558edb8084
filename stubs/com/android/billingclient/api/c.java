// Stand-in for Play Billing's BillingClient: no store here. Answers come later on the main thread.
// The store offers every product asked for; a purchase flow ends with the player cancelling and no
// purchase, unless a test says the next flow is paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class c {
    private static final int OK = 0, USER_CANCELED = 1, ITEM_NOT_OWNED = 8;

    /** The purchases that the store holds for the player. */
    public static final List<l> purchases = new ArrayList<>();
    private static boolean payNext = false;
    private final o listener;

    private c(o listener) {
        this.listener = listener;
    }

    /** For tests: the next purchase flow is paid. */
    public static void payNextFlow() {
        payNext = true;
    }

    public static Builder a(Context context) {
        return new Builder();
    }

    public static class Builder {
        private o listener;

        public Builder a(o listener) {
            this.listener = listener;
            return this;
        }

        /** Pending purchases are allowed; this store has none. */
        public Builder a() {
            return this;
        }

        public c b() {
            return new c(listener);
        }
    }

    public void a(e listener) {
        post(() -> listener.a(new g(OK)));
    }

    public void a(p params, k listener) {
        List<j> details = new ArrayList<>();
        for (p.b product : params.products) {
            details.add(new j(product.productId, product.productType));
        }
        post(() -> listener.a(new g(OK), details));
    }

    public g a(Activity activity, f params) {
        final boolean paid = payNext;
        payNext = false;
        post(() -> {
            if (!paid) {
                listener.a(new g(USER_CANCELED), null);
                return;
            }
            List<l> bought = new ArrayList<>();
            for (f.b item : params.products) {
                bought.add(new l(item.details.c(), "token-" + item.details.b() + "-" + (purchases.size() + 1)));
            }
            purchases.addAll(bought);
            listener.a(new g(OK), bought);
        });
        return new g(OK);
    }

    public void a(a params, b listener) {
        final l purchase = find(params.token);
        if (purchase != null) purchase.acknowledged = true;
        post(() -> listener.a(new g(purchase != null ? OK : ITEM_NOT_OWNED)));
    }

    public void a(h params, i listener) {
        final l purchase = find(params.token);
        purchases.remove(purchase);
        post(() -> listener.a(new g(purchase != null ? OK : ITEM_NOT_OWNED), params.token));
    }

    public void a(q params, n listener) {
        List<l> owned = new ArrayList<>();
        for (l purchase : purchases) {
            if (purchase.productType.equals(params.productType)) owned.add(purchase);
        }
        post(() -> listener.a(new g(OK), owned));
    }

    private static l find(String token) {
        for (l purchase : purchases) {
            if (purchase.c().equals(token)) return purchase;
        }
        return null;
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
