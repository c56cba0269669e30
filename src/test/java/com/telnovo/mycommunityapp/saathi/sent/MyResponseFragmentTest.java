/*
 * Robolectric test of the shell's sent-interests tab at index 2. It seeds two PROFILE_INTEREST
 * entries: one sent by the signed-in member with status "P", and one sent by another user with
 * status "A". It then checks that only the member's own entry is listed, with its waiting text. On
 * that pending row, the call button shows a not-approved toast and starts nothing, while the view
 * button opens the profile details with action "Req" and the interest's profile.
 */
package com.telnovo.mycommunityapp.saathi.sent;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static com.telnovo.mycommunityapp.saathi.Saathi.map;
import static com.telnovo.mycommunityapp.saathi.Saathi.next;
import static com.telnovo.mycommunityapp.saathi.Saathi.shell;
import static com.telnovo.mycommunityapp.saathi.Saathi.tab;
import static com.telnovo.mycommunityapp.saathi.Saathi.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.saathi.Saathi;
import com.telnovo.mycommunityapp.saathi.home.MarriageProfileMainActivity;
import com.telnovo.mycommunityapp.saathi.home.MoreDetailsActivity;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J13: the interests the member sent (the shell's "sent" tab). */
@RunWith(RobolectricTestRunner.class)
public class MyResponseFragmentTest {

    @Test
    public void sentTabListsMyInterestsWithTheirReplies() {
        Saathi.member();
        // Interests are matched to the member by this email in the interestedBy field.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getEmail();
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        // Each key joins the target profile id with SM11.
        db.getReference("PROFILE_INTEREST").child("SFM21SM11").setValue(map("profileId", "SFM21", "profileName", "Sita Devi",
                "interestedBy", uid, "status", "P", "phoneNo", "9000000021"));
        db.getReference("PROFILE_INTEREST").child("SFM22SM11").setValue(map("profileId", "SFM22", "profileName", "Gita Rani",
                "interestedBy", "someone-else", "status", "A"));
        MarriageProfileMainActivity shell = shell();

        View frame = tab(shell, 2);
        RecyclerView rows = frame.findViewById(R.id.note_recycler_view);
        assertTrue(shows(rows, "Sita Devi"));
        // Status "P" is shown as "Waiting for reply".
        assertTrue(shows(rows, "Waiting for reply"));
        assertFalse(shows(rows, "Gita Rani"));

        rows.getChildAt(0).findViewById(R.id.txt_call).performClick();
        // A call on an unapproved interest is refused with a toast, and no screen starts.
        assertTrue(toast().startsWith("Your Request is not approved"));
        assertNull(next(shell));

        rows.getChildAt(0).findViewById(R.id.txt_view).performClick();
        idle();
        Intent intent = next(shell);
        assertEquals(MoreDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The details screen opens in "Req" mode with a model built from the interest row, checked
        // here by the profile name.
        assertEquals("Req", intent.getStringExtra("action"));
        assertEquals("Sita Devi", ((UserRegistrationModel) intent.getParcelableExtra("userRegistrationModel")).getProfileName());
    }
}
