/*
 * Robolectric tests of the service search screen and the search history screen. seed() signs in,
 * stores two active services, and stores two history entries, one for this user and one for
 * another. type() sets the search text, then drains the main looper 50 times at 20 ms intervals,
 * about one second, because the filter runs off the main thread. terms() reads back the saved
 * terms for one user. The tests check that only the user's history is listed, that typing hides it
 * and filters services by name or owner, and that tapping opens the retailer screen and records
 * the search. They also check that deleting an entry removes it and that a destroyed screen stops
 * updating its lists.
 */
package com.telnovo.mycommunityapp.search;

import static com.telnovo.mycommunityapp.MediaTaps.signIn;
import static com.telnovo.mycommunityapp.MediaTaps.snapshot;
import static com.telnovo.mycommunityapp.TestSupport.tapRow;
import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.retailer.RetailerAccountActivity;
import com.telnovo.mycommunityapp.seller.Service;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** J26, J27: searching services, with the searches remembered per user, and the search history screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private String uid;

    @Before
    public void seed() {
        // signIn returns the user id that is later matched against history entries.
        uid = signIn("kiran@example.com");
        service("SV1", "Sharma Dairy", "Ram Sharma");
        service("SV2", "City Tailors", "Abdul Khan");
        history("h1", "SV2 City Tailors", uid);
        history("h2", "SV9 Somebody's search", "another-user");
    }

    private static void service(String id, String name, String owner) {
        Service service = new Service();
        service.setServiceID(id);
        service.setServiceName(name);
        service.setOwnerName(owner);
        service.setStatus("A");
        FirebaseDatabase.getInstance().getReference("SERVICE_TEST").child(id).setValue(service);
    }

    private static void history(String key, String term, String user) {
        SearchHistory entry = new SearchHistory();
        entry.setKey(key);
        entry.setSearchTerm(term);
        entry.setUserId(user);
        FirebaseDatabase.getInstance().getReference("SEARCH_HISTORY_TEST").child(key).setValue(entry);
    }

    /** Types into the search box and waits for the adapter's filter (it runs off the main thread). */
    private static void type(Activity activity, String text) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.txt_view_by_search_box)).setText(text);
        // Fifty rounds of a 20 ms sleep give the background filter about one second to publish
        // before the test reads the list.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    /**
     * Collects terms for one user only, from a fresh snapshot of the history node.
     */
    private static List<String> terms(String user) {
        List<String> terms = new ArrayList<>();
        for (DataSnapshot ds : snapshot("SEARCH_HISTORY_TEST").getChildren()) {
            SearchHistory entry = ds.getValue(SearchHistory.class);
            if (user.equals(entry.getSearchUserId())) terms.add(entry.getSearchTerm());
        }
        return terms;
    }

    @Test
    public void searchShowsOwnHistoryFindsServiceOpensItAndRemembersTheSearch() throws Exception {
        SearchListActivity search = Robolectric.buildActivity(SearchListActivity.class).setup().get();
        idle();
        RecyclerView history = search.findViewById(R.id.search_recycler_view);
        // Only the user's own entry h1 is listed; h2 belongs to another user.
        assertEquals(1, history.getChildCount());
        assertTrue(shows(history, "SV2 City Tailors"));

        type(search, "dairy");
        RecyclerView results = search.findViewById(R.id.note_recycler_view);
        // With text in the box, the history list is hidden and the results list takes its place.
        assertFalse(history.isShown());
        assertEquals(1, results.getChildCount());
        assertTrue(shows(results, "Sharma Dairy"));
        tapRow(results, 0);

        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(RetailerAccountActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("SV1", ((Service) opened.getParcelableExtra("service")).getServiceID());
        // The saved term joins the service id and name, here "SV1 Sharma Dairy".
        assertTrue(terms(uid).contains("SV1 Sharma Dairy"));

        // Clearing the box brings the history back, now with two rows: h1 and the new search.
        type(search, "");
        assertEquals(2, history.getChildCount());
        // The row order is not fixed, so the test finds the row that shows City Tailors.
        int row = shows(history.getChildAt(0), "SV2 City Tailors") ? 0 : 1;
        tapRow(history, row);
        // Tapping a history entry opens the service it names, here SV2.
        assertEquals("SV2", ((Service) shadowOf(search).getNextStartedActivity().getParcelableExtra("service")).getServiceID());
        history.getChildAt(row).findViewById(R.id.txt_delete).performClick();
        idle();
        assertEquals(1, history.getChildCount());
        // Delete removes h1 both from the list and from the database.
        assertFalse(terms(uid).contains("SV2 City Tailors"));
    }

    @Test
    public void aChangedServiceListShowsEachServiceOnce() throws Exception {
        SearchListActivity search = Robolectric.buildActivity(SearchListActivity.class).setup().get();
        idle();
        // A service added while the screen is open arrives as a change to the service list.
        service("SV3", "Gupta Dairy", "Mohan Gupta");
        idle();

        type(search, "dairy");
        // Two dairies are shown, each once, so the change does not add the existing services a
        // second time.
        assertEquals(2, ((RecyclerView) search.findViewById(R.id.note_recycler_view)).getChildCount());
    }

    @Test
    public void aLeftSearchNoLongerHearsServiceOrHistoryChanges() {
        ActivityController<SearchListActivity> left = Robolectric.buildActivity(SearchListActivity.class).setup();
        idle();
        RecyclerView services = left.get().findViewById(R.id.note_recycler_view);
        RecyclerView history = left.get().findViewById(R.id.search_recycler_view);
        RecyclerView.Adapter<?> shownServices = services.getAdapter();
        RecyclerView.Adapter<?> shownHistory = history.getAdapter();
        // The screen is destroyed before the new data is written.
        left.pause().stop().destroy();
        service("SV3", "Gupta Sweets", "Mohan Gupta");
        history("h3", "SV1 Sharma Dairy", uid);
        idle();
        // The adapters are the same objects as before, so nothing replaced them after destroy.
        assertSame(shownServices, services.getAdapter());
        assertSame(shownHistory, history.getAdapter());
    }

    @Test
    public void historyScreenListsSearchesFiltersServicesAndRemembersATappedOne() throws Exception {
        SearchHistoryListActivity screen = Robolectric.buildActivity(SearchHistoryListActivity.class).setup().get();
        idle();
        RecyclerView history = screen.findViewById(R.id.search_recycler_view);
        assertEquals(1, history.getChildCount());
        assertTrue(shows(history, "SV2 City Tailors"));
        // The history screen likewise lists only the user's own entry.
        assertFalse(shows(history, "SV9 Somebody's search"));

        // "khan" matches only an owner name, Abdul Khan, so the service City Tailors is found.
        type(screen, "khan");
        RecyclerView results = screen.findViewById(R.id.note_recycler_view);
        assertEquals(1, results.getChildCount());
        assertTrue(shows(results, "City Tailors"));
        tapRow(results, 0);
        // This screen saves just the service name, unlike the id-and-name term saved by the other
        // screen.
        assertTrue(terms(uid).contains("City Tailors"));
        // The saved term joins h1 in the history list, making two rows.
        assertEquals(2, history.getChildCount());
    }
}
