/*
 * Tests ShopDetailsActivity, opened through the open helper with a fixed Service. The first test
 * seeds a chosen society in shared prefs, a menu item and the call permission. It then checks the
 * toolbar and menu text, the call intent with its audit log record, the share intent, the
 * catalogue button and the terms drawer item. The second test seeds no society in prefs and
 * expects a society picker dialog on open. Choosing a society there must store its name, id and
 * image in prefs.
 */
package com.telnovo.mycommunityapp.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.telnovo.mycommunityapp.HomeTestSupport.prefs;
import static com.telnovo.mycommunityapp.HomeTestSupport.settle;
import static com.telnovo.mycommunityapp.TestSupport.children;
import static com.telnovo.mycommunityapp.HomeTestSupport.tapDrawerItem;
import static com.telnovo.mycommunityapp.HomeTestSupport.tapNav;
import static com.telnovo.mycommunityapp.TestSupport.shows;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Spinner;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.company.WebViewActivity;
import com.telnovo.mycommunityapp.home1.MainActivity;
import com.telnovo.mycommunityapp.menu.MenuItemModel;
import com.telnovo.mycommunityapp.seller.Service;
import com.telnovo.mycommunityapp.seller.Society;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J18 shop details page (its call, share and drawer); J4 its first-run society picker. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailsActivityTest {

    /**
     * This Application context is used to build the launch intent and to read and write the prefs.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds and resumes ShopDetailsActivity with a Service "SV1" that has a name, description and
     * mobile, then settles. The assertions on the toolbar title, the tel: URI and the share text
     * all derive from these values.
     */
    private ShopDetailsActivity open() {
        Service service = new Service();
        service.setServiceID("SV1");
        service.setServiceName("Sharma Dairy");
        service.setServiceDesc("Fresh milk");
        service.setMobile("9876500001");
        ShopDetailsActivity activity = Robolectric.buildActivity(ShopDetailsActivity.class,
                new Intent(context, ShopDetailsActivity.class).putExtra("service", service)).setup().get();
        settle();
        return activity;
    }

    @Test
    public void showsTheShopsMenuAndCallsSharesAndLinks() {
        // A society is stored before the activity opens. The toolbar's "Green Park" text and the
        // audit log's societyName below are expected to come from here.
        prefs(context).edit().putString("society", "Green Park").putString("societyId", "S1").commit();
        MenuItemModel item = new MenuItemModel();
        item.setMenuId("m1");
        item.setServiceId("SV1");
        // The item's serviceName field carries "Paneer Tikka", and the menu frame is expected to
        // show that text.
        item.setServiceName("Paneer Tikka");
        FirebaseDatabase.getInstance().getReference("MENU_FOOD_TEST").child("m1").setValue(item);
        // CALL_PHONE is granted up front. The call tab is then expected to start a tel: intent
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ShopDetailsActivity activity = open();

        assertTrue(shows(activity.findViewById(R.id.toolbar), "Sharma Dairy"));
        assertTrue(shows(activity.findViewById(R.id.toolbar), "Green Park"));
        assertTrue(shows(activity.findViewById(R.id.frame_container_main), "Paneer Tikka"));

        BottomNavigationView nav = activity.findViewById(R.id.navigation_main);
        // The call tab must dial the service's mobile. It must also write an audit log record with
        // the service id, action type "C" and the chosen society's name.
        tapNav(nav, R.id.navigation_food_app);
        assertEquals("tel:9876500001", shadowOf(activity).getNextStartedActivity().getDataString());
        DataSnapshot log = children("AUDIT_LOG_TEST").get(0);
        assertEquals("SV1", log.child("serviceId").getValue());
        assertEquals("C", log.child("actionType").getValue());
        assertEquals("Green Park", log.child("societyName").getValue());

        // The share tab's text must begin with the service name. Its first stream attachment must
        // be a content URI.
        tapNav(nav, R.id.navigation_services_app);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Name: Sharma Dairy"));
        assertEquals("content", share.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0).getScheme());

        activity.findViewById(R.id.toolbar_catalogue).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The drawer's terms item must open WebViewActivity on the bundled Terms_Conditions.html
        // asset.
        tapDrawerItem(activity, "Terms and conditions");
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("file:///android_asset/Terms_Conditions.html", terms.getStringExtra("url"));
    }

    /**
     * No society is in prefs here, and the picker dialog is expected as soon as the activity
     * opens. The society is stored under the key "s2" but has the id "S2". The prefs must receive
     * "S2", the id from the model rather than the key.
     */
    @Test
    public void firstVisitAsksForTheSociety() {
        Society society = new Society();
        society.setSocietyId("S2");
        society.setSocietyName("Lake View");
        society.setSocietyImage("lake.png");
        FirebaseDatabase.getInstance().getReference("society_info").child("s2").setValue(society);
        open();

        // Spinner position 1 holds the seeded society, as the stored values asserted below show.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinner)).setSelection(1);
        dialog.findViewById(R.id.buttonOk).performClick();
        settle();
        assertEquals("Lake View", prefs(context).getString("society", null));
        assertEquals("S2", prefs(context).getString("societyId", null));
        assertEquals("lake.png", prefs(context).getString("societyImage", null));
    }
}
