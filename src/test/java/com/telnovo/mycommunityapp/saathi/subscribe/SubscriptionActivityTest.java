/*
 * Robolectric test of the English and Hindi registration-done screens, run in one loop over both
 * classes. Preferences are seeded with a profile id and gender. Each pass signs in anew, launches
 * the screen with a "Message" extra, and taps Home. It then expects no signed-in user, no gender
 * preference, and the login screen started next.
 */
package com.telnovo.mycommunityapp.saathi.subscribe;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.saathi.Saathi.next;
import static com.telnovo.mycommunityapp.saathi.Saathi.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.saathi.Saathi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J20: the registration-done screens; Home signs out, clears MyPrefs and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {

    @Test
    public void registrationDoneShowsProfileIdThenHomeSignsOut() {
        Saathi.signIn("sita@example.com");
        Saathi.prefs("profileId", "SFM21", "gender", "Female");
        for (Class<? extends Activity> screen : new Class[] {SubscriptionActivity.class, SubscriptionHindiActivity.class}) {
            // Each pass needs its own sign-in, because the previous pass's Home tap signed out;
            // the email is made distinct by the screen's class name.
            Saathi.signIn("sita" + screen.getSimpleName() + "@example.com");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("Message", "Thanks for Registration");
            Activity done = Robolectric.buildActivity(screen, intent).setup().get();
            // Only the English screen's profile-id line is checked, and it runs first while the
            // preferences still hold SFM21; the second pass starts with them already cleared.
            if (screen == SubscriptionActivity.class) {
                assertTrue(((TextView) done.findViewById(R.id.profile_id)).getText().toString().endsWith(": SFM21"));
            }
            done.findViewById(R.id.btn_premium).performClick();
            idle();
            assertNull(FirebaseAuth.getInstance().getCurrentUser());
            assertNull(prefs().getString("gender", null));
            assertEquals(LoginActivity_Single_Sign_in.class.getName(), next(done).getComponent().getClassName());
        }
    }
}
