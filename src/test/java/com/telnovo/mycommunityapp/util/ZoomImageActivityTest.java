/*
 * Hands ZoomImageActivity an ImageModel extra that points at a generated local PNG and carries the
 * name "Sharma Dairy". It then checks that the action bar title is that name and that the content
 * shows the picture at its generated width.
 */
package com.telnovo.mycommunityapp.util;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.png;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;

import com.telnovo.mycommunityapp.media.ImageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J36: the zoom screen shows the picture handed to it, titled with its name. */
@RunWith(RobolectricTestRunner.class)
public class ZoomImageActivityTest {

    @Test
    public void showsPictureWithName() throws Exception {
        ImageModel image = new ImageModel();
        // A file URI keeps the image on the device; the 8 given to png(...) is the same number
        // asserted as the bitmap width below.
        image.setImageUrl(Uri.fromFile(png(RuntimeEnvironment.getApplication(), "card.png", 8)).toString());
        image.setName("Sharma Dairy");
        // as societytab.ClientContactListAdapter opens a tapped service picture
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZoomImageActivity.class)
                .putExtra("imageModel", image);
        ZoomImageActivity activity = Robolectric.buildActivity(ZoomImageActivity.class, intent).setup().get();
        idle();

        assertEquals("Sharma Dairy", activity.getActionBar().getTitle());
        // The zoom view is not found by id; it is expected to be the first child of
        // android.R.id.content, i.e. the view the activity set as its content.
        ZoomImageView shown = (ZoomImageView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(8, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }
}
