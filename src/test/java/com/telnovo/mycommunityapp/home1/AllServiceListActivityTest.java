/*
 * Robolectric tests of AllServiceListActivity, which lists the services of the saved society and
 * narrows them as text is typed in its search box. Before each test, start saves society "S1",
 * writes three services to SERVICE_TEST (one in another society) and brings the activity up. The
 * tests check the listed rows, the hand-off to shop details, that a destroyed screen keeps its
 * adapter when data changes, and that call and WhatsApp taps start the right intents and each
 * write an audit-log entry.
 */
package com.telnovo.mycommunityapp.home1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.telnovo.mycommunityapp.HomeTestSupport.prefs;
import static com.telnovo.mycommunityapp.HomeTestSupport.rowWith;
import static com.telnovo.mycommunityapp.TestSupport.children;
import static com.telnovo.mycommunityapp.HomeTestSupport.waitFor;
import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.more.ShopDetailsActivity;
import com.telnovo.mycommunityapp.seller.Service;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** J5 all-services directory with its filter; J7 contact a vendor by call or WhatsApp, logged. */
@RunWith(RobolectricTestRunner.class)
public class AllServiceListActivityTest {

    private AllServiceListActivity activity;
    private RecyclerView list;

    /**
     * Every service gets status "A", one call number and one WhatsApp number; the call test
     * expects these exact numbers.
     */
    static Service service(String id, String name, String type, String societyId, String desc) {
        Service service = new Service();
        service.setServiceID(id);
        service.setServiceName(name);
        service.setServiceCategory(type);
        service.setSocietyId(societyId);
        service.setServiceDesc(desc);
        service.setStatus("A");
        service.setMobile("9876500001");
        service.setWhatsAppNo("9876500002");
        return service;
    }

    @Before
    public void start() {
        prefs(RuntimeEnvironment.getApplication()).edit().putString("society", "Green Park")
                .putString("societyId", "S1").commit();
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        db.getReference("SERVICE_TEST").child("k1").setValue(service("F1", "Sharma Dairy", "Food", "S1", "Fresh milk daily"));
        db.getReference("SERVICE_TEST").child("k2").setValue(service("H1", "City Mart", "Shop", "S1", "Groceries"));
        // H2 belongs to society S2, so it must not appear for the saved S1.
        db.getReference("SERVICE_TEST").child("k3").setValue(service("H2", "Far Shop", "Shop", "S2", "Groceries"));
        activity = Robolectric.buildActivity(AllServiceListActivity.class).setup().get();
        idle();
        list = activity.findViewById(R.id.note_recycler_view);
    }

    @Test
    public void listsTheSocietysServicesAndFiltersByDescription() throws Exception {
        assertTrue(shows(list, "Sharma Dairy"));
        assertTrue(shows(list, "City Mart"));
        assertFalse(shows(list, "Far Shop"));

        ((EditText) activity.findViewById(R.id.txt_view_by_search_box)).setText("milk");
        waitFor(() -> !shows(list, "City Mart"));
        assertTrue(shows(list, "Sharma Dairy"));
        assertFalse(shows(list, "City Mart"));

        // After filtering only one row remains, so child 0 is Sharma Dairy.
        list.getChildAt(0).findViewById(R.id.txt_store_view).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Sharma Dairy", ((Service) details.getParcelableExtra("service")).getServiceName());
    }

    @Test
    public void aLeftScreenNoLongerHearsServiceChanges() {
        // A second activity is built so it can be destroyed while this test's own screen stays up.
        ActivityController<AllServiceListActivity> left = Robolectric.buildActivity(AllServiceListActivity.class).setup();
        idle();
        AllServiceListAdapter shown = left.get().adapter;
        // After destroy, a new service is written; the adapter field must still hold the same
        // object, so no change listener may outlive the screen.
        left.pause().stop().destroy();
        FirebaseDatabase.getInstance().getReference("SERVICE_TEST").child("k4").setValue(service("F2", "New Dairy", "Food", "S1", "Curd"));
        idle();
        assertSame(shown, left.get().adapter);
    }

    @Test
    public void callAndWhatsAppReachTheVendorAndAreLogged() {
        Application app = RuntimeEnvironment.getApplication();
        // Without CALL_PHONE the call path would not start ACTION_CALL, and without a WhatsApp
        // activity that handles https VIEW intents the chat intent would not resolve.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.Conversation");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsApp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsApp, filter);
        View row = rowWith(list, "Sharma Dairy");

        row.findViewById(R.id.txt_call).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9876500001", call.getDataString());
        row.findViewById(R.id.txt_chat).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", chat.getPackage());
        // The chat link carries the WhatsApp number with a "+91" prefix: "9876500002" becomes
        // "+919876500002".
        assertTrue(chat.getDataString().startsWith("https://api.whatsapp.com/send?phone=+919876500002"));

        // One tap on call and one on chat give two log entries in that order: module "C" for the
        // call and "W" for WhatsApp, both naming service id "F1".
        List<DataSnapshot> log = children("AUDIT_LOG_TEST");
        assertEquals(2, log.size());
        assertEquals("F1", log.get(0).child("entityId").getValue());
        assertEquals("C", log.get(0).child("module").getValue());
        assertEquals("W", log.get(1).child("module").getValue());
    }
}
