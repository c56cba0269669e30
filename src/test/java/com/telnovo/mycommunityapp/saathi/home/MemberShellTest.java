/*
 * Drives the marriage section through Robolectric for a signed-in member whose own profile is
 * SM11. It covers opening the shell from the home screen, the dashboard counts and score, search
 * by id, opening a profile from the carousel, video upload and the own-profile grid. Each test
 * seeds Firebase nodes or changes the member model and saves it with store before building the
 * shell, because the shell reads the stored profile as it starts; a change stored later needs a
 * fresh shell(). Pending status, missing verification and missing payment are each checked as
 * gates.
 */
package com.telnovo.mycommunityapp.saathi.home;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static com.telnovo.mycommunityapp.saathi.Saathi.dialogText;
import static com.telnovo.mycommunityapp.saathi.Saathi.map;
import static com.telnovo.mycommunityapp.saathi.Saathi.next;
import static com.telnovo.mycommunityapp.saathi.Saathi.node;
import static com.telnovo.mycommunityapp.saathi.Saathi.prefs;
import static com.telnovo.mycommunityapp.saathi.Saathi.shell;
import static com.telnovo.mycommunityapp.saathi.Saathi.store;
import static com.telnovo.mycommunityapp.saathi.Saathi.tab;
import static com.telnovo.mycommunityapp.TestSupport.tapRow;
import static com.telnovo.mycommunityapp.saathi.Saathi.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Map;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.home1.MainActivity;
import com.telnovo.mycommunityapp.kundali.KundaliUpdateActivity;
import com.telnovo.mycommunityapp.saathi.Saathi;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;
import com.telnovo.mycommunityapp.video.VideoUploadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J5 member shell, J7 its dashboard, J8 id search, J9 carousel visit, J16 profile grid. */
@RunWith(RobolectricTestRunner.class)
public class MemberShellTest {

    /**
     * Model of the signed-in member as Saathi.member() returns it; every assertion below treats
     * its profile id as SM11. Tests change it and call store so that the next shell they build
     * sees the change.
     */
    UserRegistrationModel ravi;

    @Before
    public void setUp() {
        // Runs before each test, so each test starts from the member as member() gives it, with no
        // verification, payment or status change applied yet.
        ravi = Saathi.member();
    }

    @Test
    public void marriageCardOpensMemberShellOnOwnDashboard() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Row 2 of the home screen's bottom list is the marriage card. Tapping it must start
        // MarriageProfileMainActivity, and that same intent then builds the shell, so any extras
        // the home screen adds are kept.
        tapRow(home.findViewById(R.id.note_recycler_view_home_bottom), 2);
        Intent intent = next(home);
        assertEquals(MarriageProfileMainActivity.class.getName(), intent.getComponent().getClassName());

