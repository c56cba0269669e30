/*
 * Checks the business dashboard reached from the home screen's bottom navigation. Each test seeds
 * data in the database and opens the dashboard with the intent home actually started. It then
 * reads each business card's label and the screen each card launches. A signed-in owner sees their
 * own services by kind, goes to manage the ones that exist and to creation for a kind with none; a
 * guest is sent to sign in.
 */
package com.telnovo.mycommunityapp.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.telnovo.mycommunityapp.HomeTestSupport.settle;
import static com.telnovo.mycommunityapp.HomeTestSupport.tapNav;
import static com.telnovo.mycommunityapp.TestSupport.shows;

import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.catalogue.MyCatalogueListActivity;
import com.telnovo.mycommunityapp.home1.MainActivity;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.lookup.AddMenuActivity;
import com.telnovo.mycommunityapp.seller.AddServiceActivity_Map;
import com.telnovo.mycommunityapp.seller.SalesType;
import com.telnovo.mycommunityapp.seller.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** J20 business dashboard: manage my business of each kind, or create one. */
@RunWith(RobolectricTestRunner.class)
public class BusinessDashboardActivityTest {

    /**
     * Builds the dashboard from the intent home starts when its home navigation item is tapped, so
     * whatever extras home adds are kept. settle() runs after each build, before the screen is
     * read.
     */
    private static BusinessDashboardActivity fromHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tapNav(home.findViewById(R.id.navigation), R.id.navigation_home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        BusinessDashboardActivity activity = Robolectric.buildActivity(BusinessDashboardActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Returns the class name of the next started activity; if the click started nothing,
     * getNextStartedActivity gives null and this call throws.
     */
    private static String next(BusinessDashboardActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Writes an active ("A") service under SERVICE_TEST keyed by its id. The owner goes into
     * createdBy, which the dashboard uses to tell the signed-in user's services from everyone
     * else's.
     */
    private static void service(String id, String name, String type, String owner) {
        Service service = new Service();
        service.setServiceID(id);
        service.setServiceName(name);
        service.setServiceCategory(type);
        service.setStatus("A");
        service.setCreatedBy(owner);
        FirebaseDatabase.getInstance().getReference("SERVICE_TEST").child(id).setValue(service);
    }

    @Test
    public void ownerManagesExistingBusinessesAndCreatesAShop() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ravi@example.com", "secret1");
        String me = FirebaseAuth.getInstance().getCurrentUser().getEmail();
        service("SV1", "Sharma Dairy", "Food", me);
        service("SV2", "Saree Catalogue", "Catalogue", me);
        // SV3 is a shop owned by someone else, so the shop card must keep its plain "Shop" label
        // and behave as a create card.
        service("SV3", "Not Mine", "Shop", "someone-else");
        SalesType grocery = new SalesType();
        grocery.setName("Grocery");
        grocery.setType("Shop");
        // One sales type of kind Shop, which later appears in the list handed to the shop creation
        // screen.
        FirebaseDatabase.getInstance().getReference("SALES_TYPE_MASTER").child("t1").setValue(grocery);
        BusinessDashboardActivity activity = fromHome();

        // Food and catalogue cards show the owner's service names. The shop card stays "Shop"
        // because SV3 is not the owner's. "Services" shows for the kind with nothing seeded.
        assertEquals("Sharma Dairy", ((TextView) activity.findViewById(R.id.txt_food_service_name)).getText().toString());
        assertEquals("Saree Catalogue", ((TextView) activity.findViewById(R.id.txt_catalogue)).getText().toString());
        assertEquals("Shop", ((TextView) activity.findViewById(R.id.txt_shop_service_name)).getText().toString());
        assertEquals("Services", ((TextView) activity.findViewById(R.id.txt_service_for)).getText().toString());
        activity.findViewById(R.id.rootView_no_food).performClick();
        Intent manage = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddMenuActivity.class.getName(), manage.getComponent().getClassName());
        // The food card hands the whole Service to AddMenuActivity under "service"; reading its id
        // back shows SV1 itself was passed.
        assertEquals("SV1", ((Service) manage.getParcelableExtra("service")).getServiceID());
        activity.findViewById(R.id.rootView_catalogue).performClick();
        assertEquals(MyCatalogueListActivity.class.getName(), next(activity));

        activity.findViewById(R.id.rootView_shop).performClick();
        // The shop card has no service behind it, so tapping it goes to creation; settle() runs
        // before reading the intent.
        settle();
        Intent create = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddServiceActivity_Map.class.getName(), create.getComponent().getClassName());
        assertEquals("Shop", create.getStringExtra("serviceType"));
        // The list is the Shop-type sales names with a prompt first and "Others" last. With one
        // seeded type, Grocery, it is exactly these three.
        assertEquals(Arrays.asList("Select Category", "Grocery", "Others"), create.getStringArrayListExtra("salesList"));
    }

    @Test
    public void guestIsAskedToSignIn() {
        BusinessDashboardActivity activity = fromHome();
        // No user is created here, so the dashboard shows the sign-in message and the shop card
        // leads to login instead of creation.
        assertTrue(shows(activity.findViewById(R.id.confirm), "Please login to view services"));
        activity.findViewById(R.id.rootView_shop).performClick();
        assertEquals(LoginActivity_Single_Sign_in.class.getName(), next(activity));
    }
}
