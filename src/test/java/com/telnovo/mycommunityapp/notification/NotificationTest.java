/*
 * Covers two flows: adding a society notification, and pushing a message to a city's members.
 * AddNotificationActivity is fed a name, description and picked image through a simulated activity
 * result. It must store a SocietyNotification under SOCIETY_NOTIFICATIONS_TEST and then start
 * Confirm, unless the image upload fails. NotificationCityListActivity counts MEMBER_PROFILE
 * Firestore documents per city, and AndroidMsgActivity gathers the chosen city's player ids, sends
 * and records the message in MESSAGE_HISTORY. The @Before method signs an admin in, and its email
 * is the expected sender on every stored record.
 */
package com.telnovo.mycommunityapp.notification;

import static com.telnovo.mycommunityapp.TestSupport.children;
import static com.telnovo.mycommunityapp.SellerTestSupport.pick;
import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.png;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.TestSupport;
import com.telnovo.mycommunityapp.app.Confirm;
import com.telnovo.mycommunityapp.city.City;
import com.telnovo.mycommunityapp.registration.MemberProfileModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import java.util.Arrays;
import java.util.List;

/** J19-J21: add a society notification; pick a city and push a message to its members. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /**
     * Set before each test. uid holds the signed-in user's email, not an auth uid, because that is
     * what the stored records are compared against.
     */
    private Context context;
    private String uid;

    /**
     * Runs before every test. idle() lets account creation and sign-in finish before
     * getCurrentUser() is read; otherwise it could still be null.
     */
    @Before
    public void signIn() {
        context = RuntimeEnvironment.getApplication();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("admin@example.com", "secret1");
        idle();
        uid = FirebaseAuth.getInstance().getCurrentUser().getEmail();
    }

    /** Fills the form as MainActivity's option 10 opens it, with a picked image, and adds it. */
    private void addNotice(String name, int imageWidth) throws Exception {
        // The societyId extra "S1" is what the stored notification must carry.
        AddNotificationActivity activity = Robolectric.buildActivity(AddNotificationActivity.class,
                new Intent(context, AddNotificationActivity.class).putExtra("societyId", "S1")).setup().get();
        ((EditText) activity.findViewById(R.id.name)).setText(name);
        ((EditText) activity.findViewById(R.id.description)).setText("No water on Sunday");
        activity.findViewById(R.id.buttonChoose).performClick();
        // The chooser click is captured as a started-for-result intent. receiveResult answers it
        // with a generated PNG of the given width, which later tests use to tell the two stored
        // images apart.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png(context, name + ".png", imageWidth))));
        // On success the form must start Confirm with exactly this message text.
        activity.findViewById(R.id.add_button).performClick();
        idle();
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(Confirm.class.getName(), confirm.getComponent().getClassName());
        assertEquals("Notification Successfully Created", confirm.getStringExtra("Message"));
    }

    @Test
    public void addNotificationStoresItForTheSociety() throws Exception {
        // A 6-pixel-wide image is used here so the stored image can be recognised by width.
        addNotice("Water cut", 6);

        List<DataSnapshot> stored = children("SOCIETY_NOTIFICATIONS_TEST");
        assertEquals(1, stored.size());
        SocietyNotification note = stored.get(0).getValue(SocietyNotification.class);
        assertEquals("Water cut", note.getName());
        assertEquals("S1", note.getSocietyId());
        assertEquals(uid, note.getEmail());
        // The notification's id must equal the database key it was written under.
        assertEquals(stored.get(0).getKey(), note.getId());
        // The stored imageUrl's path must decode back to the 6-pixel picked image. That proves the
        // upload kept the picked file's content.
        assertEquals(6, BitmapFactory.decodeFile(Uri.parse(note.getImageUrl()).getPath()).getWidth());
    }

    @Test
    public void eachNotificationKeepsItsOwnImage() throws Exception {
        // Widths 6 and 8 make the two images distinguishable.
        addNotice("Water cut", 6);
        addNotice("Lift repair", 8);

        List<DataSnapshot> stored = children("SOCIETY_NOTIFICATIONS_TEST");
        SocietyNotification first = stored.get(0).getValue(SocietyNotification.class);
        SocietyNotification second = stored.get(1).getValue(SocietyNotification.class);
        // The two URLs must differ, and the first must still decode to width 6. Together these
        // show the second upload did not overwrite the first notification's image.
        assertNotEquals(first.getImageUrl(), second.getImageUrl());
        assertEquals(6, BitmapFactory.decodeFile(Uri.parse(first.getImageUrl()).getPath()).getWidth());
    }

    @Test
    public void aFailedImageUploadIsShownAndSavesNothing() throws Exception {
        // No description is filled here. The picked file is deleted after the pick but before add,
        // so the upload step is the one that fails.
        AddNotificationActivity activity = Robolectric.buildActivity(AddNotificationActivity.class,
                new Intent(context, AddNotificationActivity.class).putExtra("societyId", "S1")).setup().get();
        ((EditText) activity.findViewById(R.id.name)).setText("Water cut");
        activity.findViewById(R.id.buttonChoose).performClick();
        File picked = png(context, "gone.png", 6);
        pick(activity, Uri.fromFile(picked));
        // the picked image is gone by the time it is uploaded
        picked.delete();
        activity.findViewById(R.id.add_button).performClick();
        idle();

        // The failure must surface as the "Image upload failed" toast, and no notification may be
        // written.
        assertEquals("Image upload failed", ShadowToast.getTextOfLatestToast());
        assertTrue(children("SOCIETY_NOTIFICATIONS_TEST").isEmpty());
    }

    @Test
    public void cityListCountsMembersAndOpensTheMessageForm() {
        // Indore is written before Bhopal, yet Bhopal is expected at row 0. Indore's count is 2
        // from the two Indore members. Bhopal has none, and the Pune member is not counted for
        // either city.
        FirebaseDatabase.getInstance().getReference("city").child("Indore").setValue(city("Indore"));
        FirebaseDatabase.getInstance().getReference("city").child("Bhopal").setValue(city("Bhopal"));
        members();

        NotificationCityListActivity activity = Robolectric.buildActivity(NotificationCityListActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.note_recycler_view);
        assertTrue(shows(list.getChildAt(0), "Bhopal"));
        assertTrue(shows(list.getChildAt(0), "0"));
        assertTrue(shows(list.getChildAt(1), "Indore"));
        assertTrue(shows(list.getChildAt(1), "2"));

        // Tapping the Indore row (index 1) must open AndroidMsgActivity with that City as the
        // "city" parcelable.
        TestSupport.tapRow(list, 1);
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(AndroidMsgActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("Indore", ((City) form.getParcelableExtra("city")).getName());
    }

    @Test
    public void messageGoesToTheCitysMembersAndIntoHistory() {
        members();
        // Runs AsyncTask work directly on the calling thread. The send task's log line therefore
        // exists by the time idle() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AndroidMsgActivity activity = Robolectric.buildActivity(AndroidMsgActivity.class,
                new Intent(context, AndroidMsgActivity.class).putExtra("city", city("Indore"))).setup().get();

        ((EditText) activity.findViewById(R.id.txt_message)).setText("Meeting at 6 pm");
        activity.findViewById(R.id.button).performClick();
        idle();

        // playerIds must hold exactly the two Indore members' ids. The Pune member, player-3, is
        // left out.
        assertEquals(Arrays.asList("player-1", "player-2"), activity.playerIds);
        // The first log line of the SendNotificationTask tag must report that no push service is
        // available here.
        assertTrue(ShadowLog.getLogsForTag("SendNotificationTask").get(0).msg.contains("No push service"));
        List<DataSnapshot> history = children("MESSAGE_HISTORY");
        assertEquals(1, history.size());
        NotificationModel sent = history.get(0).getValue(NotificationModel.class);
        assertEquals("Meeting at 6 pm", sent.getMessage());
        assertEquals(uid, sent.getEmail());
        // After sending, the activity must record the message with the admin's email and go back
        // to the city list.
        assertEquals(NotificationCityListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledImagePickKeepsTheFormOpen() {
        AddNotificationActivity activity = Robolectric.buildActivity(AddNotificationActivity.class,
                new Intent(context, AddNotificationActivity.class).putExtra("societyId", "S1")).setup().get();
        activity.findViewById(R.id.buttonChoose).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, new Intent());

        // Cancelling the picker must not close the form.
        assertFalse(activity.isFinishing());
    }

    /**
     * Two sends from the same screen must still leave playerIds with one entry per Indore member,
     * with no duplicates appended. Each send must add its own MESSAGE_HISTORY record, giving 2.
     */
    @Test
    public void secondMessageGoesOnceToEachMember() {
        members();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AndroidMsgActivity activity = Robolectric.buildActivity(AndroidMsgActivity.class,
                new Intent(context, AndroidMsgActivity.class).putExtra("city", city("Indore"))).setup().get();
        EditText message = activity.findViewById(R.id.txt_message);

        message.setText("Meeting at 6 pm");
        activity.findViewById(R.id.button).performClick();
        idle();
        message.setText("Meeting moved to 7 pm");
        activity.findViewById(R.id.button).performClick();
        idle();

        assertEquals(Arrays.asList("player-1", "player-2"), activity.playerIds);
        assertEquals(2, children("MESSAGE_HISTORY").size());
    }

    /**
     * A City with only its name set. It is used both as the database value and as the parcelable
     * extra.
     */
    private static City city(String name) {
        City city = new City();
        city.setName(name);
        return city;
    }

    /** Two members in Indore, one in Pune, as the sign-up screens store them. */
    private static void members() {
        // Writes three member profiles in one Firestore batch: two in Indore and one in Pune.
        // idle() lets the commit finish before any screen queries MEMBER_PROFILE.
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        CollectionReference members = db.collection("MEMBER_PROFILE");
        db.batch().set(members.document("m1"), member("m1", "Indore", "player-1"))
                .set(members.document("m2"), member("m2", "Indore", "player-2"))
                .set(members.document("m3"), member("m3", "Pune", "player-3")).commit();
        idle();
    }

    /**
     * Only the id, location and player id are set. Location is the field the city count and the
     * recipient list depend on.
     */
    private static MemberProfileModel member(String id, String location, String playerId) {
        MemberProfileModel member = new MemberProfileModel();
        member.setMemberId(id);
        member.setLocation(location);
        member.setPlayerId(playerId);
        return member;
    }
}
