/*
 * Opens each confirmation screen with a Message extra and an optional type extra. confirm() checks
 * that the message shows under R.id.confirm, presses the given go-on button and returns the class
 * name of the activity that started. The single test pairs four cases with the home screen each
 * one must lead to.
 */
package com.telnovo.mycommunityapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;

import android.app.Activity;
import android.content.Intent;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.base.ConfirmationActivity;
import com.telnovo.mycommunityapp.business.BusinessDashboardActivity;
import com.telnovo.mycommunityapp.home.FoodieMainActivity;
import com.telnovo.mycommunityapp.home1.MainActivity;
import com.telnovo.mycommunityapp.saathi.home.MarriageProfileMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J26: the confirmation screens show the caller's message and go on by the caller's type. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmScreensTest {

    private static String confirm(Class<? extends Activity> screen, String message, String type, int button) {
        Intent intent = new Intent().putExtra("Message", message);
        // A null type leaves the extra out entirely instead of storing a null string, so the
        // screen sees the no-type case.
        if (type != null) {
            intent.putExtra("type", type);
        }
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        assertTrue(shows(activity.findViewById(R.id.confirm), message));
        activity.findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachConfirmationGoesOnWhereItsCallerAsks() {
        assertEquals(FoodieMainActivity.class.getName(),
                confirm(Confirm.class, "Group Successfully Created", "Home", R.id.login));
        // Without a type, the same Confirm screen must lead to MainActivity rather than
        // FoodieMainActivity.
        assertEquals(MainActivity.class.getName(),
                confirm(Confirm.class, "Contact Successfully Created", null, R.id.login));
        // On CatalogueConfirmActivity the go-on button is R.id.fab, not R.id.login.
        assertEquals(BusinessDashboardActivity.class.getName(),
                confirm(CatalogueConfirmActivity.class, "Your Service has been successfully created.", "Home", R.id.fab));
        assertEquals(MarriageProfileMainActivity.class.getName(),
                confirm(ConfirmationActivity.class, "City Successfully Created", null, R.id.login));
    }
}
