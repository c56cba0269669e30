/*
 * Robolectric tests of the Paytm premium screen, which is started directly with a stored member
 * and the "Premium" account type as intent extras. setUp stores the member, pay() launches the
 * screen and drains queued work, and order() checks that the launch wrote exactly one subscription
 * order for SM11 at 100. The unpaid case queues no response and expects the failure title, with
 * the stored payment amount left at 0. The paid case queues a success bundle before launch and
 * expects the thank-you title, the stored payment fields set, and a way on to the marriage home.
 */
package com.telnovo.mycommunityapp.saathi.paytm;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.saathi.Saathi.next;
import static com.telnovo.mycommunityapp.saathi.Saathi.node;
import static com.telnovo.mycommunityapp.saathi.Saathi.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.paytm.pgsdk.PaytmPGService;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.saathi.Saathi;
import com.telnovo.mycommunityapp.saathi.home.MarriageProfileMainActivity;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** J29: premium through Paytm (started by nothing: own start with the extras it reads). */
@RunWith(RobolectricTestRunner.class)
public class PayTMActivityTest {

    UserRegistrationModel ravi;

    @Before
    public void setUp() {
        ravi = Saathi.member();
        ravi.setSmsVerification("Y");
        Saathi.store(ravi);
    }

    private PayTMActivity pay() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayTMActivity.class)
                .putExtra("userRegistrationModel", ravi).putExtra("accountType", "Premium");
        PayTMActivity pay = Robolectric.buildActivity(PayTMActivity.class, intent).setup().get();
        // Draining here lets the order write and the gateway answer finish before any test reads
        // the database or the title.
        idle();
        return pay;
    }

    private static String order() {
        Map<String, Object> orders = node("SUBSCRIPTION_ORDER_TEST");
        // Exactly one order must exist, so the first value taken below is the one this launch
        // wrote.
        assertEquals(1, orders.size());
        Map<?, ?> order = (Map<?, ?>) orders.values().iterator().next();
        assertEquals("SM11", order.get("profileId"));
        assertEquals("100", order.get("orderAmount"));
        return orders.keySet().iterator().next();
    }

    @Test
    public void unpaidAnswerLeavesPremiumLocked() {
        PayTMActivity pay = pay();
        order();
        assertEquals(pay.getString(R.string.order_failed), ((TextView) pay.findViewById(R.id.title_status)).getText().toString());
        // Without a success answer, the member's stored payment amount stays at 0.
        assertEquals(0, stored("SM11").getSmsPaymentAmount());
    }

    @Test
    public void paidAnswerMakesMemberPremium() {
        Bundle paid = new Bundle();
        paid.putString("STATUS", "TXN_SUCCESS");
        paid.putString("ORDERID", "will-be-read-back");
        // The answer has to be queued before pay(), because the screen starts the transaction
        // while it is being set up.
        PaytmPGService.setNextResponseForTest(paid);
        PayTMActivity pay = pay();
        order();
        assertEquals(pay.getString(R.string.thank_you), ((TextView) pay.findViewById(R.id.title_status)).getText().toString());
        UserRegistrationModel premium = stored("SM11");
        // The paid member ends up with the order amount twice: as the int payment amount and as
        // the string activation amount.
        assertEquals(100, premium.getSmsPaymentAmount());
        assertEquals("100", premium.getActivationAmount());

        pay.findViewById(R.id.btn_scratch_card).performClick();
        assertEquals(MarriageProfileMainActivity.class.getName(), next(pay).getComponent().getClassName());
        // The button both opens the marriage home and finishes the payment screen.
        assertTrue(pay.isFinishing());
    }
}
