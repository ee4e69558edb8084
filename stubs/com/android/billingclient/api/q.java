// Stand-in for Play Billing's QueryPurchasesParams: the product type whose purchases are asked for.
package com.android.billingclient.api;

public class q {
    final String productType;

    private q(String productType) {
        this.productType = productType;
    }

    public static ParamsBuilder<q> a() {
        return new ParamsBuilder<>(values -> new q((String) values.get(0)));
    }
}
