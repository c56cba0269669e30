/*
 * Checks the customer and retailer home drawers and their advert sliders. Each drawer is built
 * after adverts are seeded under a Realtime Database node. adverts() gives advert i an image i + 1
 * pixels wide, so the width of the bitmap a slider shows tells which advert is on screen. Other
 * tests follow the retailer button and the signed-out my-service link. One checks that a destroyed
 * landing no longer reacts to advert writes, and one checks that a tap on a slider page opens the
 * zoom screen with that page's own URL.
 */
package com.telnovo.mycommunityapp.adv;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.png;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.seller.Service;
import com.telnovo.mycommunityapp.util.ZoomImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J1-J3: the customer and retailer drawers with their advert sliders; a slider page opens its image. */
@RunWith(RobolectricTestRunner.class)
public class AdvertDrawerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Adverts whose images are n pixels wide, n = 1, 2, ... in node order. */
    private String[] adverts(String node, int count) throws Exception {
        // Keys are "a" followed by the letter 'a' + i, so with count 9 they run from aa to ai.
        // They sort in the same order as the loop, so advert i is expected at slider position i.
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference(node);
        String[] urls = new String[count];
        for (int i = 0; i < count; i++) {
            Advertisement ad = new Advertisement();
            // The file name carries the node and the index, so two seeded nodes never overwrite
            // each other's images. The width i + 1 ties each picture to its position.
            urls[i] = Uri.fromFile(png(context, node + i + ".png", i + 1)).toString();
            ad.setImageUrl(urls[i]);
            ref.child("a" + (char) ('a' + i)).setValue(ad);
        }
        return urls;
    }

    /**
     * Reads the first Image1 found under the slider and assumes it holds a BitmapDrawable; any
     * other drawable fails the cast.
     */
    private static int shownWidth(ViewPager slider) {
        ImageView page = slider.findViewById(R.id.Image1);
        return ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void customerHomeShowsServicesAndAdvertsAndLeadsToRetailer() throws Exception {
        // The customer home is seeded under the _TEST nodes (SERVICE_TEST,
        // ADVERTISEMENT_ADMIN_TEST), while the retailer tests write to ADVERTISEMENT.
        Service service = new Service();
        service.setServiceName("Sharma Dairy");
        FirebaseDatabase.getInstance().getReference("SERVICE_TEST").child("k1").setValue(service);
        adverts("ADVERTISEMENT_ADMIN_TEST", 2);

        NavigationDrawerActivity activity = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        idle();
        View content = activity.findViewById(R.id.content_frame);
        assertTrue(shows(content, "Sharma Dairy"));
        // Width 1 means the first advert, key aa, is the page shown.
        assertEquals(1, shownWidth(content.findViewById(R.id.view_pager_slider)));

        content.findViewById(R.id.btn_retailer).performClick();
        assertEquals(RetailerNavigationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void retailerLandingShowsAdvertsAndSendsSignedOutUsersToLogin() throws Exception {
        adverts("ADVERTISEMENT", 2);

        RetailerNavigationActivity activity = Robolectric.buildActivity(RetailerNavigationActivity.class).setup().get();
        idle();
        View content = activity.findViewById(R.id.content_frame);
        ViewPager slider = content.findViewById(R.id.view_pager_slider);
        assertEquals(1, shownWidth(slider));
        // Moving to position 1 must bring up the second advert, width 2.
        slider.setCurrentItem(1);
        assertEquals(2, shownWidth(slider));

        // No account exists here, so the my-service link must send the user to single sign-in with
        // action SA and must also finish this landing.
        content.findViewById(R.id.txt_my_service).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity_Single_Sign_in.class.getName(), login.getComponent().getClassName());
        assertEquals("SA", login.getStringExtra("action"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLeftRetailerLandingNoLongerHearsAdvertChanges() throws Exception {
        adverts("ADVERTISEMENT", 1);
        ActivityController<RetailerNavigationActivity> left = Robolectric.buildActivity(RetailerNavigationActivity.class).setup();
        idle();
        ViewPager slider = left.get().findViewById(R.id.view_pager_slider);
        PagerAdapter shown = slider.getAdapter();
        // The landing is paused, stopped and destroyed before ADVERTISEMENT is written again. An
        // unchanged adapter afterwards is taken as proof that nothing replaced it after destroy.
        left.pause().stop().destroy();
        // Seeding with count 2 rewrites key aa and adds ab, so the node really changes.
        adverts("ADVERTISEMENT", 2);
        idle();
        assertSame(shown, slider.getAdapter());
    }

    @Test
    public void sliderPageOpensItsOwnAdvertFullSize() throws Exception {
        // Nine adverts make position 8 the last page, whose image is 9 pixels wide.
        String[] urls = adverts("ADVERTISEMENT", 9);
        RetailerNavigationActivity activity = Robolectric.buildActivity(RetailerNavigationActivity.class).setup().get();
        idle();
        ViewPager slider = activity.findViewById(R.id.view_pager_slider);
        slider.setCurrentItem(8);
        assertEquals(9, shownWidth(slider));

        // The tap must hand ZoomImageActivity the URL of the ninth advert, the page on screen, and
        // not the first one.
        slider.findViewById(R.id.Image1).performClick();
        Intent zoom = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZoomImageActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals(urls[8], zoom.getStringExtra("url"));
    }
}
