/*
 * Tests the seller hub ListActivity. It is opened with a "service" extra and lists the rows
 * "Society" and "WhatsApp Groups". Tapping a row starts MenuListActivity with that row's lookup
 * and the service. The bottom bar's activity tab starts ActivityListActivity with the service. Its
 * offers tab starts OfferListActivity with only the service id as a string.
 */
package com.telnovo.mycommunityapp.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.telnovo.mycommunityapp.HomeTestSupport.settle;
import static com.telnovo.mycommunityapp.HomeTestSupport.tapNav;
import static com.telnovo.mycommunityapp.HomeTestSupport.tapRow;
import static com.telnovo.mycommunityapp.TestSupport.shows;

import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.lookup.LookupModel;
import com.telnovo.mycommunityapp.menu.MenuListActivity;
import com.telnovo.mycommunityapp.offer.OfferListActivity;
import com.telnovo.mycommunityapp.seller.Service;
import com.telnovo.mycommunityapp.welcome.ActivityListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J21 the seller hub "Add Menu For": its two categories and its bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

    @Test
    public void handsTheServiceOnToMenusActivityAndOffers() {
        Service service = new Service();
        service.setServiceID("SV1");
        ListActivity activity = Robolectric.buildActivity(ListActivity.class,
                new Intent().putExtra("service", service)).setup().get();
        // settle() runs before the list rows are read.
        settle();

        ViewGroup list = activity.findViewById(R.id.note_recycler_view);
        assertTrue(shows(list, "Society"));
        assertTrue(shows(list, "WhatsApp Groups"));
        // Row 1 is "WhatsApp Groups", as the lookupName assertion below confirms.
        tapRow(list, 1);
        Intent menus = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenuListActivity.class.getName(), menus.getComponent().getClassName());
        assertEquals("WhatsApp Groups", ((LookupModel) menus.getParcelableExtra("lookupModel")).getLookupName());
        // The whole Service is forwarded as a parcelable, and its id must still read "SV1".
        assertEquals("SV1", ((Service) menus.getParcelableExtra("service")).getServiceID());

        BottomNavigationView nav = activity.findViewById(R.id.navigation);
        tapNav(nav, R.id.navigation_activity);
        Intent closes = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityListActivity.class.getName(), closes.getComponent().getClassName());
        assertEquals("SV1", ((Service) closes.getParcelableExtra("service")).getServiceID());
        // Unlike the other two routes, offers receive just the id under "serviceId", not a
        // Service.
        tapNav(nav, R.id.navigation_view_offers);
        Intent offers = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfferListActivity.class.getName(), offers.getComponent().getClassName());
        assertEquals("SV1", offers.getStringExtra("serviceId"));
    }
}
