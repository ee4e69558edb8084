// Stand-in for Play Billing's BillingClientStateListener.
package com.android.billingclient.api;

public interface e {
    void a(g billingResult);

    void a();
}
