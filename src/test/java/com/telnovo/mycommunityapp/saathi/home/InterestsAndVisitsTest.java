/*
 * Runs the signed-in male member from Saathi.member() through the shell's received-interests tab
 * and its visits list. Interest and visit records are written straight into PROFILE_INTEREST and
 * PROFILE_VISIT before the shell opens, with one record in each that must not be listed. The tests
 * prove that the screens filter by SM11, that a request's status is updated in place, and that the
 * tapped profile opens with its model as the "userRegistrationModel" extra.
 */
package com.telnovo.mycommunityapp.saathi.home;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static com.telnovo.mycommunityapp.saathi.Saathi.map;
import static com.telnovo.mycommunityapp.saathi.Saathi.next;
import static com.telnovo.mycommunityapp.saathi.Saathi.node;
import static com.telnovo.mycommunityapp.saathi.Saathi.shell;
import static com.telnovo.mycommunityapp.saathi.Saathi.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.saathi.Saathi;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J14 interests received (accept / reject) and J15 who visited my profile. */
@RunWith(RobolectricTestRunner.class)
public class InterestsAndVisitsTest {

    FirebaseDatabase db;

    @Before
    public void setUp() {
        // Signs in Ravi (SM11) and stores Sita SFM21 and Gita SFM22, the profiles the records
        // below refer to.
        Saathi.member();
        db = FirebaseDatabase.getInstance();
    }

    @Test
    public void receivedTabAcceptsOneRequestAndRejectsAnother() {
        // Interest keys join profileId and interestedProfileId, e.g. "SM11" + "SFM21".
        db.getReference("PROFILE_INTEREST").child("SM11SFM21").setValue(map("profileId", "SM11", "interestedProfileId", "SFM21",
                "interestedName", "Sita Devi", "interestedBy", "sita-uid", "status", "P"));
        db.getReference("PROFILE_INTEREST").child("SM11SFM22").setValue(map("profileId", "SM11", "interestedProfileId", "SFM22",
                "interestedName", "Gita Rani", "interestedBy", "gita-uid", "status", "P"));
        // This request is addressed to SM12, so the received tab must not list it.
        db.getReference("PROFILE_INTEREST").child("SM12SFM23").setValue(map("profileId", "SM12", "interestedProfileId", "SFM23",
                "interestedName", "Uma Shree", "status", "P"));
        MarriageProfileMainActivity shell = shell();

        View frame = tab(shell, 3);
        RecyclerView rows = frame.findViewById(R.id.note_recycler_view);
        // Tab 3 is the received tab; only the two SM11 requests are rows.
        assertEquals(2, rows.getChildCount());
        assertFalse(shows(rows, "Uma Shree"));
        // Accepting the first row and rejecting the second set status "A" and "R" in the matching
        // nodes, so the rows run SFM21 then SFM22.
        rows.getChildAt(0).findViewById(R.id.txt_accept).performClick();
        rows.getChildAt(1).findViewById(R.id.txt_reject).performClick();
        idle();
        assertEquals("A", node("PROFILE_INTEREST/SM11SFM21").get("status"));
        assertEquals("R", node("PROFILE_INTEREST/SM11SFM22").get("status"));

        // The list is looked up again after the status changes, before the first row's view link
        // is tapped.
        rows = frame.findViewById(R.id.note_recycler_view);
        rows.getChildAt(0).findViewById(R.id.txt_view_profile).performClick();
        idle();
        Intent intent = next(shell);
        // The profile opens with action "Req" and Sita's model as the extra.
        assertEquals("Req", intent.getStringExtra("action"));
        assertEquals("SFM21", ((UserRegistrationModel) intent.getParcelableExtra("userRegistrationModel")).getProfileId());
    }

    @Test
    public void visitsLinkListsWhoVisitedMyProfile() {
        // Only this record, with SM11 as visitorProfileID, is expected in the list; the SM12
        // record below is not.
        db.getReference("PROFILE_VISIT").child("SFM21SM11").setValue(map("myProfileID", "SFM21", "visitorProfileID", "SM11",
                "profileName", "Sita Devi", "status", "A"));
        db.getReference("PROFILE_VISIT").child("SFM22SM12").setValue(map("myProfileID", "SFM22", "visitorProfileID", "SM12",
                "profileName", "Gita Rani", "status", "A"));
        MarriageProfileMainActivity shell = shell();

        shell.findViewById(R.id.text_view_visit_count_page).performClick();
        idle();
        RecyclerView rows = shell.findViewById(R.id.frame_container).findViewById(R.id.note_recycler_view);
        assertTrue(shows(rows, "Sita Devi"));
        assertFalse(shows(rows, "Gita Rani"));

        rows.getChildAt(0).findViewById(R.id.txt_view).performClick();
        idle();
        Intent intent = next(shell);
        // The view link passes the listed profile's model, so its name is Sita's.
        assertEquals("Sita Devi", ((UserRegistrationModel) intent.getParcelableExtra("userRegistrationModel")).getProfileName());
    }
}
