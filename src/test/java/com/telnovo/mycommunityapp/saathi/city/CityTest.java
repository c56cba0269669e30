/*
 * Tests two Realtime Database city screens. AddCityActivity refuses a blank name with a toast;
 * otherwise it writes city/<name> with the pin code and status "A", then opens
 * ConfirmationActivity. CityListActivity lists every seeded city and starts no screen when a row
 * is tapped.
 */
package com.telnovo.mycommunityapp.saathi.city;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static com.telnovo.mycommunityapp.saathi.Saathi.map;
import static com.telnovo.mycommunityapp.saathi.Saathi.next;
import static com.telnovo.mycommunityapp.saathi.Saathi.node;
import static com.telnovo.mycommunityapp.TestSupport.tapRow;
import static com.telnovo.mycommunityapp.saathi.Saathi.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.base.ConfirmationActivity;
import com.telnovo.mycommunityapp.saathi.Saathi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** J27 add a city and J28 the city list (both started by nothing: own start). */
@RunWith(RobolectricTestRunner.class)
public class CityTest {

    @Test
    public void addCityNeedsNameThenStoresItWithPinCode() {
        // Sign-in comes first, so the add screen runs for a signed-in user.
        Saathi.signIn("ravi@example.com");
        AddCityActivity add = Robolectric.buildActivity(AddCityActivity.class).setup().get();
        EditText name = add.findViewById(R.id.city_name);
        ((EditText) add.findViewById(R.id.city_desc)).setText("462001");
        // With only the pin code typed, the tap must show the toast and write nothing, so
        // node("city") is still null.
        add.findViewById(R.id.sign_up_button).performClick();
        assertEquals("Enter the city name", toast());
        assertNull(node("city"));

        name.setText("Bhopal");
        add.findViewById(R.id.sign_up_button).performClick();
        idle();
        // The city is keyed by its name, and the text typed into city_desc is stored as pinCode.
        Map<String, Object> city = node("city/Bhopal");
        assertEquals("462001", city.get("pinCode"));
        assertEquals("A", city.get("status"));
        Intent done = next(add);
        assertEquals(ConfirmationActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("City Successfully Created", done.getStringExtra("Message"));
    }

    @Test
    public void cityListShowsStoredCitiesAndATapStaysThere() {
        // Two cities are seeded before the list is built so both rows exist after idle().
        FirebaseDatabase.getInstance().getReference("city").child("Bhopal").setValue(map("name", "Bhopal", "status", "A"));
        FirebaseDatabase.getInstance().getReference("city").child("Indore").setValue(map("name", "Indore", "status", "A"));
        CityListActivity list = Robolectric.buildActivity(CityListActivity.class).setup().get();
        idle();
        RecyclerView rows = list.findViewById(R.id.note_recycler_view);
        assertTrue(shows(rows, "Bhopal"));
        assertTrue(shows(rows, "Indore"));
        // Taps the second row; next() returning null shows no activity was started.
        tapRow(rows, 1);
        assertNull(next(list));
    }
}
