/*
 * Robolectric test of the three directory screens, each started with one extra that filters
 * SERVICE_TEST by society or by service id. The open helper starts a screen with its key and
 * value, lets pending work run and returns its list. The test seeds catalogue, service and shop
 * records and checks that each screen lists only its matching kind, and that a catalogue row opens
 * that catalogue's item list.
 */
package com.telnovo.mycommunityapp.home1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.telnovo.mycommunityapp.HomeTestSupport.rowWith;
import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static com.telnovo.mycommunityapp.home1.AllServiceListActivityTest.service;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.catalogue.ViewCatalogueListActivity;
import com.telnovo.mycommunityapp.seller.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J6: the three filtered directories (catalogue shops of a society, service providers, shops). */
@RunWith(RobolectricTestRunner.class)
public class DirectoryListTest {

    private static View open(Class<? extends Activity> screen, String key, String value) {
        // The screen gets its filter only through this one extra, for example "societyId" = "S1"
        // for catalogues.
        Activity activity = Robolectric.buildActivity(screen, new Intent().putExtra(key, value)).setup().get();
        idle();
        return activity.findViewById(R.id.note_recycler_view);
    }

    @Test
    public void eachDirectoryListsItsKindOfListing() {
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        Service catalogue = service("C1", "Saree Catalogue", "Catalogue", "S1", "Silk sarees");
        catalogue.setWebsite("https://sarees.example");
        db.getReference("SERVICE_TEST").child("k1").setValue(catalogue);
        db.getReference("SERVICE_TEST").child("k2").setValue(service("C2", "Far Catalogue", "Catalogue", "S2", "Toys"));
        db.getReference("SERVICE_TEST").child("k3").setValue(service("P1", "Ravi Plumber", "Service", "S1", "Pipes"));
        db.getReference("SERVICE_TEST").child("k4").setValue(service("H1", "City Mart", "Shop", "S1", "Groceries"));

        // C1 is a catalogue in S1 and shows; C2 is in S2, and City Mart is a shop, so both stay
        // out.
        View catalogues = open(CatalogueListActivity.class, "societyId", "S1");
        assertTrue(shows(catalogues, "Saree Catalogue"));
        assertFalse(shows(catalogues, "Far Catalogue"));
        assertFalse(shows(catalogues, "City Mart"));
        // open returns only the list view, so the activity that hosts it is taken from its context
        // to read started intents.
        Activity host = (Activity) catalogues.getContext();
        rowWith((android.view.ViewGroup) catalogues, "Saree Catalogue").findViewById(R.id.txt_store_view).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ViewCatalogueListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("C1", next.getStringExtra("serviceId"));

        // The providers screen, given "serviceId" = "P1", shows Ravi Plumber and not the shop; the
        // shops screen, given "H1", shows City Mart and not the plumber.
        View providers = open(ServiceForListActivity.class, "serviceId", "P1");
        assertTrue(shows(providers, "Ravi Plumber"));
        assertFalse(shows(providers, "City Mart"));

        View shops = open(ServiceShopListActivity.class, "serviceId", "H1");
        assertTrue(shows(shops, "City Mart"));
        assertFalse(shows(shops, "Ravi Plumber"));
    }
}
