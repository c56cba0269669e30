/*
 * Exercises the sign-in screen's Google and OTP paths against the data each one reads. member()
 * builds a USER_MASTER record, stored under the key asha@examplecom. tapGoogle() sets the account
 * for the next Google sign-in, starts the sign-in screen, taps the Google button, feeds an OK
 * result back for the started chooser intent, and idles. Each test then checks which screen
 * started next and what landed in the MyPrefs preferences. A known member gets name, email, city,
 * gender and profile id stored; a new one gets email and name passed as extras.
 */
package com.telnovo.mycommunityapp.login;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.google.android.gms.auth.api.Auth;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.home1.MainActivity;
import com.telnovo.mycommunityapp.registration.GoogleSignupActivity;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1: Google sign-in, and the OTP sign-in it offers. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The application context, whose MyPrefs file holds what the sign-in screens write and these
     * assertions read.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs() {
        return context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    private static LoginUserModel member(String email, String mobile) {
        LoginUserModel user = new LoginUserModel();
        user.setName("Asha Verma");
        user.setEmail(email);
        user.setMobile(mobile);
        user.setCity("Chhatarpur");
        user.setAdminRole("N");
        return user;
    }

    private static Activity tapGoogle(String email, String name) {
        // This must be set before the tap, because the result delivered below is an empty intent
        // with no account of its own.
        Auth.setNextAccount(email, name);
        LoginActivity_Single_Sign_in login = Robolectric.buildActivity(LoginActivity_Single_Sign_in.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity_Single_Sign_in.class)).setup().get();
        idle();
        login.findViewById(R.id.google).performClick();
        Intent chooser = shadowOf(login).getNextStartedActivity();
        // receiveResult needs the very intent the tap started, so the chooser intent is popped
        // first.
        shadowOf(login).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        idle();
        return login;
    }

    @Test
    public void googleSignInOfKnownMemberOpensHomeAndStoresDetails() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // Creating and then signing out leaves a known uid. The later uid check shows Google
        // sign-in comes back to that same user.
        auth.createUserWithEmailAndPassword("asha@example.com", "123456");
        String uid = auth.getCurrentUser().getUid();
        auth.signOut();
        // The key drops the dot from the email; the same key is used at the end to change the
        // city.
        FirebaseDatabase.getInstance().getReference("USER_MASTER").child("asha@examplecom")
                .setValue(member("asha@example.com", "9876543210"));
        UserRegistrationModel profile = new UserRegistrationModel();
        profile.setProfileId("SM7");
        profile.setSex("MALE");
        profile.setCreatedBy("asha@example.com");
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // This profile in SERVICE_REGISTRATION_MALE, created by the same email, supplies the MALE
        // gender and SM7 id asserted below.
        db.batch().set(db.collection("SERVICE_REGISTRATION_MALE").document("SM7"), profile).commit();
        idle();

        Activity login = tapGoogle("asha@example.com", "Asha");

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(uid, auth.getCurrentUser().getUid());
        assertEquals("Asha Verma", prefs().getString("name", null));
        assertEquals("asha@example.com", prefs().getString("email", null));
        assertEquals("Chhatarpur", prefs().getString("city", null));
        assertEquals("MALE", prefs().getString("gender", null));
        assertEquals("SM7", prefs().getString("profileId", null));

        // Changing the record after sign-in starts no further screen, so a later update does not
        // repeat the move to home.
        FirebaseDatabase.getInstance().getReference("USER_MASTER").child("asha@examplecom").child("city").setValue("Sagar");
        idle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void googleSignInWithoutChoiceFailsAndNewUserGoesToSignup() {
        LoginActivity_Single_Sign_in login = Robolectric.buildActivity(LoginActivity_Single_Sign_in.class).setup().get();
        // Here the button is btn_sign_in and no account is set. The cancelled result leaves nobody
        // signed in and starts nothing.
        login.findViewById(R.id.btn_sign_in).performClick();
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_CANCELED, new Intent());
        idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        Intent next = shadowOf(tapGoogle("new@example.com", "Ravi")).getNextStartedActivity();
        assertEquals(GoogleSignupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("new@example.com", next.getStringExtra("email"));
        assertEquals("Ravi", next.getStringExtra("name"));
    }

    @Test
    public void otpLoginRefusesWrongCodeAndSignsInWithIssuedOne() {
        // A gender and profile id are stored first. The null profileId at the end shows that OTP
        // sign-in cleared the old SF9 when no profile was written for this member.
        prefs().edit().putString("gender", "FEMALE").putString("profileId", "SF9").commit();
        FirebaseDatabase.getInstance().getReference("USER_MASTER").child("asha@examplecom")
                .setValue(member("asha@example.com", "9876543210"));
        LoginActivity_Single_Sign_in login = Robolectric.buildActivity(LoginActivity_Single_Sign_in.class).setup().get();
        login.findViewById(R.id.otp).performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        OTPLoginActivity otp = Robolectric.buildActivity(OTPLoginActivity.class, started).setup().get();

        ((EditText) otp.findViewById(R.id.mobile)).setText("9876543210");
        otp.findViewById(R.id.btn_otp).performClick();
        idle();
        // The issued code is read back so that a wrong one can be built from it.
        String code = PhoneAuthProvider.lastIssuedCode();
        EditText codeField = otp.findViewById(R.id.fieldVerificationCode);
        // Any code other than the issued one serves as the wrong code. Choosing 111111 only when
        // the issued code is 000000 guarantees the two differ.
        codeField.setText(code.equals("000000") ? "111111" : "000000");
        otp.findViewById(R.id.buttonVerifyPhone).performClick();
        idle();
        assertNotNull(codeField.getError());
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        codeField.setText(code);
        otp.findViewById(R.id.buttonVerifyPhone).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
        // The ten-digit number typed above ends up on the signed-in user with the +91 prefix.
        assertEquals("+919876543210", FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
        assertEquals("Asha Verma", prefs().getString("name", null));
        assertEquals("asha@example.com", prefs().getString("email", null));
        assertNull(prefs().getString("profileId", null));
    }
}
