// Stand-in for Play Billing's AcknowledgePurchaseParams: the token of the purchase to acknowledge.
package com.android.billingclient.api;

public class a {
    final String token;

    private a(String token) {
        this.token = token;
    }

    public static ParamsBuilder<a> a() {
        return new ParamsBuilder<>(values -> new a((String) values.get(0)));
    }
}
