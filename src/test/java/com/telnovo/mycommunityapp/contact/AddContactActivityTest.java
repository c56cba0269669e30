/*
 * Adds two society contacts through AddContactActivity and checks what lands in
 * SOCIETY_CONTACT_TEST. The add helper fills the form, answers the image chooser with a generated
 * PNG of a given width, submits, and expects the Confirm screen with its success message. The test
 * creates a user first, then reads back the first stored contact. Each contact gets a different
 * photo width, so the decoded width of a stored image shows which photo belongs to which record.
 */
package com.telnovo.mycommunityapp.contact;

import static com.telnovo.mycommunityapp.TestSupport.children;
import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.png;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.Confirm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J34: society contacts are stored for the society, each with its own photo. */
@RunWith(RobolectricTestRunner.class)
public class AddContactActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * photoWidth is the pixel width of the generated PNG; it is the only thing that tells the two
     * contacts' photos apart.
     */
    private void add(String name, String service, int photoWidth) throws Exception {
        AddContactActivity activity = Robolectric.buildActivity(AddContactActivity.class,
                new Intent(context, AddContactActivity.class).putExtra("societyId", "S1")).setup().get();
        ((EditText) activity.findViewById(R.id.txt_name)).setText(name);
        ((EditText) activity.findViewById(R.id.txt_service)).setText(service);
        ((EditText) activity.findViewById(R.id.txt_mobileNo)).setText("9876543210");
        activity.findViewById(R.id.buttonChoose).performClick();
        // The chooser intent is taken from the started-for-result queue, and receiveResult matches
        // the result to that request. So the button click has to come before this.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png(context, name + ".png", photoWidth))));
        activity.findViewById(R.id.add_button).performClick();
        idle();
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(Confirm.class.getName(), confirm.getComponent().getClassName());
        assertEquals("Contact Successfully Created", confirm.getStringExtra("Message"));
    }

    @Test
    public void contactsAreStoredForTheSocietyWithTheirOwnPhotos() throws Exception {
        // A user is created before any form opens, and the test waits so that this finishes before
        // the first add.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("admin@example.com", "secret1");
        idle();
        add("Ravi Plumber", "Plumbing", 6);
        add("Sunil Electrician", "Wiring", 8);

        List<DataSnapshot> stored = children("SOCIETY_CONTACT_TEST");
        assertEquals(2, stored.size());
        ContactModel first = stored.get(0).getValue(ContactModel.class);
        assertEquals("Ravi Plumber", first.getName());
        assertEquals("Plumbing", first.getSlogan());
        assertEquals("9876543210", first.getMobileNumber());
        assertEquals("S1", first.getSocietyId());
        // The record's id field is expected to equal the generated child key it is stored under.
        assertEquals(stored.get(0).getKey(), first.getId());
        // The stored URL is parsed back to a local path and decoded. Width 6 shows the first
        // contact kept its own photo, not the second contact's 8-pixel image.
        assertEquals(6, BitmapFactory.decodeFile(Uri.parse(first.getImageUrl()).getPath()).getWidth());
    }
}
