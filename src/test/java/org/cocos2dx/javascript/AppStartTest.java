/*
 * Launches the activity once and checks what start sets up: the static activity reference, the
 * single subscription product, a loaded AdMob ad, and a NetworkReceiver for connectivity changes.
 * The product list is private, so it is read through reflection.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.android.billingclient.api.ProductDetails;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

public class AppStartTest extends AppTestCase {
    @Test
    public void launchStartsEveryPart() throws Exception {
        AppActivity activity = start();

        assertSame(activity, SDKWrapper.mainActivity);
        Field products = PayMgr.class.getDeclaredField("allProductDetailsList");
        products.setAccessible(true);
        List<?> details = (List<?>) products.get(PayMgr.getInstance());
        assertEquals(1, details.size());
        // BillingClient in tests returns details for every product asked for, so one entry means
        // start queried exactly one product.
        assertEquals("com.osramgame.wdgg.admiss", ((ProductDetails) details.get(0)).getProductId());
        assertEquals("subs", ((ProductDetails) details.get(0)).getProductType());
        assertTrue(AdmobMgr.getInstance().checkAdmobHaveAd());
        boolean registered = false;
        List<BroadcastReceiver> receivers = shadowOf(activity.getApplication())
                .getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Several receivers may match the action; |= keeps the flag true once a NetworkReceiver is
        // found.
        for (BroadcastReceiver receiver : receivers) registered |= receiver instanceof NetworkReceiver;
        assertTrue(registered);
    }
}
