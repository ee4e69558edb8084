// Stand-in for Play Billing's BillingFlowParams: the products to buy, each by its product details.
package com.android.billingclient.api;

import java.util.List;

public class f {
    final List<b> products;

    @SuppressWarnings("unchecked")
    private f(Object products) {
        this.products = (List<b>) products;
    }

    public static ParamsBuilder<f> a() {
        return new ParamsBuilder<>(values -> new f(values.get(0)));
    }

    public static class b {
        final j details;

        private b(j details) {
            this.details = details;
        }

        public static ParamsBuilder<b> a() {
            return new ParamsBuilder<>(values -> new b((j) values.get(0)));
        }
    }
}
