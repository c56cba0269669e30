/*
 * Covers three sign-up screens that each end in a stored user. Google sign-up and OTP sign-up
 * share one member form filled by fillMemberForm, and each must write a USER_MASTER node and one
 * MEMBER_PROFILE document before opening SubscriptionActivity. Mobile sign-up stores only the user
 * and opens Confirm. Results are read back through storedUser and memberProfiles, which both idle
 * before returning so the reads have landed. The OTP paths read the issued code from
 * PhoneAuthProvider.lastIssuedCode() and first submit a different code from wrong(), to prove
 * nothing is stored or signed in until the right one is entered.
 */
package com.telnovo.mycommunityapp.registration;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.city.City;
import com.telnovo.mycommunityapp.login.LoginUserModel;
import com.telnovo.mycommunityapp.saathi.registration.Confirm;
import com.telnovo.mycommunityapp.subscribe.SubscriptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** J2-J4: membership and user sign-up after Google sign-in or by phone OTP. */
@RunWith(RobolectricTestRunner.class)
public class SignupTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Fills every field both member forms share. The photo tap records a picker intent, which is
     * answered with RESULT_OK and a file Uri of a generated PNG so the form holds a local image.
     */
    private void fillMemberForm(Activity a) throws Exception {
        a.findViewById(R.id.person_photo).performClick();
        Intent picked = new Intent().setData(Uri.fromFile(png(context, "me.png", 6)));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, picked);
        type(a, R.id.name, "Asha Verma");
        type(a, R.id.mobile, "9876543210");
        type(a, R.id.txt_age, "30");
        RadioGroup gender = a.findViewById(R.id.radioGroup);
        // The second gender button is chosen; the Google test expects this to be stored as sex
        // "Female".
        gender.check(gender.getChildAt(1).getId());
        RadioGroup type = a.findViewById(R.id.radioGroupMemberType);
        type.check(type.getChildAt(0).getId());
        ((Spinner) a.findViewById(R.id.spinner_blood_Group)).setSelection(1);
        ((Spinner) a.findViewById(R.id.spinner_city)).setSelection(1);
    }

    /**
     * Reads USER_MASTER/<key> once. A one-element array lets the anonymous listener hand back its
     * value, and it stays null when the node is missing or the read is cancelled, which the
     * refusal checks rely on.
     */
    private static LoginUserModel storedUser(String key) {
        final LoginUserModel[] user = new LoginUserModel[1];
        FirebaseDatabase.getInstance().getReference("USER_MASTER").child(key)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        user[0] = snapshot.getValue(LoginUserModel.class);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        idle();
        return user[0];
    }

    /**
     * Returns the data of every MEMBER_PROFILE document; the tests expect exactly one after a
     * successful sign-up.
     */
    private static List<Map<String, Object>> memberProfiles() {
        Task<QuerySnapshot> query = FirebaseFirestore.getInstance().collection("MEMBER_PROFILE").get();
        idle();
        List<Map<String, Object>> found = new ArrayList<>();
        for (QueryDocumentSnapshot document : query.getResult()) {
            found.add(document.getData());
        }
        return found;
    }

    @Test
    public void googleSignupStoresUserAndMemberWithPhoto() throws Exception {
        City city = new City();
        city.setName("Bhopal");
        FirebaseDatabase.getInstance().getReference("city").child("c1").setValue(city);
        Intent intent = new Intent(context, GoogleSignupActivity.class)
                .putExtra("name", "Asha").putExtra("email", "asha@example.com");
        GoogleSignupActivity signup = Robolectric.buildActivity(GoogleSignupActivity.class, intent).setup().get();
        // Runs work queued by setup before the form is filled.
        idle();
        fillMemberForm(signup);
        ((Spinner) signup.findViewById(R.id.spinner_city)).setSelection(2);
        signup.findViewById(R.id.buttonVerifyPhone).performClick();
        idle();

        assertEquals("asha@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        LoginUserModel user = storedUser("asha@examplecom");
        assertEquals("Asha Verma", user.getName());
        assertEquals("9876543210", user.getMobile());
        assertEquals("Bhopal", user.getCity());
        List<Map<String, Object>> members = memberProfiles();
        assertEquals(1, members.size());
        assertEquals("Female", members.get(0).get("sex"));
        // The image id keeps the picked file Uri, so it starts with "file:".
        assertTrue(((String) members.get(0).get("imageId")).startsWith("file:"));
        assertEquals(SubscriptionActivity.class.getName(),
                shadowOf(signup).getNextStartedActivity().getComponent().getClassName());
    }

    private static void enterCode(Activity a, String code) {
        type(a, R.id.fieldVerificationCode, code);
        a.findViewById(R.id.buttonVerifyPhone).performClick();
        idle();
    }

    /**
     * Returns a six-digit code certain to differ from the issued one: "000000" unless that was
     * issued, then "111111". For example, an issued "482913" gives "000000". A null code throws
     * NullPointerException.
     */
    private static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    @Test
    public void otpSignupRefusesWrongCodeThenStoresMember() throws Exception {
        OTPSignupActivity signup = Robolectric.buildActivity(OTPSignupActivity.class,
                new Intent(context, OTPSignupActivity.class)).setup().get();
        idle();
        fillMemberForm(signup);
        // The first request is made without an e-mail, so the e-mail field gets an error and no
        // code is issued.
        signup.findViewById(R.id.btn_otp).performClick();
        idle();
        assertNotNull(((EditText) signup.findViewById(R.id.email)).getError());
        assertNull(PhoneAuthProvider.lastIssuedCode());
        type(signup, R.id.email, "asha@example.com");
        signup.findViewById(R.id.btn_otp).performClick();
        idle();
        String code = PhoneAuthProvider.lastIssuedCode();

        // A wrong code must set an error on the code field and leave no signed-in user and no
        // USER_MASTER node.
        enterCode(signup, wrong(code));
        assertNotNull(((EditText) signup.findViewById(R.id.fieldVerificationCode)).getError());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(storedUser("asha@examplecom"));

        enterCode(signup, code);
        // The signed-in phone number is the typed 10-digit mobile with the "+91" prefix.
        assertEquals("+919876543210", FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
        assertEquals("Asha Verma", storedUser("asha@examplecom").getName());
        List<Map<String, Object>> members = memberProfiles();
        assertEquals(1, members.size());
        assertEquals("9876543210", members.get(0).get("mobile"));
        assertTrue(((String) members.get(0).get("imageId")).startsWith("file:"));
        assertEquals(SubscriptionActivity.class.getName(),
                shadowOf(signup).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mobileSignupRefusesWrongCodeThenStoresUser() {
        // Mobile sign-up has no photo or member form; after the right code it stores only the user
        // and opens Confirm.
        MobileSignupActivity signup = Robolectric.buildActivity(MobileSignupActivity.class).setup().get();
        type(signup, R.id.name, "Ravi Kumar");
        type(signup, R.id.mobile, "9123456780");
        type(signup, R.id.email, "ravi@example.com");
        signup.findViewById(R.id.btn_otp).performClick();
        idle();
        String code = PhoneAuthProvider.lastIssuedCode();

        enterCode(signup, wrong(code));
        assertNotNull(((EditText) signup.findViewById(R.id.fieldVerificationCode)).getError());
        assertNull(storedUser("ravi@examplecom"));

        enterCode(signup, code);
        LoginUserModel user = storedUser("ravi@examplecom");
        assertEquals("Ravi Kumar", user.getName());
        assertEquals("9123456780", user.getMobile());
        assertEquals("ravi@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertEquals(Confirm.class.getName(), shadowOf(signup).getNextStartedActivity().getComponent().getClassName());
    }
}
