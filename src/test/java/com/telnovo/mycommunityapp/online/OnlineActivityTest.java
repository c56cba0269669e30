/*
 * Exercises two online shopping screens against seeded test data. The catalogue test seeds items
 * for two services with mixed statuses, plus a delivery slot, and opens the shop with a Service
 * extra. It checks the listing, search, the slot banner and the cart total, then feeds the
 * checkout intent into the summary screen to check item count, saving and amount payable. Finally
 * it reopens the shop with delivery type "S" to check that checkout targets the slot summary
 * screen instead. The Kirana test follows the same cart-to-summary path with products chosen by
 * serviceId.
 */
package com.telnovo.mycommunityapp.online;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static com.telnovo.mycommunityapp.checkout.CheckoutTest.slot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.catalogue.CatalogueItem;
import com.telnovo.mycommunityapp.checkout.ProductSummaryListActivity;
import com.telnovo.mycommunityapp.checkout.SlotProductSummaryListActivity;
import com.telnovo.mycommunityapp.menu.MenuItemModel;
import com.telnovo.mycommunityapp.seller.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** J17 and J18: shopping a catalogue / a Kirana store online fills the cart checkout reads. */
@RunWith(RobolectricTestRunner.class)
public class OnlineActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final FirebaseDatabase db = FirebaseDatabase.getInstance();

    @Test
    public void catalogueSearchCartTotalSlotAndCheckout() {
        // Four items are seeded: c1 and c2 belong to SV1 with status "A", c3 to SV1 with status
        // "D", and c4 to SV2. Only c1 and c2 are expected on screen.
        db.getReference("CATALOGUE_TEST").child("c1").setValue(item("c1", "SV1", "Paneer", "fresh", 50, 40, "A"));
        db.getReference("CATALOGUE_TEST").child("c2").setValue(item("c2", "SV1", "Curd", "cup", 20, 15, "A"));
        db.getReference("CATALOGUE_TEST").child("c3").setValue(item("c3", "SV1", "Ghee", "jar", 90, 80, "D"));
        db.getReference("CATALOGUE_TEST").child("c4").setValue(item("c4", "SV2", "Bread", "loaf", 30, 25, "A"));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // The slot is dated one day ahead. The toolbar is expected to show it formatted
        // dd-MM-yyyy, with its start and end times.
        db.getReference("DELIVERY_SLOT_TEST").child("d1").setValue(slot("SV1", tomorrow, "10:00 AM", "12:00 PM"));
        Service service = new Service();
        service.setServiceID("SV1");
        service.setServiceName("Sharma Dairy");
        service.setMobile("9000000001");
        service.setWhatsAppNo("9000000002");

        OnlineActivity activity = Robolectric.buildActivity(OnlineActivity.class,
                new Intent(context, OnlineActivity.class).putExtra("service", service)).setup().get();
        idle();

        ViewGroup list = activity.findViewById(R.id.note_recycler_view);
        assertTrue(shows(list, "Paneer"));
        assertTrue(shows(list, "Curd"));
        assertFalse(shows(list, "Ghee"));
        assertFalse(shows(list, "Bread"));
        String date = new SimpleDateFormat("dd-MM-yyyy").format(tomorrow.getTime());
        assertTrue(shows(activity.findViewById(R.id.toolbar),
                "Next Delivery Slot " + date + " (10:00 AM to 12:00 PM )"));
        View checkout = activity.findViewById(R.id.btn_checkout);
        // Checkout stays hidden while the cart is empty.
        assertFalse(checkout.isShown());

        ((TextView) activity.findViewById(R.id.txt_view_by_search_box)).setText("cup");
        idle();
        assertFalse(shows(list, "Paneer"));
        ((TextView) activity.findViewById(R.id.txt_view_by_search_box)).setText("");
        idle();
        // The row view is looked up once and reused, and its count text is read after the clicks.
        View paneer = row(list, "Paneer");
        paneer.findViewById(R.id.btn_plus).performClick();
        paneer.findViewById(R.id.btn_plus).performClick();
        row(list, "Curd").findViewById(R.id.btn_plus).performClick();
        idle();

        assertEquals("2", ((TextView) paneer.findViewById(R.id.txt_product_count)).getText().toString());
        // The total uses offer prices: 2 x 40 for Paneer plus 1 x 15 for Curd gives 95.00.
        assertTrue(shows(activity.findViewById(R.id.txt_amount), "95.00"));
        assertTrue(checkout.isShown());
        checkout.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductSummaryListActivity.class.getName(), next.getComponent().getClassName());
        // The seller's mobile number from the Service is passed on to checkout.
        assertEquals("9000000001", next.getStringExtra("mobileNo"));
        // The summary screen is built from the exact intent the shop started, so it reads the same
        // extras the shop passed.
        ProductSummaryListActivity summary = Robolectric.buildActivity(ProductSummaryListActivity.class, next)
                .setup().get();
        idle();
        View totals = summary.findViewById(R.id.bottom_sheet_summary);
        assertTrue(shows(totals, "Item Count: 3"));
        // Saving is price minus offer price per unit: (50-40) x 2 + (20-15) x 1 = 25.00. The item
        // count is 2 + 1 = 3.
        assertTrue(shows(totals, "Your Saving : ₹ 25.00"));
        assertTrue(shows(totals, "Net Payable : ₹ 95.00"));

        // Delivery type "S" on the same Service changes where checkout leads.
        service.setDeliveryType("S");
        OnlineActivity slotShop = Robolectric.buildActivity(OnlineActivity.class,
                new Intent(context, OnlineActivity.class).putExtra("service", service)).setup().get();
        idle();
        slotShop.findViewById(R.id.btn_checkout).performClick();
        assertEquals(SlotProductSummaryListActivity.class.getName(),
                shadowOf(slotShop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void kiranaStoreCartGoesToCheckout() {
        db.getReference("PRODUCT_TEST").child("p1").setValue(product("p1", "SV1", "Atta 5 kg", "210"));
        db.getReference("PRODUCT_TEST").child("p2").setValue(product("p2", "SV2", "Soap", "30"));
        MenuItemModel menu = new MenuItemModel();
        menu.setServiceId("SV1");

        // The Kirana screen takes its service as separate extras rather than a Service object,
        // plus a MenuItemModel.
        KiranaOnlineActivity activity = Robolectric.buildActivity(KiranaOnlineActivity.class,
                new Intent(context, KiranaOnlineActivity.class).putExtra("serviceId", "SV1")
                        .putExtra("serviceName", "Gupta Kirana").putExtra("whatsApp", "9000000002")
                        .putExtra("mobileNo", "9000000001").putExtra("menuModel", menu)).setup().get();
        idle();

        ViewGroup list = activity.findViewById(R.id.note_recycler_view);
        // Soap belongs to SV2, so it is not listed for SV1.
        assertFalse(shows(list, "Soap"));
        row(list, "Atta 5 kg").findViewById(R.id.btn_plus).performClick();
        idle();
        // One unit of Atta at 210 makes the total 210.00.
        assertTrue(shows(activity.findViewById(R.id.txt_amount), "210.00"));
        activity.findViewById(R.id.btn_checkout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductSummaryListActivity.class.getName(), next.getComponent().getClassName());
        ProductSummaryListActivity summary = Robolectric.buildActivity(ProductSummaryListActivity.class, next)
                .setup().get();
        idle();
        assertTrue(shows(summary.findViewById(R.id.note_recycler_view), "Atta 5 kg"));
        assertTrue(shows(summary.findViewById(R.id.bottom_sheet_summary), "Net Payable : ₹ 210.00"));
    }

    /**
     * Scans only the list's direct children, so the wanted row must already be laid out. A missing
     * row fails the test with an AssertionError naming the text.
     */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Sets the same actual and offer price, so these products carry no saving. Prices are strings
     * here.
     */
    private static Product product(String id, String serviceId, String name, String price) {
        Product product = new Product();
        product.setProductId(id);
        product.setServiceId(serviceId);
        product.setName(name);
        product.setActualPrice(price);
        product.setOfferPrice(price);
        return product;
    }

    /**
     * Builds a catalogue entry. Prices are doubles, and the status decides whether the entry is
     * listed.
     */
    private static CatalogueItem item(String id, String serviceId, String name, String desc, double price,
            double offer, String status) {
        CatalogueItem item = new CatalogueItem();
        item.setCatalogueId(id);
        item.setServiceId(serviceId);
        item.setProductName(name);
        item.setDescription(desc);
        item.setPrice(price);
        item.setOfferPrice(offer);
        item.setStatus(status);
        return item;
    }
}
