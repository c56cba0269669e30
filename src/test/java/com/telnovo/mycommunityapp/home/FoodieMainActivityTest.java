/*
 * Robolectric tests that seed Firebase database nodes with listings, start FoodieMainActivity for
 * a saved society and check what its main list shows. The item helper writes a MenuItemModel under
 * a node and key, start saves the society in preferences and brings the activity up, and list
 * looks up the recycler inside the main frame. Tests then tap category labels, the search box,
 * bottom-navigation tabs and the drawer, and compare rows against the seeded data. One test skips
 * the saved society to reach the first-run picker dialog instead.
 */
package com.telnovo.mycommunityapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.telnovo.mycommunityapp.HomeTestSupport.prefs;
import static com.telnovo.mycommunityapp.HomeTestSupport.rowWith;
import static com.telnovo.mycommunityapp.HomeTestSupport.settle;
import static com.telnovo.mycommunityapp.HomeTestSupport.tapDrawerItem;
import static com.telnovo.mycommunityapp.HomeTestSupport.tapNav;
import static com.telnovo.mycommunityapp.HomeTestSupport.waitFor;
import static com.telnovo.mycommunityapp.TestSupport.shows;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.menu.MenuItemModel;
import com.telnovo.mycommunityapp.menu.MenuModel;
import com.telnovo.mycommunityapp.seller.Society;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J10 Foodie home, J11 food menu by category and search, J12 goods, J13 service providers; J4 its picker. */
@RunWith(RobolectricTestRunner.class)
public class FoodieMainActivityTest {

    /** A listing as AddMenuActivity writes it, under its node and push key. */
    static MenuItemModel item(String node, String key, String service, String category, String societyId, String desc) {
        // Fields derive from the key so tests can predict them: key "m1" gives service id "SV-m1",
        // and menuKey joins society and category, so "S1" and "Lunch" give "S1Lunch". Each item
        // gets status "A" and one phone number.
        MenuItemModel item = new MenuItemModel();
        item.setMenuId(key);
        item.setServiceId("SV-" + key);
        item.setServiceName(service);
        item.setMenuName("Menu of " + service);
        item.setLookupName(category);
        item.setSocietyId(societyId);
        item.setMenuKey(societyId + category);
        item.setDescription(desc);
        item.setPhone("9876500001");
        item.setStatus("A");
        // The item is written and also returned, so a test can change it and write it again under
        // the same key, as foodMenuByCategoryAndSearch does for m2.
        FirebaseDatabase.getInstance().getReference(node).child(key).setValue(item);
        return item;
    }

    /**
     * commit() writes the preferences synchronously, so "Green Park" and "S1" are stored before
     * the activity is created; firstRunPickerKeepsASocietyWhoseNameHasAHyphen builds the activity
     * without them and gets the picker dialog instead.
     */
    static FoodieMainActivity start() {
        prefs(RuntimeEnvironment.getApplication()).edit().putString("society", "Green Park")
                .putString("societyId", "S1").commit();
        FoodieMainActivity activity = Robolectric.buildActivity(FoodieMainActivity.class).setup().get();
        // settle() runs before returning so the seeded listings have reached the list by the time
        // a test asserts.
        settle();
        return activity;
    }

    private static ViewGroup list(FoodieMainActivity activity) {
        // The recycler is looked up inside frame_container_main, and tests call list(activity)
        // again after every tap because a tap can replace the content in that frame.
        return activity.findViewById(R.id.frame_container_main).findViewById(R.id.note_recycler_view);
    }

