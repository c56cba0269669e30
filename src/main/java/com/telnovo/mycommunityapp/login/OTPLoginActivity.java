/*
 * Runs a two-step phone sign-in. The OTP button sends the +91-prefixed ten-digit number to
 * Firebase phone verification. Its callbacks either sign in at once when verification completes by
 * itself, or store the verification id for the verify button. signIn exchanges the credential with
 * FirebaseAuth. On success, loadUserByMobile looks the number up in USER_MASTER, copies the user's
 * fields into the MyPrefs preferences, restores the Saathi profile and opens MainActivity; an
 * unknown number goes to OTPSignupActivity instead. verificationId is the state shared between
 * sending and checking the code.
 */
package com.telnovo.mycommunityapp.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnCompleteListener;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.FirebaseException;
import com.onesignal.OneSignal;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.app.DatabaseWriter;
import com.telnovo.mycommunityapp.home1.MainActivity;
import com.telnovo.mycommunityapp.registration.OTPSignupActivity;

import java.util.concurrent.TimeUnit;

/**
 * Sign-in with the mobile number and an SMS code. A number found in USER_MASTER gets the same
 * preferences as the Google sign-in and opens the home screen; an unknown number opens the
 * phone sign-up.
 */
public class OTPLoginActivity extends BaseActivity {

    private static final String TAG = "OTPLoginActivity";

    private FirebaseAuth firebaseAuth;
    private EditText mobileInput, codeInput;
    /**
     * Null until onCodeSent runs; the verify button refuses to build a credential without it.
     */
    private String verificationId;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otp_login_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Login with OTP");

        firebaseAuth = FirebaseAuth.getInstance();
        mobileInput = findViewById(R.id.mobile);
        codeInput = findViewById(R.id.fieldVerificationCode);

        // Built once here because every OTP request passes the same callbacks to
        // verifyPhoneNumber.
        verificationCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                // Reached when the code is picked up automatically or no code is needed, so the
                // user never has to press verify.
                signIn(credential);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                Log.w(TAG, "onVerificationFailed", e);
                // Every verification failure is shown the same way, as an invalid number on the
                // mobile field.
                mobileInput.setError("Invalid phone number.");
            }

            @Override
            public void onCodeSent(String vid, PhoneAuthProvider.ForceResendingToken token) {
                // Pressing the OTP button again replaces this id with the newer request's id. The
                // resending token is not kept.
                verificationId = vid;
            }
        };

        Button otpButton = findViewById(R.id.btn_otp);
        otpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobile = mobileInput.getText().toString().trim();
                // Only the length is checked. Exactly ten characters, such as "9876543210", pass
                // and are sent as "+919876543210".
                if (mobile.length() != 10) {
                    mobileInput.setError("Enter 10 digit Mobile no.!");
                    return;
                }
                // 120 seconds is the auto-retrieval timeout. Passing the activity ties the
                // callbacks to its lifecycle.
                PhoneAuthProvider.getInstance().verifyPhoneNumber("+91" + mobile, 120, TimeUnit.SECONDS, OTPLoginActivity.this, verificationCallbacks);
            }
        });

        Button verifyButton = findViewById(R.id.buttonVerifyPhone);
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = codeInput.getText().toString().trim();
                // A missing verificationId (no code sent yet) shows the same error as a blank
                // code.
                if (TextUtils.isEmpty(code) || verificationId == null) {
                    codeInput.setError("Cannot be empty.");
                    return;
                }
                signIn(PhoneAuthProvider.getCredential(verificationId, code));
            }
        });
    }

    private void signIn(PhoneAuthCredential credential) {
        // Scoping the listener to this activity removes it when the activity stops, so the UI is
        // not touched after the screen is gone.
        firebaseAuth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<com.google.firebase.auth.AuthResult>() {
            @Override
            public void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.auth.AuthResult> task) {
                if (task.isSuccessful()) {
                    // The number is read again from the field, not from the credential. The field
                    // must therefore still hold the number the code was sent to.
                    loadUserByMobile(mobileInput.getText().toString().trim());
                } else {
                    Log.w(TAG, "signInWithCredential:failure", task.getException());
                    codeInput.setError("Invalid code.");
                }
            }
        });
    }

    private void loadUserByMobile(String mobile) {
        // Matches the stored mobile value exactly, without the +91 prefix. Records are found only
        // if they keep the bare ten digits.
        FirebaseDatabase.getInstance().getReference("USER_MASTER").orderByChild("mobile").equalTo(mobile)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        LoginUserModel user = null;
                        // If several records share this number, the loop keeps the last child
                        // returned.
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            user = snapshot.getValue(LoginUserModel.class);
                        }
                        Intent intent;
                        if (user != null) {
                            SharedPreferences.Editor editor = getSharedPreferences("MyPrefs", MODE_PRIVATE).edit();
                            editor.putString("admin", user.getAdminRole());
                            editor.putString("communityAdminRole", user.getCommunityAdminRole());
                            editor.putString("city", user.getCity());
                            editor.putString("name", user.getName());
                            editor.putString("email", user.getEmail());
                            editor.putString("language", user.getLanguage());
                            String playerId = user.getPlayerId();
                            // A record without a push id gets the current device's OneSignal id.
                            // The record is then written back so later sign-ins find it.
                            if (playerId == null) {
                                playerId = OneSignal.getDeviceState().getUserId();
                                user.setPlayerId(playerId);
                                new DatabaseWriter().saveUser(user);
                            }
                            editor.putString("playerId", playerId);
                            editor.putString("userProfileImg", user.getUserProfileImg());
                            editor.putString("countryCode", user.getCountryCode());
                            editor.putString("dialingCode", user.getDialingCode());
                            // The country is stored under the key "countyName", and readers must
                            // use that exact key.
                            editor.putString("countyName", user.getCountry());
                            // commit writes synchronously, so the values are stored before
                            // restoreSaathiProfile receives the preferences and before the home
                            // screen starts.
                            editor.commit();
                            LoginActivity_Single_Sign_in.restoreSaathiProfile(getSharedPreferences("MyPrefs", MODE_PRIVATE));
                            intent = new Intent(OTPLoginActivity.this, MainActivity.class);
                        } else {
                            Toast.makeText(getApplicationContext(), "Please register", Toast.LENGTH_SHORT).show();
                            intent = new Intent(OTPLoginActivity.this, OTPSignupActivity.class);
                        }
                        // Both branches finish this screen, so Back from the next screen does not
                        // return to the OTP form.
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Log.e(TAG, "Failed to read user", databaseError.toException());
                        // On a failed read the user stays on this screen, and nothing is written
                        // to the preferences.
                        Toast.makeText(getApplicationContext(), "Could not load your account. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
