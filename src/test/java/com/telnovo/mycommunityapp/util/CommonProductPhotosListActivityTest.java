/*
 * Seeds two product photos, each uploaded to Firebase Storage and recorded under
 * CATALOGUE_PHOTO_TEST, then opens CommonProductPhotosListActivity for product c1 on that table.
 * The strip must list only the c1 photo. Tapping its row must load the picture into the full image
 * view. Clicking that view must start ZoomImageActivity with a url extra.
 */
package com.telnovo.mycommunityapp.util;

import static com.telnovo.mycommunityapp.SellerTestSupport.photo;
import static com.telnovo.mycommunityapp.TestSupport.tapRow;
import static com.telnovo.mycommunityapp.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.saathi.media.ProductPhotoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J35: a product's photo strip; a tapped photo is shown in full and opens the zoom screen. */
@RunWith(RobolectricTestRunner.class)
public class CommonProductPhotosListActivityTest {

    /**
     * Uploads photo(id + ".png") to the given storage path, then writes a ProductPhotoModel keyed
     * by photo id whose full-image URL is that file's download URL. idle() runs before
     * getDownloadUrl().getResult() is read synchronously with no listener, so the upload has to be
     * done by then.
     */
    private static void stored(String id, String product, String path) throws Exception {
        StorageReference file = FirebaseStorage.getInstance().getReference().child(path);
        file.putFile(photo(id + ".png"));
        idle();
        ProductPhotoModel photo = new ProductPhotoModel();
        photo.setPhotoId(id);
        photo.setProductId(product);
        photo.setFullImageUrl(file.getDownloadUrl().getResult().toString());
        FirebaseDatabase.getInstance().getReference("CATALOGUE_PHOTO_TEST").child(id).setValue(photo);
    }

    @Test
    public void showsTappedPhotoAndZooms() throws Exception {
        stored("p1", "c1", "CATALOGUE_PHOTO_TEST/c1a.png");
        // The second photo belongs to product c2, so the single row asserted below shows the list
        // is filtered by the productId extra and does not show the whole table.
        stored("p2", "c2", "CATALOGUE_PHOTO_TEST/c2a.png");
        // nothing in the app starts this screen: its own start, with the extras it reads
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonProductPhotosListActivity.class)
                .putExtra("productId", "c1").putExtra("tableName", "CATALOGUE_PHOTO_TEST");
        CommonProductPhotosListActivity activity = Robolectric.buildActivity(CommonProductPhotosListActivity.class, intent).setup().get();
        idle();
        RecyclerView strip = activity.findViewById(R.id.note_recycler_view);
        assertEquals(1, strip.getChildCount());

        tapRow(strip, 0);
        ImageView full = activity.findViewById(R.id.full_image_view);
        // The check reads the decoded bitmap's width, so the full view must hold a BitmapDrawable
        // of the expected size. Any other drawable fails the cast.
        assertEquals(6, ((BitmapDrawable) full.getDrawable()).getBitmap().getWidth());
        full.performClick();
        Intent zoom = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZoomImageActivity.class.getName(), zoom.getComponent().getClassName());
        // Only the presence of the url extra is checked, not its value.
        assertNotNull(zoom.getStringExtra("url"));
    }
}
