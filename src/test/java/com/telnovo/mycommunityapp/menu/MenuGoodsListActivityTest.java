/*
 * Tests MenuGoodsListActivity for the "Book" category of service svc1. Two goods items are seeded,
 * and the list must show only the one of that category. The test then moves to the upload tab,
 * picks a photo, adds a description and uploads it. Last, it checks the stored ProductPhotoModel
 * and that the view tab lists the new photo by its description.
 */
package com.telnovo.mycommunityapp.menu;

import static com.telnovo.mycommunityapp.TestSupport.children;
import static com.telnovo.mycommunityapp.SellerTestSupport.photo;
import static com.telnovo.mycommunityapp.SellerTestSupport.pick;
import static com.telnovo.mycommunityapp.SellerTestSupport.signIn;
import static com.telnovo.mycommunityapp.TestSupport.tab;
import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.lookup.LookupModel;
import com.telnovo.mycommunityapp.saathi.media.ProductPhotoModel;
import com.telnovo.mycommunityapp.seller.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J10: the goods menu list shows the category's items; its photo tabs upload a photo and list it. */
@RunWith(RobolectricTestRunner.class)
public class MenuGoodsListActivityTest {

    @Test
    public void listsGoodsAndUploadsProductPhoto() throws Exception {
        signIn();
        // The item helper from MenuListActivityTest writes to MENU_GOODS_TEST here. m2 has the
        // same service but category "Medical", so its absence below shows the list filters by
        // category.
        MenuListActivityTest.item("MENU_GOODS_TEST", "m1", "svc1", "Book", "School books");
        MenuListActivityTest.item("MENU_GOODS_TEST", "m2", "svc1", "Medical", "Masks");
        Service service = new Service();
        service.setServiceID("svc1");
        LookupModel books = new LookupModel();
        books.setLookupName("Book");
        // as lookup.GoodsMenuFragment opens a tapped category
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuGoodsListActivity.class)
                .putExtra("lookupModel", books).putExtra("service", service);
        MenuGoodsListActivity activity = Robolectric.buildActivity(MenuGoodsListActivity.class, intent).setup().get();
        idle();
        View frame = activity.findViewById(R.id.frame_container);
        assertTrue(shows(frame, "School books"));
        // "Masks" belongs to the other category and must not appear in the frame.
        assertTrue(!shows(frame, "Masks"));

        BottomNavigationView nav = activity.findViewById(R.id.navigation);
        // tab switches the bottom navigation to the upload page. btn_choose and description are
        // looked up only after this, on the page it shows.
        tab(nav, R.id.navigation_upload);
        activity.findViewById(R.id.btn_choose).performClick();
        pick(activity, photo("books.png"));
        ((EditText) activity.findViewById(R.id.description)).setText("Class 5 set");
        activity.findViewById(R.id.btn_upload).performClick();
        idle();
        // The test reads the first stored photo. Its productId holds the service id svc1, and its
        // full image URL contains the PRODUCT_PHOTO_TEST node name.
        ProductPhotoModel stored = children("PRODUCT_PHOTO_TEST").get(0).getValue(ProductPhotoModel.class);
        assertEquals("svc1", stored.getProductId());
        assertTrue(stored.getFullImageUrl().contains("PRODUCT_PHOTO_TEST"));

        // The view tab is expected to list the freshly uploaded photo by its description.
        tab(nav, R.id.navigation_view);
        assertTrue(shows(activity.findViewById(R.id.frame_container), "Class 5 set"));
    }
}
