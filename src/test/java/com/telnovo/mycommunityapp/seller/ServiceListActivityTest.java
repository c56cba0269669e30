/*
 * Seeds two services under SERVICE_TEST, one with status "A" and one with "P", and starts
 * ServiceListActivity with no intent extras. The test then reads the rows of its recycler view.
 * The row order must follow the names, and each row shows a status label for its code. Tapping the
 * pending row only toasts; tapping the active row starts AddMenuActivity with that service.
 */
package com.telnovo.mycommunityapp.seller;

import static com.telnovo.mycommunityapp.TestSupport.tapRow;
import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.lookup.AddMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J3: "My Services" lists services by name; an active one opens the menu set-up, a pending one does not. */
@RunWith(RobolectricTestRunner.class)
public class ServiceListActivityTest {

    /**
     * Writes the service under its own id and returns it. Category and occupation are fixed, so
     * only id, name and status differ between the seeded rows.
     */
    private static Service service(String id, String name, String status) {
        Service service = new Service();
        service.setServiceID(id);
        service.setServiceName(name);
        service.setServiceCategory("Food");
        service.setServiceOccupation("Tiffin");
        service.setStatus(status);
        FirebaseDatabase.getInstance().getReference("SERVICE_TEST").child(id).setValue(service);
        return service;
    }

    @Test
    public void activeServiceOpensMenuSetupPendingOneIsHeld() {
        // Seeded in the opposite order to the expected rows, so a list kept in insertion order
        // would fail the first assertions.
        service("k1", "Zara Foods", "A");
        service("k2", "Asha Tiffins", "P");
        // nothing in the app starts this screen: its own start
        ServiceListActivity activity = Robolectric.buildActivity(ServiceListActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.note_recycler_view);
        assertTrue(shows(list.getChildAt(0), "Asha Tiffins"));
        assertTrue(shows(list.getChildAt(0), "Approval Pending"));
        assertTrue(shows(list.getChildAt(1), "Active"));

        tapRow(list, 0);
        assertEquals("Service Approval Pending", ShadowToast.getTextOfLatestToast());
        // Because nothing may start on the pending tap, the next started activity read below can
        // only come from the active row.
        assertNull(shadowOf(activity).getNextStartedActivity());

        tapRow(list, 1);
        // The active row must pass the whole Service as the parcelable "service" extra, here with
        // id k1.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddMenuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("k1", ((Service) next.getParcelableExtra("service")).getServiceID());
    }
}
