/*
 * Drives the home screen's toolbar and options menu, once with a member signed in and once as a
 * guest, and checks which screen each tap starts. Each test builds MainActivity through start(),
 * which idles so that work queued during creation has run before the menu is read. options()
 * returns the toolbar's menu, and next() pops the class name of the next started intent. Sign-in
 * state comes from creating a user through FirebaseAuth before the activity starts. The society id
 * used by the share item is put in the preferences first.
 */
package com.telnovo.mycommunityapp.home1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.telnovo.mycommunityapp.HomeTestSupport.prefs;
import static com.telnovo.mycommunityapp.TestSupport.idle;

import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.auth.FirebaseAuth;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.login.OTPLoginActivity;
import com.telnovo.mycommunityapp.myprofile.DisplayMyProfileActivity;
import com.telnovo.mycommunityapp.registration.OTPSignupActivity;
import com.telnovo.mycommunityapp.share.ShareVendorListActivity;
import com.telnovo.mycommunityapp.welcome.SellerWelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J2: sign in, sign out, join and my profile from the home screen's options menu and toolbar. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Builds and fully sets up the activity, then idles so that listeners reading the sign-in
     * state have reported before any view or menu item is checked.
     */
    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static Menu options(MainActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    /**
     * Each call pops the following started intent from the shadow, so repeated calls see
     * successive starts. It returns null instead of throwing when nothing was started.
     */
    private static String next(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void signedInMemberOpensAccountAndProfileThenSignsOut() {
        // The join label reads Account only in this signed-in case, so creating the user before
        // start() is what picks the member branch.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ravi@example.com", "secret1");
        idle();
        MainActivity activity = start();

        TextView join = activity.findViewById(R.id.toolbar_join_us);
        assertEquals("Account", join.getText().toString());
        join.performClick();
        assertEquals(MyAccountActivity.class.getName(), next(activity));

        Menu menu = options(activity);
        // Item id 1 is the same entry for member and guest; only its title switches between LogOut
        // and Login.
        assertTrue(menu.findItem(1).getTitle().toString().contains("LogOut"));
        menu.performIdentifierAction(3, 0);
        assertEquals(DisplayMyProfileActivity.class.getName(), next(activity));

        // For a member, item 1 signs out, opens the sign-in screen and finishes this activity.
        // Idling lets the sign-out settle before the current user is read.
        menu.performIdentifierAction(1, 0);
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(LoginActivity_Single_Sign_in.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guestIsSentToSignInAndSignUp() {
        MainActivity activity = start();
        activity.findViewById(R.id.toolbar_join_us).performClick();
        assertEquals(OTPSignupActivity.class.getName(), next(activity));

        Menu menu = options(activity);
        assertTrue(menu.findItem(1).getTitle().toString().contains("Login"));
        menu.performIdentifierAction(3, 0);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity_Single_Sign_in.class.getName(), login.getComponent().getClassName());
        // For a guest, item 3 opens sign-in with action CA instead of the profile screen.
        assertEquals("CA", login.getStringExtra("action"));

        menu.performIdentifierAction(1, 0);
        assertEquals(OTPLoginActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void optionsMenuHoldsEveryItemTheScreenHandles() {
        prefs(RuntimeEnvironment.getApplication()).edit().putString("societyId", "S1").commit();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ravi@example.com", "secret1");
        idle();
        MainActivity activity = start();
        Menu menu = options(activity);
        // Ids 1 to 13 except 4 must all exist, twelve items in all. The S1 stored above is
        // expected to reach the share item's intent as its societyId extra.
        for (int id = 1; id <= 13; id++) {
            if (id != 4) {
                assertNotNull("item " + id, menu.findItem(id));
            }
        }
        menu.performIdentifierAction(12, 0);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareVendorListActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("S1", share.getStringExtra("societyId"));
        menu.performIdentifierAction(13, 0);
        assertEquals(SellerWelcomeActivity.class.getName(), next(activity));
    }
}
