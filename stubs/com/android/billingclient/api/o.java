// Stand-in for Play Billing's PurchasesUpdatedListener.
package com.android.billingclient.api;

import java.util.List;

public interface o {
    void a(g billingResult, List<l> purchases);
}
