/*
 * Checks the two checkout summaries, plain and slot-based, which read a cart kept in shared
 * preferences and lead on to PaymentOptionActivity. storeCart writes the cart the way the online
 * screens do, product and slot build seed objects, and start opens the slot summary with a
 * service's extras. The tests cover totals, an empty cart, the sign-in and slot checks before
 * payment, and which of today's slots are offered.
 */
package com.telnovo.mycommunityapp.checkout;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static com.telnovo.mycommunityapp.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.online.DeliverySlot;
import com.telnovo.mycommunityapp.online.Product;
import com.telnovo.mycommunityapp.payment.PaymentOptionActivity;
import com.telnovo.mycommunityapp.seller.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/** J19 and J20: the checkout summaries read the stored cart and lead on to the payment options. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final FirebaseDatabase db = FirebaseDatabase.getInstance();

    /** Stores the cart as the online screens do: productId -> Product with its count, JSON under "BK". */
    public static void storeCart(Context context, Product... products) {
        // Keyed by product id, so when two products share an id only the last one is kept.
        Map<String, Product> cart = new HashMap<>();
        for (Product product : products) {
            cart.put(product.getProductId(), product);
        }
        // commit() writes synchronously, so an activity built straight after this call finds the
        // cart.
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("BK", new Gson().toJson(cart)).commit();
    }

    /**
     * Prices are strings, as Product stores them; count is the quantity in the cart.
     */
    public static Product product(String id, String name, String price, String offer, int count) {
        Product product = new Product();
        product.setProductId(id);
        product.setName(name);
        product.setActualPrice(price);
        product.setOfferPrice(offer);
        product.setProductCount(count);
        return product;
    }

    @Test
    public void summaryListsCartTotalsAndOpensPaymentOptions() {
        // Rice: quantity 2 at offer price 50, against an actual price of 60. Dal has quantity 0.
        storeCart(context, product("p1", "Rice", "60", "50", 2), product("p2", "Dal", "30", "30", 0));

        ProductSummaryListActivity activity = Robolectric.buildActivity(ProductSummaryListActivity.class,
                new Intent(context, ProductSummaryListActivity.class).putExtra("whatsApp", "9000000002")
                        .putExtra("mobileNo", "9000000001")).setup().get();
        idle();

        View list = activity.findViewById(R.id.note_recycler_view);
        assertTrue(shows(list, "Rice"));
        // The row total is 2 × 50 = 100.
        assertTrue(shows(list, " = Rs. 100.00"));
        // Dal, with quantity 0, is left out of the list.
        assertFalse(shows(list, "Dal"));
        View totals = activity.findViewById(R.id.bottom_sheet_summary);
        // Only Rice is listed, so a count of 2 means the quantities are added up rather than the
        // products counted.
        assertTrue(shows(totals, "Item Count: 2"));
        // The saving is (60 − 50) × 2 = 20.
        assertTrue(shows(totals, "Your Saving : ₹ 20.00"));
        assertTrue(shows(totals, "Net Payable : ₹ 100.00"));
        activity.findViewById(R.id.btn_payment).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentOptionActivity.class.getName(), next.getComponent().getClassName());
        // Both phone numbers pass from the summary's intent on to the payment options.
        assertEquals("9000000001", next.getStringExtra("mobileNo"));
        assertEquals("9000000002", next.getStringExtra("whatsApp"));
    }

    @Test
    public void summaryOpensWithNoStoredCart() {
        // No cart is stored in this test, so the totals must come out as zero rather than fail.
        ProductSummaryListActivity activity = Robolectric.buildActivity(ProductSummaryListActivity.class,
                new Intent(context, ProductSummaryListActivity.class).putExtra("whatsApp", "9000000002")
                        .putExtra("mobileNo", "9000000001")).setup().get();
        idle();

        View totals = activity.findViewById(R.id.bottom_sheet_summary);
        assertTrue(shows(totals, "Item Count: 0"));
        assertTrue(shows(totals, "Net Payable : ₹ 0.00"));
    }

    @Test
    public void slotSummaryAsksForSignInAndASlotThenPassesTheChosenSlot() {
        storeCart(context, product("p1", "Rice", "60", "50", 1));
        Service service = service("SV1");
        // Seeded slots: d1 today at 11 PM and d2 tomorrow at 9 AM for SV1, and d3 tomorrow for
        // SV2.
        service.setSlotDeactivateTime("23");
        db.getReference("SERVICE_TEST").child("SV1").setValue(service);
        Calendar today = Calendar.getInstance();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        db.getReference("DELIVERY_SLOT_TEST").child("d1").setValue(slot("SV1", today, "11:00 PM", "11:30 PM"));
        db.getReference("DELIVERY_SLOT_TEST").child("d2").setValue(slot("SV1", tomorrow, "9:00 AM", "10:00 AM"));
        db.getReference("DELIVERY_SLOT_TEST").child("d3").setValue(slot("SV2", tomorrow, "7:00 AM", "8:00 AM"));

        SlotProductSummaryListActivity activity = start(service);
        ViewGroup slots = activity.findViewById(R.id.address_select);
        // Only d2 is listed: d3 belongs to SV2, and today's d1 is not offered.
        assertEquals(1, slots.getChildCount());
        // Slot rows read start-end, then the date as dd-MM-yyyy.
        String date = new SimpleDateFormat("dd-MM-yyyy").format(tomorrow.getTime());
        assertTrue(shows(slots, "9:00 AM-10:00 AM " + date));
        // One Rice at offer price 50 gives a net payable of 50.
        assertTrue(shows(activity.findViewById(R.id.bottom_sheet_summary), "Net Payable : ₹ 50.00"));
        View pay = activity.findViewById(R.id.btn_payment);
        pay.performClick();
        // No user is signed in yet, so paying opens the sign-in screen.
        assertEquals(LoginActivity_Single_Sign_in.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        FirebaseAuth.getInstance().createUserWithEmailAndPassword("buyer@example.com", "secret1");
        idle();
        pay.performClick();
        // Signed in but with no slot chosen, nothing starts and a toast is shown instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No delivery slots available, Please try after some time", ShadowToast.getTextOfLatestToast());
        tapRow(slots, 0);
        pay.performClick();
        // Once a slot is chosen, the payment intent carries the service id, the service's mobile
        // under "mobile", the slot date and the DeliverySlot itself.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentOptionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SV1", next.getStringExtra("serviceId"));
        assertEquals("9000000001", next.getStringExtra("mobile"));
        assertEquals(date, next.getStringExtra("slotDate"));
        assertEquals("9:00 AM", ((DeliverySlot) next.getParcelableExtra("deliverySlot")).getStartTime());
    }

    @Test
    public void todaysSlotIsOfferedOnlyBeforeItStarts() {
        storeCart(context, product("p1", "Rice", "60", "50", 1));
        Calendar today = Calendar.getInstance();
        // Whether the noon slot is offered depends on when the test runs: before noon it has not
        // started yet.
        boolean morning = today.get(Calendar.HOUR_OF_DAY) < 12;
        db.getReference("DELIVERY_SLOT_TEST").child("d1").setValue(slot("SV1", today, "12:00 AM", "1:00 AM"));
        db.getReference("DELIVERY_SLOT_TEST").child("d2").setValue(slot("SV1", today, "12:00 PM", "1:00 PM"));

        ViewGroup slots = start(service("SV1")).findViewById(R.id.address_select);
        // The midnight slot has already started at any time the test runs, so it must be absent.
        assertFalse(shows(slots, "12:00 AM-1:00 AM"));
        assertEquals(morning, shows(slots, "12:00 PM-1:00 PM"));
    }

    /**
     * Opens the slot summary with the service, its WhatsApp number and its mobile number. It idles
     * before returning because callers read the slots straight away.
     */
    private SlotProductSummaryListActivity start(Service service) {
        SlotProductSummaryListActivity activity = Robolectric.buildActivity(SlotProductSummaryListActivity.class,
                new Intent(context, SlotProductSummaryListActivity.class).putExtra("service", service)
                        .putExtra("whatsApp", service.getWhatsAppNo()).putExtra("mobileNo", service.getMobile()))
                .setup().get();
        idle();
        return activity;
    }

    /**
     * Delivery type "S" and the two phone numbers are what the slot summary and the payment intent
     * are checked against.
     */
    private static Service service(String id) {
        Service service = new Service();
        service.setServiceID(id);
        service.setServiceName("Sharma Dairy");
        service.setDeliveryType("S");
        service.setMobile("9000000001");
        service.setWhatsAppNo("9000000002");
        return service;
    }

    /**
     * Builds a slot record as a plain map. dayValue is Calendar's DAY_OF_WEEK number, 1 for Sunday
     * through 7 for Saturday. day is the full weekday name in the default locale, and the times
     * are "h:mm AM" strings. A Tuesday in an English locale gives dayValue "3" and day "Tuesday".
     */
    public static Map<String, Object> slot(String serviceId, Calendar day, String start, String end) {
        Map<String, Object> slot = new HashMap<>();
        slot.put("serviceId", serviceId);
        slot.put("dayValue", String.valueOf(day.get(Calendar.DAY_OF_WEEK)));
        slot.put("day", new SimpleDateFormat("EEEE").format(day.getTime()));
        slot.put("startTime", start);
        slot.put("endTime", end);
        return slot;
    }
}
