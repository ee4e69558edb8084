// Stand-in for Play Billing's Purchase: bought (state purchased), its token, and whether it is
// acknowledged.
package com.android.billingclient.api;

public class Purchase {
    final String productType;
    private final String token;
    boolean acknowledged = false;

    Purchase(String productType, String token) {
        this.productType = productType;
        this.token = token;
    }

    public int getPurchaseState() {
        // Always PURCHASED here; Play Billing can report PENDING.
        return PurchaseState.PURCHASED;
    }

    public String getPurchaseToken() {
        return token;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public @interface PurchaseState {
        int PURCHASED = 1;
    }
}
