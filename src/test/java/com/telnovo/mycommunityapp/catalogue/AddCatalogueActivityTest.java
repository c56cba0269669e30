/*
 * Adds catalogue products through AddCatalogueActivity, opened with a Service carrying only its
 * id, as the list screen would open it. Each test signs in, taps the image view, picks a photo,
 * fills the form and taps the save button. It then reads what was written under CATALOGUE_TEST.
 * The second test saves two products with the same name to show each keeps its own uploaded image.
 */
package com.telnovo.mycommunityapp.catalogue;

import static com.telnovo.mycommunityapp.TestSupport.children;
import static com.telnovo.mycommunityapp.SellerTestSupport.photo;
import static com.telnovo.mycommunityapp.SellerTestSupport.pick;
import static com.telnovo.mycommunityapp.SellerTestSupport.signIn;
import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.EditText;

import com.google.firebase.database.DataSnapshot;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.CatalogueConfirmActivity;
import com.telnovo.mycommunityapp.seller.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J5: a product with its photo is added to the service's catalogue. */
@RunWith(RobolectricTestRunner.class)
public class AddCatalogueActivityTest {

    @Test
    public void addsProductWithPhoto() throws Exception {
        // signIn returns the user id that the saved item must carry as its userId.
        String uid = signIn();
        Service service = new Service();
        service.setServiceID("svc1");
        // as MyCatalogueListActivity's add item opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCatalogueActivity.class)
                .putExtra("service", service);
        AddCatalogueActivity activity = Robolectric.buildActivity(AddCatalogueActivity.class, intent).setup().get();
        // The photo is picked right after the image view is tapped, the same order a user follows
        // on this screen.
        activity.findViewById(R.id.imageView).performClick();
        pick(activity, photo("vase.png"));
        ((EditText) activity.findViewById(R.id.name)).setText("Vase");
        ((EditText) activity.findViewById(R.id.txt_product_price)).setText("250");
        ((EditText) activity.findViewById(R.id.txt_offer_price)).setText("199");
        activity.findViewById(R.id.fab).performClick();
        idle();

        // A successful save moves on to the confirmation screen.
        assertEquals(CatalogueConfirmActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        CatalogueItem item = children("CATALOGUE_TEST").get(0).getValue(CatalogueItem.class);
        assertEquals("Vase", item.getProductName());
        assertEquals("svc1", item.getServiceId());
        assertEquals(uid, item.getUserId());
        // Of the two prices entered, 250 and 199, the item's offer price must come out as 199.0.
        assertEquals(199.0, item.getOfferPrice(), 0.001);
        // The image URL must point into the CATALOGUE_TEST storage area, so the picked photo was
        // uploaded and linked to the item.
        assertTrue(item.getImageUrl().contains("CATALOGUE_TEST"));
    }

    @Test
    public void twoProductsWithTheSameNameKeepTheirOwnPhotos() throws Exception {
        signIn();
        Service service = new Service();
        service.setServiceID("svc1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCatalogueActivity.class)
                .putExtra("service", service);
        // The two runs differ only in the picked image's width, 7 then 9. The product name "Cake"
        // is the same both times, so one upload must not replace the other.
        for (int width : new int[] {7, 9}) {
            // A fresh activity is built from the same intent on each pass, as if the add screen
            // were opened twice.
            AddCatalogueActivity activity = Robolectric.buildActivity(AddCatalogueActivity.class, intent).setup().get();
            activity.findViewById(R.id.imageView).performClick();
            pick(activity, Uri.fromFile(png(RuntimeEnvironment.getApplication(), "cake" + width + ".png", width)));
            ((EditText) activity.findViewById(R.id.name)).setText("Cake");
            activity.findViewById(R.id.fab).performClick();
            idle();
        }

        List<DataSnapshot> items = children("CATALOGUE_TEST");
        // Two separate records, one per save, even though both have the name "Cake".
        assertEquals(2, items.size());
        String first = items.get(0).getValue(CatalogueItem.class).getImageUrl();
        // The first item's URL is read as a local file path. Decoding it still gives width 7, so
        // the second save, at width 9, left the first photo in place.
        assertEquals(7, BitmapFactory.decodeFile(Uri.parse(first).getPath()).getWidth());
    }
}
