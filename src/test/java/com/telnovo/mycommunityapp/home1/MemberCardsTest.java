/*
 * Checks the card lists of the My Account and My Society screens by signed-in role. member()
 * writes a USER_MASTER record with the given admin role, stores the email in the preferences and
 * creates the signed-in user. It must therefore run before open(), which builds the screen,
 * settles pending work and returns its card recycler view. Taps go through tapRow by position.
 * next() reads the started intent from the activity that owns the card list.
 */
package com.telnovo.mycommunityapp.home1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.telnovo.mycommunityapp.HomeTestSupport.prefs;
import static com.telnovo.mycommunityapp.HomeTestSupport.settle;
import static com.telnovo.mycommunityapp.HomeTestSupport.tapRow;
import static com.telnovo.mycommunityapp.TestSupport.shows;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.event.FireEventListActivity;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.login.LoginUserModel;
import com.telnovo.mycommunityapp.myprofile.DisplayMyProfileActivity;
import com.telnovo.mycommunityapp.societytab.SocietyGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J8 My Account with the admin cards by role; J9 the My Society hub. */
@RunWith(RobolectricTestRunner.class)
public class MemberCardsTest {

    /**
     * Settling after setup lets the database reads that fill the cards finish before the recycler
     * view is returned.
     */
    private static ViewGroup open(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        settle();
        return activity.findViewById(R.id.note_recycler_view);
    }

    private static String next(ViewGroup cards) {
        // The card list's context is the activity itself, so the cast reaches the shadow that
        // holds started intents. It throws if nothing was started.
        return shadowOf((Activity) cards.getContext()).getNextStartedActivity().getComponent().getClassName();
    }

    private static void member(String email, String adminRole) {
        LoginUserModel user = new LoginUserModel();
        user.setName("Ravi");
        user.setEmail(email);
        user.setCommunityAdminRole(adminRole);
        // The role written here, Y or N, decides which cards the account screen lists. The same
        // email also goes into the preferences.
        FirebaseDatabase.getInstance().getReference("USER_MASTER").child("ravi").setValue(user);
        prefs(RuntimeEnvironment.getApplication()).edit().putString("email", email).commit();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
    }

    @Test
    public void adminSeesTheAdminCardsAndOpensEvents() {
        member("ravi@example.com", "Y");
        ViewGroup cards = open(MyAccountActivity.class);
        assertTrue(shows(cards, "My Profile"));
        assertTrue(shows(cards, "Events"));
        assertTrue(shows(cards, "Add City"));
        assertFalse(shows(cards, "Send Notifications"));

        // Position 1 is Events, right after My Profile at position 0, as these two taps show.
        tapRow(cards, 1);
        assertEquals(FireEventListActivity.class.getName(), next(cards));
        tapRow(cards, 0);
        assertEquals(DisplayMyProfileActivity.class.getName(), next(cards));
    }

    @Test
    public void memberWithoutTheRoleSeesOnlyTheProfileCard() {
        member("ravi@example.com", "N");
        ViewGroup cards = open(MyAccountActivity.class);
        // With role N exactly one card remains, the profile card.
        assertEquals(1, cards.getChildCount());
        assertTrue(shows(cards, "My Profile"));
    }

    @Test
    public void societyHubOpensGroupsAndAsksGuestsToSignIn() {
        ViewGroup cards = open(SocietyActivity.class);
        assertTrue(shows(cards, "Society"));
        assertTrue(shows(cards, "WhatsApp Groups"));
        // No user is created in this test, so the Society card at position 0 sends the guest to
        // sign-in, while WhatsApp Groups at position 1 still opens.
        tapRow(cards, 0);
        assertEquals(LoginActivity_Single_Sign_in.class.getName(), next(cards));
        tapRow(cards, 1);
        assertEquals(SocietyGroupActivity.class.getName(), next(cards));
    }
}
