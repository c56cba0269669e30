/*
 * Opens MoreDetailsActivity for profile SFM21 the way other screens do: the model goes in the
 * userRegistrationModel extra with an optional action extra, while the signed-in member is SM11.
 * It checks that the biodata sections and the document download show, and that sending interest
 * writes a pending PROFILE_INTEREST node and hides the button. It also checks that interest is
 * refused or hidden for unverified, pending, already-interested and Req cases.
 */
package com.telnovo.mycommunityapp.saathi.home;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static com.telnovo.mycommunityapp.saathi.Saathi.dialogText;
import static com.telnovo.mycommunityapp.saathi.Saathi.map;
import static com.telnovo.mycommunityapp.saathi.Saathi.next;
import static com.telnovo.mycommunityapp.saathi.Saathi.node;
import static com.telnovo.mycommunityapp.saathi.Saathi.prefs;
import static com.telnovo.mycommunityapp.saathi.Saathi.stored;
import static com.telnovo.mycommunityapp.saathi.Saathi.store;
import static com.telnovo.mycommunityapp.saathi.Saathi.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.saathi.Saathi;
import com.telnovo.mycommunityapp.saathi.media.ProfileShareActivity;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** J12: a full profile, as the carousel, the search rows and the lists open it ("userRegistrationModel"). */
@RunWith(RobolectricTestRunner.class)
public class MoreDetailsTest {

    /**
     * The signed-in member; tests store changes to it before calling open so the activity reads
     * them.
     */
    UserRegistrationModel ravi;
    /**
     * SFM21 as stored, with biodata subject, text and document URL set only on this copy. setUp
     * never stores it, so the sections must come from the intent extra.
     */
    UserRegistrationModel sita;

    @Before
    public void setUp() {
        ravi = Saathi.member();
        // Seeds profileId SM11 in preferences, the value the shell saves for the member, because
        // this activity is opened directly without the shell.
        prefs("profileId", "SM11");
        sita = stored("SFM21");
        sita.setBiaDataSubject("About Sita");
        sita.setBiaDataText("Teacher in Bhopal");
        sita.setBiaDataDoc("https://files.example/sita.doc");
    }

    /**
     * Builds the activity for the sita model. A null action leaves the action extra out entirely,
     * as the carousel and search open it, while Req is how the own-profile grid opens it.
     */
    private MoreDetailsActivity open(String action) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MoreDetailsActivity.class)
                .putExtra("userRegistrationModel", sita);
        if (action != null) {
            intent.putExtra("action", action);
        }
        MoreDetailsActivity details = Robolectric.buildActivity(MoreDetailsActivity.class, intent).setup().get();
        idle();
        return details;
    }

    @Test
    public void verifiedMemberSeesSectionsSendsInterestAndDownloadsDocument() {
        ravi.setSmsVerification("Y");
        store(ravi);
        MoreDetailsActivity details = open(null);
        RecyclerView sections = details.findViewById(R.id.note_recycler_view);
        assertTrue(shows(sections, "About Sita"));
        assertTrue(shows(sections, "Teacher in Bhopal"));

        // The interest node key is SFM21SM11, the target id then the member's id, with status P.
        // After sending, txt_interest is gone, so interest cannot be sent twice from this screen.
        details.findViewById(R.id.txt_interest).performClick();
        idle();
        Map<String, Object> interest = node("PROFILE_INTEREST/SFM21SM11");
        assertEquals("SFM21", interest.get("profileId"));
        assertEquals("SM11", interest.get("interestedProfileId"));
        assertEquals("P", interest.get("status"));
        assertEquals(View.GONE, details.findViewById(R.id.txt_interest).getVisibility());

        // The document link on the first section enqueues exactly one DownloadManager request.
        sections.getChildAt(0).findViewById(R.id.txt_doc).performClick();
        DownloadManager downloads = (DownloadManager) details.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());

        details.findViewById(R.id.txt_share).performClick();
        Intent share = next(details);
        assertEquals(ProfileShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("SFM21", ((UserRegistrationModel) share.getParcelableExtra("userRegistrationModel")).getProfileId());
    }

    @Test
    public void interestIsRefusedToPendingOrUnverifiedMembersAndHiddenWhenSentOrRequested() {
        // The member as member() gives it is unverified, so interest yields the not-verified
        // dialog.
        open(null).findViewById(R.id.txt_interest).performClick();
        assertTrue(dialogText().startsWith("Your Profile is not verified."));

        // A pending member gets a toast instead, and no PROFILE_INTEREST node is written.
        ravi.setStatus("P");
        store(ravi);
        open(null).findViewById(R.id.txt_interest).performClick();
        assertEquals("Your Profile is pending for Approval", toast());
        assertNull(node("PROFILE_INTEREST"));

        // Opened with action Req the button is hidden, and it is also hidden when node SFM21SM11
        // already names the current user in interestedBy.
        assertEquals(View.GONE, open("Req").findViewById(R.id.txt_interest).getVisibility());
        FirebaseDatabase.getInstance().getReference("PROFILE_INTEREST").child("SFM21SM11")
                .setValue(map("profileId", "SFM21", "interestedBy", FirebaseAuth.getInstance().getCurrentUser().getEmail()));
        assertEquals(View.GONE, open(null).findViewById(R.id.txt_interest).getVisibility());
    }

}
