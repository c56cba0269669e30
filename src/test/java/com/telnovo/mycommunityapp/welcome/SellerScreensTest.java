/*
 * Two Robolectric tests of seller screens whose data is written straight into Firebase. The first
 * signs up a seller and seeds three services under SERVICE_TEST, two owned by that seller. It then
 * checks that the welcome list shows only the seller's own services, that the status "A" service
 * opens AddMenuActivity while the status "P" one shows a dialog, and that the search field
 * filters. It also checks that the add item opens AdminServiceHomeActivity and finishes the
 * screen. The second test seeds two entries under SERVICE_MENU_CLOSE_TEST and expects
 * ActivityListActivity to list only the one for its service, switched on, with the home item
 * leading to FoodieMainActivity.
 */
package com.telnovo.mycommunityapp.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.telnovo.mycommunityapp.HomeTestSupport.rowWith;
import static com.telnovo.mycommunityapp.HomeTestSupport.settle;
import static com.telnovo.mycommunityapp.HomeTestSupport.tapRow;
import static com.telnovo.mycommunityapp.HomeTestSupport.waitFor;
import static com.telnovo.mycommunityapp.TestSupport.shows;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.business.AdminServiceHomeActivity;
import com.telnovo.mycommunityapp.home.FoodieMainActivity;
import com.telnovo.mycommunityapp.lookup.AddMenuActivity;
import com.telnovo.mycommunityapp.menu.MenuModel;
import com.telnovo.mycommunityapp.seller.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J19 the seller's own services; J22 the open/close activity list of one service. */
@RunWith(RobolectricTestRunner.class)
public class SellerScreensTest {

    /**
     * Writes a Service under SERVICE_TEST keyed by its id and returns it. The owner argument is
     * the value compared against the signed-in user's email in the test below; the owner name is
     * fixed because no assertion reads it.
     */
    private static Service service(String id, String name, String status, String owner) {
        Service service = new Service();
        service.setServiceID(id);
        service.setServiceName(name);
        service.setStatus(status);
        service.setServiceOwnedBy(owner);
        service.setOwnerName("Ravi");
        FirebaseDatabase.getInstance().getReference("SERVICE_TEST").child(id).setValue(service);
        return service;
    }

    @Test
    public void sellerSeesOwnServicesAndManagesTheActiveOne() throws Exception {
        // getCurrentUser() is read on the next line without waiting for a listener, so the new
        // account must already be signed in by then; its email becomes the owner of SV1 and SV2.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ravi@example.com", "secret1");
        String me = FirebaseAuth.getInstance().getCurrentUser().getEmail();
        service("SV1", "Sharma Dairy", "A", me);
        service("SV2", "New Bakery", "P", me);
        // SV3 has status "A" like SV1 but a different owner, so its absence from the list can only
        // come from the owner check.
        service("SV3", "Other Shop", "A", "someone-else");
        SellerWelcomeActivity activity = Robolectric.buildActivity(SellerWelcomeActivity.class).setup().get();
        settle();

        ViewGroup list = activity.findViewById(R.id.note_recycler_view);
        assertTrue(shows(list, "Sharma Dairy"));
        assertTrue(shows(list, "New Bakery"));
        assertFalse(shows(list, "Other Shop"));

        // Rows are found by their text and turned into a child index for tapRow, because the test
        // does not assume the order in which services are listed.
        tapRow(list, list.indexOfChild(rowWith(list, "Sharma Dairy")));
        Intent manage = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddMenuActivity.class.getName(), manage.getComponent().getClassName());
        // The tapped Service travels as a Parcelable extra under "service" and must keep its id
        // SV1.
        assertEquals("SV1", ((Service) manage.getParcelableExtra("service")).getServiceID());
        // For the service with status "P", a showing dialog is expected instead of the menu
        // screen; it is dismissed before the search step.
        tapRow(list, list.indexOfChild(rowWith(list, "New Bakery")));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) activity.findViewById(R.id.etSearch)).setText("bakery");
        // The search text is lower case while the name is "New Bakery", so matching has to ignore
        // case. The disappearance of "Sharma Dairy" is the wait condition before the asserts.
        waitFor(() -> !shows(list, "Sharma Dairy"));
        assertTrue(shows(list, "New Bakery"));
        assertFalse(shows(list, "Sharma Dairy"));

        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.add, 0);
        assertEquals(AdminServiceHomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The add item must both start AdminServiceHomeActivity and finish the welcome screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void activityListShowsTheServicesOpenCloseEntries() {
        // This entry belongs to SV1, the service handed to the screen. Its seller id field holds
        // the label "Lunch" that the row shows, and status "O" is expected to leave the row's
        // switch checked.
        MenuModel lunch = new MenuModel();
        lunch.setServiceId("SV1");
        lunch.setSellerId("Lunch");
        lunch.setStatus("O");
        FirebaseDatabase.getInstance().getReference("SERVICE_MENU_CLOSE_TEST").child("c1").setValue(lunch);
        // This entry belongs to SV9 and has no status; it must stay out of the list, which is what
        // makes the expected child count exactly 1.
        MenuModel other = new MenuModel();
        other.setServiceId("SV9");
        other.setSellerId("Dinner");
        FirebaseDatabase.getInstance().getReference("SERVICE_MENU_CLOSE_TEST").child("c2").setValue(other);
        Service service = new Service();
        service.setServiceID("SV1");
        ActivityListActivity activity = Robolectric.buildActivity(ActivityListActivity.class,
                new Intent().putExtra("service", service)).setup().get();
        settle();

        ViewGroup list = activity.findViewById(R.id.note_recycler_view);
        assertEquals(1, list.getChildCount());
        assertTrue(shows(list, "Lunch"));
        assertTrue(((CompoundButton) rowWith(list, "Lunch").findViewById(R.id.simpleSwitch1)).isChecked());
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.home, 0);
        assertEquals(FoodieMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
