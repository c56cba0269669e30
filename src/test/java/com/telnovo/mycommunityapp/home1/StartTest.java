/*
 * Checks the launcher entry end to end. It seeds the MyPrefs preferences with society S1, writes
 * three services under SERVICE_TEST, and adds one advert whose image is a generated png. It then
 * resolves the launcher intent through the package manager and starts the resolved activity with
 * that intent. After idling, it checks the toolbar title, drawer, bottom navigation and options
 * menu, that only S1's services are listed, and that the advert slider shows the file's image.
 * service() builds each record from name, category, society id and status.
 */
package com.telnovo.mycommunityapp.home1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.png;
import static com.telnovo.mycommunityapp.TestSupport.shows;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.adv.Advertisement;
import com.telnovo.mycommunityapp.seller.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The start: the launcher entry opens the home screen with the chosen society's services. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsHomeWithSocietyServicesAndAdverts() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("society", "Green Park").putString("societyId", "S1").commit();
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        db.getReference("SERVICE_TEST").child("k1").setValue(service("Sharma Dairy", "Food", "S1", "A"));
        db.getReference("SERVICE_TEST").child("k2").setValue(service("City Tailors", "Service", "S1", "A"));
        db.getReference("SERVICE_TEST").child("k3").setValue(service("Far Away Shop", "Shop", "S2", "A"));
        Advertisement ad = new Advertisement();
        // The width checked at the end is the 7 passed here, which ties the bitmap shown in the
        // slider to this file.
        ad.setImageUrl(Uri.fromFile(png(context, "ad.png", 7)).toString());
        db.getReference("ADVERTISEMENT").child("a1").setValue(ad);

        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Resolving first checks that the manifest's launcher entry names MainActivity before that
        // activity is started.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
        assertEquals(MainActivity.class.getName(), launcher.activityInfo.name);
        // The same launcher intent, now with an explicit class, is the one the activity receives.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                intent.setClassName(context, launcher.activityInfo.name)).setup().get();
        idle();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(activity.getActionBar());
        assertTrue(shows(toolbar, "हमारा समुदाय"));
        assertNotNull(((DrawerLayout) activity.findViewById(R.id.drawer_layout)));
        assertNotNull(((BottomNavigationView) activity.findViewById(R.id.navigation)).getMenu()
                .findItem(R.id.navigation_home));
        assertTrue(toolbar.getMenu().size() > 0);
        View home = activity.findViewById(R.id.frame_container);
        assertTrue(shows(home, "Sharma Dairy"));
        assertTrue(shows(home, "City Tailors"));
        // Far Away Shop belongs to S2, so its absence shows the list is limited to the stored
        // society id.
        assertTrue(!shows(home, "Far Away Shop"));

        ViewPager slider = home.findViewById(R.id.view_pager_slider);
        ImageView page = slider.findViewById(R.id.Image1);
        // A bitmap 7 pixels wide on the first slider page matches the generated advert file.
        assertEquals(7, ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth());
    }

    private static Service service(String name, String type, String societyId, String status) {
        Service service = new Service();
        service.setServiceName(name);
        service.setServiceCategory(type);
        service.setSocietyId(societyId);
        service.setStatus(status);
        return service;
    }
}
