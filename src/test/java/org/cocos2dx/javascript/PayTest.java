/*
 * Drives PayMgr.payMoney against the test BillingClient, whose purchase flow ends cancelled unless
 * payNextFlow was called. Each test checks the callback script and the store's purchase list.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class PayTest extends AppTestCase {
    private static final String PRODUCT = "com.osramgame.wdgg.admiss";
    private static final String SUCC = "cc.payMoneyCallBackSystem(\"paySucc\");";
    private static final String FAIL = "cc.payMoneyCallBackSystem(\"payFail\");";

    @Test
    public void unpaidPurchaseFails() {
        start();
        PayMgr.payMoney(PRODUCT);
        idle();
        assertEquals(List.of(FAIL), scripts());
        assertTrue(BillingClient.purchases.isEmpty());
    }

    @Test
    public void paidSubscriptionIsAcknowledgedThenSucceeds() {
        start();
        BillingClient.payNextFlow();
        PayMgr.payMoney(PRODUCT);
        idle();
        assertEquals(List.of(SUCC), scripts());
        assertEquals(1, BillingClient.purchases.size());
        assertTrue(BillingClient.purchases.get(0).isAcknowledged());
    }

    @Test
    public void productTheStoreDidNotReturnFails() {
        start();
        BillingClient.payNextFlow();
        // Details exist only for the product queried at start, so an unknown id fails without a
        // purchase.
        PayMgr.payMoney("com.osramgame.wdgg.unknown");
        idle();
        assertEquals(List.of(FAIL), scripts());
        assertTrue(BillingClient.purchases.isEmpty());
    }

    @Test
    public void paymentBeforeTheProductQueryFailsAndConnectsAgain() {
        // create() runs onCreate and no idle follows, so the posted product query has not answered
        // when payment is asked for.
        Robolectric.buildActivity(AppActivity.class).create();
        PayMgr.payMoney(PRODUCT);
        assertEquals(List.of(FAIL), scripts());
        idle();
        // Two connection attempts are logged: the one from start and a new one made by the early
        // payment.
        assertEquals(2, logged("初始化支付-开始连接谷歌"));

        PayMgr.payMoney(PRODUCT);
        idle();
        assertEquals(1, logged("拉起支付"));
    }

    @Test
    public void secondPaymentWhileOneIsUnderWayIsIgnored() {
        start();
        PayMgr.payMoney(PRODUCT);
        // Both calls come before idle, so the second finds the first under way and only one flow
        // launches.
        PayMgr.payMoney(PRODUCT);
        idle();
        assertEquals(List.of(FAIL), scripts());
        assertEquals(1, logged("拉起支付"));
    }
}
