// Stand-in for Play Billing's PurchasesResponseListener.
package com.android.billingclient.api;

import java.util.List;

public interface n {
    void a(g billingResult, List<l> purchases);
}
