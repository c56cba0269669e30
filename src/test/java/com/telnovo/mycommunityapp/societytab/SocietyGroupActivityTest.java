/*
 * Stores a chosen society in the MyPrefs preferences, seeds GroupInfo records under
 * SOCIETY_GROUPS_TEST, starts SocietyGroupActivity and reads the list inside its frame_container.
 * The first test checks that only society S1's groups are listed, and that choosing "Sports" in
 * the category spinner narrows them. The second test checks that a group written while a category
 * is chosen does not get past that filter. group() builds each record with the key layout the
 * add-group form uses.
 */
package com.telnovo.mycommunityapp.societytab;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.group.GroupInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J7: the groups screen lists the society's groups and narrows them to a chosen category. */
@RunWith(RobolectricTestRunner.class)
public class SocietyGroupActivityTest {

    @Test
    public void listsTheSocietysGroupsByCategory() {
        // commit() writes synchronously, so the society is stored before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("society", "Green Park").putString("societyId", "S1").commit();
        DatabaseReference groups = FirebaseDatabase.getInstance().getReference("SOCIETY_GROUPS_TEST");
        // g3 is in society S2 and must stay hidden in both the full and the narrowed list.
        groups.child("g1").setValue(group("Cricket Club", "Sports", "S1"));
        groups.child("g2").setValue(group("Tiffin Service", "Food", "S1"));
        groups.child("g3").setValue(group("Far Football", "Sports", "S2"));

        SocietyGroupActivity activity = Robolectric.buildActivity(SocietyGroupActivity.class).setup().get();
        idle();
        View frame = activity.findViewById(R.id.frame_container);
        assertTrue(shows(frame, "Cricket Club"));
        assertTrue(shows(frame, "Tiffin Service"));
        assertFalse(shows(frame, "Far Football"));

        Spinner category = frame.findViewById(R.id.spinner_category);
        // The position is looked up by label in the spinner's adapter. The idle() after it lets
        // the narrowed list be drawn before the checks.
        category.setSelection(((android.widget.ArrayAdapter<String>) category.getAdapter()).getPosition("Sports"));
        idle();
        assertTrue(shows(frame, "Cricket Club"));
        assertFalse(shows(frame, "Tiffin Service"));
        assertFalse(shows(frame, "Far Football"));
    }

    @Test
    public void aChosenCategoryStaysWhenTheSocietyAddsAGroup() {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("society", "Green Park").putString("societyId", "S1").commit();
        DatabaseReference groups = FirebaseDatabase.getInstance().getReference("SOCIETY_GROUPS_TEST");
        groups.child("g1").setValue(group("Cricket Club", "Sports", "S1"));

        SocietyGroupActivity activity = Robolectric.buildActivity(SocietyGroupActivity.class).setup().get();
        idle();
        View frame = activity.findViewById(R.id.frame_container);
        Spinner category = frame.findViewById(R.id.spinner_category);
        category.setSelection(((android.widget.ArrayAdapter<String>) category.getAdapter()).getPosition("Sports"));
        idle();
        groups.child("g2").setValue(group("Tiffin Service", "Food", "S1"));
        idle();

        assertTrue(shows(frame, "Cricket Club"));
        assertFalse(shows(frame, "Tiffin Service"));
    }

    /** A group as the add-group form stores it: category, society and their joined key. */
    private static GroupInfo group(String name, String category, String societyId) {
        GroupInfo group = new GroupInfo();
        group.setName(name);
        group.setCategory(category);
        group.setSocietyId(societyId);
        // For example, society S1 and category Sports give the key "S1Sports", with no separator
        // between the two.
        group.setKey(societyId + category);
        return group;
    }
}
