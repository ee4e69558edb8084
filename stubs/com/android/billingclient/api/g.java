// Stand-in for Play Billing's BillingResult: the response code (0 is OK).
package com.android.billingclient.api;

public class g {
    private final int responseCode;

    g(int responseCode) {
        this.responseCode = responseCode;
    }

    public int a() {
        return responseCode;
    }
}
