/*
 * Creates a catalogue-type service through CreateServiceActivity opened with a null service, the
 * case of a user with no catalogue yet. The test seeds one city and one society in that city,
 * fills the form step by step, saves, and checks the record stored under SERVICE_TEST.
 */
package com.telnovo.mycommunityapp.catalogue;

import static com.telnovo.mycommunityapp.TestSupport.children;
import static com.telnovo.mycommunityapp.SellerTestSupport.photo;
import static com.telnovo.mycommunityapp.SellerTestSupport.pick;
import static com.telnovo.mycommunityapp.SellerTestSupport.signIn;
import static com.telnovo.mycommunityapp.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.CatalogueConfirmActivity;
import com.telnovo.mycommunityapp.city.City;
import com.telnovo.mycommunityapp.seller.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** J4: a seller creates a catalogue account with its photo, web address and society. */
@RunWith(RobolectricTestRunner.class)
public class CreateServiceActivityTest {

    @Test
    public void createsCatalogueService() throws Exception {
        signIn();
        City city = new City();
        city.setName("Pune");
        // Pune is the only city seeded under "city"; the test selects spinner position 1 expecting
        // it there.
        FirebaseDatabase.getInstance().getReference("city").child("c1").setValue(city);
        Map<String, Object> society = new HashMap<>();
        society.put("societyName", "Green Park");
        society.put("societyId", "S1");
        society.put("city", "Pune");
        // The society is tied to city "Pune" so it matches the chosen city. Its societyId S1 is
        // what the saved service must carry.
        FirebaseDatabase.getInstance().getReference("society_info").child("s1").setValue(society);

        // the dashboard's catalogue card, when the user has no catalogue yet
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateServiceActivity.class)
                .putExtra("service", (Service) null);
        CreateServiceActivity activity = Robolectric.buildActivity(CreateServiceActivity.class, intent).setup().get();
        idle();
        activity.findViewById(R.id.imageView).performClick();
        // The photo is reached through a choice: tap the image, then the gallery option, then
        // pick.
        activity.findViewById(R.id.image_gallery).performClick();
        pick(activity, photo("logo.png"));
        ((Spinner) activity.findViewById(R.id.spinner_city)).setSelection(1);
        // The society spinner is set only after the city selection has been processed, with
        // position 1 expected to be Green Park, the society in Pune.
        idle();
        ((Spinner) activity.findViewById(R.id.spinner_society)).setSelection(1);
        ((EditText) activity.findViewById(R.id.ownerName)).setText("Meera");
        ((EditText) activity.findViewById(R.id.name)).setText("Meera Crafts");
        ((EditText) activity.findViewById(R.id.description)).setText("Hand made gifts");
        ((EditText) activity.findViewById(R.id.mobile)).setText("9876543210");
        ((EditText) activity.findViewById(R.id.webUrl)).setText("https://meera.example");
        ((EditText) activity.findViewById(R.id.address)).setText("Green Park");
        ((EditText) activity.findViewById(R.id.txt_pin_code)).setText("411001");
        // idle() runs once more after the last field is filled, before saving.
        idle();
        activity.findViewById(R.id.fab).performClick();
        idle();

        assertEquals(CatalogueConfirmActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Service service = children("SERVICE_TEST").get(0).getValue(Service.class);
        // The category comes from the screen, not from any field entered here.
        assertEquals("Catalogue", service.getServiceCategory());
        // The test fixes "CA" as the occupation code stored with a Catalogue service.
        assertEquals("CA", service.getServiceOccupationCode());
        assertEquals("S1", service.getSocietyId());
        assertEquals("https://meera.example", service.getWebsite());
        // The image id must name the service_photos_TEST storage area, so the picked logo was
        // uploaded and linked.
        assertTrue("photo linked", service.getImageId().contains("service_photos_TEST"));
    }
}
