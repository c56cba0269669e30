/*
 * Checks the screen that lists a service's offers from "SERVICE_OFFER_TEST", filtered by the
 * "serviceId" extra. The first test seeds three offers, two of them for svc1, and confirms that
 * only those two are listed. It then removes one through the confirmation dialog and checks the
 * store, the list and the screen reopened for the same service. The second test checks that once
 * the screen is destroyed, later offer writes no longer replace its adapter.
 */
package com.telnovo.mycommunityapp.offer;

import static com.telnovo.mycommunityapp.TestSupport.children;
import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** J15: a service's offers are listed; removing one deletes it and reopens the service's list. */
@RunWith(RobolectricTestRunner.class)
public class OfferListActivityTest {

    /**
     * Stores an offer under its own id, so its key and offerId match. Every seeded offer carries
     * the same society name.
     */
    private static void offer(String id, String service, String name) {
        Offer offer = new Offer();
        offer.setOfferId(id);
        offer.setServiceId(service);
        offer.setName(name);
        offer.setSocietyName("Green Park");
        FirebaseDatabase.getInstance().getReference("SERVICE_OFFER_TEST").child(id).setValue(offer);
    }

    @Test
    public void listsAndRemovesOffers() {
        offer("o1", "svc1", "Ghee 10% off");
        offer("o2", "svc1", "Free delivery");
        offer("o3", "svc2", "Other shop sale");
        // as the home menu's "offers" item opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfferListActivity.class)
                .putExtra("serviceId", "svc1");
        OfferListActivity activity = Robolectric.buildActivity(OfferListActivity.class, intent).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.note_recycler_view);
        // Two rows are expected: o1 and o2 belong to svc1, while o3 belongs to svc2 and is
        // filtered out.
        assertEquals(2, list.getChildCount());
        assertTrue(shows(list, "Ghee 10% off"));
        assertFalse(shows(list, "Other shop sale"));

        // Removal asks for confirmation first; only the dialog's positive button deletes.
        list.getChildAt(0).findViewById(R.id.text_view_remove).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Three seeded offers minus the one removed leaves two in the store. One of svc1's two
        // rows stays on screen.
        assertEquals(2, children("SERVICE_OFFER_TEST").size());
        assertEquals(1, list.getChildCount());
        // After deleting, the screen starts itself again with the same serviceId extra.
        Intent reopened = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfferListActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals("svc1", reopened.getStringExtra("serviceId"));
    }

    @Test
    public void aLeftListNoLongerHearsOfferChanges() {
        offer("o1", "svc1", "Ghee 10% off");
        ActivityController<OfferListActivity> left = Robolectric.buildActivity(OfferListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OfferListActivity.class).putExtra("serviceId", "svc1")).setup();
        idle();
        RecyclerView list = left.get().findViewById(R.id.note_recycler_view);
        // Keeps the adapter shown before teardown so it can be compared after the later write.
        RecyclerView.Adapter<?> shown = list.getAdapter();
        left.pause().stop().destroy();
        offer("o2", "svc1", "Free delivery");
        idle();
        // The same adapter object means nothing rebuilt the list after the screen was destroyed.
        assertSame(shown, list.getAdapter());
    }
}
