package com.telnovo.mycommunityapp;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.png;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.telnovo.mycommunityapp.base.ConfirmationActivity;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the profile section editors' tests (J22, J31-J35). */
public final class SectionEditors {

    private SectionEditors() {
    }

    /** The member's stored profile, as the Saathi home and the profile grid hand it on. */
    public static UserRegistrationModel profile() {
        UserRegistrationModel profile = new UserRegistrationModel();
        profile.setProfileId("SM5");
        profile.setSex("MALE");
        profile.setProfileName("Ravi");
        profile.setCreatedBy("uid-ravi");
        return profile;
    }

    /** Opens an editor with the profile under "userRegistrationModel", as its callers do. */
    public static <T extends Activity> T open(Class<T> editor, UserRegistrationModel profile) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), editor).putExtra("userRegistrationModel", profile);
        T activity = Robolectric.buildActivity(editor, intent).setup().get();
        idle();
        return activity;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /** Taps the photo button and hands back a picked 6-pixel-wide image. */
    public static void pickPhoto(Activity activity) throws Exception {
        activity.findViewById(R.id.buttonChoosePhoto).performClick();
        Intent picked = new Intent().setData(Uri.fromFile(png(activity, "section.png", 6)));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, picked);
    }

    /** Taps the save button; the confirmation opens. */
    public static void save(Activity activity) {
        activity.findViewById(R.id.fab).performClick();
        idle();
        assertEquals(ConfirmationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The profile as stored now, read the way the Saathi screens read it. */
    public static UserRegistrationModel stored(String collection, String id) {
        Task<QuerySnapshot> query = FirebaseFirestore.getInstance().collection(collection).get();
        idle();
        for (QueryDocumentSnapshot document : query.getResult()) {
            UserRegistrationModel profile = new com.fasterxml.jackson.databind.ObjectMapper().convertValue(document.getData(), UserRegistrationModel.class);
            if (id.equals(profile.getProfileId())) {
                return profile;
            }
        }
        return null;
    }

    /** Width of the image an ImageView shows (the picked one is 6 pixels wide). */
    public static int shownWidth(Activity activity, int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap().getWidth();
    }
}
