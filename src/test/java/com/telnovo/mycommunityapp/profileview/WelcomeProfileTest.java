/*
 * Drives one round trip through the profile screens. A female profile passed as the
 * "userRegistrationModel" extra must be visible on WelcomeProfileActivity. Its FAB must start
 * UserRegistrationActivity with that profile prefilled. Saving an edited city must then leave a
 * Firestore document holding the new city alongside the unchanged id and name. The editor is built
 * from the very intent the FAB recorded, so whatever extras the welcome screen forwards are what
 * the editor sees.
 */
package com.telnovo.mycommunityapp.profileview;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationActivity;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J17: the basic profile is shown, and its FAB opens the editor that saves it. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeProfileTest {

    @Test
    public void showsBasicProfileAndEditSavesIt() {
        UserRegistrationModel profile = new UserRegistrationModel();
        profile.setProfileId("SFM3");
        // Sex "FEMALE" is why the saved copy is looked for in SERVICE_REGISTRATION_FEMALE below.
        profile.setSex("FEMALE");
        profile.setProfileName("Asha Verma");
        profile.setMobile("9876543210");
        profile.setAge("29");
        profile.setPinCode("471001");
        profile.setCity("Chhatarpur");
        profile.setLocation("Civil Lines");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelcomeProfileActivity.class)
                .putExtra("userRegistrationModel", profile);
        WelcomeProfileActivity welcome = Robolectric.buildActivity(WelcomeProfileActivity.class, intent).setup().get();

        View root = welcome.findViewById(android.R.id.content);
        // Each value must appear somewhere under the content root, and the value itself is the
        // failure message, so a miss names the missing field.
        for (String text : new String[] {"Asha Verma", "9876543210", "29", "471001", "Chhatarpur", "Civil Lines"}) {
            assertTrue(text, shows(root, text));
        }

        welcome.findViewById(R.id.fab).performClick();
        // Robolectric records started activities rather than launching them, so the editor is
        // built by hand from this intent.
        Intent edit = shadowOf(welcome).getNextStartedActivity();
        assertEquals(UserRegistrationActivity.class.getName(), edit.getComponent().getClassName());
        UserRegistrationActivity editor = Robolectric.buildActivity(UserRegistrationActivity.class, edit).setup().get();
        assertEquals("Asha Verma", ((EditText) editor.findViewById(R.id.name)).getText().toString());
        ((EditText) editor.findViewById(R.id.txt_city)).setText("Sagar");
        editor.findViewById(R.id.sign_up_button).performClick();
        // idle() follows both the save tap and the query so their tasks have completed before
        // getResult(), which throws IllegalStateException on an unfinished Task.
        idle();

        Task<QuerySnapshot> saved = FirebaseFirestore.getInstance().collection("SERVICE_REGISTRATION_FEMALE").get();
        idle();
        // Only the first returned document is checked; "Sagar" there, replacing the original
        // "Chhatarpur", shows that the edit was saved and not just the original profile.
        QueryDocumentSnapshot document = saved.getResult().iterator().next();
        assertEquals("SFM3", document.getData().get("profileId"));
        assertEquals("Sagar", document.getData().get("city"));
        assertEquals("Asha Verma", document.getData().get("profileName"));
    }
}
