// Stand-in for Play Billing's ProductDetails: the product's id and type.
package com.android.billingclient.api;

public class j {
    private final String productId;
    private final String productType;

    j(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String b() {
        return productId;
    }

    public String c() {
        return productType;
    }
}
