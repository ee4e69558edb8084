// Stand-in for Play Billing's AcknowledgePurchaseResponseListener.
package com.android.billingclient.api;

public interface b {
    void a(g billingResult);
}
