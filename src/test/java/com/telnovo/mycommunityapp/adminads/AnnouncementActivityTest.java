/*
 * Runs the announcement screen end to end. The first test creates an account, seeds one city and
 * one society in the Realtime Database, picks them in the two spinners, fills the form, answers
 * the picture picker with a PNG and saves. It then reads the ADVERTISEMENT node back, checks the
 * stored fields and checks that the Confirm screen follows. The second test saves without creating
 * an account and expects a toast, an empty node and a login start tagged BP. Each step that sets
 * off database or auth callbacks is followed by idle(), so listeners have run before the next
 * assertion.
 */
package com.telnovo.mycommunityapp.adminads;

import static com.telnovo.mycommunityapp.TestSupport.children;
import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.adv.Advertisement;
import com.telnovo.mycommunityapp.app.Confirm;
import com.telnovo.mycommunityapp.city.City;
import com.telnovo.mycommunityapp.seller.Society;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J31: a signed-in user posts an announcement (news highlight) with a picture. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void announcementIsStoredWithItsPicture() throws Exception {
        // Creating the account also signs it in. idle() runs the completion so getCurrentUser() is
        // set before the activity and the later assertion read it.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("admin@example.com", "secret1");
        idle();
        City city = new City();
        city.setName("Indore");
        FirebaseDatabase.getInstance().getReference("city").child("Indore").setValue(city);
        // The society names its city by the city's name, so choosing that city is what should fill
        // the society spinner with it.
        Society society = new Society();
        society.setName("Green Park");
        society.setCity("Indore");
        FirebaseDatabase.getInstance().getReference("society_info").child("S1").setValue(society);

        AnnouncementActivity activity = Robolectric.buildActivity(AnnouncementActivity.class).setup().get();
        idle();
        Spinner cities = activity.findViewById(R.id.spinner_city);
        // The seeded entries sit at index 1 in both spinners, so index 0 holds some other entry
        // ahead of the data; selecting 0 would not pick the city.
        cities.setSelection(1);
        idle();
        assertEquals("Indore", cities.getSelectedItem());
        assertEquals("Green Park", ((Spinner) activity.findViewById(R.id.spinner_society)).getAdapter().getItem(1));

        ((EditText) activity.findViewById(R.id.name)).setText("Diwali Mela");
        ((EditText) activity.findViewById(R.id.description)).setText("Sunday in the club house");
        activity.findViewById(R.id.buttonChoose).performClick();
        // buttonChoose must start a picker for result. The test answers it with a file Uri of a
        // PNG 7 pixels wide, as if the user had picked that picture.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png(context, "mela.png", 7))));
        activity.findViewById(R.id.add_button).performClick();
        idle();

        // children() reads the node once and idles, so the list holds what the save wrote, and
        // exactly one record must be there.
        List<DataSnapshot> stored = children("ADVERTISEMENT");
        assertEquals(1, stored.size());
        Advertisement ad = stored.get(0).getValue(Advertisement.class);
        assertEquals("Diwali Mela", ad.getName());
        assertEquals("A", ad.getStatus());
        // The stored owner is compared with the signed-in user's e-mail, not the uid.
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getEmail(), ad.getUserId());
        // A decoded width of 7 shows that the stored URL points at the picked picture itself and
        // not at some other image.
        assertEquals(7, BitmapFactory.decodeFile(Uri.parse(ad.getImageUrl()).getPath()).getWidth());
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(Confirm.class.getName(), confirm.getComponent().getClassName());
    }

    @Test
    public void signedOutUserIsAskedToLogInAndNothingIsStored() {
        // No account is created in this test, so the save is expected to be refused as for a
        // signed-out user.
        AnnouncementActivity activity = Robolectric.buildActivity(AnnouncementActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.name)).setText("Diwali Mela");
        activity.findViewById(R.id.add_button).performClick();
        idle();

        assertEquals("Please login to create promotion !", ShadowToast.getTextOfLatestToast());
        assertTrue(children("ADVERTISEMENT").isEmpty());
        // The login button must start an activity whose action extra is BP.
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals("BP", shadowOf(activity).getNextStartedActivity().getStringExtra("action"));
    }
}
