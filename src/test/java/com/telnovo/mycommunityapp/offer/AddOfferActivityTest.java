/*
 * Drives the offer-creation screen for a seller's service from start to finish under Robolectric.
 * The test seeds societies with the service's pin code and opens the screen with the service as an
 * extra. It then ticks one society row, picks a photo, names the offer and submits. The record
 * stored under "SERVICE_OFFER_TEST" is read back and checked field by field. The second test
 * repeats the flow with a single society and checks that an offer with only a photo leaves the PDF
 * link unset.
 */
package com.telnovo.mycommunityapp.offer;

import static com.telnovo.mycommunityapp.TestSupport.children;
import static com.telnovo.mycommunityapp.SellerTestSupport.photo;
import static com.telnovo.mycommunityapp.SellerTestSupport.pick;
import static com.telnovo.mycommunityapp.SellerTestSupport.signIn;
import static com.telnovo.mycommunityapp.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.Confirm;
import com.telnovo.mycommunityapp.seller.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** J14: today's offer with a photo is created for the checked nearby society only. */
@RunWith(RobolectricTestRunner.class)
public class AddOfferActivityTest {

    /**
     * Writes one society under "society_info", keyed by its id. Every seeded society gets pin code
     * "411001", the same pin the tests set on the service.
     */
    private static void society(String id, String name) {
        Map<String, Object> society = new HashMap<>();
        society.put("societyId", id);
        society.put("societyName", name);
        society.put("pinCode", "411001");
        FirebaseDatabase.getInstance().getReference("society_info").child(id).setValue(society);
    }

    @Test
    public void createsOfferForCheckedSociety() throws Exception {
        // Keeps the signed-in uid so the service can be marked as owned by it.
        String uid = signIn();
        society("S1", "Green Park");
        society("S2", "Blue Hills");
        Service service = new Service();
        service.setServiceID("svc1");
        service.setServiceName("Asha Dairy");
        service.setServiceOwnedBy(uid);
        service.setPinCode("411001");
        // as more.ListActivity's offers tab opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddOfferActivity.class)
                .putExtra("service", service);
        AddOfferActivity activity = Robolectric.buildActivity(AddOfferActivity.class, intent).setup().get();
        // Called so the society list has loaded before its rows are read. Without it the recycler
        // may have no children to click yet.
        idle();
        RecyclerView societies = activity.findViewById(R.id.recycler);
        // Row 1 is the second society, S2, which the later assertions expect. The test relies on
        // the list keeping the seeding order S1 then S2.
        societies.getChildAt(1).findViewById(R.id.checkBox).performClick();
        activity.findViewById(R.id.buttonChoose).performClick();
        // Supplies the photo through the chooser the button opens. The stored image link is later
        // expected to point into "MENU_MASTER_TEST".
        pick(activity, photo("offer.png"));
        ((EditText) activity.findViewById(R.id.name)).setText("10% off on ghee");
        activity.findViewById(R.id.add_button).performClick();
        // The confirmation screen is started as soon as the offer is submitted, before any store
        // write is awaited. The two-second idle that follows lets the upload and the database
        // write finish.
        assertEquals(Confirm.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Exactly one offer must exist even though two societies were seeded, because only the
        // checked S2 gets one.
        List<DataSnapshot> offers = children("SERVICE_OFFER_TEST");
        assertEquals(1, offers.size());
        Offer offer = offers.get(0).getValue(Offer.class);
        assertEquals("10% off on ghee", offer.getName());
        assertEquals("svc1", offer.getServiceId());
        // The record's own offerId must equal the key it is stored under.
        assertEquals(offers.get(0).getKey(), offer.getOfferId());
        assertEquals("S2", offer.getSocietyId());
        assertEquals("Blue Hills", offer.getSocietyName());
        assertTrue(offer.getImageUrl().contains("MENU_MASTER_TEST"));
    }

    @Test
    public void offerWithPhotoOnlyHasNoPdf() throws Exception {
        signIn();
        society("S1", "Green Park");
        Service service = new Service();
        service.setServiceID("svc1");
        service.setPinCode("411001");
        AddOfferActivity activity = Robolectric.buildActivity(AddOfferActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddOfferActivity.class).putExtra("service", service))
                .setup().get();
        idle();
        ((RecyclerView) activity.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.checkBox).performClick();
        activity.findViewById(R.id.buttonChoose).performClick();
        pick(activity, photo("offer.png"));
        ((EditText) activity.findViewById(R.id.name)).setText("Free delivery");
        activity.findViewById(R.id.add_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Offer offer = children("SERVICE_OFFER_TEST").get(0).getValue(Offer.class);
        assertTrue(offer.getImageUrl().contains("MENU_MASTER_TEST"));
        // When only a photo is picked, the PDF field stays null.
        assertNull(offer.getPdfUrl());
    }
}
