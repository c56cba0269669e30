/*
 * Checks the seller's open/close list hosted by ActivityListActivity. A close record is written to
 * SERVICE_MENU_CLOSE_TEST first, and the activity is then started with a Service extra whose id
 * matches the record's serviceId. The first test expects status "O" to appear as a checked switch,
 * and a click to rewrite that record with "C" while keeping its menu id and name. The second test
 * destroys the activity before writing a new record and expects the list's adapter to stay
 * unchanged.
 */
package com.telnovo.mycommunityapp.close;

import static com.telnovo.mycommunityapp.TestSupport.children;
import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.menu.MenuModel;
import com.telnovo.mycommunityapp.seller.Service;
import com.telnovo.mycommunityapp.welcome.ActivityListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J16: the seller's open/close list shows each menu item by name; switching one off closes it. */
@RunWith(RobolectricTestRunner.class)
public class MenuCloseAdapterTest {

    @Test
    public void switchClosesMenuItem() {
        MenuModel close = new MenuModel();
        // The id equals the child key, and the test later reads child 0 as this same record. So
        // the toggle is expected to update it in place, not add a second child.
        close.setMenuCloseId("k1");
        close.setMenuId("m1");
        close.setMenuName("Fresh paneer");
        close.setSellerId("Dairy");
        close.setServiceId("svc1");
        // "O" should render as a checked switch, and one click should flip it to "C".
        close.setStatus("O");
        FirebaseDatabase.getInstance().getReference("SERVICE_MENU_CLOSE_TEST").child("k1").setValue(close);
        Service service = new Service();
        // Only the service id is set; it is what links the Service extra to the record's serviceId
        // "svc1".
        service.setServiceID("svc1");
        // as more.ListActivity's activity tab opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityListActivity.class)
                .putExtra("service", service);
        ActivityListActivity activity = Robolectric.buildActivity(ActivityListActivity.class, intent).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.note_recycler_view);
        assertTrue(shows(list, "Fresh paneer"));
        // getChildAt(0) is this record's row because only one close record exists for "svc1".
        Switch open = list.getChildAt(0).findViewById(R.id.simpleSwitch1);
        assertTrue(open.isChecked());

        open.performClick();
        idle();
        MenuModel stored = children("SERVICE_MENU_CLOSE_TEST").get(0).getValue(MenuModel.class);
        assertEquals("C", stored.getStatus());
        assertEquals("m1", stored.getMenuId());
        assertEquals("Fresh paneer", stored.getMenuName());
    }

    @Test
    public void aLeftListNoLongerHearsCloseChanges() {
        Service service = new Service();
        service.setServiceID("svc1");
        ActivityController<ActivityListActivity> left = Robolectric.buildActivity(ActivityListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityListActivity.class).putExtra("service", service)).setup();
        idle();
        RecyclerView list = left.get().findViewById(R.id.note_recycler_view);
        RecyclerView.Adapter<?> shown = list.getAdapter();
        // The activity goes through pause, stop and destroy before the write, so any listener
        // still attached would receive the new record.
        left.pause().stop().destroy();
        MenuModel close = new MenuModel();
        close.setMenuId("m2");
        close.setServiceId("svc1");
        close.setStatus("C");
        FirebaseDatabase.getInstance().getReference("SERVICE_MENU_CLOSE_TEST").child("k2").setValue(close);
        idle();
        // Identity, not content, is compared: the list must still hold the exact adapter captured
        // before the write.
        assertSame(shown, list.getAdapter());
    }
}
