/*
 * Tests the organisation home screen's member directory, its drawer and the member approval flow
 * against Firestore. Before each test, three members are written to "MEMBER_PROFILE" in one batch
 * and then the home screen is built, so every test starts with the directory loaded. The tests
 * switch between the default list, the pending filter and a bottom-navigation tab, and follow the
 * drawer's terms entry. They also open a member's details through the clickable span in the "more"
 * text, approve a pending member and read the stored record back.
 */
package com.telnovo.mycommunityapp.org;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.TestSupport;
import com.telnovo.mycommunityapp.company.WebViewActivity;
import com.telnovo.mycommunityapp.registration.MemberProfileModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** J11-J13: the organisation's member directory, its drawer links, and approving a member. */
@RunWith(RobolectricTestRunner.class)
public class OrgTest {

    /**
     * Built afresh in members() before every test.
     */
    private OrgMainActivity activity;

    @Before
    public void members() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        CollectionReference members = db.collection("MEMBER_PROFILE");
        // m1 is type CM with status A, m2 is type CM with status P, and m3 is type LM with status
        // A. These are the three cases the directory views separate.
        db.batch().set(members.document("m1"), member("m1", "Anil Core", "CM", "A"))
                .set(members.document("m2"), member("m2", "Bela Waiting", "CM", "P"))
                .set(members.document("m3"), member("m3", "Chetan Life", "LM", "A")).commit();
        // Idle after the commit so the members are stored before the screen first queries them.
        idle();
        activity = Robolectric.buildActivity(OrgMainActivity.class).setup().get();
        idle();
    }

    @Test
    public void directoryListsMembersByTypeAndStatus() {
        View frame = activity.findViewById(R.id.frame_container_main);
        // The default view lists only CM members with status A.
        assertTrue(shows(frame, "Anil Core"));
        assertFalse(shows(frame, "Bela Waiting"));
        assertFalse(shows(frame, "Chetan Life"));

        // The pending filter swaps the list to CM members with status P.
        frame.findViewById(R.id.txt_pending).performClick();
        idle();
        assertTrue(shows(frame, "Bela Waiting"));
        assertFalse(shows(frame, "Anil Core"));

        // The all-time tab lists LM members, which is where m3 appears.
        TestSupport.tab((BottomNavigationView) activity.findViewById(R.id.navigation_main), R.id.navigation_all_time_member);
        assertTrue(shows(frame, "Chetan Life"));
        assertFalse(shows(frame, "Anil Core"));
    }

    @Test
    public void drawerOpensTheTermsPage() {
        ArrayList<View> rows = new ArrayList<>();
        // Finds the drawer entry by its visible text, and the first match is clicked.
        activity.findViewById(R.id.nav_view).findViewsWithText(rows, "Terms and conditions", View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The terms page is a bundled asset, opened in the web view screen through the "url"
        // extra.
        assertEquals("file:///android_asset/Terms_Conditions.html", page.getStringExtra("url"));
    }

    @Test
    public void moreDetailsOfAPendingMemberApprovesHim() {
        View frame = activity.findViewById(R.id.frame_container_main);
        UserDetailsActivity active = moreDetails(frame);
        assertTrue(shows(active.findViewById(android.R.id.content), "Anil Core"));
        // An already active member's details hide the approve button.
        assertEquals(View.GONE, active.findViewById(R.id.approve).getVisibility());

        frame.findViewById(R.id.txt_pending).performClick();
        idle();
        UserDetailsActivity screen = moreDetails(frame);
        assertTrue(shows(screen.findViewById(android.R.id.content), "Bela Waiting"));
        View approve = screen.findViewById(R.id.approve);
        assertEquals(View.VISIBLE, approve.getVisibility());
        // Approving a pending member stores status A and then returns to the home screen.
        approve.performClick();
        idle();

        List<Map<String, Object>> stored = new ArrayList<>();
        // Reads m2 back by its memberId field. The listener collects each matching document's
        // data, and the following idle lets the query complete before the size check.
        FirebaseFirestore.getInstance().collection("MEMBER_PROFILE").whereEqualTo("memberId", "m2").get()
                .addOnSuccessListener(result -> {
                    for (QueryDocumentSnapshot doc : (QuerySnapshot) result) {
                        stored.add(doc.getData());
                    }
                });
        idle();
        assertEquals(1, stored.size());
        assertEquals("A", stored.get(0).get("status"));
        // The name must survive the update, so approving must not drop the record's other fields.
        assertEquals("Bela Waiting", stored.get(0).get("memberName"));
        assertEquals(OrgMainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens details for the first member shown by firing the first ClickableSpan in txt_more
     * directly on that view. The started intent is read from the application's shadow, and the
     * details screen is built from it.
     */
    private static UserDetailsActivity moreDetails(View frame) {
        TextView more = frame.findViewById(R.id.txt_more);
        Spanned text = (Spanned) more.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(more);
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserDetailsActivity.class.getName(), details.getComponent().getClassName());
        return Robolectric.buildActivity(UserDetailsActivity.class, details).setup().get();
    }

    private static MemberProfileModel member(String id, String name, String type, String status) {
        MemberProfileModel member = new MemberProfileModel();
        member.setMemberId(id);
        member.setMemberName(name);
        member.setMembershipType(type);
        member.setStatus(status);
        member.setLastUpdateDate(1000L);
        return member;
    }
}
