/*
 * Tests the photo list shown on MenuServiceForListActivity's view tab. Two product photos are
 * seeded for different services, and the list must show only the opened service's photo. Tapping
 * that row and pressing the dialog's positive button must delete it from PRODUCT_PHOTO_TEST. The
 * screen then shows a "No Product Found" dialog.
 */
package com.telnovo.mycommunityapp.menuproduct;

import static com.telnovo.mycommunityapp.TestSupport.children;
import static com.telnovo.mycommunityapp.TestSupport.tab;
import static com.telnovo.mycommunityapp.TestSupport.tapRow;
import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.lookup.LookupModel;
import com.telnovo.mycommunityapp.menu.MenuServiceForListActivity;
import com.telnovo.mycommunityapp.saathi.media.ProductPhotoModel;
import com.telnovo.mycommunityapp.seller.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** J13: the "View" tab lists the service's product photos; a tapped one is deleted after YES. */
@RunWith(RobolectricTestRunner.class)
public class ProductPhotoListFragmentTest {

    /**
     * Writes a ProductPhotoModel under PRODUCT_PHOTO_TEST/<id>. Its productId holds the owning
     * service's id, which is what the list filters on.
     */
    private static void photo(String id, String product, String desc) {
        ProductPhotoModel photo = new ProductPhotoModel();
        photo.setPhotoId(id);
        photo.setProductId(product);
        photo.setPhotoDesc(desc);
        FirebaseDatabase.getInstance().getReference("PRODUCT_PHOTO_TEST").child(id).setValue(photo);
    }

    @Test
    public void listsAndDeletesServicePhotos() {
        // p1 belongs to svc1, the opened service. p2 belongs to svc2 and must neither be listed
        // nor deleted.
        photo("p1", "svc1", "Before repair");
        photo("p2", "svc2", "Other shop");
        Service service = new Service();
        service.setServiceID("svc1");
        LookupModel plumber = new LookupModel();
        plumber.setLookupName("Plumber");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuServiceForListActivity.class)
                .putExtra("lookupModel", plumber).putExtra("service", service);
        MenuServiceForListActivity activity = Robolectric.buildActivity(MenuServiceForListActivity.class, intent).setup().get();
        idle();
        // The photo list sits on the view tab, so the tab is switched before the frame is read.
        tab(activity.findViewById(R.id.navigation), R.id.navigation_view);
        View frame = activity.findViewById(R.id.frame_container);
        assertTrue(shows(frame, "Before repair"));
        assertTrue(!shows(frame, "Other shop"));

        // Tapping the only row opens a confirmation dialog. Its positive button triggers the
        // delete.
        tapRow(frame.findViewById(R.id.note_recycler_view), 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Only p1 is gone: one child remains, and its key is p2.
        assertEquals(1, children("PRODUCT_PHOTO_TEST").size());
        assertEquals("p2", children("PRODUCT_PHOTO_TEST").get(0).getKey());
        // With svc1's only photo removed, the latest dialog must carry the "No Product Found"
        // text.
        assertTrue(shows(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView(), "No Product Found"));
    }
}