    @Test
    public void foodMenuByCategoryAndSearch() throws Exception {
        // m1 and m2 belong to society S1 and should show; m3 belongs to S2 and should stay hidden.
        item("MENU_FOOD_TEST", "m1", "Annapurna Kitchen", "Lunch", "S1", "Veg thali");
        MenuItemModel poha = item("MENU_FOOD_TEST", "m2", "Poha Corner", "Breakfast", "S1", "Hot poha");
        // m2's service id is overwritten with m1's and written again, so both items belong to one
        // service.
        poha.setServiceId("SV-m1");
        FirebaseDatabase.getInstance().getReference("MENU_FOOD_TEST").child("m2").setValue(poha);
        item("MENU_FOOD_TEST", "m3", "Far Kitchen", "Lunch", "S2", "Thali");
        // One service, two items: each item's own close record gives its state.
        for (String[] record : new String[][] {{"c1", "m1", "O"}, {"c2", "m2", "C"}}) {
            // Close record c1 marks m1 "O" and c2 marks m2 "C"; the switch checks below expect
            // Annapurna's switch on and Poha's off, even though the two items share a service.
            MenuModel close = new MenuModel();
            close.setMenuId(record[1]);
            close.setServiceId("SV-m1");
            close.setStatus(record[2]);
            FirebaseDatabase.getInstance().getReference("SERVICE_MENU_CLOSE_TEST").child(record[0]).setValue(close);
        }
        FoodieMainActivity activity = start();

        assertTrue(shows(activity.findViewById(R.id.toolbar), "Green Park"));
        tapDrawerItem(activity, "Share app");
        assertEquals("content", ((android.net.Uri) shadowOf(activity).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0)).getScheme());
        ViewGroup list = list(activity);
        assertTrue(shows(list, "Annapurna Kitchen"));
        assertTrue(shows(list, "Poha Corner"));
        assertFalse(shows(list, "Far Kitchen"));
        assertTrue(((Switch) rowWith(list, "Annapurna Kitchen").findViewById(R.id.simpleSwitch1)).isChecked());
        assertFalse(((Switch) rowWith(list, "Poha Corner").findViewById(R.id.simpleSwitch1)).isChecked());

        // Lunch keeps only m1; the Cake label matches no seeded item, so the list shows "No
        // Service Found".
        activity.findViewById(R.id.txt_view_lunch).performClick();
        settle();
        assertTrue(shows(list(activity), "Annapurna Kitchen"));
        assertFalse(shows(list(activity), "Poha Corner"));
        activity.findViewById(R.id.txt_view_Cake).performClick();
        settle();
        assertTrue(shows(list(activity), "No Service Found"));

