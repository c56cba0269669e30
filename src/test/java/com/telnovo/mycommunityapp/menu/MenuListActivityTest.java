/*
 * Tests that MenuListActivity lists only the food items matching both the service and the category
 * it is opened for. Tapping a row starts ModifyMenuActivity with that item, and the toolbar's add
 * action starts AddMenuActivity with the category. The package-visible item helper is reused by
 * the other menu tests to seed MenuItemModel records under any node.
 */
package com.telnovo.mycommunityapp.menu;

import static com.telnovo.mycommunityapp.TestSupport.tapRow;
import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.lookup.LookupModel;
import com.telnovo.mycommunityapp.seller.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J9: the food menu list of one category shows the service's items of it; add opens the menu form. */
@RunWith(RobolectricTestRunner.class)
public class MenuListActivityTest {

    /**
     * Writes a MenuItemModel under <node>/<id>. Only the id, service id, category (lookupName) and
     * display name are set. The other menu tests call it with their own node names.
     */
    static void item(String node, String id, String service, String category, String name) {
        MenuItemModel item = new MenuItemModel();
        item.setMenuId(id);
        item.setServiceId(service);
        item.setLookupName(category);
        item.setMenuName(name);
        FirebaseDatabase.getInstance().getReference(node).child(id).setValue(item);
    }

    @Test
    public void listsCategoryItemsAndOpensForms() {
        // Only m1 matches both svc1 and "Dairy". m2 differs in category and m3 in service, so each
        // filter is covered by one excluded row.
        item("MENU_FOOD_TEST", "m1", "svc1", "Dairy", "Paneer");
        item("MENU_FOOD_TEST", "m2", "svc1", "Snacks", "Samosa");
        item("MENU_FOOD_TEST", "m3", "svc2", "Dairy", "Curd");
        Service service = new Service();
        service.setServiceID("svc1");
        LookupModel dairy = new LookupModel();
        dairy.setLookupName("Dairy");
        // as lookup.FoodMenuFragment opens a tapped category
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuListActivity.class)
                .putExtra("lookupModel", dairy).putExtra("service", service);
        MenuListActivity activity = Robolectric.buildActivity(MenuListActivity.class, intent).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.frame_container).findViewById(R.id.note_recycler_view);
        // Exactly one child shows that both the service filter and the category filter are
        // applied.
        assertEquals(1, list.getChildCount());
        assertTrue(shows(list, "Paneer"));

        // The tapped row must start ModifyMenuActivity carrying that row's item as the "menuModel"
        // parcelable.
        tapRow(list, 0);
        Intent modify = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModifyMenuActivity.class.getName(), modify.getComponent().getClassName());
        assertEquals("m1", ((MenuItemModel) modify.getParcelableExtra("menuModel")).getMenuId());

        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.add, 0);
        // The add action must hand AddMenuActivity the same category the list was opened with.
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddMenuActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("Dairy", ((LookupModel) add.getParcelableExtra("lookupModel")).getLookupName());
    }
}
