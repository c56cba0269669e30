/*
 * Exercises society groups. SocietyGroupActivity hosts a create-group form on its groups tab and
 * the user's own groups on its contacts tab, and EditGroupActivity rewrites an existing group.
 * Before each test, the society name and id go into MyPrefs and a user is created, so there is a
 * current user whose email is the expected owner id. Groups are written to and read from
 * SOCIETY_GROUPS_TEST, and generated PNG widths tell the stored photos apart. The pick helper
 * answers the chooser the activity started, so it must follow the click that opens that chooser.
 */
package com.telnovo.mycommunityapp.group;

import static com.telnovo.mycommunityapp.TestSupport.children;
import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.png;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.TestSupport;
import com.telnovo.mycommunityapp.app.Confirm;
import com.telnovo.mycommunityapp.societytab.SocietyGroupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/** J8-J10: create a group, list my groups, edit one. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    private Context context;
    private String uid;

    @Before
    public void signInInSociety() {
        context = RuntimeEnvironment.getApplication();
        // The society id "S1" becomes the prefix of each group key, as in "S1Sports". commit()
        // writes synchronously, so the activity reads these values when it is created.
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("society", "Green Park").putString("societyId", "S1").commit();
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.createUserWithEmailAndPassword("asha@example.com", "secret1");
        idle();
        // uid holds the email rather than a user id, because the stored ownerId is compared
        // against this value.
        uid = auth.getCurrentUser().getEmail();
    }

    /**
     * The activity is built and allowed to settle before the bottom-navigation tab is switched, so
     * the tab's fragment loads against a ready activity.
     */
    private SocietyGroupActivity openTab(int tab) {
        SocietyGroupActivity activity = Robolectric.buildActivity(SocietyGroupActivity.class).setup().get();
        idle();
        TestSupport.tab((BottomNavigationView) activity.findViewById(R.id.navigation), tab);
        return activity;
    }

    private static void pick(Activity activity, File image) {
        // If no activity was started for a result, this returns null and the call throws. So the
        // picker button must be clicked first.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        idle();
    }

    @Test
    public void addGroupStoresItWithCategoryKeyOwnerAndPhoto() throws Exception {
        SocietyGroupActivity activity = openTab(R.id.navigation_groups);
        View form = activity.findViewById(R.id.frame_container);
        ((EditText) form.findViewById(R.id.name)).setText("Cricket Club");
        ((EditText) form.findViewById(R.id.link)).setText("https://chat.whatsapp.com/abc");
        Spinner category = form.findViewById(R.id.spinner_company);
        // The position is looked up by label, so the test does not depend on where "Sports" sits
        // in the spinner's list.
        category.setSelection(((ArrayAdapter<String>) category.getAdapter()).getPosition("Sports"));
        form.findViewById(R.id.imageView).performClick();
        pick(activity, png(context, "club.png", 9));

        form.findViewById(R.id.add_button).performClick();
        idle();

        List<DataSnapshot> stored = children("SOCIETY_GROUPS_TEST");
        assertEquals(1, stored.size());
        GroupInfo group = stored.get(0).getValue(GroupInfo.class);
        assertEquals("Cricket Club", group.getName());
        // The key joins the society id and the category: "S1" + "Sports" gives "S1Sports".
        assertEquals("S1Sports", group.getKey());
        assertEquals(uid, group.getOwnerId());
        assertEquals(stored.get(0).getKey(), group.getId());
        assertNotNull(group.getPhotoUrl());
        // The photo URL is decoded back to a local file, and its width of 9 identifies club.png.
        assertEquals(9, android.graphics.BitmapFactory.decodeFile(Uri.parse(group.getPhotoUrl()).getPath()).getWidth());
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(Confirm.class.getName(), confirm.getComponent().getClassName());
        assertEquals("Group Successfully Created", confirm.getStringExtra("Message"));
    }

    @Test
    public void myGroupsListsOwnGroupsAndOpensOneForEditing() {
        FirebaseDatabase.getInstance().getReference("SOCIETY_GROUPS_TEST").child("g1").setValue(group("g1", "Cricket Club", uid));
        // One group is owned by the current user and one by "other"; only the first should be
        // listed.
        FirebaseDatabase.getInstance().getReference("SOCIETY_GROUPS_TEST").child("g2").setValue(group("g2", "Someone Else's", "other"));

        SocietyGroupActivity activity = openTab(R.id.navigation_contacts);
        View frame = activity.findViewById(R.id.frame_container);
        assertTrue(shows(frame, "Cricket Club"));
        assertFalse(shows(frame, "Someone Else's"));

        TestSupport.tapRow((RecyclerView) frame.findViewById(R.id.note_recycler_view), 0);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditGroupActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen receives the whole GroupInfo as a parcelable extra, here the one with id
        // "g1".
        assertEquals("g1", ((GroupInfo) edit.getParcelableExtra("groupModel")).getId());
    }

    @Test
    public void editGroupRewritesTheSameRecordWithTheNewPhoto() throws Exception {
        GroupInfo mine = group("g1", "Cricket Club", uid);
        FirebaseDatabase.getInstance().getReference("SOCIETY_GROUPS_TEST").child("g1").setValue(mine);
        EditGroupActivity activity = Robolectric.buildActivity(EditGroupActivity.class,
                new Intent(context, EditGroupActivity.class).putExtra("groupModel", mine)).setup().get();
        assertEquals("Cricket Club", ((EditText) activity.findViewById(R.id.name)).getText().toString());

        ((EditText) activity.findViewById(R.id.name)).setText("Cricket Club Seniors");
        ((Spinner) activity.findViewById(R.id.spinner_company)).setSelection(1);
        activity.findViewById(R.id.buttonChoose).performClick();
        pick(activity, png(context, "seniors.png", 11));
        activity.findViewById(R.id.add_button).performClick();
        idle();

        List<DataSnapshot> stored = children("SOCIETY_GROUPS_TEST");
        // There is still one child after saving, so the edit overwrites "g1" rather than adding a
        // new record.
        assertEquals(1, stored.size());
        GroupInfo group = stored.get(0).getValue(GroupInfo.class);
        assertEquals("Cricket Club Seniors", group.getName());
        assertEquals("Food", group.getCategory());
        assertEquals("S1Food", group.getKey());
        // Width 11 identifies seniors.png, so the record now holds the new photo instead of having
        // none.
        assertEquals(11, android.graphics.BitmapFactory.decodeFile(Uri.parse(group.getPhotoUrl()).getPath()).getWidth());
    }

    /**
     * Builds a group already stored in society "S1" with category "Sports" and the matching key
     * "S1Sports".
     */
    private static GroupInfo group(String id, String name, String ownerId) {
        GroupInfo group = new GroupInfo();
        group.setId(id);
        group.setName(name);
        group.setLink("https://chat.whatsapp.com/abc");
        group.setCategory("Sports");
        group.setSocietyId("S1");
        group.setKey("S1Sports");
        group.setOwnerId(ownerId);
        return group;
    }
}
