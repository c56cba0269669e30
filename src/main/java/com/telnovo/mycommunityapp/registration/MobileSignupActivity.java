/*
 * Registers a user: it collects name, mobile number and email, confirms the number by SMS code
 * through Firebase phone authentication, then stores a user record in the Realtime Database. The
 * OTP button validates the form and calls startPhoneVerification; Firebase answers through
 * verificationCallbacks, either storing a verificationId for manual code entry or signing in
 * directly when it verifies on its own. The verify button turns the typed code and verificationId
 * into a credential, and both paths meet in signInWithCredential, which updates the Firebase user,
 * builds a LoginUserModel and passes it to saveUserProfile.
 */
package com.telnovo.mycommunityapp.registration;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnCompleteListener;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.saathi.registration.Confirm;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.company.WebViewActivity;
import com.telnovo.mycommunityapp.login.LoginUserModel;

import java.util.concurrent.TimeUnit;

public class MobileSignupActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    private static final String TAG = MobileSignupActivity.class.getSimpleName();
    private FirebaseAuth firebaseAuth;

    /**
     * Form fields found in onCreate; their text is reread at each step, so edits made after the
     * code is sent change what signInWithCredential stores.
     */
    private EditText nameInput, mobileInput, extraInput,codeInput,emailInput;
    /**
     * Set true once a verification request is sent and false when Firebase reports completion or
     * failure; it is the only state kept in the saved instance bundle.
     */
    private boolean verifyInProgress = false;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;
    private PhoneAuthProvider.ForceResendingToken resendToken;
    /**
     * Null until onCodeSent delivers it; the verify button refuses to build a credential while it
     * is null.
     */
    private String verificationId;
    private Button verifyButton;

    /**
     * Checks name, mobile and email in that order and stops at the first problem with a toast, a
     * field error and a true result; when all pass it starts verification with a +91 prefix. The
     * mobile check uses the trimmed length, so ' 9876543210 ' passes and is sent as
     * '+919876543210', while '98765' (length 5) gets the 10-digit message. The caller ignores the
     * return value.
     */
    private boolean validateSignupForm() {
        String phoneNumber =mobileInput.getText().toString();


        String name = nameInput.getText().toString().trim();
        String mobile=mobileInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();



        if (TextUtils.isEmpty(name) ) {
            Toast.makeText(getApplicationContext(), "Enter Name!", Toast.LENGTH_SHORT).show();
            nameInput.setError("Enter Name!");
            nameInput.requestFocus(name.length());
            return true;
        }
        if(TextUtils.isEmpty(mobile)){
            Toast.makeText(getApplicationContext(), "Enter Mobile no.!", Toast.LENGTH_SHORT).show();
            mobileInput.setError("Enter Mobile no.!");
            mobileInput.requestFocus(name.length());

            return true;
        }
        else if(mobile.length()<10 || mobile.length() > 10){

            Toast.makeText(getApplicationContext(), "Enter 10 Digit mobile no.", Toast.LENGTH_SHORT).show();
            mobileInput.setError("Enter 10 digit Mobile no.!");
            mobileInput.requestFocus(name.length());
            return true;
        }

        if (TextUtils.isEmpty(email)){
            emailInput.setError("Enter email address!");
            emailInput.requestFocus(name.length());
            Toast.makeText(getApplicationContext(), "Enter email address!", Toast.LENGTH_SHORT).show();

            return true;
        }

        String phoneNum = phoneNumber;

        if (TextUtils.isEmpty(phoneNum)) {
            mobileInput.setError("Invalid phone number.");
            return false;
        } else {
            startPhoneVerification("+91" + mobile);
        }

        return true;
    }

    /**
     * Sets up the layout, toolbar, links, inputs and button listeners, and assigns
     * verificationCallbacks last; that is early enough because clicks arrive only after onCreate
     * returns, and startPhoneVerification needs the callbacks to be non-null.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_signup_mobile);

        firebaseAuth = FirebaseAuth.getInstance();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText("User Registration");
        getIntent().getStringExtra("action");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Opens the bundled terms page in WebViewActivity; updateDrawState keeps the default link
        // styling, and the privacy span below works the same way.
        ClickableSpan terms_conditions = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("url", "file:///android_asset/Terms_Conditions.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
            }
        };
        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("url", "file:///android_asset/Privacy_Policy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
            }
        };

         String text="By clicking Register, you agree to our terms and services and that you have read privacy policy";
        SpannableString spannableString = new SpannableString(text);
        // Offsets are character positions in text: 39 to 57 covers 'terms and services' (18
        // characters) and 81 to 95 covers 'privacy policy', the last 14 characters. Any rewording
        // must move these numbers, and setSpan throws if an end passes the text length.
        spannableString.setSpan(terms_conditions, 39, 57, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacy, 81, 95, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView textView = (TextView) findViewById(R.id.term);
        textView.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

            nameInput = (EditText) findViewById(R.id.name);
            emailInput = (EditText) findViewById(R.id.email);
            mobileInput=(EditText) findViewById(R.id.mobile);

            codeInput=(EditText) findViewById(R.id.fieldVerificationCode);
            verifyButton= (Button) findViewById(R.id.buttonVerifyPhone);
        Button otpButton = (Button) findViewById(R.id.btn_otp);
        // An SMS is requested only through validateSignupForm, so the form checks run before every
        // request.
        otpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateSignupForm();
            }
        });

            // Checks both inputs a credential needs, a typed code and the verificationId from
            // onCodeSent, before calling verifyCode.
            verifyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String code = codeInput.getText().toString();
                    if (TextUtils.isEmpty(code)) {
                        codeInput.setError("Cannot be empty.");
                        return;
                    }
                    if (verificationId == null) {
                        codeInput.setError("Request a code first.");
                        return;
                    }
                    verifyCode(verificationId, code);
                }
            });

            ImageView person_photo = (ImageView) findViewById(R.id.person_photo);
            final Button sign_up_button = (Button) findViewById(R.id.sign_up_button);

            // Receives the results of verifyPhoneNumber and sets the fields that the verify button
            // and signInWithCredential read.
            verificationCallbacks =
                    new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

                        @Override
                        public void onVerificationFailed(FirebaseException e) {

                            Log.w(TAG, "onVerificationFailed", e);

                            verifyInProgress = false;

                            // Only a malformed number and an exceeded SMS quota get user feedback;
                            // any other FirebaseException is just logged.
                            if (e instanceof FirebaseAuthInvalidCredentialsException) {

                                mobileInput.setError("Invalid phone number.");
                            } else if (e instanceof FirebaseTooManyRequestsException) {

                              Toast.makeText(getApplicationContext(),"Quota exceeded",Toast.LENGTH_SHORT).show();
                            }

                        }

                        // Storing verificationId here is what lets the verify button pass its null
                        // check.
                        @Override
                        public void onCodeSent(String verificationIdReceived, PhoneAuthProvider.ForceResendingToken token) {
                            // The SMS verification code has been sent to the provided phone number, we
                            // now need to ask the user to enter the code and then construct a credential
                            // by combining the code with a verification ID.
                            Log.d(TAG, "onCodeSent:" + verificationIdReceived);

                            // Save verification ID and resending token so we can use them later

                            verificationId = verificationIdReceived;
                            resendToken = token;
                        }


                        // Reached when Firebase verifies the number without a typed code, e.g. by
                        // automatic SMS retrieval; it bypasses the verify button and goes straight
                        // to sign-in and profile saving.
                        @Override
                        public void onVerificationCompleted(PhoneAuthCredential credential) {
                            Log.d(TAG, "onVerificationCompleted:" + credential);

                            verifyInProgress = false;

                          signInWithCredential(credential);
                        }

                    };

        }

        @Override
        public void onClick (View view){

        }

    /**
     * Every case, including default, breaks without acting, so a selection has no effect.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String selectedItem = parent.getItemAtPosition(position).toString();
        switch (selectedItem)
        {
            case "Select one Breakfast":
                break;

            case "Samsung":

                break;

            default:
                break;
        }
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }






    /**
     * Only the in-progress flag comes back; verificationId is not saved, so after recreation the
     * verify button shows 'Request a code first.' until a new code is sent.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        verifyInProgress = savedInstanceState.getBoolean("key_verify_in_progress");
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Stores the flag under the key that onRestoreInstanceState reads.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("key_verify_in_progress", verifyInProgress);
    }

    /**
     * Asks Firebase to send an SMS to the full international number, waiting up to 120 seconds for
     * automatic retrieval, with callbacks scoped to this activity. The call returns before any
     * result, so the flag is set while the request is still pending.
     */
    private void startPhoneVerification(String phoneNumber) {
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber,        // Phone number to verify
                120,                 // Timeout duration
                TimeUnit.SECONDS,   // Unit of timeout
                this,               // Activity (for callback binding)
                verificationCallbacks);        // OnVerificationStateChangedCallbacks

        verifyInProgress = true;
    }
    private void saveUserProfile(LoginUserModel loginUserModel){

        FirebaseDatabase.getInstance().getReference("USER_MASTER").child(loginUserModel.getEmail().replace(".","")).setValue(loginUserModel);

        Intent i = new Intent(MobileSignupActivity.this, Confirm.class);
        i.putExtra("Message","Thanks for Registration");
        startActivity(i);
        finish();
    }

    /**
     * A wrong code is not detected when the credential is built, only when signInWithCredential
     * completes.
     */
    private void verifyCode(String verificationId,String code) {
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithCredential(credential);

    }

    /**
     * Signs in and, on success, copies the form into the Firebase user and a new LoginUserModel
     * before saving; the listener is scoped to this activity, so it is dropped if the activity
     * stops first.
     */
    private void signInWithCredential(PhoneAuthCredential credential) {
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<com.google.firebase.auth.AuthResult>() {
                    @Override
                    public void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.auth.AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "signInWithCredential:success");
                            FirebaseUser user = task.getResult().getUser();
                            
                            UserProfileChangeRequest.Builder profileBuilder = new UserProfileChangeRequest.Builder();
                            profileBuilder.setDisplayName(nameInput.getText().toString());
                            UserProfileChangeRequest profileUpdate = profileBuilder.build();

                            // These three calls start asynchronous requests whose outcomes are not
                            // checked, so saving goes ahead whatever they return.
                            user.updateEmail(emailInput.getText().toString());
                            user.updateProfile(profileUpdate);
                            user.sendEmailVerification();

                            // Built from the raw field text: mobile is stored as typed, without
                            // the +91 used for verification, new users get adminRole 'N' and
                            // status 'Y', and address fields start empty.
                            LoginUserModel loginUserModel = new LoginUserModel();
                            loginUserModel.setName(nameInput.getText().toString());
                            loginUserModel.setEmail(emailInput.getText().toString());
                           loginUserModel.setMobile(mobileInput.getText().toString());
                            loginUserModel.setAdminRole("N");
                            loginUserModel.setStatus("Y");
                            loginUserModel.setCreatedDate(currentDate());
                            loginUserModel.setAddressLine1("");
                            loginUserModel.setAddressLine2("");
                            loginUserModel.setCity("");
                            loginUserModel.setState("");
                            loginUserModel.setCountry("");
                            loginUserModel.setLanguage("en");
                            String deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                                    Settings.Secure.ANDROID_ID);

                            loginUserModel.setDeviceID(deviceId);
                            saveUserProfile(loginUserModel);
                            // save profile to db and show the confirmation screen
                        } else {
                            // Sign in failed, display a message and update the UI
                            Log.w(TAG, "signInWithCredential:failure", task.getException());
                            // Only a rejected code gets a field error; other sign-in failures are
                            // only logged.
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                codeInput.setError("Invalid code.");
                            }
                        }
                    }
                });
    }
}
