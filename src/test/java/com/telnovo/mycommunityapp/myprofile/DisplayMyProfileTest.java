/*
 * Tests that DisplayMyProfileActivity shows the signed-in member's name and mobile from
 * USER_MASTER. A second member's record sits beside it, and its name must not appear.
 */
package com.telnovo.mycommunityapp.myprofile;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.login.LoginUserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J37: my profile shows the signed-in member's name and mobile from USER_MASTER. */
@RunWith(RobolectricTestRunner.class)
public class DisplayMyProfileTest {

    @Test
    public void showsSignedInMembersNameAndMobile() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("asha@example.com", "123456");
        LoginUserModel other = new LoginUserModel();
        other.setName("Ravi Kumar");
        other.setEmail("ravi@example.com");
        other.setMobile("9123456780");
        LoginUserModel me = new LoginUserModel();
        me.setName("Asha Verma");
        me.setEmail("asha@example.com");
        me.setMobile("9876543210");
        // Each child key is the member's email with its dot dropped. The screen must choose the
        // record that matches the signed-in email and ignore the other one.
        FirebaseDatabase.getInstance().getReference("USER_MASTER").child("ravi@examplecom").setValue(other);
        FirebaseDatabase.getInstance().getReference("USER_MASTER").child("asha@examplecom").setValue(me);

        DisplayMyProfileActivity activity = Robolectric.buildActivity(DisplayMyProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DisplayMyProfileActivity.class)).setup().get();
        idle();

        // Both the name and the mobile must appear in the profile frame, and the other member's
        // name must not.
        View profile = activity.findViewById(R.id.frame_container);
        assertTrue(shows(profile, "Asha Verma"));
        assertTrue(shows(profile, "9876543210"));
        assertTrue(!shows(profile, "Ravi Kumar"));
    }
}