        activity.findViewById(R.id.txt_view_by_search).performClick();
        settle();
        ((EditText) activity.findViewById(R.id.txt_view_by_search_box)).setText("poha");
        // The test waits for Annapurna to drop out rather than settling once, because the filtered
        // list does not update as soon as setText returns.
        waitFor(() -> !shows(list(activity), "Annapurna Kitchen"));
        assertTrue(shows(list(activity), "Poha Corner"));
        assertFalse(shows(list(activity), "Annapurna Kitchen"));
    }

    @Test
    public void foodMenuShowsOnADeviceThatWritesDecimalsWithAComma() {
        // The default locale is saved and restored in finally so GERMANY, which writes decimals
        // with a comma, does not leak into later tests.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            item("MENU_FOOD_TEST", "m1", "Annapurna Kitchen", "Lunch", "S1", "Veg thali");
            FoodieMainActivity activity = start();
            assertTrue(shows(list(activity), "Annapurna Kitchen"));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void anEarlierCategoryDoesNotComeBackWhenItsItemsChange() {
        item("MENU_FOOD_TEST", "m1", "Annapurna Kitchen", "Lunch", "S1", "Veg thali");
        item("MENU_FOOD_TEST", "m2", "Poha Corner", "Breakfast", "S1", "Hot poha");
        FoodieMainActivity activity = start();
        // Lunch is picked and then Breakfast, so Breakfast is the active category when m3 is
        // added.
        activity.findViewById(R.id.txt_view_lunch).performClick();
        settle();
        activity.findViewById(R.id.txt_view_breakfast).performClick();
        settle();

        // m3 is a new Lunch item; after it arrives the list must still show only Breakfast, not
        // the earlier Lunch filter with its new item.
        item("MENU_FOOD_TEST", "m3", "Thali House", "Lunch", "S1", "Thali");
        settle();
        assertTrue(shows(list(activity), "Poha Corner"));
        assertFalse(shows(list(activity), "Annapurna Kitchen"));
        assertFalse(shows(list(activity), "Thali House"));
    }

    @Test
    public void searchTextStillFiltersWhenTheMenuChanges() throws Exception {
        item("MENU_FOOD_TEST", "m1", "Annapurna Kitchen", "Lunch", "S1", "Veg thali");
        item("MENU_FOOD_TEST", "m2", "Poha Corner", "Breakfast", "S1", "Hot poha");
        FoodieMainActivity activity = start();
        activity.findViewById(R.id.txt_view_by_search).performClick();
        settle();
        ((EditText) activity.findViewById(R.id.txt_view_by_search_box)).setText("poha");
        waitFor(() -> !shows(list(activity), "Annapurna Kitchen"));

        // m3 arrives after "poha" has been typed; it must stay hidden, so the query is applied
        // again to the changed data.
        item("MENU_FOOD_TEST", "m3", "Thali House", "Lunch", "S1", "Thali");
        settle();
        waitFor(() -> !shows(list(activity), "Thali House"));
        assertTrue(shows(list(activity), "Poha Corner"));
        assertFalse(shows(list(activity), "Annapurna Kitchen"));
        assertFalse(shows(list(activity), "Thali House"));
    }

    @Test
    public void goodsAndServiceProvidersByCategory() {
        item("MENU_GOODS_TEST", "g1", "Fresh Basket", "Grocery", "S1", "Vegetables");
        item("MENU_GOODS_TEST", "g2", "Care Pharmacy", "Medical", "S1", "Medicines");
        item("SERVICES_FOR_TEST", "p1", "Ravi Plumbing", "Plumber", "S1", "Taps and pipes");
        item("SERVICES_FOR_TEST", "p2", "Volt Electricals", "Electrician", "S1", "Wiring");
        FoodieMainActivity activity = start();

        // The shop tab reads MENU_GOODS_TEST and first shows every goods category; tapping Grocery
        // narrows it to Fresh Basket.
        tapNav(activity.findViewById(R.id.navigation_main), R.id.navigation_shop);
        assertTrue(shows(list(activity), "Care Pharmacy"));
        activity.findViewById(R.id.txt_view_Grocery).performClick();
        settle();
        assertTrue(shows(list(activity), "Fresh Basket"));
        assertFalse(shows(list(activity), "Care Pharmacy"));

        // The services tab reads SERVICES_FOR_TEST; Plumber narrows it to Ravi Plumbing.
        tapNav(activity.findViewById(R.id.navigation_main), R.id.navigation_services_app);
        assertTrue(shows(list(activity), "Volt Electricals"));
        activity.findViewById(R.id.txt_view_Plumber).performClick();
        settle();
        assertTrue(shows(list(activity), "Ravi Plumbing"));
        assertFalse(shows(list(activity), "Volt Electricals"));
    }

    @Test
    public void aReplacedServicesTabNoLongerHearsServiceChanges() {
        item("SERVICES_FOR_TEST", "p1", "Ravi Plumbing", "Plumber", "S1", "Taps and pipes");
        FoodieMainActivity activity = start();
        tapNav(activity.findViewById(R.id.navigation_main), R.id.navigation_services_app);
        // The services recycler and its adapter are captured before switching tabs, so the test
        // can check them after the tab has been replaced.
        RecyclerView services = (RecyclerView) list(activity);
        RecyclerView.Adapter<?> shown = services.getAdapter();

        tapNav(activity.findViewById(R.id.navigation_main), R.id.navigation_shop);
        // Writing a new service after leaving the tab must not give the old recycler a new
        // adapter; assertSame fails if a listener on the replaced tab still rebuilds it.
        item("SERVICES_FOR_TEST", "p2", "Volt Electricals", "Electrician", "S1", "Wiring");
        settle();
        assertSame(shown, services.getAdapter());
    }

    @Test
    public void firstRunPickerKeepsASocietyWhoseNameHasAHyphen() {
        Society society = new Society();
        society.setId("S7");
        society.setName("Green-Park");
        society.setDescription("Sector 5");
        // The child key "s7" differs from the society id "S7"; the test expects the stored id to
        // be the model's id field, not the node key.
        FirebaseDatabase.getInstance().getReference("society_info").child("s7").setValue(society);
        item("MENU_FOOD_TEST", "m1", "Annapurna Kitchen", "Lunch", "S7", "Veg thali");
        FoodieMainActivity activity = Robolectric.buildActivity(FoodieMainActivity.class).setup().get();
        settle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner spinner = dialog.findViewById(R.id.spinner);
        // Position 1 selects the seeded society, whose label joins name and description with a
        // hyphen: "Green-Park" and "Sector 5" give "Green-Park-Sector 5".
        spinner.setSelection(1);
        assertEquals("Green-Park-Sector 5", spinner.getSelectedItem());
        dialog.findViewById(R.id.buttonOk).performClick();
        settle();
        // Even though the label holds two hyphens, the saved id is "S7" and the saved name is the
        // full label.
        assertEquals("S7", prefs(activity).getString("societyId", null));
        assertEquals("Green-Park-Sector 5", prefs(activity).getString("society", null));
    }
}
