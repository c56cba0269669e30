/*
 * Drives AddMenuActivity through Robolectric against the Firebase database, then reads back what
 * its save button wrote. Each test first seeds society records under society_info, and the happy
 * path also seeds a catalogue Service owned by the signed-in uid. Each test launches the form with
 * the "service" and "lookupModel" extras and clicks through its society checkboxes, category
 * radio, photo picker and floating save button. Every action is followed by idle() before any view
 * or database node is read. The two refusal tests share openForOneSociety for setup and confirmed
 * for draining the started-intent queue, and they expect no Confirm screen.
 */
package com.telnovo.mycommunityapp.menu;

import static com.telnovo.mycommunityapp.TestSupport.children;
import static com.telnovo.mycommunityapp.SellerTestSupport.photo;
import static com.telnovo.mycommunityapp.SellerTestSupport.pick;
import static com.telnovo.mycommunityapp.SellerTestSupport.signIn;
import static com.telnovo.mycommunityapp.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.Confirm;
import com.telnovo.mycommunityapp.lookup.LookupModel;
import com.telnovo.mycommunityapp.seller.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** J12: a menu item with a photo is published to each checked nearby society, with its open/close record. */
@RunWith(RobolectricTestRunner.class)
public class AddMenuActivityTest {

    /**
     * Writes one society under society_info/<id> with pin code 411001. That is the same pin the
     * services handed to the form carry. The happy path reads the form's society rows 0 and 1 from
     * the recycler, so it relies on both seeded societies being listed there.
     */
    private static void society(String id, String name) {
        Map<String, Object> society = new HashMap<>();
        society.put("societyId", id);
        society.put("societyName", name);
        society.put("pinCode", "411001");
        FirebaseDatabase.getInstance().getReference("society_info").child(id).setValue(society);
    }

