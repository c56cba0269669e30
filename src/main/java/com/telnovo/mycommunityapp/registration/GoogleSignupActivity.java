/*
 * Presents a membership form whose name and email come from the launching intent, with the email
 * locked, and collects a photo, age, ID proof, mobile number, blood group, city, gender and member
 * type. Submitting checks the fields in a fixed order, creates a Firebase Auth account for the
 * email and, on success, writes a user record to the Realtime Database and starts the member
 * profile save. That save uploads the picked photo to Firebase Storage, batch-writes the profile
 * with the photo's download URL to Firestore, stores the member's identity in shared preferences
 * and opens the subscription screen. The picked photo URI, the spinner lists and the list of
 * profiles to save are instance fields shared between the picker result, the click handlers and
 * the save methods. Other controls sign the user out and return to login, or switch to the OTP
 * signup screen.
 */
package com.telnovo.mycommunityapp.registration;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.onesignal.OneSignal;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.saathi.registration.Confirm;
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

/**
 * Acts as its own listener for spinner selection, clicks and Google API connection failures; the
 * connection-failure callback is needed because this activity is passed to createGoogleApiClient.
 */
public class GoogleSignupActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener, GoogleApiClient.OnConnectionFailedListener{
    Spinner bloodGroupSpinner,citySpinner;
    private EditText nameField,emailField, ageField,idProofField,mobileField;
    private Button verifyPhoneButton;
    RadioGroup memberTypeRadioGroup,genderRadioGroup;
    RadioButton selectedGenderButton,selectedMemberTypeButton;
    ProgressDialog progressDialog;
    ImageView photoView;
    /**
     * Filled from the tag of the checked gender radio button just before the account is created,
     * and null until then.
     */
    String sex=null;
    /**
     * Filled from the tag of the checked member-type radio button in the same step as sex.
     */
    String membershipType=null;
    private FirebaseAuth firebaseAuth;
    /**
     * Set only by a successful picker result and cleared when the bitmap cannot be read; the
     * submit check requires it to be non-null, and saveMemberProfile uploads from it.
     */
    private Uri photoUri=null;
    private FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    /**
     * Initialised from firestore, which is declared just above, so the field order keeps it from
     * being built on a null instance.
     */
    private CollectionReference memberProfileCollection= firestore.collection("MEMBER_PROFILE");
    /**
     * Profiles waiting to be written; saveMemberProfile appends to it and saveMemberProfiles
     * writes every entry in it in one batch.
     */
    private List<MemberProfileModel> memberProfiles = new ArrayList<>();
    private StorageReference storageReference;
    /**
     * Backing list for the city spinner's adapter, so changing it and notifying the adapter
     * updates the spinner in place.
     */
    List<String> cityNames = new ArrayList<>();
    private GoogleApiClient apiClient;
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.other_login:
                    break;
            }
            return false;
        }
    };
    /**
     * Loads the city list rather than a time: it subscribes to the Realtime Database "city" node
     * and rebuilds cityNames on every change while the listener stays attached.
     */
    private void currentTime(){

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        FirebaseDatabase.getInstance().getReference("city").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Clearing first and re-adding the two fixed entries keeps them from doubling with
                // those onCreate adds, and keeps each update from appending to the previous list.
                cityNames.clear();
                // The placeholder must stay at position 0, because the submit check rejects
                // position 0 as "no location chosen".
                cityNames.add("Select Location");
                cityNames.add("Chhatarpur");
                // Each child is read as a City and only its name is shown, after the two fixed
                // entries; for example, children A and B give [Select Location, Chhatarpur, A, B].
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    City cityClass = postSnapshot.getValue(City.class);
                    cityNames.add(cityClass.getName());
                }
                // The adapter holds cityNames itself, so it only needs to be told that the data
                // changed; the null checks cover a callback that arrives before the spinner has an
                // adapter.
                if (citySpinner != null && citySpinner.getAdapter() != null) {
                    ((ArrayAdapter<?>) citySpinner.getAdapter()).notifyDataSetChanged();
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read is only logged, so the spinner keeps whatever entries it
                // already had.
                Log.e("dd", "Failed to read user", databaseError.toException());
            }


        });

    }
    /**
     * Opens a system chooser for any image type; the result comes back through onActivityResult
     * under request code 234.
     */
    private void openImagePicker(){
        Intent pickIntent = new Intent();
        pickIntent.setType("image/*");
        pickIntent.setAction(Intent.ACTION_GET_CONTENT);

        Intent chooserIntent = Intent.createChooser(pickIntent, "Select Picture");

        // The same request code 234 is checked in onActivityResult, so the two values must change
        // together.
        startActivityForResult(chooserIntent, 234);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request that carries a content URI is handled; a
        // cancelled pick leaves the previous photo and photoUri unchanged.
        if (requestCode == 234 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            photoUri = data.getData();

            try {
                if (photoUri != null) {
                    // Decodes the full image from the content resolver only to preview it; the
                    // upload later reads from photoUri, not from this bitmap.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);
                    photoView.setImageBitmap(bitmap);
                }else {
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    photoView.setImageBitmap(photo);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Clearing the URI on a read failure makes the submit check ask for a photo again
                // instead of uploading something that could not be read.
                photoUri = null;
                showCustomToast(GoogleSignupActivity.this, "Please select Member photo!");
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_signup_google);
        firebaseAuth = FirebaseAuth.getInstance();
        Toolbar mToolBar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(mToolBar);
        TextView tView = (TextView) mToolBar.findViewById(R.id.toolbar_title);
        tView.setText("Membership Form");
        genderRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        memberTypeRadioGroup = (RadioGroup) findViewById(R.id.radioGroupMemberType);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Window window = getWindow();

        // This flag is required for setStatusBarColor on the next line to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.full_transparent));
        Drawable       background = getResources().getDrawable(R.drawable.bg_toolbar);
        window.setBackgroundDrawable(background);
        bloodGroupSpinner = (Spinner) findViewById(R.id.spinner_blood_Group);

        // Spinner Drop down elements
        List<String> bloodGroup = new ArrayList<String>();
        // The prompt sits at index 0, and the submit check treats position 0 as "no blood group
        // chosen".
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
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_black, bloodGroup);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The selected text, such as "A+", is later stored as the member's blood group.
        bloodGroupSpinner.setAdapter(dataAdapter);

        citySpinner = (Spinner) findViewById(R.id.spinner_city);
        // Attaches the city listener before the placeholders below are added; database callbacks
        // are delivered later on the main thread, and their clear() then drops these two entries
        // before re-adding them.
        currentTime();
        cityNames.add("Select Location");
        cityNames.add("Chhatarpur");


        // Creating adapter for spinner
        ArrayAdapter<String> cityadapter = new ArrayAdapter<String>(this, R.layout.spinner_item_black, cityNames);
        // Drop down layout style - list view with radio button
        cityadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Shares cityNames with the database callback, so later updates show up through
        // notifyDataSetChanged without replacing the adapter.
        citySpinner.setAdapter(cityadapter);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {


                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("url", "file:///android_asset/Terms_Conditions.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {


                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("url", "file:///android_asset/Privacy_Policy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }
        };

        // Kept so the "another account" button can sign out of Google through this client.
        apiClient = ((MyApplication) getApplication()).createGoogleApiClient(this, this);
        // The span offsets below index into this exact text, so changing the wording means
        // recomputing them.
        SpannableString ss = new SpannableString("By clicking Register, you agree to our terms and services and that you have read privacy policy");
        // Offsets 39 to 57 (end exclusive) cover "terms and services": the 39 characters of "By
        // clicking Register, you agree to our " come before it, and the phrase is 18 characters
        // long.
        ss.setSpan(clickableSpan, 39,57, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Offsets 81 to 95 cover "privacy policy", which runs to the end of the 95-character
        // string.
        ss.setSpan(clickableSpan2, 81, 95, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = (TextView) findViewById(R.id.term);
        textView.setText(ss);
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        nameField = (EditText) findViewById(R.id.name);

        emailField = (EditText) findViewById(R.id.email);
        ageField = (EditText) findViewById(R.id.txt_age);
        idProofField = (EditText) findViewById(R.id.id_proof);
        photoView = (ImageView) findViewById(R.id.person_photo);
        verifyPhoneButton = (Button) findViewById(R.id.sign_up_button);
        mobileField = (EditText) findViewById(R.id.mobile);

        // The field is reassigned here, so the submit handler set up below attaches to
        // buttonVerifyPhone and not to sign_up_button.
        verifyPhoneButton=(Button)findViewById(R.id.buttonVerifyPhone);

        Button btnAnotherAccount = (Button) findViewById(R.id.btn_another_account);

        btnAnotherAccount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Signs out of both Firebase and the Google client; the login screen is opened
                // only once the Google sign-out reports back, so it does not start while that
                // session is still active.
                firebaseAuth.signOut();
                Auth.GoogleSignInApi.signOut(apiClient)
                        .setResultCallback(new ResultCallback<Status>() {

                            @Override
                            public void onResult(Status status) {

                                Intent intent = new Intent(GoogleSignupActivity.this, LoginActivity_Single_Sign_in.class);
                                startActivity(intent);
                                finish();
                            }
                        });
            }
        });

        // Prefills from the launching intent's "name" and "email" extras; a missing extra gives
        // null, which setText shows as an empty field.
        nameField.setText(getIntent().getStringExtra("name"));
        emailField.setText(getIntent().getStringExtra("email"));
        // The email stays read-only because it becomes both the Firebase Auth account and the key
        // of the USER_MASTER record.
        emailField.setEnabled(false);
        BottomNavigationView  navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                int id = item.getItemId();
                // Only the other_login item switches to OTPSignupActivity and closes this screen;
                // any other item does nothing.
                if (id == R.id.other_login) {

                    Intent i = new Intent(getApplicationContext(), OTPSignupActivity.class);
                    startActivity(i);
                    finish();

                }

                // Returning true for every item marks it as selected in the bar, including items
                // that trigger nothing.
                return true;
            }
        });

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagePicker();
            }
        });

        verifyPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed here, but the records below re-read some fields untrimmed,
                // such as name and email, while others use these trimmed locals, such as
                // phoneNumber and groupType.
                String name = nameField.getText().toString().trim();
                String phoneNumber = mobileField.getText().toString().trim();
                String email = emailField.getText().toString().trim();
                String age = ageField.getText().toString().trim();
                String groupType = bloodGroupSpinner.getSelectedItem().toString().trim();

                String  idProof =idProofField.getText().toString().trim();
                // Checks run in this order and stop at the first failure, showing a toast and, for
                // text fields, an error on the field: photo, name, mobile present, mobile length,
                // blood group, location, then gender and member type.
                if (photoUri == null) {
                    showCustomToast(GoogleSignupActivity.this, "Please select Member photo!");
                } else if (TextUtils.isEmpty(name)) {
                    showCustomToast(GoogleSignupActivity.this, "Enter Name!");
                    nameField.setError("Enter Name!");
                    nameField.requestFocus(name.length());

                } else if (TextUtils.isEmpty(phoneNumber)) {
                    showCustomToast(GoogleSignupActivity.this, "Enter Mobile no.!");
                    mobileField.setError("Enter Mobile no.!");
                    mobileField.requestFocus(name.length());

                } else if ((phoneNumber.length() < 10 || phoneNumber.length() > 10)) {
                    showCustomToast(GoogleSignupActivity.this, "Mobile number should be 10 digit!");
                    mobileField.setError("Mobile number should be 10 digit!");
                    mobileField.requestFocus(name.length());
                } else if (bloodGroupSpinner.getSelectedItemPosition() == 0) {
                    showCustomToast(GoogleSignupActivity.this, "Please select Blood Group!");
                } else if (citySpinner.getSelectedItemPosition() == 0) {
                    showCustomToast(GoogleSignupActivity.this, "Please select Location!");
                } else {

                    // getCheckedRadioButtonId gives -1 when nothing is checked, findViewById then
                    // returns null, and the null checks below turn that into the "select" toasts.
                    int selectedId = genderRadioGroup.getCheckedRadioButtonId();
                    // find the radiobutton by returned id
                    selectedGenderButton = (RadioButton) findViewById(selectedId);
                    if (selectedGenderButton != null) {
                        // The stored value is the radio button's tag, not its label, so every
                        // button in both groups needs a tag or this line throws.
                        sex = selectedGenderButton.getTag().toString();
                        int selectedId1 = memberTypeRadioGroup.getCheckedRadioButtonId();
                        // find the radiobutton by returned id
                        selectedMemberTypeButton = (RadioButton) findViewById(selectedId1);
                        if (selectedMemberTypeButton != null) {
                            membershipType = selectedMemberTypeButton.getTag().toString();

                            // Hides the keyboard before the asynchronous account creation and the
                            // progress dialog that follows.
                            InputMethodManager imm = (InputMethodManager) getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(verifyPhoneButton.getWindowToken(), 0);
                            Log.i("pp","gg");

                            // The remaining steps run only in this completion callback, after the
                            // auth account request finishes; tying the listener to this activity
                            // detaches it if the activity stops first.
                            firebaseAuth.createUserWithEmailAndPassword(email, "123456")
                                    .addOnCompleteListener(GoogleSignupActivity.this, new OnCompleteListener<AuthResult>() {
                                        @Override
                                        public void onComplete(@NonNull Task<AuthResult> task) {


                                            // On failure, such as an email that already has an
                                            // account, only a toast with the exception text is
                                            // shown and nothing is written.
                                            if (!task.isSuccessful()) {

                                                Toast.makeText(GoogleSignupActivity.this, "Authentication failed."+task.getException(),
                                                        Toast.LENGTH_SHORT).show();

                                            }

                                            else {


                                                // Builds the USER_MASTER record from the form, with
                                                // the role flags set to "N", status "A", empty
                                                // address lines and state, country "IN" and language
                                                // "en".
                                                LoginUserModel loginUserModel = new LoginUserModel();
                                                loginUserModel.setName(nameField.getText().toString());
                                                loginUserModel.setEmail(emailField.getText().toString());
                                                loginUserModel.setMobile(mobileField.getText().toString());
                                                loginUserModel.setCommunityAdminRole("N");
                                                loginUserModel.setCommunitySuperAdminRole("N");
                                                loginUserModel.setAdminRole("N");
                                                loginUserModel.setStatus("A");
                                                loginUserModel.setCreatedDate(currentDate());
                                                loginUserModel.setAddressLine1("");
                                                loginUserModel.setAddressLine2("");
                                                // Reads the spinner's current text, so the city
                                                // saved is whatever is selected when auth completes.
                                                loginUserModel.setCity(citySpinner.getSelectedItem().toString());
                                                loginUserModel.setState("");
                                                loginUserModel.setCountry("IN");
                                                loginUserModel.setLanguage("en");
                                                // The device identifier comes from Settings.Secure's
                                                // "android_id" value.
                                                String deviceID = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                                                        "android_id");
                                                loginUserModel.setDeviceID(deviceID);
                                                // Starts the user record write without waiting for
                                                // it; the profile save below starts whether or not
                                                // it succeeds.
                                                saveUserToDatabase(loginUserModel);
                                                // Stores the current OneSignal user id as the
                                                // profile's player id.
                                                String userIdOneSignal = OneSignal.getDeviceState().getUserId();
                                                MemberProfileModel memberProfileModel = new MemberProfileModel();
                                                memberProfileModel.setMemberName(nameField.getText().toString());
                                                memberProfileModel.setEmail(emailField.getText().toString());
                                                memberProfileModel.setAge(ageField.getText().toString());
                                                memberProfileModel.setMembershipType(membershipType);
                                                memberProfileModel.setSex(sex);
                                                memberProfileModel.setMemberBloodGroup(groupType);
                                                memberProfileModel.setMemberIDProof(idProof);
                                                memberProfileModel.setMembershipFee("");
                                                memberProfileModel.setMobile(phoneNumber);
                                               memberProfileModel.setCreatedDate(currentDate());
                                                // A new profile is saved with status "P" and an
                                                // empty membership fee, unlike the user record,
                                                // which gets status "A".
                                                memberProfileModel.setStatus("P");
                                                memberProfileModel.setPlayerId(userIdOneSignal);

                                                memberProfileModel.setLocation(citySpinner.getSelectedItem().toString());

                                                // Records the signed-in Firebase user's email as the
                                                // creator, which is the account just created.
                                                memberProfileModel.setCreatedBy(firebaseAuth.getCurrentUser().getEmail());
                                                // The returned flag is always true and says nothing
                                                // about the outcome, because the upload and writes
                                                // finish later.
                                                boolean memberProfileSaved = saveMemberProfile(memberProfileModel);




                                            }

                                        }
                                    });

                        } else {
                            Toast.makeText(getApplicationContext(), "Please select Member Type!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // otherwise, display a toast
                    else {
                        Toast.makeText(getApplicationContext(), "Please select Gender Information!", Toast.LENGTH_SHORT).show();
                    }


                }
            }


        });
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
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Another interface callback
    }
    /**
     * Writes each listed profile in one Firestore batch, so they are all committed or none are;
     * the returned commit task is not observed by its callers.
     */
    private Task<Void> saveMemberProfiles(List<MemberProfileModel> memberProfiles) {
        WriteBatch batch = firestore.batch();
        for(int i =0; i< memberProfiles.size(); i++){
            MemberProfileModel memberProfile = memberProfiles.get(i);
            // Stamps each entry with the current time and gives it a new member id every time it
            // is written.
            memberProfile.setLastUpdateDate(currentTimeMillis());
            // nextInt(88888889) returns 0 to 88888888, so the id number ranges from 10 to
            // 88888898.
            int randomWithMathRandom = new Random().nextInt(88888889) + 10 ;
            // %03d pads to at least three digits, so 10 becomes "user_010" and 1234567 becomes
            // "user_1234567"; the id is random, not sequential.
            String formattedNumber = String.format(Locale.getDefault(),"user_%03d",randomWithMathRandom);
            memberProfile.setMemberId(formattedNumber);
            // The member id is also the document id, so a repeated number would overwrite an
            // existing profile document.
            batch.set(memberProfileCollection.document(formattedNumber), memberProfile);

        }
        return batch.commit();
    }
    /**
     * Shows a progress dialog and saves the profile; with a photo it uploads first and continues
     * only after the download URL is known, otherwise it writes at once and opens the confirmation
     * screen.
     */
    private boolean saveMemberProfile(MemberProfileModel memberProfile) {
        //   "Loading…" will be displayed on the screen
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        storageReference = FirebaseStorage.getInstance().getReference();
        if(photoUri != null) {
            ProgressDialog progress = new ProgressDialog(this);
            progress.setTitle("Uploading");
            // Names the file from the member name, the value BaseActivity.currentTimeWithMillis
            // returns for "X", and an extension taken from the image's MIME type, all under
            // MEMBER_PROFILE/.
            final StorageReference fileRef = storageReference.child("MEMBER_PROFILE/"+memberProfile.getMemberName() +  BaseActivity.currentTimeWithMillis("X")+"." + getFileExtension(photoUri));
            fileRef.putFile(photoUri).continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                @Override
                public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task) throws Exception {
                    if (!task.isSuccessful()) {
                        // Rethrowing passes the upload failure on to the completion listener below
                        // and skips the download URL request.
                        throw task.getException();
                    }

                    // Continue with the task to get the download URL
                    return fileRef.getDownloadUrl();
                }
            }).addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(@NonNull Task<Uri> task) {
                    // The task succeeds only if the upload and the download URL lookup both
                    // succeeded.
                    if (task.isSuccessful()) {
                        Uri downloadUri = task.getResult();

                        System.out.println("Upload "+downloadUri);
                        if(downloadUri != null) {

                            String imageUrl = downloadUri.toString();
                            System.out.println("Upload "+imageUrl);
                            // The photo's download URL is stored as the profile's image id.
                            memberProfile.setImageId(imageUrl);
                            memberProfiles.add(memberProfile);
                            // The profile is added and written only after its image URL is set;
                            // saveMemberProfiles also assigns the memberId that is read just
                            // below.
                            saveMemberProfiles(memberProfiles);

                            SharedPreferences.Editor editor = getSharedPreferences("MyPrefs", getApplicationContext().MODE_PRIVATE).edit();



                            // Reads the id just set inside saveMemberProfiles, which runs
                            // synchronously before its batch commit, so the saved preference
                            // matches the written document id.
                            editor.putString("memberId", memberProfile.getMemberId());
                            editor.putString("localeCode", "en");
                            editor.putString("memberPhoto", imageUrl);
                            editor.putString("name", nameField.getText().toString());
                            editor.putString("email", emailField.getText().toString());



                            // commit writes the preferences synchronously, so they are stored
                            // before the next screen opens.
                            editor.commit();


                            progressDialog.cancel();

                            // Unlike the no-photo branch, this path does not finish the activity,
                            // so the form stays on the back stack.
                            Intent intent = new Intent(GoogleSignupActivity.this, SubscriptionActivity.class);
                            intent.putExtra("Message","Thanks for Registration");
                            startActivity(intent);



                        }

                    } else {
                        // On failure the dialog is closed and only a toast is shown; the profile
                        // is not added to memberProfiles, so a retry does not include it.
                        progressDialog.cancel();
                        showCustomToast(GoogleSignupActivity.this, "Upload failed, please try again!");
                    }
                }
            });
        } else{
            // Without a photo, the profile is written with no image id and the screen moves to
            // Confirm instead of the subscription screen.
            memberProfiles.add(memberProfile);

            saveMemberProfiles(memberProfiles);
            Intent intent = new Intent(getApplicationContext(), Confirm.class);
            intent.putExtra("Message","Thanks for Registration");
            startActivity(intent);
            finish();
        }
        return true;
    }
    private void saveUserToDatabase(LoginUserModel loginUserModel) {
        FirebaseDatabase database = FirebaseDatabase.getInstance();

        // setValue replaces any existing record under that key, and the write's result is not
        // observed.
        database.getReference("USER_MASTER").child(loginUserModel.getEmail().replace(".","")).setValue(loginUserModel);

    }
    /**
     * Maps the content's MIME type to a file extension through the content resolver, for example
     * "image/jpeg" to "jpg".
     */
    public String getFileExtension(Uri uri) {
        ContentResolver cR = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(cR.getType(uri));
    }
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A failed Google API connection is only logged; the "another account" sign-out depends on
        // this client.
        Log.d("uu", "onConnectionFailed:" + connectionResult);
    }
    @Override
    public void onClick(View view) {

    }
}
