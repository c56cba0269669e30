/*
 * Seeds three menu items under SERVICES_FOR_TEST and starts MenuServiceForListActivity with a
 * Service and a LookupModel as extras. The test then reads the list inside its frame_container.
 * Only the item matching both service id SV1 and trade HouseKeeping may show. Tapping it must open
 * ModifyMenuActivity with that item, and the toolbar's add action must open AddMenuActivity with a
 * LookupModel whose service type is "GS".
 */
package com.telnovo.mycommunityapp.servicesfor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.telnovo.mycommunityapp.HomeTestSupport.settle;
import static com.telnovo.mycommunityapp.HomeTestSupport.tapRow;
import static com.telnovo.mycommunityapp.TestSupport.shows;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.lookup.LookupModel;
import com.telnovo.mycommunityapp.menu.AddMenuActivity;
import com.telnovo.mycommunityapp.menu.MenuItemModel;
import com.telnovo.mycommunityapp.menu.MenuServiceForListActivity;
import com.telnovo.mycommunityapp.menu.ModifyMenuActivity;
import com.telnovo.mycommunityapp.seller.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J23: the items of one service trade, opened for edit, and the add entry. */
@RunWith(RobolectricTestRunner.class)
public class ServicesForListFragmentTest {

    /**
     * Writes one item under its key. The service id and the lookup name are the two fields the
     * screen is expected to filter on.
     */
    private static void item(String key, String serviceId, String trade, String name) {
        MenuItemModel item = new MenuItemModel();
        item.setMenuId(key);
        item.setServiceId(serviceId);
        item.setLookupName(trade);
        item.setMenuName(name);
        FirebaseDatabase.getInstance().getReference("SERVICES_FOR_TEST").child(key).setValue(item);
    }

    @Test
    public void listsTheTradesItemsOpensOneAndAddsMore() {
        // i2 has the right service but another trade, and i3 has the right trade but another
        // service, so only a filter on both fields leaves i1 alone.
        item("i1", "SV1", "HouseKeeping", "Deep cleaning");
        item("i2", "SV1", "Plumber", "Tap fitting");
        item("i3", "SV2", "HouseKeeping", "Other's cleaning");
        Service service = new Service();
        service.setServiceID("SV1");
        LookupModel trade = new LookupModel();
        trade.setLookupName("HouseKeeping");
        // The intent carries only extras; buildActivity supplies the target class.
        MenuServiceForListActivity host = Robolectric.buildActivity(MenuServiceForListActivity.class,
                new Intent().putExtra("service", service).putExtra("lookupModel", trade)).setup().get();
        settle();

        // The list is looked up inside frame_container, so it must be the one placed in that
        // container.
        ViewGroup list = host.findViewById(R.id.frame_container).findViewById(R.id.note_recycler_view);
        assertTrue(shows(list, "Deep cleaning"));
        assertFalse(shows(list, "Tap fitting"));
        assertFalse(shows(list, "Other's cleaning"));
        // Row 0 is the only row left after filtering, so it has to be "Deep cleaning".
        tapRow(list, 0);
        Intent edit = shadowOf(host).getNextStartedActivity();
        assertEquals(ModifyMenuActivity.class.getName(), edit.getComponent().getClassName());
        // The tapped item has to reach the edit screen as the parcelable "menuModel" extra.
        assertEquals("Deep cleaning", ((MenuItemModel) edit.getParcelableExtra("menuModel")).getMenuName());

        ((Toolbar) host.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.add, 0);
        Intent add = shadowOf(host).getNextStartedActivity();
        assertEquals(AddMenuActivity.class.getName(), add.getComponent().getClassName());
        // The passed trade has no service type set, yet the add screen must receive "GS" as its
        // service type.
        assertEquals("GS", ((LookupModel) add.getParcelableExtra("lookupModel")).getServiceType());
    }
}
