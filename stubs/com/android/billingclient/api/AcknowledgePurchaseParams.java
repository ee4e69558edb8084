// Stand-in for Play Billing's AcknowledgePurchaseParams, its own builder: the token of the purchase
// to acknowledge.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    String token;

    public static AcknowledgePurchaseParams newBuilder() {
        return new AcknowledgePurchaseParams();
    }

    public AcknowledgePurchaseParams setPurchaseToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Nothing is checked here; Play Billing's build throws without a purchase token.
     */
    public AcknowledgePurchaseParams build() {
        return this;
    }
}