        MarriageProfileMainActivity shell = Robolectric.buildActivity(MarriageProfileMainActivity.class, intent).setup().get();
        idle();
        View frame = shell.findViewById(R.id.frame_container);
        // The dashboard fragment sits in frame_container and shows the member's own id and name.
        // The shell also saves SM11 as profileId in preferences, the value MoreDetailsTest seeds
        // by hand.
        assertEquals("SM11", ((TextView) frame.findViewById(R.id.text_view_profile_id)).getText().toString());
        assertTrue(shows(frame, "Ravi Kumar"));
        assertEquals("SM11", prefs().getString("profileId", null));
        // No further activity is expected: a member with a profile stays in this shell, whereas a
        // user without one is sent on to the visitor shell, as VisitorShellTest checks.
        assertNull(next(shell));
        // Saathi.drawer picks the named drawer entry and yields the address it loads; the terms
        // entry must point at the bundled asset page.
        assertEquals("file:///android_asset/Terms_Conditions.html", Saathi.drawer(shell, "Terms and conditions"));
    }

    @Test
    public void dashboardShowsCountsScoreAndActiveProfilesOfTheOtherSex() {
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getEmail();
        // Interest nodes are keyed by the target profile id followed by the other id. Only
        // SFM21SM11 has interestedBy set to the current user, which gives the shown-interest count
        // of 1. SM11SFM21 and SM11SFM30 both target SM11 and give a received count of 2, even
        // though one is pending (P) and the other accepted (A).
        db.getReference("PROFILE_INTEREST").child("SFM21SM11").setValue(map("profileId", "SFM21", "interestedBy", uid, "status", "P"));
        db.getReference("PROFILE_INTEREST").child("SM11SFM21").setValue(map("profileId", "SM11", "interestedBy", "sita-uid", "status", "P"));
        db.getReference("PROFILE_INTEREST").child("SM11SFM30").setValue(map("profileId", "SM11", "interestedBy", "x-uid", "status", "A"));
        // One visit node whose visitorProfileID is SM11 gives the visit count of 1.
        db.getReference("PROFILE_VISIT").child("SFM21SM11").setValue(map("myProfileID", "SFM21", "visitorProfileID", "SM11"));
        // SMS verification plus a work company name make the score read 70/100 and the badge read
        // Verified; both are stored before shell() builds the dashboard.
        ravi.setSmsVerification("Y");
        ravi.setWorkProfileCompanyName("Telnovo");
        store(ravi);

        View frame = shell().findViewById(R.id.frame_container);

        assertEquals("1", ((TextView) frame.findViewById(R.id.text_view_show_interest_count)).getText().toString());
        assertEquals("2", ((TextView) frame.findViewById(R.id.text_view_got_interest)).getText().toString());
        assertEquals("1", ((TextView) frame.findViewById(R.id.text_view_visit_count)).getText().toString());
        assertEquals("70/100", ((TextView) frame.findViewById(R.id.txt_profile_score)).getText().toString());
        // No payment amount is set, so the account type is still Free.
        assertEquals("Free", ((TextView) frame.findViewById(R.id.text_view_account_type)).getText().toString());
        assertTrue(shows(frame, "Verified"));
        // The carousel lists active profiles of the other sex: SFM21 is listed, while the other
        // profile named here must not appear.
        RecyclerView carousel = frame.findViewById(R.id.main_recycler);
        assertTrue(shows(carousel, "Sita Devi"));
        assertFalse(shows(carousel, "Gita Rani"));
    }

    @Test
    public void scoreStaysTheSameWhenComingBackFromTheInterestPage() {
        ravi.setSmsVerification("Y");
        ravi.setWorkProfileCompanyName("Telnovo");
        store(ravi);
        MarriageProfileMainActivity shell = shell();

        // Opens the interest page from the dashboard. Two back presses then return to the
        // dashboard, and the score must read the same 70/100 it showed on first display.
        shell.findViewById(R.id.text_view_show_interest_count_page).performClick();
        idle();
        shell.onBackPressed();
        shell.onBackPressed();
        idle();
        assertEquals("70/100", ((TextView) shell.findViewById(R.id.txt_profile_score)).getText().toString());
    }

    @Test
    public void searchByIdOpensThatProfileOrSaysNotFound() {
        MarriageProfileMainActivity shell = shell();
        View frame = shell.findViewById(R.id.frame_container);
        TextView value = frame.findViewById(R.id.txt_search_value_id);

        // An existing id opens MoreDetailsActivity with that profile's model under the
        // userRegistrationModel extra.
        value.setText("SFM21");
        frame.findViewById(R.id.txt_search_by_id).performClick();
        idle();
        Intent intent = next(shell);
        assertEquals(MoreDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Sita Devi", ((UserRegistrationModel) intent.getParcelableExtra("userRegistrationModel")).getProfileName());

        // An id with no stored profile starts nothing and shows a toast instead; the same field
        // and button are reused without rebuilding the shell.
        value.setText("SFM99");
        frame.findViewById(R.id.txt_search_by_id).performClick();
        idle();
        assertNull(next(shell));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Profile Not Found"));
    }

    @Test
    public void carouselPhotoRecordsVisitAndOpensProfile() {
        MarriageProfileMainActivity shell = shell();
        RecyclerView carousel = shell.findViewById(R.id.main_recycler);
        // Tapping the first carousel photo as SM11 writes PROFILE_VISIT/SM11SFM21 with myProfileID
        // SM11, visitorProfileID SFM21 and the member's own name, then opens SFM21's full profile.
        carousel.getChildAt(0).findViewById(R.id.service_image_view_attachment).performClick();
        idle();

        Map visit = node("PROFILE_VISIT/SM11SFM21");
        assertEquals("SM11", visit.get("myProfileID"));
        assertEquals("SFM21", visit.get("visitorProfileID"));
        assertEquals("Ravi Kumar", visit.get("profileName"));
        Intent intent = next(shell);
        assertEquals("SFM21", ((UserRegistrationModel) intent.getParcelableExtra("userRegistrationModel")).getProfileId());
    }

    @Test
    public void pendingMemberIsNotLetIntoVisitsOrSearch() {
        // With status P the member is pending. A carousel tap writes no PROFILE_VISIT node and
        // starts nothing, and tab 1, the search tab, is refused with a toast.
        ravi.setStatus("P");
        store(ravi);
        MarriageProfileMainActivity shell = shell();
        RecyclerView carousel = shell.findViewById(R.id.main_recycler);
        carousel.getChildAt(0).findViewById(R.id.service_image_view_attachment).performClick();
        idle();
        assertNull(node("PROFILE_VISIT"));
        assertNull(next(shell));

        tab(shell, 1);
        assertEquals("Your profile is pending for Approval", toast());
    }

    @Test
    public void searchTabBeforeAnyProfileSaysPending() {
        // After sign-out there is no current user and so no own profile; the search tab still
        // answers with the same pending toast.
        FirebaseAuth.getInstance().signOut();
        MarriageProfileMainActivity shell = shell();
        tab(shell, 1);
        assertEquals("Your profile is pending for Approval", toast());
    }

    @Test
    public void videoUploadNeedsVerificationAndPayment() throws Exception {
        MarriageProfileMainActivity shell = shell();
        // Three stages, each with a fresh shell after store. Unverified gets the verified-premium
        // dialog. Verified without payment gets the premium-only dialog and starts nothing. A
        // payment amount of 100 opens VideoUploadActivity.
        shell.findViewById(R.id.text_upload_video).performClick();
        assertTrue(dialogText().startsWith("Verified Premium Member can upload profile video"));

        ravi.setSmsVerification("Y");
        store(ravi);
        shell = shell();
        shell.findViewById(R.id.text_upload_video).performClick();
        assertEquals("Premium Member can upload profile video", dialogText());
        assertNull(next(shell));

        ravi.setSmsPaymentAmount(100);
        store(ravi);
        shell = shell();
        shell.findViewById(R.id.text_upload_video).performClick();
        VideoUploadActivity video = Robolectric.buildActivity(VideoUploadActivity.class, next(shell)).setup().get();
        // buttonChoose starts a picker. The test writes a three-byte file in the app's files
        // directory and returns its file URI as the picked result.
        video.findViewById(R.id.buttonChoose).performClick();
        java.io.File clip = new java.io.File(video.getFilesDir(), "me.mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[] {1, 2, 3});
        shadowOf(video).receiveResult(next(video), android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(clip)));
        // sign_up_button uploads the clip and saves a file: path on the stored SM11 profile, then
        // starts a screen carrying the success text in the Message extra.
        video.findViewById(R.id.sign_up_button).performClick();
        idle();
        assertTrue(Saathi.stored("SM11").getVideoPath().startsWith("file:"));
        assertEquals("Video Profile successfully uploaded", next(video).getStringExtra("Message"));
    }

    @Test
    public void profileGridOpensOwnSections() {
        MarriageProfileMainActivity shell = shell();
        // Tab 4 is the own-profile grid; all 11 tiles must be laid out for the row taps below to
        // reach them.
        View frame = tab(shell, 4);
        RecyclerView tiles = frame.findViewById(R.id.note_recycler_view);
        assertEquals(11, tiles.getChildCount());

        // Tile 3 opens KundaliUpdateActivity for the member's own model, SM11.
        tapRow(tiles, 3);
        Intent kundali = next(shell);
        assertEquals(KundaliUpdateActivity.class.getName(), kundali.getComponent().getClassName());
        assertEquals("SM11", ((UserRegistrationModel) kundali.getParcelableExtra("userRegistrationModel")).getProfileId());

        // Tile 10 opens the member's full profile through MoreDetailsActivity with action Req, the
        // action under which MoreDetailsTest expects the interest button to be hidden.
        tapRow(tiles, 10);
        Intent full = next(shell);
        assertEquals(MoreDetailsActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("Req", full.getStringExtra("action"));
    }
}
