/*
 * Starts the billing screen with account type F200 and an empty Order, presses its buy button and
 * settles. It then checks the toast, checks that SUBSCRIPTION_ORDER_TEST stayed empty and checks
 * that no activity started. The store's answer is set per test through
 * BillingClient.setPurchasesForTest. The @After hook resets it to null so a purchase list never
 * carries into the next test.
 */
package com.telnovo.mycommunityapp.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.telnovo.mycommunityapp.HomeTestSupport.settle;
import static com.telnovo.mycommunityapp.TestSupport.children;

import android.content.Intent;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.telnovo.mycommunityapp.saathi.paytm.Order;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * J24 subscription through Play Billing. The store answers unpaid; a purchase set by this test's
 * own hook has no valid signature (the app holds no key), so the signature check refuses it.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppBillingActivityTest {

    private InAppBillingActivity buy() {
        InAppBillingActivity activity = Robolectric.buildActivity(InAppBillingActivity.class,
                new Intent().putExtra("accountType", "F200").putExtra("order", new Order())).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
        settle();
        return activity;
    }

    @After
    public void noPurchase() {
        // Runs after every test, whether it passed or failed.
        BillingClient.setPurchasesForTest(null);
    }

    @Test
    public void storeAnswersUnpaidSoNothingIsRecorded() {
        InAppBillingActivity activity = buy();
        assertEquals("Purchase Canceled", ShadowToast.getTextOfLatestToast());
        assertTrue(children("SUBSCRIPTION_ORDER_TEST").isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void purchaseWithoutAValidSignatureIsRefused() throws Exception {
        // A purchased-state JSON with an order id and a token, paired with a signature the app
        // cannot verify, must end in the invalid-purchase toast with nothing recorded.
        BillingClient.setPurchasesForTest(Collections.singletonList(new Purchase(
                "{\"orderId\":\"GPA.1\",\"productId\":\"three.month\",\"purchaseState\":0,"
                        + "\"acknowledged\":false,\"purchaseToken\":\"t1\"}", "c2lnbmVk")));
        InAppBillingActivity activity = buy();
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());
        assertTrue(children("SUBSCRIPTION_ORDER_TEST").isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
