/*
 * Robolectric tests of the two profile-search screens, each launched on its own after
 * Saathi.member() has set up the signed-in member. Typing drains queued work and reads the results
 * list. Tapping a result opens the profile and writes a history entry of id and name with the
 * user's email; the history list shows that entry on the next open and can delete it. Other tests
 * cover typing before the profiles load, saving a profile again after its entry was deleted, and
 * the second screen's history filtered to the current user.
 */
package com.telnovo.mycommunityapp.saathi.search;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static com.telnovo.mycommunityapp.saathi.Saathi.map;
import static com.telnovo.mycommunityapp.saathi.Saathi.next;
import static com.telnovo.mycommunityapp.saathi.Saathi.node;
import static com.telnovo.mycommunityapp.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.saathi.Saathi;
import com.telnovo.mycommunityapp.saathi.home.MoreDetailsActivity;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** J25 text search of profiles with history, J26 its second variant (both started by nothing: own start). */
@RunWith(RobolectricTestRunner.class)
public class SearchListActivityTest {

    @Before
    public void setUp() {
        // Called only for its side effects; the returned model is not used here.
        Saathi.member();
    }

    /**
     * setup() takes the screen through resume, and idle() lets its database queries answer before
     * the screen is returned.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    /**
     * Returns the results list once the text change has been handled.
     */
    private static RecyclerView type(Activity search, String text) {
        ((EditText) search.findViewById(R.id.txt_view_by_search_box)).setText(text);
        idle();
        return search.findViewById(R.id.note_recycler_view);
    }

    @Test
    public void searchOpensProfileAndKeepsItInHistory() {
        SearchListActivity search = open(SearchListActivity.class);
        RecyclerView results = type(search, "bhopal");
        // Two profiles match "bhopal"; narrowing to "sit" keeps Sita Devi and drops Gita Rani.
        assertEquals(2, results.getChildCount());
        results = type(search, "sit");
        assertTrue(shows(results, "Sita Devi"));
        assertFalse(shows(results, "Gita Rani"));
        tapRow(results, 0);
        assertEquals("Sita Devi", ((UserRegistrationModel) next(search).getParcelableExtra("userRegistrationModel")).getProfileName());
        Map<String, Object> history = node("SEARCH_HISTORY_TEST");
        assertEquals(1, history.size());
        Map<?, ?> entry = (Map<?, ?>) history.values().iterator().next();
        // The history entry stores the profile id and name joined by a space, with the signed-in
        // email as the user.
        assertEquals("SFM21 Sita Devi", entry.get("searchName"));
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getEmail(), entry.get("searchUserId"));

        // A fresh screen reads that history back into its own list.
        search = open(SearchListActivity.class);
        RecyclerView past = search.findViewById(R.id.search_recycler_view);
        assertTrue(shows(past, "SFM21 Sita Devi"));
        tapRow(past, 0);
        Intent again = next(search);
        assertEquals(MoreDetailsActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("SFM21", ((UserRegistrationModel) again.getParcelableExtra("userRegistrationModel")).getProfileId());

        past.getChildAt(0).findViewById(R.id.txt_delete).performClick();
        idle();
        // Deleting the only entry leaves no node at all, so node() returns null.
        assertNull(node("SEARCH_HISTORY_TEST"));
    }

    @Test
    public void typingBeforeProfilesLoadDoesNotCrash() {
        // Created only: the profiles query has not answered yet.
        ActivityController<SearchListActivity> screen = Robolectric.buildActivity(SearchListActivity.class).create();
        ((EditText) screen.get().findViewById(R.id.txt_view_by_search_box)).setText("sit");
        // Finishing the lifecycle lets the profiles query answer; the earlier text must not crash
        // the screen, and a later "sita" search then shows one row.
        screen.start().resume().visible();
        assertEquals(1, type(screen.get(), "sita").getChildCount());
    }

    @Test
    public void profileIsSavedAgainAfterItsHistoryEntryIsDeleted() {
        SearchListActivity search = open(SearchListActivity.class);
        tapRow(type(search, "sit"), 0);
        RecyclerView past = search.findViewById(R.id.search_recycler_view);
        past.getChildAt(0).findViewById(R.id.txt_delete).performClick();
        idle();
        tapRow(type(search, "sita"), 0);
        // One entry remains after the delete and the second tap, so deleting an entry does not
        // stop the same profile from being saved again.
        assertEquals(1, node("SEARCH_HISTORY_TEST").size());
    }

    @Test
    public void secondVariantSavesTappedProfileNameOnceInHistory() {
        // One seeded entry belongs to the current user and one to another user.
        FirebaseDatabase.getInstance().getReference("SEARCH_HISTORY_TEST").child("h0")
                .setValue(map("searchName", "Uma Shree", "searchUserId", FirebaseAuth.getInstance().getCurrentUser().getEmail()));
        FirebaseDatabase.getInstance().getReference("SEARCH_HISTORY_TEST").child("h1")
                .setValue(map("searchName", "Rita Devi", "searchUserId", "someone-else@example.com"));
        SearchHistoryListActivity search = open(SearchHistoryListActivity.class);
        tapRow(type(search, "gita"), 0);
        Map<String, Object> history = node("SEARCH_HISTORY_TEST");
        // Removing the two seeded keys leaves only the entry this tap wrote, which holds the
        // tapped name on its own, without the id.
        history.remove("h0");
        history.remove("h1");
        assertEquals("Gita Rani", ((Map<?, ?>) history.values().iterator().next()).get("searchName"));
        RecyclerView past = search.findViewById(R.id.search_recycler_view);
        // Two rows are listed: the user's seeded "Uma Shree" and the new "Gita Rani"; the other
        // user's "Rita Devi" is left out.
        assertEquals(2, past.getChildCount());
        assertTrue(shows(past, "Gita Rani"));
    }
}
