/*
 * Drives the older registration form. openFormInGreenPark seeds a city and a society, opens the
 * form with no extras, taps a type button, picks a photo and chooses the city and society.
 * fillAndSave then types the text fields and presses save. One test also seeds a shop sales type,
 * picks it and expects a saved record and the subscription screen. The other picks the service
 * type with no sales type seeded and expects a refusal toast and nothing saved.
 */
package com.telnovo.mycommunityapp.seller;

import static com.telnovo.mycommunityapp.TestSupport.children;
import static com.telnovo.mycommunityapp.SellerTestSupport.photo;
import static com.telnovo.mycommunityapp.SellerTestSupport.pick;
import static com.telnovo.mycommunityapp.SellerTestSupport.signIn;
import static com.telnovo.mycommunityapp.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.Spinner;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.city.City;
import com.telnovo.mycommunityapp.subscribe.SubscriptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** J2: the older form registers a shop of the picked type, sales category, society and photo. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRegistrationActivityTest {

    /**
     * The seeded sales type has type "Shop", matching the txt_shop button. The saved record must
     * take its category from that type and its occupation from the type's name.
     */
    @Test
    public void registersShopWithPhoto() throws Exception {
        signIn();
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        SalesType type = new SalesType();
        type.setName("Stationery");
        type.setType("Shop");
        db.getReference("SALES_TYPE_MASTER").child("t1").setValue(type);
        ServiceRegistrationActivity activity = openFormInGreenPark(R.id.txt_shop);
        Spinner sales = activity.findViewById(R.id.spinner_sales_service);
        // Checked before selecting, so a sales list not filled from SALES_TYPE_MASTER fails here
        // rather than later on the saved record.
        assertEquals("Stationery", sales.getItemAtPosition(1));
        sales.setSelection(1);
        fillAndSave(activity, "Ravi Stationers", "Books and pens");

        assertEquals(SubscriptionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        List<DataSnapshot> saved = children("SERVICE_TEST");
        assertEquals(1, saved.size());
        Service service = saved.get(0).getValue(Service.class);
        // The category comes from the shop button's type, and the occupation comes from the picked
        // sales entry.
        assertEquals("Shop", service.getServiceCategory());
        assertEquals("Stationery", service.getServiceOccupation());
        assertEquals("S1", service.getSocietyId());
        assertTrue("photo linked", service.getImageId().contains("service_photos_TEST"));
    }

    /**
     * No sales type is seeded and the sales spinner is never set. The save must toast exactly
     * "Please select Sales For!" and write nothing.
     */
    @Test
    public void serviceTypeLeftOnItsPlaceholderIsRefused() throws Exception {
        signIn();
        ServiceRegistrationActivity activity = openFormInGreenPark(R.id.txt_service);
        fillAndSave(activity, "Ravi Repairs", "Fans and mixers");

        assertEquals("Please select Sales For!", ShadowToast.getTextOfLatestToast());
        assertTrue(children("SERVICE_TEST").isEmpty());
    }

    /** Seeds Pune with Green Park, opens the form as ServiceListActivity's add item does (no extras), picks the type, a photo, the city and the society. */
    private static ServiceRegistrationActivity openFormInGreenPark(int typeId) throws Exception {
        City city = new City();
        city.setName("Pune");
        FirebaseDatabase.getInstance().getReference("city").child("c1").setValue(city);
        Map<String, Object> society = new HashMap<>();
        // This form's society record uses the keys name and id; the S1 expected in
        // registersShopWithPhoto comes from the id here.
        society.put("name", "Green Park");
        society.put("id", "S1");
        society.put("city", "Pune");
        FirebaseDatabase.getInstance().getReference("society_info").child("s1").setValue(society);

        ServiceRegistrationActivity activity = Robolectric.buildActivity(ServiceRegistrationActivity.class).setup().get();
        idle();
        // typeId is one of the type buttons, R.id.txt_shop or R.id.txt_service, and it is tapped
        // before anything else on the form.
        activity.findViewById(typeId).performClick();
        activity.findViewById(R.id.imageView).performClick();
        pick(activity, photo("shop.png"));
        ((Spinner) activity.findViewById(R.id.spinner_city)).setSelection(1);
        // Lets work queued by the city choice finish before the society is selected.
        idle();
        ((Spinner) activity.findViewById(R.id.spinner_society)).setSelection(1);
        // The sales choice and the text fields are still unset here; the caller supplies them.
        return activity;
    }

    /**
     * The mobile number is always a valid ten digits, so the outcome depends only on the sales
     * choice. The final idle() lets the toast or the next activity appear before the caller
     * checks.
     */
    private static void fillAndSave(ServiceRegistrationActivity activity, String name, String description) {
        ((EditText) activity.findViewById(R.id.ownerName)).setText("Ravi");
        ((EditText) activity.findViewById(R.id.name)).setText(name);
        ((EditText) activity.findViewById(R.id.service_desc)).setText(description);
        ((EditText) activity.findViewById(R.id.mobile)).setText("9876543210");
        ((EditText) activity.findViewById(R.id.address)).setText("Shop 4, Green Park");
        ((EditText) activity.findViewById(R.id.pinCode)).setText("411001");
        idle();
        activity.findViewById(R.id.fab).performClick();
        idle();
    }
}
