// Stand-in for Play Billing's Purchase: bought (state 1, purchased), its token, and whether it is
// acknowledged.
package com.android.billingclient.api;

public class l {
    final String productType;
    private final String token;
    boolean acknowledged = false;

    l(String productType, String token) {
        this.productType = productType;
        this.token = token;
    }

    public int a() {
        return 1;
    }

    public String c() {
        return token;
    }

    public boolean e() {
        return acknowledged;
    }
}
