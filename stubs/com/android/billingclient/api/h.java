// Stand-in for Play Billing's ConsumeParams: the token of the purchase to consume.
package com.android.billingclient.api;

public class h {
    final String token;

    private h(String token) {
        this.token = token;
    }

    public static ParamsBuilder<h> a() {
        return new ParamsBuilder<>(values -> new h((String) values.get(0)));
    }
}