    @Test
    public void publishesItemToEachCheckedSociety() throws Exception {
        // The returned uid becomes the catalogue's owner. The later check that every item's
        // catalogueId is "cat1" rests on this catalogue belonging to the signed-in user.
        String uid = signIn();
        society("S1", "Green Park");
        society("S2", "Blue Hills");
        Service catalogue = new Service();
        catalogue.setServiceID("cat1");
        catalogue.setServiceName("Asha Crafts");
        catalogue.setServiceOccupationCode("CA");
        catalogue.setServiceOwnedBy(uid);
        FirebaseDatabase.getInstance().getReference("SERVICE_TEST").child("cat1").setValue(catalogue);
        // This is the service given to the form ("svc1"), separate from the catalogue ("cat1").
        // Its mobile is expected to prefill the phone field, and its id to appear on the close
        // records.
        Service service = new Service();
        service.setServiceID("svc1");
        service.setServiceName("Asha Dairy");
        service.setPinCode("411001");
        service.setMobile("9876543210");
        LookupModel dairy = new LookupModel();
        dairy.setLookupName("Dairy");
        // as the menu list's add item opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddMenuActivity.class)
                .putExtra("service", service).putExtra("lookupModel", dairy);
        // setup() takes the activity through create, start and resume so its views exist. The
        // idle() that follows lets the society list load before the prefilled phone and the
        // recycler rows are read.
        AddMenuActivity activity = Robolectric.buildActivity(AddMenuActivity.class, intent).setup().get();
        idle();
        assertEquals("9876543210", ((EditText) activity.findViewById(R.id.txt_phone_no)).getText().toString());

        // Rows 0 and 1 are the two seeded societies. Checking both is why two items and two close
        // records are expected below.
        RecyclerView societies = activity.findViewById(R.id.recycler);
        societies.getChildAt(0).findViewById(R.id.checkBox).performClick();
        societies.getChildAt(1).findViewById(R.id.checkBox).performClick();
        ((RadioGroup) activity.findViewById(R.id.radioGroupCat)).getChildAt(0).performClick();
        // Tapping the image starts the picker, and pick feeds back the generated "paneer.png" as
        // its result.
        activity.findViewById(R.id.imageView).performClick();
        pick(activity, photo("paneer.png"));
        ((EditText) activity.findViewById(R.id.name)).setText("Fresh paneer");
        activity.findViewById(R.id.fab).performClick();
        idle();

        // getNextStartedActivity pops the queue of started intents. Only the first one, Confirm,
        // is checked here.
        assertEquals(Confirm.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        List<DataSnapshot> items = children("MENU_FOOD_TEST");
        // 2 = one item per checked society. S1 and S2 each get their own child under
        // MENU_FOOD_TEST.
        assertEquals(2, items.size());
        Set<String> published = new HashSet<>();
        for (DataSnapshot item : items) {
            MenuItemModel model = item.getValue(MenuItemModel.class);
            published.add(model.getSocietyId());
            assertEquals("Dairy", model.getCategoryName());
            assertEquals("cat1", model.getCatalogueId());
            // Each item's menuId must equal the database key it was stored under.
            assertEquals(item.getKey(), model.getMenuId());
            // The photo is expected under a storage path that contains the MENU_MASTER_TEST node
            // name.
            assertTrue(model.getImageUrl().contains("MENU_MASTER_TEST"));
        }
        // Comparing sets makes the check independent of the order the two children come back in.
        assertEquals(new HashSet<>(java.util.Arrays.asList("S1", "S2")), published);
        // Two close records match the two published items. Only the first one's service id and
        // status "O" are checked.
        List<DataSnapshot> closes = children("SERVICE_MENU_CLOSE_TEST");
        assertEquals(2, closes.size());
        MenuModel close = closes.get(0).getValue(MenuModel.class);
        assertEquals("svc1", close.getServiceId());
        assertEquals("O", close.getStatus());
    }

    /**
     * Setup shared by the refusal tests. It seeds only S1 and no catalogue, fills the item name,
     * and leaves every society unchecked so each test decides what else to enter.
     */
    private static AddMenuActivity openForOneSociety() {
        signIn();
        society("S1", "Green Park");
        Service service = new Service();
        service.setServiceID("svc1");
        service.setPinCode("411001");
        LookupModel dairy = new LookupModel();
        dairy.setLookupName("Dairy");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddMenuActivity.class)
                .putExtra("service", service).putExtra("lookupModel", dairy);
        AddMenuActivity activity = Robolectric.buildActivity(AddMenuActivity.class, intent).setup().get();
        idle();
        ((EditText) activity.findViewById(R.id.name)).setText("Fresh paneer");
        return activity;
    }

    /**
     * Pops started intents until the queue is empty and returns true as soon as one targets
     * Confirm. Intents without a component are skipped rather than causing a null dereference.
     */
    private static boolean confirmed(AddMenuActivity activity) {
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && Confirm.class.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A delivery charge of "20.5" with one society checked must be rejected. There must be no
     * Confirm, the activity must stay open, and nothing may be written to MENU_FOOD_TEST.
     */
    @Test
    public void decimalDeliveryChargeIsRefusedInsteadOfCrashing() {
        AddMenuActivity activity = openForOneSociety();
        ((RecyclerView) activity.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.checkBox).performClick();
        ((EditText) activity.findViewById(R.id.txt_fix_delivery_Charge)).setText("20.5");
        activity.findViewById(R.id.fab).performClick();
        idle();

        assertFalse(confirmed(activity));
        assertFalse(activity.isFinishing());
        assertEquals(0, children("MENU_FOOD_TEST").size());
    }

    /**
     * Saving with no society checked must neither show Confirm nor close the form.
     */
    @Test
    public void saveWithNoSocietyCheckedShowsNoSuccess() {
        AddMenuActivity activity = openForOneSociety();
        activity.findViewById(R.id.fab).performClick();
        idle();

        assertFalse(confirmed(activity));
        assertFalse(activity.isFinishing());
    }
}
