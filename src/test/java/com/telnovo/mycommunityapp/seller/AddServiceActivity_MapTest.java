/*
 * Robolectric tests that drive the location-based service registration form end to end. open()
 * grants location and storage permissions, plants a last known GPS fix, signs in and seeds one
 * city and one society, then starts the activity with the category extras it reads. Each save test
 * taps the photo view, answers it with pick, fills the form through fillForm and presses the save
 * button. Results are read from the next started activity, the latest toast and the records under
 * SERVICE_TEST and SERVICE_OWNER_TEST. The controller field keeps the built activity so the
 * recreate tests can rebuild it.
 */
package com.telnovo.mycommunityapp.seller;

import static com.telnovo.mycommunityapp.TestSupport.children;
import static com.telnovo.mycommunityapp.SellerTestSupport.photo;
import static com.telnovo.mycommunityapp.SellerTestSupport.pick;
import static com.telnovo.mycommunityapp.SellerTestSupport.signIn;
import static com.telnovo.mycommunityapp.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** J1: a seller registers a Food business with its photo and the device location. */
@RunWith(RobolectricTestRunner.class)
public class AddServiceActivity_MapTest {

    /**
     * Set by open() and read by the recreate tests, so recreate() acts on the activity open()
     * started.
     */
    private ActivityController<AddServiceActivity_Map> controller;

    /**
     * Permissions, the location fix, the sign-in and the seeded city and society are all put in
     * place before setup(), so they already exist when the activity's lifecycle callbacks run.
     */
    private AddServiceActivity_Map open() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // registersServiceWithPhotoAndLocation expects these two values back as the saved latitude
        // and longitude within 0.001, so changing them means changing those assertions.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.52);
        here.setLongitude(73.85);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        signIn();
        City city = new City();
        city.setName("Pune");
        // fillForm selects position 1 in the city and society spinners, and the first test expects
        // society id S1 to be saved, so this single city and society are what that position
        // resolves to.
        FirebaseDatabase.getInstance().getReference("city").child("c1").setValue(city);
        // The society is stored under the keys societyName and societyId;
        // ServiceRegistrationActivityTest seeds the same society under name and id instead.
        Map<String, Object> society = new HashMap<>();
        society.put("societyName", "Green Park");
        society.put("societyId", "S1");
        society.put("city", "Pune");
        FirebaseDatabase.getInstance().getReference("society_info").child("s1").setValue(society);

        // as business.BusinessDashboardActivity opens it after reading the sales types
        Intent intent = new Intent(app, AddServiceActivity_Map.class)
                .putExtra("serviceType", "Food")
                .putStringArrayListExtra("salesList", new ArrayList<>(Arrays.asList("Select Category", "Tiffin", "Others")));
        // The sales list puts a placeholder at position 0, so fillForm's setSelection(1) picks
        // "Tiffin", the occupation the first test expects. setup() runs the activity through
        // create, start and resume, and idle() lets queued work finish before the form is touched.
        controller = Robolectric.buildActivity(AddServiceActivity_Map.class, intent).setup();
        idle();
        return controller.get();
    }

    private static void fill(AddServiceActivity_Map a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The mobile number is a parameter so the refusal test can pass nine digits through the same
     * form.
     */
    private static void fillForm(AddServiceActivity_Map activity, String mobile) {
        ((Spinner) activity.findViewById(R.id.spinner_city)).setSelection(1);
        // Lets the work queued by the city choice finish before the society spinner is set.
        idle();
        ((Spinner) activity.findViewById(R.id.spinner_society)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.spinner_sales_service)).setSelection(1);
        fill(activity, R.id.ownerName, "Asha");
        fill(activity, R.id.name, "Asha Tiffins");
        fill(activity, R.id.service_short_desc, "Home food");
        fill(activity, R.id.service_desc, "Lunch boxes every day");
        fill(activity, R.id.mobile, mobile);
        fill(activity, R.id.address, "12 MG Road");
        fill(activity, R.id.pinCode, "411001");
        idle();
    }

    /**
     * A successful save must start SubscriptionActivity and write exactly one service, carrying
     * the typed name, the seeded society id, the sales entry at position 1, the device fix and a
     * link to the uploaded photo.
     */
    @Test
    public void registersServiceWithPhotoAndLocation() throws Exception {
        AddServiceActivity_Map activity = open();
        activity.findViewById(R.id.imageView).performClick();
        pick(activity, photo("shop.png"));
        fillForm(activity, "9876543210");
        activity.findViewById(R.id.fab).performClick();
        idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
        // Exactly one record is expected, so a save that wrote twice fails here.
        List<DataSnapshot> saved = children("SERVICE_TEST");
        assertEquals(1, saved.size());
        Service service = saved.get(0).getValue(Service.class);
        assertEquals("Asha Tiffins", service.getServiceName());
        assertEquals("S1", service.getSocietyId());
        assertEquals("Tiffin", service.getServiceOccupation());
        // the position comes from the device location
        assertEquals(18.52, service.latitude, 0.001);
        assertEquals(73.85, service.longitude, 0.001);
        // The image id has to contain the service_photos_TEST path, which ties the record to the
        // uploaded photo.
        assertTrue("photo linked", service.getImageId().contains("service_photos_TEST"));
        // One owner record is written along with the service.
        assertEquals(1, children("SERVICE_OWNER_TEST").size());
    }

    /**
     * The photo is picked normally and then removed before saving, so the upload fails. No next
     * screen may start, the progress bar must end up GONE and no service may be written.
     */
    @Test
    public void failedPhotoUploadOpensNoSuccessScreen() throws Exception {
        AddServiceActivity_Map activity = open();
        activity.findViewById(R.id.imageView).performClick();
        pick(activity, photo("shop.png"));
        fillForm(activity, "9876543210");
        // the picked photo is gone by the time it is uploaded
        new File(activity.getFilesDir(), "shop.png").delete();
        activity.findViewById(R.id.fab).performClick();
        idle();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertTrue(children("SERVICE_TEST").isEmpty());
    }

    /**
     * recreate() destroys and rebuilds the activity; with a last known fix available, the rebuilt
     * form must still show its address field.
     */
    @Test
    public void formIsRebuiltWithTheKnownLocation() {
        open();
        controller.recreate();
        idle();
        assertTrue(controller.get().findViewById(R.id.address).isShown());
    }

    /**
     * Both location providers are switched off after open() and before recreate(), so only the
     * rebuilt activity sees location off. It must still show the form and have a dialog open.
     */
    @Test
    public void formRebuiltWithLocationOffStaysAndOffersTheSettings() {
        open();
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        controller.recreate();
        idle();
        assertTrue(controller.get().findViewById(R.id.address).isShown());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Everything else is valid, so the nine-digit mobile alone must produce this exact toast text
     * and leave SERVICE_TEST empty.
     */
    @Test
    public void mobileOfNineDigitsIsRefused() throws Exception {
        AddServiceActivity_Map activity = open();
        activity.findViewById(R.id.imageView).performClick();
        pick(activity, photo("shop.png"));
        fillForm(activity, "987654321");
        activity.findViewById(R.id.fab).performClick();
        idle();

        assertEquals("Enter 10 Digit mobile no.", ShadowToast.getTextOfLatestToast());
        assertTrue(children("SERVICE_TEST").isEmpty());
    }
}
