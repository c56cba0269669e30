/*
 * Edits, re-saves and deletes a seeded catalogue product in EditCatalogueActivity, opened with the
 * product under "catalogueModel" as the list screen would open it. Before each test, product c1
 * priced 250 goes to CATALOGUE_TEST, with one image in storage and a photo record p1 pointing at
 * it. The tests check that photo slots fill from those records and that saving writes fields and
 * new photos. They also check that a destroyed editor stops reacting to photo records, that a
 * comma decimal mark still saves the shown price, and that delete removes the record.
 */
package com.telnovo.mycommunityapp.catalogue;

import static com.telnovo.mycommunityapp.TestSupport.children;
import static com.telnovo.mycommunityapp.SellerTestSupport.photo;
import static com.telnovo.mycommunityapp.SellerTestSupport.pick;
import static com.telnovo.mycommunityapp.SellerTestSupport.signIn;
import static com.telnovo.mycommunityapp.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.CatalogueConfirmActivity;
import com.telnovo.mycommunityapp.saathi.media.ProductPhotoModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

/** J6: the seller edits a catalogue product and its photo slots, or deletes it. */
@RunWith(RobolectricTestRunner.class)
public class EditCatalogueActivityTest {

    /**
     * The seeded product, reused by open() and by the test that builds its own activity.
     */
    private CatalogueItem item;

    @Before
    public void seed() throws Exception {
        signIn();
        item = new CatalogueItem();
        item.setCatalogueId("c1");
        item.setProductName("Vase");
        item.setPrice(250);
        FirebaseDatabase.getInstance().getReference("CATALOGUE_TEST").child("c1").setValue(item);
        // The image is stored under CATALOGUE_PHOTO_TEST; its download URL, not the local file,
        // goes into the photo record the editor reads.
        StorageReference stored = FirebaseStorage.getInstance().getReference().child("CATALOGUE_PHOTO_TEST/c1a.png");
        stored.putFile(photo("old.png"));
        // getResult() below reads the upload's outcome, so the upload has to finish first.
        idle();
        ProductPhotoModel old = new ProductPhotoModel();
        old.setPhotoId("p1");
        old.setProductId("c1");
        old.setFullImageUrl(stored.getDownloadUrl().getResult().toString());
        // p1 links the stored image to product c1 through productId.
        FirebaseDatabase.getInstance().getReference("CATALOGUE_PHOTO_TEST").child("p1").setValue(old);
    }

    private EditCatalogueActivity open() {
        // as MyCatalogueListActivity opens a tapped product
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditCatalogueActivity.class)
                .putExtra("catalogueModel", item);
        EditCatalogueActivity activity = Robolectric.buildActivity(EditCatalogueActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void savesFieldsAndNewPhotoWithItsUrl() throws Exception {
        EditCatalogueActivity activity = open();
        ImageView slotOne = activity.findViewById(R.id.imageView1);
        // Slot one shows the stored image at its width of 6, so the editor loaded p1's photo from
        // storage.
        assertEquals(6, ((BitmapDrawable) slotOne.getDrawable()).getBitmap().getWidth());

        // Slot two starts empty, so the photo picked here is added alongside p1 rather than
        // replacing it.
        activity.findViewById(R.id.imageView2).performClick();
        activity.findViewById(R.id.image_gallery).performClick();
        pick(activity, photo("new.png"));
        ((EditText) activity.findViewById(R.id.txt_product_price)).setText("300");
        activity.findViewById(R.id.fab).performClick();
        // The main looper's clock is moved on two seconds instead of only running queued work, so
        // tasks posted with a delay during saving also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(CatalogueConfirmActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(300.0, children("CATALOGUE_TEST").get(0).getValue(CatalogueItem.class).getPrice(), 0.001);
        List<DataSnapshot> photos = children("CATALOGUE_PHOTO_TEST");
        // Two photo records: p1 from the seed plus the one just saved.
        assertEquals(2, photos.size());
        // Index 1 is the newly added record, since index 0 is p1.
        ProductPhotoModel added = photos.get(1).getValue(ProductPhotoModel.class);
        assertEquals("c1", added.getProductId());
        assertNotNull("new photo linked", added.getFullImageUrl());
        // The new record's URL must resolve to a finished download in storage, so the upload
        // completed before the record was written.
        assertTrue(FirebaseStorage.getInstance().getReferenceFromUrl(added.getFullImageUrl()).getDownloadUrl().isSuccessful());
    }

    @Test
    public void aLeftEditorNoLongerHearsPhotoChanges() {
        // The controller is kept so the activity can be taken through pause, stop and destroy.
        ActivityController<EditCatalogueActivity> left = Robolectric.buildActivity(EditCatalogueActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditCatalogueActivity.class).putExtra("catalogueModel", item)).setup();
        idle();
        ImageView slotOne = left.get().findViewById(R.id.imageView1);
        left.pause().stop().destroy();
        // Clearing the slot gives a marker: if anything still wrote to the slot after destroy, it
        // would hold a drawable again.
        slotOne.setImageDrawable(null);
        ProductPhotoModel again = children("CATALOGUE_PHOTO_TEST").get(0).getValue(ProductPhotoModel.class);
        again.setPhotoId("p2");
        // p2 is a copy of p1 under a new key, the kind of change a live editor would load into a
        // slot.
        FirebaseDatabase.getInstance().getReference("CATALOGUE_PHOTO_TEST").child("p2").setValue(again);
        idle();
        // Still null after idling, so the destroyed editor no longer listens to the photo records.
        assertNull(slotOne.getDrawable());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void savingWithTheShownPriceWorksWhereTheDecimalMarkIsAComma() {
        EditCatalogueActivity activity = open();
        activity.findViewById(R.id.fab).performClick();
        idle();

        assertEquals(CatalogueConfirmActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(250.0, children("CATALOGUE_TEST").get(0).getValue(CatalogueItem.class).getPrice(), 0.001);
    }

    @Test
    public void deleteRemovesTheProduct() {
        EditCatalogueActivity activity = open();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar item with id add is selected; in this editor it opens a delete confirmation
        // dialog.
        activity.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.add));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirming with the positive button deletes c1 and returns to the owner's catalogue
        // list.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(children("CATALOGUE_TEST").isEmpty());
        assertEquals(MyCatalogueListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
