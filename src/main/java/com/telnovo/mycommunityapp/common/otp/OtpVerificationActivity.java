/*
 * Runs Firebase phone verification for the passed number and, when it succeeds, links the number
 * to the current account and marks the passed profile verified. onCreate wires the callbacks and
 * both buttons, then sends the first code. Firebase answers through the callbacks. These either
 * store a verification id for typed entry or hand a ready credential straight to verifyCredential.
 * Both the automatic and the typed path end in verifyCredential, the only place that saves the
 * profile and leaves the screen. The callbacks and the buttons share verificationId and the code
 * field.
 */
package com.telnovo.mycommunityapp.common.otp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.FirebaseException;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.base.BaseActivity;
import com.telnovo.mycommunityapp.base.ConfirmationActivity;
import com.telnovo.mycommunityapp.base.DataRepository;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import java.util.concurrent.TimeUnit;

/**
 * Verifies the mobile number of the signed-in user's marriage profile by an SMS code. Extras:
 * "mobileNo", "userRegistrationModel" and optionally "action". On a good code the number is added
 * to the signed-in account, the profile is saved with smsVerification "Y" and the confirmation
 * screen opens. Verification is not payment: smsPaymentAmount is left as it is.
 */
public class OtpVerificationActivity extends BaseActivity {

    /**
     * Log tag for the failure logs of both the send step and the verify step.
     */
    private static final String TAG = "OtpVerificationActivity";

    private UserRegistrationModel registrationModel;
    private String mobileNo;
    /**
     * Stays null until onCodeSent runs, and the verify button refuses to build a credential before
     * then. A resend overwrites it, so only the newest id is used.
     */
    private String verificationId;
    private EditText codeInput;
    /**
     * Kept in a field because sendCode passes the same callbacks on the first send and on every
     * resend.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saathi_otp_verification_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Verify Mobile");

        mobileNo = getIntent().getStringExtra("mobileNo");
        // Saved after a good code; smsVerification is the only field this screen changes on it.
        registrationModel = getIntent().getParcelableExtra("userRegistrationModel");

        TextView mobileText = findViewById(R.id.txt_mobile);
        // Shown with a space after the country code, while sendCode dials the number without one.
        mobileText.setText("+91 " + mobileNo);
        codeInput = findViewById(R.id.fieldVerificationCode);

        // Must exist before the sendCode call at the end of onCreate, which hands it to Firebase.
        verificationCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                // The code was read automatically.
                verifyCredential(credential);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                // A failed send only logs and toasts. Any earlier verificationId is kept, so a
                // code from an earlier send can still be entered.
                Log.w(TAG, "onVerificationFailed", e);
                Toast.makeText(getApplicationContext(), "Verification failed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCodeSent(String vid, PhoneAuthProvider.ForceResendingToken token) {
                // Stores the id that pairs with the texted code; the verify button combines the
                // two into a credential.
                verificationId = vid;
            }
        };

        Button resendButton = findViewById(R.id.btn_otp);
        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCode();
            }
        });

        Button verifyButton = findViewById(R.id.buttonVerifyPhone);
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed so that stray spaces around a pasted code are not sent as part of it.
                String code = codeInput.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    codeInput.setError("Cannot be empty.");
                    return;
                }
                // Without an id no code has been sent yet, so there is nothing to check the input
                // against.
                if (verificationId == null) {
                    Toast.makeText(getApplicationContext(), "Wait for the OTP", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Building the credential does not check the code; only the updatePhoneNumber call
                // decides whether it is right.
                verifyCredential(PhoneAuthProvider.getCredential(verificationId, code));
            }
        });

        // The first code goes out as soon as the screen opens, without a button press.
        sendCode();
    }

    private void sendCode() {
        // A ten-digit number n is dialled as +91n. Firebase waits up to 120 seconds for automatic
        // SMS retrieval, and the activity argument ties the callbacks to this screen.
        PhoneAuthProvider.getInstance().verifyPhoneNumber("+91" + mobileNo, 120, TimeUnit.SECONDS, this, verificationCallbacks);
    }

    private void verifyCredential(PhoneAuthCredential credential) {
        // The code counts as right only if the signed-in user's phone number can be updated with
        // the credential.
        FirebaseAuth.getInstance().getCurrentUser().updatePhoneNumber(credential)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            // The flag is set before the save, so the stored profile carries "Y".
                            registrationModel.setSmsVerification("Y");
                            new DataRepository().saveUser(registrationModel);
                            Intent intent = new Intent(OtpVerificationActivity.this, ConfirmationActivity.class);
                            intent.putExtra("Message", "Mobile number " + mobileNo + " verified");
                            startActivity(intent);
                            // Finishing takes this screen off the back stack, so Back from the
                            // confirmation does not return to code entry.
                            finish();
                        } else {
                            Log.w(TAG, "verification failed", task.getException());
                            // Every unsuccessful update, whatever cause the logged exception
                            // shows, is reported on the input as an invalid code.
                            codeInput.setError("Invalid code.");
                        }
                    }
                });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
