/*
 * Starts SubscriptionActivity with "Message", "mobileNo" and "whatsapp" extras and checks two
 * things: the toolbar reads "Membership", and the home button opens MainActivity while closing
 * this screen.
 */
package com.telnovo.mycommunityapp.subscribe;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.home1.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J38: the membership / thank-you screen after a registration leads back home. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {

    @Test
    public void membershipScreenGoesHome() {
        // None of these extra values is asserted below; only the toolbar title and the home
        // navigation are checked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscriptionActivity.class)
                .putExtra("Message", "Service registered").putExtra("mobileNo", "9000000001")
                .putExtra("whatsapp", "Y");
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class, intent).setup().get();
        idle();

        assertTrue(shows(activity.findViewById(R.id.toolbar), "Membership"));
        activity.findViewById(R.id.btn_home).performClick();
        // The test checks the started intent and isFinishing separately, so the home button must
        // start MainActivity and also finish this activity, not just open a new screen on top of
        // it.
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
