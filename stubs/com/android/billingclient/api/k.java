// Stand-in for Play Billing's ProductDetailsResponseListener.
package com.android.billingclient.api;

import java.util.List;

public interface k {
    void a(g billingResult, List<j> productDetailsList);
}
