/*
 * Before each test the chosen society is stored in MyPrefs. open() starts SocietyMainActivity,
 * lets queued work finish, switches the bottom navigation to the requested tab unless given 0, and
 * returns the frame_container holding that tab's content. Each tab test seeds one record for S1
 * and one for S2 under that tab's node and expects only the S1 one to show. The last test reaches
 * the events tab and types a search before the events load, then expects the event to show.
 */
package com.telnovo.mycommunityapp.societytab;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.TestSupport;
import com.telnovo.mycommunityapp.contact.ContactModel;
import com.telnovo.mycommunityapp.event.Event;
import com.telnovo.mycommunityapp.notification.SocietyNotification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J4-J6: the society screen's tabs show the chosen society's events, contacts and notifications. */
@RunWith(RobolectricTestRunner.class)
public class SocietyMainActivityTest {

    /**
     * Kept by open() so a test can still reach the navigation view after open() returns.
     */
    private SocietyMainActivity activity;

    /**
     * Runs before every test, so each activity starts with society S1 chosen.
     */
    @Before
    public void chooseSociety() {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("society", "Green Park").putString("societyId", "S1").commit();
    }

    /**
     * tab is a navigation item id, or 0 to stay on the tab shown at start. Switching happens
     * through TestSupport.tab after the first idle().
     */
    private View open(int tab) {
        activity = Robolectric.buildActivity(SocietyMainActivity.class).setup().get();
        idle();
        if (tab != 0) {
            TestSupport.tab((BottomNavigationView) activity.findViewById(R.id.navigation), tab);
        }
        return activity.findViewById(R.id.frame_container);
    }

    @Test
    public void eventsTabListsTheSocietysEvents() {
        // Events are read from SOCIETY_EVENT; e2 belongs to S2 and must not appear.
        DatabaseReference events = FirebaseDatabase.getInstance().getReference("SOCIETY_EVENT");
        events.child("e1").setValue(event("Holi Milan", "Colours in the park", "S1"));
        events.child("e2").setValue(event("Far Fest", "Elsewhere", "S2"));

        // 0 leaves the start tab in place, and that tab must be the one listing events.
        View frame = open(0);

        assertTrue(shows(frame, "Holi Milan"));
        assertTrue(shows(frame, "Colours in the park"));
        assertFalse(shows(frame, "Far Fest"));
    }

    @Test
    public void contactsTabListsTheSocietysContacts() {
        // The contact's slogan is the second line checked, alongside its name.
        DatabaseReference contacts = FirebaseDatabase.getInstance().getReference("SOCIETY_CONTACT_TEST");
        contacts.child("c1").setValue(contact("Ravi Plumber", "Plumbing", "S1"));
        contacts.child("c2").setValue(contact("Other Electrician", "Wiring", "S2"));

        View frame = open(R.id.navigation_contacts);

        assertTrue(shows(frame, "Ravi Plumber"));
        assertTrue(shows(frame, "Plumbing"));
        assertFalse(shows(frame, "Other Electrician"));
    }

    @Test
    public void notificationsTabListsTheSocietysNotices() {
        // The notice's description is checked along with its name.
        DatabaseReference notes = FirebaseDatabase.getInstance().getReference("SOCIETY_NOTIFICATIONS_TEST");
        notes.child("n1").setValue(notice("Water cut", "No water on Sunday", "S1"));
        notes.child("n2").setValue(notice("Lift repair", "Elsewhere", "S2"));

        View frame = open(R.id.navigation_notifications);

        assertTrue(shows(frame, "Water cut"));
        assertTrue(shows(frame, "No water on Sunday"));
        assertFalse(shows(frame, "Lift repair"));
    }

    @Test
    public void typingASearchBeforeTheEventsArriveDoesNotCrash() {
        FirebaseDatabase.getInstance().getReference("SOCIETY_EVENT").child("e1")
                .setValue(event("Holi Milan", "Colours in the park", "S1"));
        open(R.id.navigation_contacts);
        // The first child of the navigation view is its menu view, and that view's first child is
        // the item clicked to reach the events tab.
        BottomNavigationView nav = activity.findViewById(R.id.navigation);
        ((android.view.ViewGroup) nav.getChildAt(0)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask();  // the events tab opens; its data is still on the way
        View frame = activity.findViewById(R.id.frame_container);

        // The search box is opened and typed into while the events are still loading. idle() then
        // lets them arrive, and the filtered list must show the matching event.
        frame.findViewById(R.id.txt_view_by_search).performClick();
        ((EditText) frame.findViewById(R.id.txt_view_by_search_box)).setText("Holi");
        idle();

        assertTrue(shows(frame, "Holi Milan"));
    }

    /**
     * Only name, description and society id are set, which is all the events tab is checked
     * against.
     */
    private static Event event(String name, String description, String societyId) {
        Event event = new Event();
        event.setName(name);
        event.setDescription(description);
        event.setSocietyId(societyId);
        return event;
    }

    private static ContactModel contact(String name, String slogan, String societyId) {
        ContactModel contact = new ContactModel();
        contact.setName(name);
        contact.setSlogan(slogan);
        contact.setSocietyId(societyId);
        return contact;
    }

    private static SocietyNotification notice(String name, String description, String societyId) {
        SocietyNotification note = new SocietyNotification();
        note.setName(name);
        note.setDescription(description);
        note.setSocietyId(societyId);
        return note;
    }
}
