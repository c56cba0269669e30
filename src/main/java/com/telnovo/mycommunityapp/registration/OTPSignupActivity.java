/*
 * Collects a membership form, checks the mobile number by SMS through Firebase phone
 * authentication, and then saves the new member. The "Send code" button runs validateForm, which
 * checks the fields and starts verification. The callbacks then either sign in at once or keep the
 * verification id for the code the user types. A successful sign-in writes a user record to the
 * realtime database and hands the form to saveMemberProfile, which uploads the photo and stores
 * the profile in Firestore. Fields such as photoUri, gender, memberType and verificationId carry
 * state from one step to the next, so the steps must run in that order.
 */
package com.telnovo.mycommunityapp.registration;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnCompleteListener;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.google.firebase.FirebaseException;
import com.onesignal.OneSignal;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.app.MyApplication;
import com.telnovo.mycommunityapp.city.City;
import com.telnovo.mycommunityapp.company.WebViewActivity;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.login.LoginUserModel;
import com.telnovo.mycommunityapp.subscribe.SubscriptionActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class OTPSignupActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {


    Spinner bloodGroupSpinner, citySpinner;

    private static final String TAG = OTPSignupActivity.class.getSimpleName();
    private EditText nameField, emailField, idProofField;
    private EditText ageField;

    RadioGroup genderGroup, memberTypeGroup;
    RadioButton genderButton;

    RadioButton memberTypeButton;
    /**
     * Both are filled from the tag of the checked radio button while validateForm runs, and
     * signInWithPhoneCredential later copies them into the profile. They therefore hold values
     * only after a validation pass has reached both radio checks.
     */
    String gender = null, memberType = null;

    ImageView personPhoto;
    /**
     * Set by onActivityResult when an image is picked and required by validateForm.
     * saveMemberProfile later uploads it and reads its MIME type to choose the file extension, so
     * it must still be set when sign-in succeeds.
     */
    private Uri photoUri = null;

    /**
     * Request code passed to the image chooser; onActivityResult handles only results that carry
     * this code.
     */
    private static final int PICK_IMAGE = 234;
    private FirebaseAuth firebaseAuth;
    private static final String KEY_VERIFY_IN_PROGRESS = "key_verify_in_progress";

    private GoogleApiClient googleApiClient;

    /**
     * Stays null until onCodeSent stores the id of the SMS that was sent. The verify button
     * refuses to build a credential while it is null.
     */
    private String verificationId;
    private FirebaseFirestore firestore =FirebaseFirestore.getInstance();
    List<LoginUserModel> loginUserModelList = new ArrayList<>();
    private PhoneAuthProvider.ForceResendingToken resendToken;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;


    /**
     * Set true when a code is requested and false when verification completes or fails.
     * onSaveInstanceState and onRestoreInstanceState carry it across a recreation of the activity.
     */
    private boolean verifyInProgress = false;

    private EditText mobileField, verificationCodeField;
    private Button verifyPhoneButton;
    /**
     * Backs the location spinner's adapter. onCreate and loadCities both write the same two
     * leading entries, and loadCities clears the list before adding them again, so they are never
     * doubled.
     */
    List<String> cityList;



    public OTPSignupActivity() {
        firestore.collection("MEMBER_PROFILE");
        cityList = new ArrayList<>();

        // Navigation listener instance that is never attached
        new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                item.getItemId();
                return false;
            }
        };
    }

    /**
     * Opens the system chooser for any image type. The picked content URI comes back to
     * onActivityResult under PICK_IMAGE.
     */
    private void openImageChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
    }

    /**
     * Validates the form and, if every check passes, starts SMS verification as a side effect.
     * Each failed check shows a toast and returns at once, and most also mark the field with an
     * error. The return value is not read by the button that calls this method.
     */
    private boolean validateForm() {

        String name = nameField.getText().toString().trim();
        String mobile = mobileField.getText().toString().trim();
        String emailID = emailField.getText().toString().trim();
        String age = ageField.getText().toString().trim();
        String blood = bloodGroupSpinner.getSelectedItem().toString().trim();
        String idProof = idProofField.getText().toString().trim();


        // Checks run in a fixed order: photo, name, mobile, email, age, gender, member type, blood
        // group, then location. The
        // first one that fails shows its message and stops, so later fields are not checked until
        // earlier ones pass. A code is requested only after every check has passed.
        if (photoUri == null) {
            Toast.makeText(getApplicationContext(), "Please select Member photo!", Toast.LENGTH_SHORT).show();
            return true;
        }


        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getApplicationContext(), "Enter Name!", Toast.LENGTH_SHORT).show();

            nameField.setError("Enter Name!");
            nameField.requestFocus(name.length());
            return true;
        }
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(getApplicationContext(), "Enter Mobile no.!", Toast.LENGTH_SHORT).show();
            mobileField.setError("Enter Mobile no.!");
            mobileField.requestFocus(name.length());
            return true;
        }

        // The check counts characters and not digits, so it passes only a trimmed length of
        // exactly 10. For example, 9 or 11 characters are rejected.
        if (mobile.length() < 10 || mobile.length() > 10) {

            Toast.makeText(getApplicationContext(), "Mobile number should be 10 digit!", Toast.LENGTH_SHORT).show();
            mobileField.setError("Mobile number should be 10 digit!");
            mobileField.requestFocus(name.length());
            return true;
        }
        // The member's USER_MASTER record is keyed by the e-mail.
        if (TextUtils.isEmpty(emailID)) {
            Toast.makeText(getApplicationContext(), "Enter email address!", Toast.LENGTH_SHORT).show();
            emailField.setError("Enter email address!");
            return true;
        }
        if (TextUtils.isEmpty(age)) {
            ageField.setError("Enter Age!");
            ageField.requestFocus(age.length());
            Toast.makeText(getApplicationContext(), "Enter Age!", Toast.LENGTH_SHORT).show();
            return true;
        }

        // Integer.parseInt throws NumberFormatException for any text that is not a whole number.
        int ageI = Integer.parseInt(age);

        // Both bounds are inclusive: 17 is rejected, while 18 and 99 pass.
        if (ageI < 18 || ageI > 99) {

            ageField.setError("Age should be between 18 to 99 !");
            ageField.requestFocus(age.length());
            Toast.makeText(getApplicationContext(), "Age should be between 18 to 99 ! !", Toast.LENGTH_SHORT).show();
            return true;
        }



        // When no button in the group is checked, getCheckedRadioButtonId returns -1. findViewById
        // then returns null, which leads to the "select Gender" branch below.
        int selectedId = genderGroup.getCheckedRadioButtonId();
        // find the radiobutton by returned id
        genderButton = (RadioButton) findViewById(selectedId);
        if (genderButton != null) {
            gender = genderButton.getTag().toString();
        } else {
            Toast.makeText(getApplicationContext(), "Please select Gender Information!", Toast.LENGTH_SHORT).show();
            return true;
        }

        int selectedMemberTypeId = memberTypeGroup.getCheckedRadioButtonId();
        // find the radiobutton by returned id
        memberTypeButton = (RadioButton) findViewById(selectedMemberTypeId);
        if (memberTypeButton != null) {
            memberType = memberTypeButton.getTag().toString();
        } else {
            Toast.makeText(getApplicationContext(), "Please select Member Type!", Toast.LENGTH_SHORT).show();
            return true;
        }

        // Position 0 holds the prompt "Select Your Blood Group", so it counts as no choice.
        if (bloodGroupSpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(getApplicationContext(), "Please select Blood Group!", Toast.LENGTH_SHORT).show();
            return true;
        }

        // "Select Location" is the first entry in cityList and acts as the prompt.
        if ("Select Location".equals(citySpinner.getSelectedItem().toString())) {
            Toast.makeText(getApplicationContext(), "Please select Location!", Toast.LENGTH_SHORT).show();
            return true;
        }

        if (TextUtils.isEmpty(mobile)) {
            mobileField.setError("Invalid phone number.");
            return false;
        }

        // The 10-digit local number gets the India country code, for example a 13-character "+91"
        // followed by the 10 digits. The outcome arrives later through verificationCallbacks.
        sendVerificationCode("+91" + mobile);

        return true;
    }


    /**
     * Refills cityList with its two fixed entries and the name of every child under "city". A read
     * error is only logged, and the list keeps whatever it already holds.
     */
    private void loadCities() {
        // Read the city names from the realtime database
        FirebaseDatabase.getInstance();
        // addValueEventListener stays registered. onDataChange therefore runs once for the first
        // snapshot and again for every later change under "city", rebuilding the list each time.
        FirebaseDatabase.getInstance().getReference("city").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull com.google.firebase.database.DataSnapshot dataSnapshot) {
                // Clearing first keeps repeated snapshots, and the two entries onCreate already
                // added, from piling up duplicates.
                cityList.clear();
                cityList.add("Select Location");
                cityList.add("Chhatarpur");
                for (com.google.firebase.database.DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    City city = postSnapshot.getValue(City.class);
                    cityList.add(city.getName());
                }
                // The adapter wraps this same list, so notifying it is enough to refresh the
                // spinner. The guard skips the refresh if the spinner or its adapter is not ready
                // yet.
                if (citySpinner != null && citySpinner.getAdapter() != null) {
                    ((ArrayAdapter<?>) citySpinner.getAdapter()).notifyDataSetChanged();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError firebaseError) {
                Log.e("dd" , "Failed to read user", firebaseError.toException());
            }
        });

    }

    // [START on_activity_result]
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is used only for the chooser request, on success, and when a content URI came
        // back. Cancelling the chooser leaves any earlier photo in place.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // photoUri is assigned before decoding and cleared again if decoding throws
            // IOException, so the photo check in validateForm then fails.
            photoUri = data.getData();
            try {
                if (photoUri != null) {
                    // The URI is decoded into a full bitmap to show as a preview; the URI itself
                    // is what gets uploaded later.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);
                    personPhoto.setImageBitmap(bitmap);
                } else {
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    personPhoto.setImageBitmap(photo);
                }
            } catch (IOException e) {
                e.printStackTrace();
                photoUri = null;
                Toast.makeText(getApplicationContext(), "Please select Member photo!", Toast.LENGTH_SHORT).show();
            }
        }
    }
    // [END on_activity_result]

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to be called before setContentView, which is why it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_signup_otp);

        firebaseAuth = FirebaseAuth.getInstance();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText("Membership Form");

        genderGroup = (RadioGroup) findViewById(R.id.radioGroup);
        memberTypeGroup = (RadioGroup) findViewById(R.id.radioGroupMemberType);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        bloodGroupSpinner = (Spinner) findViewById(R.id.spinner_blood_Group);

        // Spinner Drop down elements
        List<String> bloodGroup = new ArrayList<String>();
        bloodGroup.add("Select Your Blood Group");
        bloodGroup.add("A+");
        bloodGroup.add("A-");
        bloodGroup.add("B+");
        bloodGroup.add("B-");
        bloodGroup.add("O+");
        bloodGroup.add("O-");
        bloodGroup.add("AB+");
        bloodGroup.add("AB-");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapterBlood = new ArrayAdapter<String>(this,R.layout.spinner_item_black, bloodGroup);

        // Drop down layout style - list view with radio button
        dataAdapterBlood.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        bloodGroupSpinner.setAdapter(dataAdapterBlood);

        // loadCities starts an asynchronous read before the adapter exists. The two entries added
        // below fill the spinner until the first snapshot arrives and replaces the list's
        // contents.
        citySpinner = (Spinner) findViewById(R.id.spinner_city);

        loadCities();

        // Spinner Drop down elements

        cityList.add("Select Location");
        cityList.add("Chhatarpur");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapterCity = new ArrayAdapter<String>(this,R.layout.spinner_item_black, cityList);

        // Drop down layout style - list view with radio button
        dataAdapterCity.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        citySpinner.setAdapter(dataAdapterCity);


        ClickableSpan clickableSpanTerms = new ClickableSpan() {
            @Override
            public void onClick(View textView) {

                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("url", "file:///android_asset/" +
                        "Terms_Conditions.html");
                startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }
        };

        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View textView) {

                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("url", "file:///android_asset/" +
                        "Privacy_Policy.html");
                startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }
        };

        googleApiClient = ((MyApplication) getApplication()).createGoogleApiClient(this, this);
        // The span ranges are character offsets into this exact text. Index 39 starts "terms" and
        // 39 + 18 = 57 ends "terms and services". Index 81 starts "privacy policy" and 81 + 14 =
        // 95 ends the text. Changing the wording means recomputing these offsets.
        SpannableString span = new SpannableString("By clicking Register, you agree to our terms and services and that you have read privacy policy");
        span.setSpan(clickableSpanTerms, 39, 57, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(clickableSpanPrivacy, 81, 95, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = (TextView) findViewById(R.id.term);
        textView.setText(span);
        // LinkMovementMethod is what makes the ClickableSpans respond to taps inside the TextView.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        nameField = (EditText) findViewById(R.id.name);
        emailField = (EditText) findViewById(R.id.email);
        ageField = (EditText) findViewById(R.id.txt_age);
        idProofField = (EditText) findViewById(R.id.id_proof);

        personPhoto = (ImageView) findViewById(R.id.person_photo);


        Button signInButton = (Button) findViewById(R.id.sign_up_button);

        mobileField = (EditText) findViewById(R.id.mobile);
        verificationCodeField = (EditText) findViewById(R.id.fieldVerificationCode);
        verifyPhoneButton = (Button) findViewById(R.id.buttonVerifyPhone);
        Button btnOtp = (Button) findViewById(R.id.btn_otp);

        // This button only triggers validation. validateForm itself requests the SMS code when
        // every field passes.
        btnOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateForm();
            }
        });


        // Runs the manual path: it needs a typed code and a verification id from onCodeSent before
        // building a credential.
        verifyPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = verificationCodeField.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    verificationCodeField.setError("Cannot be empty.");
                    return;
                }
                if (verificationId == null) {
                    Toast.makeText(getApplicationContext(), "Please request a code first.", Toast.LENGTH_SHORT).show();
                    return;
                }

                verifyCodeAndSignIn(verificationId, code);
            }
        });


        Button signAnotherButton = (Button) findViewById(R.id.btn_another_account);
        signAnotherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Signs out of Firebase first, then out of Google sign-in. The login screen opens
                // only once the Google sign-out reports back, and this activity then finishes.
                firebaseAuth.signOut();

                com.google.android.gms.auth.api.Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {
                        Intent intent = new Intent(OTPSignupActivity.this, LoginActivity_Single_Sign_in.class);
                        startActivity(intent);
                        finish();
                    }
                });




            }

        });

        // Prefills name and e-mail from the launching intent's "name" and "email" extras. A
        // missing extra leaves the field empty.
        nameField.setText(getIntent().getStringExtra("name"));
        emailField.setText(getIntent().getStringExtra("email"));
        BottomNavigationView navi = (BottomNavigationView) findViewById(R.id.navigation);

        navi.setOnNavigationItemSelectedListener
                (new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        int id = item.getItemId();

                        // Only other_login opens the login screen, and this activity stays on the
                        // back stack. Every item, handled or not, is reported as selected by
                        // returning true.
                        if (id == R.id.other_login) {

                            Intent intent = new Intent(getApplicationContext(), LoginActivity_Single_Sign_in.class);
                            startActivity(intent);
                            return true;

                        }
                        return true;
                    }
                });

        personPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openImageChooser();
            }
        });


        // [START phone_auth_callbacks]
        verificationCallbacks =
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

                    // Runs when the phone number is verified without the user typing a code. It
                    // goes straight to sign-in with the credential supplied here, skipping
                    // verificationId.
                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {
                        Log.d(TAG, "onVerificationCompleted:" + credential);

                        verifyInProgress = false;

                        signInWithPhoneCredential(credential);

                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                        Log.w(TAG, "onVerificationFailed", e);

                        verifyInProgress = false;

                        // An invalid-credentials error marks the mobile field, and a
                        // too-many-requests error shows a quota toast. Any other failure is only
                        // logged.
                        if (e instanceof FirebaseAuthInvalidCredentialsException) {
                            mobileField.setError("Invalid phone number.");
                        } else if (e instanceof com.google.firebase.FirebaseTooManyRequestsException) {
                            Toast.makeText(getApplicationContext(), "Quota exceeded", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onCodeSent(String vid, PhoneAuthProvider.ForceResendingToken token) {
                        // The id is kept for the verify button. The resend token is stored as
                        // well, but only the id is used when building a credential.
                        Log.d(TAG, "onCodeSent:" + vid);
                        verificationId = vid;
                        resendToken = token;
                    }

                };


    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // On selecting a spinner item
        String item = parent.getItemAtPosition(position).toString();
        switch (item) {
            case "Samsung":
                break;
            case "Select one Breakfast":
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the flag written by onSaveInstanceState; the other form state is not restored
        // here.
        verifyInProgress = savedInstanceState.getBoolean(KEY_VERIFY_IN_PROGRESS);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_VERIFY_IN_PROGRESS, verifyInProgress);
    }

    private void sendVerificationCode(String phoneNumber) {
        // Asks Firebase to send the SMS with a 120-second timeout, bound to this activity. The
        // result arrives through verificationCallbacks, which onCreate must have assigned before
        // this runs.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber, 120L, TimeUnit.SECONDS, this, verificationCallbacks);
        verifyInProgress = true;

    }

    @Override
    public void onConnectionFailed(@NonNull com.google.android.gms.common.ConnectionResult connectionResult) {
        Log.d("uu", "onConnectionFailed:" + connectionResult);
    }





    private void verifyCodeAndSignIn(String vid, String code) {
        // Combines the stored verification id with the typed code; a wrong code surfaces as a
        // sign-in failure, not here.
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(vid, code);
        signInWithPhoneCredential(credential);
    }


    private void signInWithPhoneCredential(PhoneAuthCredential credential) {
        // Both the automatic and the manual path end here. Passing the activity ties the
        // completion listener to its lifecycle.
        firebaseAuth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<com.google.firebase.auth.AuthResult>() {
            @Override
            public void onComplete(@NonNull com.google.android.gms.tasks.Task<com.google.firebase.auth.AuthResult> task) {
                if (task.isSuccessful()) {
                    Log.d(TAG, "signInWithCredential:success");

                    com.google.firebase.auth.AuthResult result = task.getResult();
                    result.getUser();

                    UserProfileChangeRequest.Builder builder = new UserProfileChangeRequest.Builder();
                    builder.setDisplayName(nameField.getText().toString());
                    UserProfileChangeRequest profileUpdate = builder.build();


                    // The user record takes its name, e-mail, mobile and city from the form. It
                    // starts with no admin roles, status "A", country "IN", language "en", empty
                    // address fields, and the device's ANDROID_ID.
                    LoginUserModel model = new LoginUserModel();
                    model.setName(nameField.getText().toString());
                    model.setEmail(emailField.getText().toString());
                    model.setMobile(mobileField.getText().toString());
                    model.setCommunitySuperAdminRole("N");
                    model.setCommunityAdminRole("N");
                    model.setAdminRole("N");
                    model.setStatus("A");
                    model.setCreatedDate(currentDate());
                    model.setAddressLine1("");
                    model.setAddressLine2("");
                    model.setCity(citySpinner.getSelectedItem().toString());
                    model.setState("");
                    model.setCountry("IN");
                    model.setLanguage("en");
                    final String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    model.setDeviceID(android_id);


                    System.out.println("memberTypememberType" + memberType);
                    // OneSignal's user id for this device is kept on the profile as its player id.
                    String playerId = OneSignal.getDeviceState().getUserId();

                    MemberProfileModel memberProfileModel = new MemberProfileModel();
                    memberProfileModel.setMemberName(nameField.getText().toString());
                    memberProfileModel.setEmail(emailField.getText().toString());
                    memberProfileModel.setAge(ageField.getText().toString());
                    memberProfileModel.setMembershipType(memberType);
                    memberProfileModel.setSex(gender);
                    memberProfileModel.setMemberBloodGroup(bloodGroupSpinner.getSelectedItem().toString().trim());
                    memberProfileModel.setMemberIDProof(idProofField.getText().toString().trim());
                    memberProfileModel.setMembershipFee("");
                    memberProfileModel.setMobile(mobileField.getText().toString());
                    memberProfileModel.setCreatedDate(currentDate());
                    // The member profile starts with status "P", unlike the user record's "A", and
                    // reuses gender and memberType from the last validateForm pass.
                    memberProfileModel.setStatus("P");
                    memberProfileModel.setPlayerId(playerId);
                    memberProfileModel.setLocation(citySpinner.getSelectedItem().toString());
                    memberProfileModel.setCreatedBy(firebaseAuth.getCurrentUser().getEmail());
                    FirebaseDatabase.getInstance().getReference("USER_MASTER").child(model.getEmail().replace(".", "")).setValue(model);
                    // The profile is saved only after the USER_MASTER write has been issued, and
                    // only on a successful sign-in.
                    saveMemberProfile(memberProfileModel);

                } else {
                    // Only an invalid-credentials failure, which is typically a wrong code, marks
                    // the code field; other failures are only logged.
                    Log.w(TAG, "signInWithCredential:failure", task.getException());
                    if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                        verificationCodeField.setError("Invalid code.");
                    }
                }
            }
        });
    }


    /**
     * Uploads the member photo, stores the member profile with its URL and opens the thank-you
     * screen, as the Google sign-up does.
     */
    private void saveMemberProfile(final MemberProfileModel memberProfile) {
        // The storage path joins "MEMBER_PROFILE/", the member name, the value of
        // currentTimeWithMillis("X"), a dot, and the extension for the photo's MIME type. For an
        // image/jpeg photo the path ends in ".jpg".
        final StorageReference fileRef = FirebaseStorage.getInstance().getReference().child("MEMBER_PROFILE/" + memberProfile.getMemberName()
                + currentTimeWithMillis("X") + "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(photoUri)));
        // The continuation runs after the upload and asks for the file's download URL. The success
        // listener receives that URL, and the failure listener receives an error if the chain ends
        // in failure.
        fileRef.putFile(photoUri).continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
            @Override
            public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task) {
                return fileRef.getDownloadUrl();
            }
        }).addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri downloadUri) {
                memberProfile.setImageId(downloadUri.toString());
                memberProfile.setLastUpdateDate(currentTimeMillis());
                // nextInt(88888889) + 10 gives a number from 10 to 88888898. %03d pads it to at
                // least three digits, so 10 becomes "user_010" and 12345 becomes "user_12345". The
                // id is random and is not checked against existing documents.
                memberProfile.setMemberId(String.format(Locale.getDefault(), "user_%03d", new Random().nextInt(88888889) + 10));
                // A batch holding a single set on MEMBER_PROFILE/<memberId> is committed, but the
                // commit is not waited on: the subscription screen opens and this activity
                // finishes straight after.
                firestore.batch().set(firestore.collection("MEMBER_PROFILE").document(memberProfile.getMemberId()), memberProfile).commit();
                Intent intent = new Intent(OTPSignupActivity.this, SubscriptionActivity.class);
                intent.putExtra("Message", "Thanks for Registration");
                startActivity(intent);
                finish();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.w(TAG, "saveMemberProfile:failure", e);
                // On failure the user stays on the form, and the signed-in account and USER_MASTER
                // record written earlier remain.
                Toast.makeText(getApplicationContext(), "Could not upload photo, please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
