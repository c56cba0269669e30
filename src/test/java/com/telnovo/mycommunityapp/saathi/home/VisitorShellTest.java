/*
 * Checks the visitor shell that a signed-in user reaches when they have no own profile. The member
 * shell starts VisitorProfileMainActivity and finishes itself, and setUp builds the visitor screen
 * from that intent for both tests. The tests check which profiles a visitor sees, that like and
 * phone number ask for verification, and that More still opens the full profile.
 */
package com.telnovo.mycommunityapp.saathi.home;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static com.telnovo.mycommunityapp.saathi.Saathi.dialogText;
import static com.telnovo.mycommunityapp.saathi.Saathi.next;
import static com.telnovo.mycommunityapp.saathi.Saathi.shell;
import static com.telnovo.mycommunityapp.saathi.Saathi.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.common.otp.OtpVerificationActivity;
import com.telnovo.mycommunityapp.saathi.Saathi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J6 visitor shell (signed in, no own profile) and J11 browsing as a visitor. */
@RunWith(RobolectricTestRunner.class)
public class VisitorShellTest {

    /**
     * Built once per test in setUp from the intent the member shell sends.
     */
    VisitorProfileMainActivity visitor;

    @Before
    public void setUp() {
        // member() sets up the SM11 member. Signing in as another account then leaves the current
        // user without an own profile, which is why the shell redirects.
        Saathi.member();
        Saathi.signIn("guest@example.com");
        MarriageProfileMainActivity shell = shell();
        Intent intent = next(shell);
        assertEquals(VisitorProfileMainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(shell.isFinishing());
        visitor = Robolectric.buildActivity(VisitorProfileMainActivity.class, intent).setup().get();
        idle();
    }

    @Test
    public void memberWithoutProfileBrowsesActiveProfilesAsVisitor() {
        View frame = visitor.findViewById(R.id.frame_container);
        // Active profiles are shown, but not the SM11 member's own profile or the profile checked
        // as absent.
        assertTrue(shows(frame, "Sita Devi"));
        assertFalse(shows(frame, "Gita Rani"));
        assertFalse(shows(frame, "Ravi Kumar"));
        assertEquals("file:///android_asset/Privacy_Policy.html", Saathi.drawer(visitor, "Privacy policy"));
    }

    @Test
    public void visitorRowAsksToVerifyForLikeAndNumberAndOpensMore() {
        View row = ((RecyclerView) visitor.findViewById(R.id.main_recycler)).getChildAt(0);

        row.findViewById(R.id.txt_interest).performClick();
        assertTrue(dialogText().startsWith("Your Profile is not verified."));
        // Yes on the not-verified dialog starts OtpVerificationActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogYes).performClick();
        assertEquals(OtpVerificationActivity.class.getName(), next(visitor).getComponent().getClassName());

        row.findViewById(R.id.txt_get_number).performClick();
        assertTrue(dialogText().startsWith("Become a verified premium member"));

        // More opens MoreDetailsActivity, whose action bar subtitle joins the profile name and id
        // with a hyphen.
        row.findViewById(R.id.txt_more).performClick();
        MoreDetailsActivity more = Robolectric.buildActivity(MoreDetailsActivity.class, next(visitor)).setup().get();
        idle();
        assertEquals("Sita Devi-SFM21", more.getActionBar().getSubtitle().toString());
    }
}
