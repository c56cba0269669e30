/*
 * Covers society events on two stores. EventListActivity reads SOCIETY_EVENT from the Realtime
 * Database, FireEventListActivity lists the Firestore collection of that name, AddEventActivity
 * saves a new event, and EventPhotosListActivity shows one event's photos. The helpers build an
 * Event with a name-based description, a fixed date and a given status and update time; open
 * toolbar menu actions; and read an ImageView's bitmap width. Generated PNGs of distinct widths
 * show which image a view holds. Each test writes its data first, builds the activity, then waits
 * with idle() before asserting.
 */
package com.telnovo.mycommunityapp.event;

import static com.telnovo.mycommunityapp.MediaTaps.documents;
import static com.telnovo.mycommunityapp.MediaTaps.snapshot;
import static com.telnovo.mycommunityapp.TestSupport.tapRow;
import static com.telnovo.mycommunityapp.SellerTestSupport.pick;
import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.png;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.saathi.media.ProductPhotoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import java.util.List;
import java.util.Map;

/** J23-J25: society events from the Realtime Database and from Firestore, the add form, and an event's photos. */
@RunWith(RobolectricTestRunner.class)
public class EventTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * updated becomes lastUpdateDate, which the Firestore list is expected to order by, newest
     * first. Status "A" marks an event to show and "I" one to hide.
     */
    private static Event event(String name, String status, long updated) {
        Event event = new Event();
        event.setName(name);
        event.setDescription(name + " details");
        event.setEventDate("12-11-2024");
        event.setStatus(status);
        event.setLastUpdateDate(updated);
        return event;
    }

    private static void choose(Activity activity, int itemId) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.onOptionsItemSelected(toolbar.getMenu().findItem(itemId));
    }

    /**
     * Assumes the view's drawable is a BitmapDrawable; any other drawable makes the cast throw.
     */
    private static int width(ImageView image) {
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void realtimeEventListShowsActiveEventsAndAddKeepsTheSociety() {
        FirebaseDatabase.getInstance().getReference("SOCIETY_EVENT").child("e1").setValue(event("Yoga camp", "A", 1));
        FirebaseDatabase.getInstance().getReference("SOCIETY_EVENT").child("e2").setValue(event("Old fair", "I", 2));

        // The society id arrives by intent here, and the add action is expected to forward it to
        // the form.
        Intent fromHome = new Intent(context, EventListActivity.class).putExtra("societyId", "S1");
        EventListActivity list = Robolectric.buildActivity(EventListActivity.class, fromHome).setup().get();
        idle();
        RecyclerView rows = list.findViewById(R.id.note_recycler_view);
        // Two events are stored but only one row is expected, because "Old fair" has status "I".
        assertEquals(1, rows.getChildCount());
        assertTrue(shows(rows, "Yoga camp"));
        assertTrue(shows(rows, "Yoga camp details"));
        assertFalse(shows(rows, "Old fair"));

        choose(list, R.id.add);
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(AddEventActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("S1", add.getStringExtra("societyId"));
    }

    @Test
    public void realtimeEventListShowsEachEventOnceAfterAnotherIsAdded() {
        FirebaseDatabase.getInstance().getReference("SOCIETY_EVENT").child("e1").setValue(event("Yoga camp", "A", 1));
        EventListActivity list = Robolectric.buildActivity(EventListActivity.class,
                new Intent(context, EventListActivity.class).putExtra("societyId", "S1")).setup().get();
        idle();

        // The second event arrives while the list is already showing. A count of 2 shows it was
        // appended without "Yoga camp" being repeated.
        FirebaseDatabase.getInstance().getReference("SOCIETY_EVENT").child("e2").setValue(event("Diwali fair", "A", 2));
        idle();
        RecyclerView rows = list.findViewById(R.id.note_recycler_view);
        assertEquals(2, rows.getChildCount());
        assertTrue(shows(rows, "Yoga camp"));
        assertTrue(shows(rows, "Diwali fair"));
    }

    @Test
    public void firestoreEventListPagesActiveEventsNewestFirstAndShowsAnAddedEvent() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // Both events are written in one batch: an active one updated at 10 and an inactive one
        // updated at 30.
        db.batch().set(db.collection("SOCIETY_EVENT").document("e1"), event("Blood donation", "A", 10))
                .set(db.collection("SOCIETY_EVENT").document("e2"), event("Cancelled walk", "I", 30)).commit();
        // This society id is stored only in preferences and not in any intent, so the saved
        // event's "S9" shows the form read it from there.
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("societyId", "S9").commit();

        FireEventListActivity list = Robolectric.buildActivity(FireEventListActivity.class).setup().get();
        idle();
        choose(list, R.id.add);
        AddEventActivity form = Robolectric.buildActivity(AddEventActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.event_name)).setText("Chess evening");
        ((EditText) form.findViewById(R.id.description)).setText("Bring boards");
        form.findViewById(R.id.sign_up_button).performClick();
        idle();

        // documents() reads Firestore and snapshot() reads the Realtime Database node of the same
        // name. Three documents (e1, e2 and the new one) plus one Realtime child show the new
        // event was written to both stores.
        List<Map<String, Object>> events = documents("SOCIETY_EVENT");
        assertEquals(3, events.size());
        DataSnapshot stored = snapshot("SOCIETY_EVENT");
        assertEquals(1, stored.getChildrenCount());
        Event added = stored.getChildren().iterator().next().getValue(Event.class);
        assertEquals("Chess evening", added.getName());
        assertEquals("S9", added.getSocietyId());

        // A fresh list is built so it queries again after the add. The expected order puts the
        // added event above "Blood donation", and the inactive "Cancelled walk" stays hidden even
        // though its update time of 30 is later.
        FireEventListActivity again = Robolectric.buildActivity(FireEventListActivity.class).setup().get();
        idle();
        RecyclerView rows = again.findViewById(R.id.main_recycler);
        assertEquals(2, rows.getChildCount());
        assertTrue(shows(rows.getChildAt(0), "Chess evening"));
        assertTrue(shows(rows.getChildAt(1), "Blood donation"));
        assertFalse(shows(rows, "Cancelled walk"));
    }

    @Test
    public void aFailedImageUploadIsShownAndSavesNoEvent() throws Exception {
        AddEventActivity form = Robolectric.buildActivity(AddEventActivity.class,
                new Intent(context, AddEventActivity.class).putExtra("societyId", "S1")).setup().get();
        ((EditText) form.findViewById(R.id.event_name)).setText("Chess evening");
        form.findViewById(R.id.buttonChoose).performClick();
        File picked = png(context, "gone.png", 6);
        pick(form, Uri.fromFile(picked));
        // the picked image is gone by the time it is uploaded
        picked.delete();
        form.findViewById(R.id.sign_up_button).performClick();
        idle();

        assertEquals("Image upload failed", ShadowToast.getTextOfLatestToast());
        // No record may be written after a failed upload, so saving the event has to wait for the
        // upload to succeed.
        assertEquals(0, snapshot("SOCIETY_EVENT").getChildrenCount());
    }

    @Test
    public void eventPhotosShowTheFirstPhotoAndATappedOne() throws Exception {
        StorageReference storage = FirebaseStorage.getInstance().getReference();
        String[] urls = new String[2];
        // Photo i is uploaded with width 5 + i, so photo 0 is 5 pixels wide and photo 1 is 6. Its
        // download URL is then stored in a ProductPhotoModel for event "E1".
        for (int i = 0; i < 2; i++) {
            StorageReference file = storage.child("SOCIETY_EVENT_PHOTO/p" + i + ".png");
            file.putFile(Uri.fromFile(png(context, "p" + i + ".png", 5 + i)));
            idle();
            urls[i] = file.getDownloadUrl().getResult().toString();
            ProductPhotoModel photo = new ProductPhotoModel();
            photo.setProductId("E1");
            photo.setFullImageUrl(urls[i]);
            FirebaseDatabase.getInstance().getReference("SOCIETY_EVENT_PHOTO").child("p" + i).setValue(photo);
        }
        // A photo for event "E2" is also stored, so a strip count of 2 proves the list filters by
        // the "eventId" extra.
        ProductPhotoModel other = new ProductPhotoModel();
        other.setProductId("E2");
        FirebaseDatabase.getInstance().getReference("SOCIETY_EVENT_PHOTO").child("p9").setValue(other);

        Intent fromEvent = new Intent(context, EventPhotosListActivity.class).putExtra("societyId", "S1").putExtra("eventId", "E1");
        EventPhotosListActivity photos = Robolectric.buildActivity(EventPhotosListActivity.class, fromEvent).setup().get();
        idle();
        RecyclerView strip = photos.findViewById(R.id.note_recycler_view);
        ImageView big = photos.findViewById(R.id.full_image_view);
        assertEquals(2, strip.getChildCount());
        // Before any tap, the large view shows photo 0, which is 5 pixels wide.
        assertEquals(5, width(big));

        big.performClick();
        // Tapping the large image starts a viewer that receives the shown photo's URL as the "url"
        // extra.
        assertEquals(urls[0], shadowOf(photos).getNextStartedActivity().getStringExtra("url"));

        // Tapping row 1 swaps the large image to photo 1 (width 6), so the next tap must pass
        // urls[1].
        tapRow(strip, 1);
        assertEquals(6, width(big));
        big.performClick();
        assertEquals(urls[1], shadowOf(photos).getNextStartedActivity().getStringExtra("url"));
    }
}
