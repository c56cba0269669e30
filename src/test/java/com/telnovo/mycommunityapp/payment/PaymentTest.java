/*
 * Tests the cash-on-delivery path from the payment options screen into the cash payment screen.
 * The first test signs in a buyer, gives them an active coupon and stores a cart of one product.
 * It checks that missing customer details block the step, then fills them in and follows the
 * intent. Opening the cash screen should write one order under "ORDER_TEST", show its key, change
 * the coupon's status and leave the saved "BK" key empty. The second test has no cart and expects
 * no order and a jump to the empty cart screen.
 */
package com.telnovo.mycommunityapp.payment;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static com.telnovo.mycommunityapp.checkout.CheckoutTest.product;
import static com.telnovo.mycommunityapp.checkout.CheckoutTest.storeCart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.coupon.CouponModel;
import com.telnovo.mycommunityapp.scratch.ScratchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J21: cash on delivery from the payment options places the cart as an order. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final FirebaseDatabase db = FirebaseDatabase.getInstance();

    @Test
    public void cashOnDeliveryStoresTheOrderAndShowsItPlaced() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("buyer@example.com", "secret1");
        // The created user's uid ties the coupon and the order to this buyer.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        CouponModel coupon = new CouponModel();
        coupon.setUid(uid);
        coupon.setCouponAmount(10);
        coupon.setStatus("A");
        // An active coupon of amount 10 for this buyer. After the order, its status is expected to
        // read "U".
        db.getReference("COUPON_MASTER_TEST").child("k1").setValue(coupon);
        // Two units of one product form the cart, and the stored order later shows productCount 2.
        storeCart(context, product("p1", "Rice", "60", "50", 2));
        PaymentOptionActivity options = Robolectric.buildActivity(PaymentOptionActivity.class,
                new Intent(context, PaymentOptionActivity.class).putExtra("whatsApp", "9000000002")
                        .putExtra("mobileNo", "9000000001")).setup().get();

        View cod = options.findViewById(R.id.btn_cod);
        cod.performClick();
        // With name, mobile and address empty, the button only shows a toast and starts nothing.
        assertEquals("Enter name, mobile no. and address", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(options).getNextStartedActivity());
        ((EditText) options.findViewById(R.id.name)).setText("Asha");
        ((EditText) options.findViewById(R.id.mobile)).setText("9111111111");
        ((EditText) options.findViewById(R.id.address)).setText("B-12 Green Park");
        cod.performClick();
        // Once all three fields are filled, the same button leads to the cash payment screen.
        Intent next = shadowOf(options).getNextStartedActivity();
        assertEquals(CashPaymentActivity.class.getName(), next.getComponent().getClassName());

        CashPaymentActivity activity = Robolectric.buildActivity(CashPaymentActivity.class, next).setup().get();
        // Nothing else is clicked before reading, so the order is written by the cash screen while
        // it is set up. The idle lets that write finish.
        idle();

        DataSnapshot orders = read("ORDER_TEST");
        // Exactly one order exists, and its generated key is shown in the placed message.
        assertEquals(1, orders.getChildrenCount());
        DataSnapshot order = orders.getChildren().iterator().next();
        assertTrue(shows(activity.findViewById(R.id.layout_order_placed),
                "Your order No. " + order.getKey() + " placed successfully!"));
        assertTrue(shows(activity.findViewById(R.id.title_status), "Thank you!"));
        // Payment mode COD and status P are stored alongside the typed customer name and the
        // seller mobile from the options screen's extra.
        assertEquals("COD", order.child("paymentMode").getValue());
        assertEquals("P", order.child("status").getValue());
        assertEquals("Asha", order.child("customerName").getValue());
        assertEquals("9000000001", order.child("sellerMobile").getValue());
        assertEquals(uid, order.child("customerId").getValue());
        assertEquals(2L, order.child("items/0/product/productCount").getValue());
        // No value may remain under "BK" in "MyPrefs" after ordering.
        assertNull(context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("BK", null));
        assertEquals("U", read("COUPON_MASTER_TEST").child("k1/status").getValue());

        // The scratch card button on the placed screen opens the scratch screen.
        activity.findViewById(R.id.btn_scratch_card).performClick();
        assertEquals(ScratchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noCartPlacesNoOrderAndShowsTheEmptyCart() {
        PaymentOptionActivity options = Robolectric.buildActivity(PaymentOptionActivity.class,
                new Intent(context, PaymentOptionActivity.class).putExtra("mobileNo", "9000000001")).setup().get();
        ((EditText) options.findViewById(R.id.name)).setText("Asha");
        ((EditText) options.findViewById(R.id.mobile)).setText("9111111111");
        ((EditText) options.findViewById(R.id.address)).setText("B-12 Green Park");
        options.findViewById(R.id.btn_cod).performClick();

        CashPaymentActivity activity = Robolectric.buildActivity(CashPaymentActivity.class,
                shadowOf(options).getNextStartedActivity()).setup().get();
        idle();

        // Without a stored cart, nothing is written under "ORDER_TEST", the placed layout stays
        // hidden and the empty-cart screen is started instead.
        assertFalse(read("ORDER_TEST").exists());
        assertFalse(activity.findViewById(R.id.layout_order_placed).isShown());
        assertEquals(EmptyCartActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads a path once and returns its snapshot. The one-slot array lets the anonymous listener
     * hand the value out. The result stays null if idle() ends before the callback arrives or the
     * read is cancelled.
     */
    private DataSnapshot read(String path) {
        DataSnapshot[] result = new DataSnapshot[1];
        db.getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                result[0] = snapshot;
            }

            // Cancellation is ignored, which leaves the result null.
            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return result[0];
    }
}
