/*
 * Follows a photo from upload to display. The test signs in and seeds PHOTOS with one active photo
 * and one with status I. It then picks a generated png in the upload screen, adds a description
 * and submits, and finds the stored fullImageUrl by that description. The grid and the full-view
 * list, each started as from home with societyId S1, must show only the two active photos, newest
 * first. width() tells the photos apart by bitmap size, and taps must start the zoom screen with
 * the matching image. The second test checks that the loading dialog closes when no photo exists.
 */
package com.telnovo.mycommunityapp.media;

import static com.telnovo.mycommunityapp.MediaTaps.documents;
import static com.telnovo.mycommunityapp.MediaTaps.signIn;
import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.util.ZoomImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Map;

/** J17, J18: photos uploaded from "my account" show in the gallery grid and the full view, and open zoomed. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads the width of the bitmap bound into a cell, which tells the 9-pixel upload from the
     * 4-pixel older photo.
     */
    private static int width(View row) {
        ImageView image = row.findViewById(R.id.service_image_view_attachment);
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void uploadedPhotoShowsInGridAndFullViewAndOpensZoomed() throws Exception {
        signIn("admin@example.com");
        EventPhotoModel old = new EventPhotoModel();
        old.setFullImageUrl(Uri.fromFile(png(context, "old.png", 4)).toString());
        old.setStatus("A");
        // With a last update time of 1, this photo is older than the upload, and both lists show
        // it second.
        old.setLastUpdateDate(1);
        EventPhotoModel hidden = new EventPhotoModel();
        hidden.setStatus("I");
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.batch().set(db.collection("PHOTOS").document("p_old"), old)
                .set(db.collection("PHOTOS").document("p_hidden"), hidden).commit();

        FireUploadPhotosActivity upload = Robolectric.buildActivity(FireUploadPhotosActivity.class).setup().get();
        upload.findViewById(R.id.buttonChoose).performClick();
        // The picker result is the generated png's file URI, delivered for the intent the choose
        // button started.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png(context, "new.png", 9))));
        ((EditText) upload.findViewById(R.id.description)).setText("Holi in the park");
        upload.findViewById(R.id.add_button).performClick();
        idle();
        String url = null;
        for (Map<String, Object> photo : documents("PHOTOS")) {
            if ("Holi in the park".equals(photo.get("photoDesc"))) url = (String) photo.get("fullImageUrl");
        }
        // A non-empty file at the stored URL shows the upload wrote the image itself, not only the
        // record.
        assertTrue(new File(Uri.parse(url).getPath()).length() > 0);

        Intent fromHome = new Intent(context, FirePhotosListActivity.class).putExtra("societyId", "S1");
        FirePhotosListActivity grid = Robolectric.buildActivity(FirePhotosListActivity.class, fromHome).setup().get();
        idle();
        RecyclerView cells = grid.findViewById(R.id.note_recycler_view_home_bottom);
        assertEquals(2, cells.getChildCount());
        assertEquals(9, width(cells.getChildAt(0)));
        assertEquals(4, width(cells.getChildAt(1)));
        cells.getChildAt(0).findViewById(R.id.rootView).performClick();
        Intent zoom = shadowOf(grid).getNextStartedActivity();
        assertEquals(ZoomImageActivity.class.getName(), zoom.getComponent().getClassName());
        ImageModel model = zoom.getParcelableExtra("imageModel");
        assertEquals("Holi in the park", model.getDescription());
        assertEquals(url, model.getUrl());

        // The full-view button starts the list screen and finishes the grid. The started intent is
        // then used to build that screen.
        grid.findViewById(R.id.toolbar_full_view).performClick();
        Intent full = shadowOf(grid).getNextStartedActivity();
        assertTrue(grid.isFinishing());
        FireFullViewImageListActivity strip = Robolectric.buildActivity(FireFullViewImageListActivity.class, full).setup().get();
        idle();
        RecyclerView rows = strip.findViewById(R.id.main_recycler);
        assertEquals(2, rows.getChildCount());
        assertEquals(9, width(rows.getChildAt(0)));
        rows.getChildAt(1).findViewById(R.id.rootView).performClick();
        // Full-view rows pass the image as a plain url extra, whereas the grid passes an
        // imageModel.
        assertEquals(old.getFullImageUrl(), shadowOf(strip).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void emptyGalleryClosesTheLoadingDialog() {
        signIn("admin@example.com");
        Intent fromHome = new Intent(context, FirePhotosListActivity.class).putExtra("societyId", "S1");
        Robolectric.buildActivity(FirePhotosListActivity.class, fromHome).setup();
        idle();

        // With nothing in PHOTOS, the dialog shown while loading must already be closed after
        // idling.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
