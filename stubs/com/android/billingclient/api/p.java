// Stand-in for Play Billing's QueryProductDetailsParams: the products asked for, each an id and a type.
package com.android.billingclient.api;

import java.util.List;

public class p {
    final List<b> products;

    @SuppressWarnings("unchecked")
    private p(Object products) {
        this.products = (List<b>) products;
    }

    public static ParamsBuilder<p> a() {
        return new ParamsBuilder<>(values -> new p(values.get(0)));
    }

    public static class b {
        final String productId;
        final String productType;

        private b(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static ParamsBuilder<b> a() {
            return new ParamsBuilder<>(values -> new b((String) values.get(0), (String) values.get(1)));
        }
    }
}
