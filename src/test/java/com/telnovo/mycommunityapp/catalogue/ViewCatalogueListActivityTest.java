/*
 * Browses one service's catalogue in ViewCatalogueListActivity, opened with a service id as the
 * home lists open it. Products for two services are written to CATALOGUE_TEST. The list must show
 * only the requested service's products with prices to two decimals and pass a tapped product to
 * the detail screen. It must also stop updating once the activity is destroyed.
 */
package com.telnovo.mycommunityapp.catalogue;

import static com.telnovo.mycommunityapp.TestSupport.tapRow;
import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** J7: a customer browses one service's catalogue and opens a product. */
@RunWith(RobolectricTestRunner.class)
public class ViewCatalogueListActivityTest {

    /**
     * Writes a product under its id at a fixed price of 120, tagged with the service it belongs
     * to.
     */
    private static void product(String id, String service, String name) {
        CatalogueItem item = new CatalogueItem();
        item.setCatalogueId(id);
        item.setServiceId(service);
        item.setProductName(name);
        item.setPrice(120);
        FirebaseDatabase.getInstance().getReference("CATALOGUE_TEST").child(id).setValue(item);
    }

    @Test
    public void showsServiceProductsAndOpensOne() {
        product("c1", "svc1", "Vase");
        product("c2", "svc1", "Lamp");
        product("c3", "svc2", "Kite");
        // as the home lists' catalogue link opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewCatalogueListActivity.class)
                .putExtra("serviceId", "svc1");
        ViewCatalogueListActivity activity = Robolectric.buildActivity(ViewCatalogueListActivity.class, intent).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.note_recycler_view);
        // Three products are seeded but only c1 and c2 belong to svc1, so exactly two rows appear.
        assertEquals(2, list.getChildCount());
        assertTrue(shows(list, "Lamp"));
        // The price 120 is shown with two decimals, as "120.00".
        assertTrue(shows(list, "120.00"));
        assertFalse(shows(list, "Kite"));

        // Row 0 holds Lamp even though Vase was written first, so rows are not in write order. The
        // detail screen receives the whole item under "catalogueModel".
        tapRow(list, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Lamp", ((CatalogueItem) next.getParcelableExtra("catalogueModel")).getProductName());
    }

    @Test
    public void aLeftListNoLongerHearsCatalogueChanges() {
        product("c1", "svc1", "Vase");
        ActivityController<ViewCatalogueListActivity> left = Robolectric.buildActivity(ViewCatalogueListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ViewCatalogueListActivity.class).putExtra("serviceId", "svc1")).setup();
        idle();
        RecyclerView list = left.get().findViewById(R.id.note_recycler_view);
        // The adapter is captured before the activity is destroyed. After another svc1 product
        // arrives it must still be the same object, so nothing rebuilt the list.
        RecyclerView.Adapter<?> shown = list.getAdapter();
        left.pause().stop().destroy();
        product("c2", "svc1", "Lamp");
        idle();
        assertSame(shown, list.getAdapter());
    }
}
