/*
 * Seeds menu items for society S1 under MENU_FOOD_TEST and starts ShareVendorListActivity with
 * societyId S1. The share helper picks a category, taps one of the two share buttons and pulls the
 * shared text out of the chooser intent. Tests check the text with and without phone numbers, and
 * check that sharing an empty category never puts "null" into the text.
 */
package com.telnovo.mycommunityapp.share;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.telnovo.mycommunityapp.HomeTestSupport.settle;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.menu.MenuItemModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J25: share the society's vendors of a food category, with or without their numbers. */
@RunWith(RobolectricTestRunner.class)
public class ShareVendorListActivityTest {

    /**
     * The menu key joins the society id and the category, e.g. "S1" + "Breakfast" gives
     * "S1Breakfast". Every vendor gets the phone 9876500001.
     */
    private static void vendor(String key, String name, String category) {
        MenuItemModel item = new MenuItemModel();
        item.setServiceName(name);
        item.setPhone("9876500001");
        item.setLookupName(category);
        item.setMenuKey("S1" + category);
        FirebaseDatabase.getInstance().getReference("MENU_FOOD_TEST").child(key).setValue(item);
    }

    /**
     * Selects the category by its adapter position. The started chooser's EXTRA_INTENT holds the
     * send intent, and that intent's EXTRA_TEXT is returned. If no activity was started, chooser
     * is null and the helper throws.
     */
    private static String share(ShareVendorListActivity activity, String category, int button) {
        Spinner spinner = activity.findViewById(R.id.spinner_company);
        spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(category));
        activity.findViewById(button).performClick();
        settle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void sharesTheCategorysVendorsAsTheMenusStoreThem() {
        vendor("m1", "Poha Corner", "Breakfast");
        vendor("m2", "Gokul Dairy", "Dairy");
        ShareVendorListActivity activity = Robolectric.buildActivity(ShareVendorListActivity.class,
                new Intent().putExtra("societyId", "S1")).setup().get();
        settle();

        String breakfast = share(activity, "Breakfast", R.id.btn_without_number);
        // Without numbers, each vendor name follows the header on its own line.
        assertTrue(breakfast.contains("No. of Breakfast food vendors for our society\nPoha Corner\n"));
        String dairy = share(activity, "Dairy", R.id.btn_with_number);
        // With numbers, each vendor is written as name@phone.
        assertTrue(dairy.contains("Gokul Dairy@9876500001"));
    }

    @Test
    public void noCategoryPickedIsIgnoredAndAnEmptyCategorySharesNoNull() {
        ShareVendorListActivity activity = Robolectric.buildActivity(ShareVendorListActivity.class,
                new Intent().putExtra("societyId", "S1")).setup().get();
        settle();

        // A share tap with no category chosen must not crash. The following share picks "Snacks",
        // for which no vendor is seeded.
        activity.findViewById(R.id.btn_without_number).performClick();
        settle();
        assertFalse(share(activity, "Snacks", R.id.btn_without_number).contains("null"));
    }
}
