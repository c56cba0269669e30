/*
 * Tests the society chooser dialog, reached both from the home screen's location button and from
 * options item 5. The setup stores Green Park with id S1 as the current choice and writes two
 * societies under society_info. pick() selects an entry by its text in the newest dialog's
 * spinner, taps OK and idles, then returns the spinner for further checks. The assertions read the
 * preferences to see that the chosen society's name, id and image were stored, or left unchanged
 * when the placeholder is chosen.
 */
package com.telnovo.mycommunityapp.home1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.telnovo.mycommunityapp.HomeTestSupport.prefs;
import static com.telnovo.mycommunityapp.TestSupport.idle;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Menu;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.seller.Society;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J4: choose or change the society from society_info; the choice is kept in the preferences. */
@RunWith(RobolectricTestRunner.class)
public class SocietyPickerTest {

    private Context context;

    @Before
    public void societies() {
        context = RuntimeEnvironment.getApplication();
        prefs(context).edit().putString("society", "Green Park").putString("societyId", "S1").commit();
        // The child keys s1 and s2 differ from the id fields S1 and S2; the assertions expect the
        // id field to reach the preferences.
        FirebaseDatabase.getInstance().getReference("society_info").child("s1").setValue(society("S1", "Green Park", "park.png"));
        FirebaseDatabase.getInstance().getReference("society_info").child("s2").setValue(society("S2", "Lake View", "lake.png"));
    }

    static Society society(String id, String name, String image) {
        Society society = new Society();
        society.setId(id);
        society.setName(name);
        society.setCity("Pune");
        society.setDescription("Sector 5");
        society.setImage(image);
        return society;
    }

    /** Picks the entry with that text in the latest dialog's spinner and taps OK. */
    static Spinner pick(String entry) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner spinner = dialog.findViewById(R.id.spinner);
        // Each adapter item is compared with equals, so the entry text must match exactly,
        // including any city shown with the name. When nothing matches, the selection stays as it
        // was and OK is still tapped.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (entry.equals(spinner.getAdapter().getItem(i))) {
                spinner.setSelection(i);
            }
        }
        dialog.findViewById(R.id.buttonOk).performClick();
        idle();
        return spinner;
    }

    @Test
    public void homeLocationButtonChangesTheSociety() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.change_location).performClick();
        idle();
        // Dismissing the first dialog and tapping again means pick() works on the dialog from the
        // second tap, the latest one shown.
        ShadowDialog.getLatestDialog().dismiss();
        activity.findViewById(R.id.change_location).performClick();
        idle();
        Spinner spinner = pick("Lake View");

        // Three entries: the placeholder and the two societies, with no repeats left over from the
        // first opening.
        assertEquals(3, spinner.getAdapter().getCount());
        SharedPreferences prefs = prefs(context);
        assertEquals("Lake View", prefs.getString("society", null));
        assertEquals("S2", prefs.getString("societyId", null));
        assertEquals("lake.png", prefs.getString("societyImage", null));
        // A choice made from the location button restarts the home screen.
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void optionsPickerKeepsTheNameAndRefusesThePlaceholder() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        menu.performIdentifierAction(5, 0);
        idle();
        // Choosing the placeholder shows a toast and keeps S1 stored.
        pick("Select Society");
        assertEquals("Please select society", ShadowToast.getTextOfLatestToast());
        assertEquals("S1", prefs(context).getString("societyId", null));

        // In this picker the entry carries the city after the name, yet only the name Lake View is
        // stored under society.
        pick("Lake View Pune");
        assertEquals("Lake View", prefs(context).getString("society", null));
        assertEquals("S2", prefs(context).getString("societyId", null));
    }
}
