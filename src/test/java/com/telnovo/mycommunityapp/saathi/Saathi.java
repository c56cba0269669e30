package com.telnovo.mycommunityapp.saathi;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.saathi.home.MarriageProfileMainActivity;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Saathi test data and steps: a signed-in member, MyPrefs, profiles in SERVICE_REGISTRATION_MALE/FEMALE. */
public final class Saathi {

    private Saathi() {
    }

    /** Makes and signs in an e-mail account through the auth stand-in; returns its uid (the app's createdBy). */
    public static String signIn(String email) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "123456");
        return FirebaseAuth.getInstance().getCurrentUser().getEmail();
    }

    public static void prefs(String... pairs) {
        SharedPreferences.Editor editor = prefs().edit();
        for (int i = 0; i < pairs.length; i += 2) {
            editor.putString(pairs[i], pairs[i + 1]);
        }
        editor.commit();
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    /** An active profile: "SM.." ids are male, others female. */
    public static UserRegistrationModel profile(String profileId, String name, String age, String createdBy) {
        UserRegistrationModel model = new UserRegistrationModel();
        model.setProfileId(profileId);
        model.setProfileName(name);
        model.setSex(profileId.startsWith("SM") ? "Male" : "Female");
        model.setStatus("A");
        model.setAge(age);
        model.setCity("Bhopal");
        model.setMobile("90000000" + profileId.replaceAll("\\D", ""));
        model.setCreatedBy(createdBy);
        model.setLastUpdateDate(Long.parseLong(profileId.replaceAll("\\D", "")));
        return model;
    }

    /** Stores profiles in the collection of their sex, under their profileId. */
    public static void store(UserRegistrationModel... models) {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        for (UserRegistrationModel model : models) {
            firestore.batch().set(firestore.collection(collection(model.getProfileId())).document(model.getProfileId()), model).commit();
        }
    }

    /** The stored profile, read back as the app reads it. */
    public static UserRegistrationModel stored(String profileId) {
        return find(collection(profileId), "profileId", profileId);
    }

    /** The signed-in user's own stored profile in the collection of that sex. */
    public static UserRegistrationModel own(boolean male) {
        return find(male ? "SERVICE_REGISTRATION_MALE" : "SERVICE_REGISTRATION_FEMALE", "createdBy", FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }

    private static UserRegistrationModel find(String collection, String field, String value) {
        UserRegistrationModel[] found = {null};
        FirebaseFirestore.getInstance().collection(collection).whereEqualTo(field, value).get()
                .addOnCompleteListener(task -> {
                    for (QueryDocumentSnapshot document : (QuerySnapshot) task.getResult()) {
                        found[0] = new com.fasterxml.jackson.databind.ObjectMapper().convertValue(document.getData(), UserRegistrationModel.class);
                    }
                });
        idle();
        return found[0];
    }

    private static String collection(String profileId) {
        return profileId.startsWith("SM") ? "SERVICE_REGISTRATION_MALE" : "SERVICE_REGISTRATION_FEMALE";
    }

    /**
     * The member used by most tests: Ravi (SM11, male, active, signed in, with the gender the
     * sign-up forms store and sign-in restores: the profile's sex), and two women: Sita (SFM21, active, 24, Leo) and Gita (SFM22, 22,
     * pending approval). Returns Ravi's profile, already stored.
     */
    public static UserRegistrationModel member() {
        String uid = signIn("ravi@example.com");
        prefs("gender", "Male");
        UserRegistrationModel ravi = profile("SM11", "Ravi Kumar", "27", uid);
        UserRegistrationModel sita = profile("SFM21", "Sita Devi", "24", "sita-uid");
        sita.setZodiacSigns("Leo-सिंह");
        UserRegistrationModel gita = profile("SFM22", "Gita Rani", "22", "gita-uid");
        gita.setStatus("P");
        store(ravi, sita, gita);
        return ravi;
    }

    /** Opens the member shell as the home screen's Marriage Profiles card does (no extras). */
    public static MarriageProfileMainActivity shell() {
        MarriageProfileMainActivity shell = Robolectric.buildActivity(MarriageProfileMainActivity.class).setup().get();
        idle();
        return shell;
    }

    /** Taps a bottom navigation item of a shell: 0 home, 1 search, 2 sent, 3 received, 4 profile. */
    public static View tab(Activity shell, int index) {
        ViewGroup row = (ViewGroup) ((ViewGroup) shell.findViewById(R.id.navigation)).getChildAt(0);
        row.getChildAt(index).performClick();
        idle();
        return shell.findViewById(R.id.frame_container);
    }

    /** Taps the shell's drawer row with that title; returns the started screen's url extra. */
    public static String drawer(Activity shell, String title) {
        ViewGroup rows = (ViewGroup) ((ViewGroup) shell.findViewById(R.id.nav_view)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (title.contentEquals(((TextView) rows.getChildAt(i)).getText())) {
                rows.getChildAt(i).performClick();
                return next(shell).getStringExtra("url");
            }
        }
        throw new AssertionError(title + " not in the drawer");
    }

    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The text of the last toast, plain or custom (BaseActivity.showCustomToast). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            return ((TextView) toast.getView().findViewById(R.id.txtvw)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The message of the last Yes/No dialog shown. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.textDialogYesNoMessage)).getText().toString();
    }

    /** A Realtime Database node as a map, or null. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> node(String path) {
        Object[] value = {null};
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError error) {
            }
        });
        idle();
        return (Map<String, Object>) value[0];
    }

    public static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
