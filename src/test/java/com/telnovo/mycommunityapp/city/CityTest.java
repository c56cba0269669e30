/*
 * Drives the city screens through Robolectric and checks the database afterwards.
 * AddCitySocietyActivity is built and its button clicked with different field contents, then the
 * "city" node is read back to see what was written and which screen was started. The list test
 * writes a city first, then builds CityListActivity over it and uses its toolbar menu. Each test
 * waits with idle() before asserting, so pending writes and listeners settle before the stored
 * children or the started intents are read.
 */
package com.telnovo.mycommunityapp.city;

import static com.telnovo.mycommunityapp.TestSupport.children;
import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J32, J33: add a city (no sign-in needed on the society dialog's path) and list the cities. */
@RunWith(RobolectricTestRunner.class)
public class CityTest {

    @Test
    public void addCityStoresItUnderItsNameAndOpensTheList() {
        AddCitySocietyActivity activity = Robolectric.buildActivity(AddCitySocietyActivity.class).setup().get();
        EditText pin = activity.findViewById(R.id.txt_pinCode);
        EditText city = activity.findViewById(R.id.txt_city);

        // Only the city is filled, so the click must stop at the pin check: the error lands on the
        // pin field and nothing is written under "city".
        city.setText("Indore");
        activity.findViewById(R.id.button).performClick();
        idle();
        assertEquals("Enter Pin Code !", pin.getError());
        assertTrue(children("city").isEmpty());

        pin.setText("452001");
        activity.findViewById(R.id.button).performClick();
        idle();
        // With both fields filled, the city is stored keyed by its own name. So "Indore" is the
        // child key rather than a generated id, and the record carries status "A".
        List<DataSnapshot> stored = children("city");
        assertEquals(1, stored.size());
        assertEquals("Indore", stored.get(0).getKey());
        City saved = stored.get(0).getValue(City.class);
        assertEquals("452001", saved.getPinCode());
        assertEquals("A", saved.getStatus());
        assertEquals(CityListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cityWithAPeriodIsAskedForAgainInsteadOfCrashing() {
        AddCitySocietyActivity activity = Robolectric.buildActivity(AddCitySocietyActivity.class).setup().get();
        EditText city = activity.findViewById(R.id.txt_city);
        ((EditText) activity.findViewById(R.id.txt_pinCode)).setText("453441");
        // The name holds a period, which a Realtime Database key cannot contain. Because cities
        // are keyed by name, the form must refuse it with an error on the city field and write
        // nothing.
        city.setText("Dr. Ambedkar Nagar");
        activity.findViewById(R.id.button).performClick();
        idle();

        assertEquals("City cannot contain . # $ [ ] / !", city.getError());
        assertTrue(children("city").isEmpty());
    }

    @Test
    public void cityListShowsCitiesAndItsMenuAddsOne() {
        City city = new City();
        city.setName("Bhopal");
        city.setPinCode("462001");
        // The city is written before the list activity is built, so the list's first load already
        // includes it.
        FirebaseDatabase.getInstance().getReference("city").child("Bhopal").setValue(city);

        CityListActivity activity = Robolectric.buildActivity(CityListActivity.class).setup().get();
        idle();
        assertTrue(shows(activity.findViewById(R.id.note_recycler_view), "Bhopal"));
        assertTrue(shows(activity.findViewById(R.id.note_recycler_view), "462001"));

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's own menu item is passed to onOptionsItemSelected, the same handler a tap
        // on it reaches.
        activity.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.add));
        assertEquals(AddCitySocietyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
