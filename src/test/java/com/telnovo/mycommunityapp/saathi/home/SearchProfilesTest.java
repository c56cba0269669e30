/*
 * Exercises the search tab of the member shell: which profiles it lists, the per-row like and
 * phone-number actions, the age chip, the zodiac filter, the age sort and the height filter. setUp
 * stores an extra profile, SFM23, with a zodiac sign and a height of 5, so each filter has one
 * profile to keep and one to drop next to SFM21. search() builds a fresh shell on each call, so
 * member changes stored before it take effect. row() finds a listed row by the name it shows.
 */
package com.telnovo.mycommunityapp.saathi.home;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static com.telnovo.mycommunityapp.saathi.Saathi.dialogText;
import static com.telnovo.mycommunityapp.saathi.Saathi.node;
import static com.telnovo.mycommunityapp.saathi.Saathi.profile;
import static com.telnovo.mycommunityapp.saathi.Saathi.shell;
import static com.telnovo.mycommunityapp.saathi.Saathi.store;
import static com.telnovo.mycommunityapp.saathi.Saathi.tab;
import static com.telnovo.mycommunityapp.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.saathi.Saathi;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** J10: the member's search tab (NewSearchProfileFragment) and its row actions. */
@RunWith(RobolectricTestRunner.class)
public class SearchProfilesTest {

    /**
     * The signed-in member SM11; tests that need verification or payment set it here and store it
     * again.
     */
    UserRegistrationModel ravi;

    @Before
    public void setUp() {
        ravi = Saathi.member();
        // Adds SFM23 alongside the stored profiles; its zodiac sign and its height of 5 are what
        // the zodiac and height filters are checked against.
        UserRegistrationModel uma = profile("SFM23", "Uma Shree", "31", "uma-uid");
        uma.setZodiacSigns("Aries-मेष");
        uma.setHeightFeet("5");
        store(uma);
    }

    private View search() {
        // Tab 1 of a new shell is the search fragment; its view is returned for lookups.
        return tab(shell(), 1);
    }

    /**
     * Scans only the rows the RecyclerView has attached, matching any text in a row. It fails with
     * the missing name rather than returning null.
     */
    private View row(View frame, String name) {
        RecyclerView rows = frame.findViewById(R.id.main_recycler);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), name)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void verifiedMemberLikesAProfile() {
        ravi.setSmsVerification("Y");
        store(ravi);
        View frame = search();
        // SFM23 is listed and the profile checked as absent is not.
        assertTrue(shows(frame, "Uma Shree"));
        assertFalse(shows(frame, "Gita Rani"));

        View sita = row(frame, "Sita Devi");
        // Like on SFM21's row by a verified member writes PROFILE_INTEREST/SFM21SM11 with status
        // P, SM11 and the member's name. It also shows txt_interest_1 on that row and toasts a
        // confirmation.
        sita.findViewById(R.id.txt_interest).performClick();
        idle();

        Map<String, Object> interest = node("PROFILE_INTEREST/SFM21SM11");
        assertEquals("P", interest.get("status"));
        assertEquals("SM11", interest.get("interestedProfileId"));
        assertEquals("Ravi Kumar", interest.get("interestedName"));
        assertEquals(View.VISIBLE, sita.findViewById(R.id.txt_interest_1).getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your Like has been Recorded"));
    }

    @Test
    public void numberAndLikeNeedVerificationAndPayment() {
        // Unverified, like and number each get a dialog asking for verification. Verified but
        // unpaid, number asks for the premium charge. With a payment of 100, the dialog shows the
        // profile's mobile number.
        View row = row(search(), "Sita Devi");
        row.findViewById(R.id.txt_interest).performClick();
        assertTrue(dialogText().startsWith("Your Profile is not verified."));
        row.findViewById(R.id.txt_get_number).performClick();
        assertTrue(dialogText().startsWith("Become a verified premium member"));

        ravi.setSmsVerification("Y");
        store(ravi);
        // The row is fetched again from a new search() because the stored member changed, and the
        // old row belongs to the previous shell.
        row = row(search(), "Sita Devi");
        row.findViewById(R.id.txt_get_number).performClick();
        assertEquals("Pay premium membership charge to view All Mobile Numbers", dialogText());

        ravi.setSmsPaymentAmount(100);
        store(ravi);
        row = row(search(), "Sita Devi");
        row.findViewById(R.id.txt_get_number).performClick();
        assertEquals("profile Mobile Number is 9000000021", dialogText());
    }

    @Test
    public void ageChipShowsOnlyActiveProfilesUpToThatAge() {
        View frame = search();
        // The age 25 chip keeps only active profiles up to that age: SFM21 stays, while SFM23 and
        // the profile checked as absent are dropped.
        frame.findViewById(R.id.txt_view_age_25).performClick();
        idle();
        assertTrue(shows(frame, "Sita Devi"));
        assertFalse(shows(frame, "Uma Shree"));
        assertFalse(shows(frame, "Gita Rani"));
    }

    @Test
    public void zodiacFilterAndAgeSort() {
        View frame = search();
        frame.findViewById(R.id.txt_filter).performClick();
        idle();
        Dialog filter = ShadowDialog.getLatestDialog();
        RecyclerView signs = filter.findViewById(R.id.note_recycler_view_sort);
        // Checks the sign at row 4 of the filter dialog's list and applies it; SFM21 stays and
        // SFM23, with its Aries sign, is dropped.
        signs.getChildAt(4).findViewById(R.id.checkBox).performClick();
        filter.findViewById(R.id.button_SetFilter).performClick();
        idle();
        assertTrue(shows(frame, "Sita Devi"));
        assertFalse(shows(frame, "Uma Shree"));

        // Sort dialog row 1 is an age order that lists SFM23 first and SFM21 second, so both rows
        // are present again after sorting.
        frame.findViewById(R.id.txt_sort).performClick();
        idle();
        RecyclerView sorts = ShadowDialog.getLatestDialog().findViewById(R.id.note_recycler_view_sort);
        tapRow(sorts, 1);
        RecyclerView rows = frame.findViewById(R.id.main_recycler);
        assertEquals("Uma Shree", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_profile_name)).getText().toString());
        assertEquals("Sita Devi", ((TextView) rows.getChildAt(1).findViewById(R.id.txt_profile_name)).getText().toString());
    }

    /**
     * Opens the filter dialog and, when pickHeight is set, clicks the third radio button of
     * rg_size; the caller then presses cancel or apply.
     */
    private static Dialog filterWithHeight(View frame, boolean pickHeight) {
        frame.findViewById(R.id.txt_filter).performClick();
        idle();
        Dialog filter = ShadowDialog.getLatestDialog();
        if (pickHeight) ((RadioButton) ((RadioGroup) filter.findViewById(R.id.rg_size)).getChildAt(2)).performClick();
        return filter;
    }

    @Test
    public void heightRangeShowsOnlyProfilesOfThatHeight() {
        View frame = search();
        // A height picked and then cancelled must not carry over: the next dialog, applied without
        // a pick, still lists SFM21.
        filterWithHeight(frame, true).findViewById(R.id.button_cancel).performClick();
        filterWithHeight(frame, false).findViewById(R.id.button_SetFilter).performClick();
        idle();
        assertTrue(shows(frame, "Sita Devi"));

        // Picking the third height range and applying it lists SFM23, of height 5, and drops
        // SFM21.
        filterWithHeight(frame, true).findViewById(R.id.button_SetFilter).performClick();
        idle();
        assertTrue(shows(frame, "Uma Shree"));
        assertFalse(shows(frame, "Sita Devi"));
    }
}
