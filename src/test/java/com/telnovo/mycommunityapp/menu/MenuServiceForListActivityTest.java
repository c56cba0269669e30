/*
 * Tests MenuServiceForListActivity for the "Plumber" category of svc1. It seeds two offers under
 * SERVICES_FOR_TEST and expects only the one of that category to be shown. Its toolbar add action
 * must start AddMenuActivity with a lookupModel whose service type is "GS".
 */
package com.telnovo.mycommunityapp.menu;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.lookup.LookupModel;
import com.telnovo.mycommunityapp.seller.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J11: the "services for" list shows the service's offers of the category; add opens the menu form. */
@RunWith(RobolectricTestRunner.class)
public class MenuServiceForListActivityTest {

    @Test
    public void listsServicesForCategory() {
        // Both offers belong to svc1. "Wiring" is in another category, so its absence checks the
        // category filter alone.
        MenuListActivityTest.item("SERVICES_FOR_TEST", "m1", "svc1", "Plumber", "Tap repair");
        MenuListActivityTest.item("SERVICES_FOR_TEST", "m2", "svc1", "Electrician", "Wiring");
        Service service = new Service();
        service.setServiceID("svc1");
        LookupModel plumber = new LookupModel();
        plumber.setLookupName("Plumber");
        // as lookup.ServiceForFragment opens a tapped category
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuServiceForListActivity.class)
                .putExtra("lookupModel", plumber).putExtra("service", service);
        MenuServiceForListActivity activity = Robolectric.buildActivity(MenuServiceForListActivity.class, intent).setup().get();
        idle();
        View frame = activity.findViewById(R.id.frame_container);
        assertTrue(shows(frame, "Tap repair"));
        assertTrue(!shows(frame, "Wiring"));

        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.add, 0);
        // The checked field here is the service type, not the category name, so the form receives
        // "GS" rather than "Plumber".
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddMenuActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("GS", ((LookupModel) add.getParcelableExtra("lookupModel")).getServiceType());
    }
}
