/*
 * Runs a registration form for a user already signed in through single sign-on, then creates that
 * user's matrimonial profile in Firebase. onCreate builds the form, and the sign-up button
 * validates every field before any network work begins. The submit path then runs as a chain:
 * write the login record to the Realtime Database, upload the optional cropped photo, upload the
 * required chosen photo, batch-write the profile to Firestore, save preferences and a chat user,
 * notify admins, and open the subscription screen. Each photo step hands the shared ProgressDialog
 * and the same UserRegistrationModel to the next step only when its upload succeeds.
 */
package com.telnovo.mycommunityapp.saathi.registration;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.onesignal.OneSignal;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.MyApplication;
import com.telnovo.mycommunityapp.base.BaseActivity;
import com.telnovo.mycommunityapp.company.WebViewActivity;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.login.LoginUserModel;
import com.telnovo.mycommunityapp.saathi.onsignal.SendNotificationTask;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;
import com.telnovo.mycommunityapp.saathi.subscribe.SubscriptionActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Form screen for the sign-on flow, listening for spinner selection, view clicks and Google API
 * connection failures through the interfaces it implements.
 */
public class ProfileSignupActivity_SSO extends BaseActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {
    Spinner zodiacSpinner;
    Spinner profileForSpinner;
    Spinner maritalStatusSpinner;
    private Button signUpButton;
    private EditText nameEditText, mobileEditText, emailEditText, ageEditText, heightFeetEditText, heightInchEditText;
    ImageView personPhotoView;
    ImageView imgProfile;
    ProgressDialog progressDialog;
    String gender =null;
    RadioGroup genderRadioGroup;
    RadioButton selectedGenderButton;
    /**
     * The entry at index 0 of each options list is a prompt text, and the sign-up handler rejects
     * it by comparing the selected item with that same string.
     */
    List<String> zodiacSignOptions = new ArrayList<String>();
    List<String> profileForOptions = new ArrayList<String>();
    List<String> maritalStatusOptions = new ArrayList<String>();
    /**
     * Built in onCreate from MyApplication and used only to sign out of Google when the user
     * switches accounts.
     */
    private GoogleApiClient googleApiClient;
    private FirebaseAuth firebaseAuth;
    private StorageReference storageRef;

    /**
     * Photo picked through the system chooser (request 234). The sign-up handler requires it, and
     * it is uploaded second and stored as the model's imageId.
     */
    private Uri selectedImageUri = null;
    private static final String LOG_TAG = ProfileSignupActivity_SSO.class.getSimpleName();
    /**
     * Holds exactly two slots, filled with nulls in onCreate: slot 0 gets the chooser photo and
     * slot 1 gets the cropped photo, so set() works only after those adds.
     */
    ArrayList<Uri> imageUris = new ArrayList<>();
    private FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    private CollectionReference femaleRegistrationCollection;
    /**
     * Cropped photo returned by ImagePickerActivity (request 100). It is optional, is uploaded
     * first, and ends up as the model's profileImg.
     */
    Uri profileImageUri;
    private CollectionReference maleRegistrationCollection;

    /**
     * The firestore field initializer runs before this body, so the collection references can be
     * built here; the navigation listener reads the edit texts only at click time, after onCreate
     * has bound them.
     */
    public ProfileSignupActivity_SSO() {
    this.maleRegistrationCollection = this.firestore.collection("SERVICE_REGISTRATION_MALE");
    this.femaleRegistrationCollection = this.firestore.collection("SERVICE_REGISTRATION_FEMALE");
            this.firestore.collection("SERVICE_REGISTRATION_MALE");
    this.pendingRegistrations = new ArrayList<>();

    // The bottom navigation switches language by reopening the form, passing on the typed name and
    // email and finishing this screen so the two forms do not stack.
    this.navigationListener =    new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.english:
                                // English restarts this same activity, and onCreate refills the
                                // email field from the "email" extra.
                                Intent in = new Intent(getApplicationContext(), ProfileSignupActivity_SSO.class);
                                in.putExtra("name",nameEditText .getText().toString());
                                in.putExtra("email",emailEditText .getText().toString());
                                startActivity(in);
                                finish();
                                return true;
                            case R.id.hindi:
                                // Hindi moves to SignUpActivity with the same two extras.
                                Intent in1 = new Intent(getApplicationContext(), SignUpActivity.class);
                                in1.putExtra("name",nameEditText .getText().toString());
                                in1.putExtra("email",emailEditText .getText().toString());
                                startActivity(in1);
                                finish();
                                return true;

                        }
                        return false;
                    }
                };
    }

    /**
     * Reused for each submit: cleared and refilled with the single model just before the batch
     * write.
     */
    private List<UserRegistrationModel> pendingRegistrations;
    private String userKey;
 /**
  * Overwritten with each admin record while admin notifications are being sent.
  */
 LoginUserModel loginUser;

    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener;

    /**
     * Request code 100 returns to onActivityResult, which reads the cropped image from the "path"
     * extra; the crop is locked to 1:1 and capped at 1000x1000.
     */
    private void openCamera() {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);
        startActivityForResult(intent, 100);
    }

    /**
     * Same request code and 1:1 lock as the camera path, but with no max width or height extras.
     */
    private void openGalleryPicker() {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        startActivityForResult(intent, 100);
    }

    /**
     * Request code 234 sets selectedImageUri in onActivityResult, the photo the sign-up handler
     * insists on.
     */
    private void openFileChooser() {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);

                startActivityForResult(Intent.createChooser(intent,"Select Picture"),234);
            }

    /**
     * Lets the user choose camera or gallery; both paths feed request code 100.
     */
    private void showImageSourceDialog() {
        ImagePickerActivity.showOptions(this, new ImagePickerActivity.ImagePickerListener() {
            @Override
            public void onCamera() {
                openCamera();
            }

            @Override
            public void onGallery() {
                openGalleryPicker();
            }
        });
    }

    /**
     * Shown when Dexter reports a permission as permanently denied, because the system will not
     * ask again.
     */
    private void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.show();
    }

    /**
     * Tells the two photo sources apart by request code: 234 is the system chooser and 100 is
     * ImagePickerActivity. Any other code, or a result that is not OK, leaves both URIs unchanged.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 234 && resultCode==RESULT_OK && data != null && data.getData() != null)
        {
            selectedImageUri = data.getData();

            try {

                if (selectedImageUri != null) {
                    // Relies on the two null slots added in onCreate; without them set(0) would
                    // throw IndexOutOfBoundsException.
                    imageUris.set(0, selectedImageUri);
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),selectedImageUri );

                    personPhotoView.setImageBitmap(bitmap);

                } else {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    personPhotoView.setImageBitmap(bitmap);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else if (requestCode == 100 && resultCode == RESULT_OK) {
            // ImagePickerActivity puts the cropped file's Uri under the "path" key.
            Uri imageUri = data.getParcelableExtra("path");
            profileImageUri = imageUri;
            imageUris.set(1, profileImageUri);

            try {

                // The decoded bitmap is not kept; an unreadable Uri makes this throw IOException,
                // which skips loadProfileImage.
                MediaStore.Images.Media.getBitmap(getContentResolver(),profileImageUri );
                // loading profile image from local cache
                loadProfileImage(imageUri.toString());

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Builds the toolbar, window styling, the three spinners, the terms text with links, the field
     * bindings and the click handlers. The sign-up handler set up at the end is where submission
     * starts.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        setContentView(R.layout.profile_activity_signup_all);
         firebaseAuth = FirebaseAuth.getInstance();
        // Creates the two slots that onActivityResult overwrites by index.
        imageUris.add(null);
        imageUris.add(null);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_title);


        textView.setText("Marriage Registration Form");
        ButterKnife.bind(this);
        ImagePickerActivity.init(this);
        this.genderRadioGroup = (RadioGroup)findViewById(R.id.radioGroup);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getWindow().addFlags(Integer.MIN_VALUE);
        getWindow().setStatusBarColor(getResources().getColor(R.color.full_transparent));
        Drawable background = getResources().getDrawable(R.drawable.bg_toolbar);
        getWindow().setBackgroundDrawable(background);




        // Each spinner uses a black item layout for its closed view and a separate drop-down
        // resource for its list.
        this.zodiacSpinner = (Spinner) findViewById(R.id.spinner_zodiac_signs);
        this.profileForSpinner = (Spinner) findViewById(R.id.spinner_profile_for);
        this.maritalStatusSpinner = (Spinner) findViewById(R.id.spinner_marital_status);
        // Twelve signs follow the prompt, each shown as its English name and Hindi name joined by
        // a hyphen, and the stored value is that whole string.
        this.zodiacSignOptions.add("Select Zodiac Sign");
        this.zodiacSignOptions.add("Aries-मेष");
        this.zodiacSignOptions.add("Taurus-वृषभ");
        this.zodiacSignOptions.add("Gemini-मिथुन");
        this.zodiacSignOptions.add("Cancer-कर्क");
        this.zodiacSignOptions.add("Leo-सिंह");
        this.zodiacSignOptions.add("Virgo-कन्या");
        this.zodiacSignOptions.add("Libra-तुला");
        this.zodiacSignOptions.add("Scorpius-वृश्चिक");
        this.zodiacSignOptions.add("Sagittarius-धनु");
        this.zodiacSignOptions.add("Capricornus-मकर");
        this.zodiacSignOptions.add("Aquarius-कुंभ");
        this.zodiacSignOptions.add("Pisces-मीन");


        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_black, this.zodiacSignOptions);
        spinnerArrayAdapter.setDropDownViewResource(17367049);
        this.zodiacSpinner.setAdapter(spinnerArrayAdapter);


        this.profileForSpinner = (Spinner) findViewById(R.id.spinner_profile_for);
        this.profileForOptions.add("Select Profile For");
        this.profileForOptions.add("Myself");
        this.profileForOptions.add("Son");
        this.profileForOptions.add("Daughter");
        this.profileForOptions.add("Brother");
        this.profileForOptions.add("Sister");
        this.profileForOptions.add("Relative");
        this.profileForOptions.add("Friend");

        ArrayAdapter<String> spinnerArrayAdapter1 = new ArrayAdapter<String>(this, R.layout.spinner_item_black, this.profileForOptions);
        spinnerArrayAdapter1.setDropDownViewResource(17367049);
        this.profileForSpinner.setAdapter(spinnerArrayAdapter1);


        this.maritalStatusSpinner = (Spinner) findViewById(R.id.spinner_marital_status);
        this.maritalStatusOptions.add("Select Marital Status");
        this.maritalStatusOptions.add("Never married");
        this.maritalStatusOptions.add("Separated");
        this.maritalStatusOptions.add("Widowed");
        this.maritalStatusOptions.add("Divorced");

        ArrayAdapter<String> spinnerArrayAdapter2 = new ArrayAdapter<String>(this, R.layout.spinner_item_black, this.maritalStatusOptions);
        spinnerArrayAdapter2.setDropDownViewResource(17367049);
        this.maritalStatusSpinner.setAdapter(spinnerArrayAdapter2);


        ClickableSpan termsCondition = new ClickableSpan() {
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("url", "file:///android_asset/Terms_Conditions.html");
                startActivity(intent);
            }

            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);

            }
        };
        ClickableSpan privacyPolices = new ClickableSpan() {
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("url", "file:///android_asset/Privacy_Policy.html");
                startActivity(intent);
            }

            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
            }
        };
        // This activity passes itself as the connection-failure listener, so failures go to
        // onConnectionFailed.
        this.googleApiClient = ((MyApplication) getApplication()).createGoogleApiClient(this, this);

        // Span offsets are tied to this exact text. 39..57 covers "terms and services" (18 chars).
        // 81..95 covers "privacy policy" (14 chars). Any change to the wording moves them.
        SpannableString ss = new SpannableString("By clicking Register, you agree to our terms and services and that you have read privacy policy");
        ss.setSpan(termsCondition, 39, 57, 33);
        ss.setSpan(privacyPolices, 81, 95, 33);
        TextView textView2 = (TextView) findViewById(R.id.term);
        textView2.setText(ss);
        textView2.setMovementMethod(LinkMovementMethod.getInstance());



    this.nameEditText = (EditText) findViewById(R.id.name);
    this.mobileEditText = (EditText) findViewById(R.id.mobile);
    EditText pinCodeEditText = (EditText) findViewById(R.id.pinCode);
    this.emailEditText = (EditText) findViewById(R.id.email);
    this.ageEditText = (EditText) findViewById(R.id.txt_age);
    this.heightFeetEditText = (EditText) findViewById(R.id.txt_height_feet);
    this.heightInchEditText = (EditText) findViewById(R.id.txt_height_inch);
    this.personPhotoView = (ImageView) findViewById(R.id.person_photo);
    this.signUpButton = (Button) findViewById(R.id.sign_up_button);

    ((Button) findViewById(R.id.btn_another_account)).setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
            firebaseAuth.signOut();
            com.google.android.gms.auth.api.Auth.GoogleSignInApi.signOut(ProfileSignupActivity_SSO.this.googleApiClient).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    Intent intent = new Intent(ProfileSignupActivity_SSO.this, LoginActivity_Single_Sign_in.class);
                    startActivity(intent);
                    finish();
                }
            });
        }
    });

            // The email comes from the launching intent and is locked. The saved records, however,
            // read the email from the current Firebase user, not from this field.
            emailEditText.setText(getIntent().getStringExtra("email"));
            emailEditText.setEnabled(false);

            BottomNavigationView navigation2 = (BottomNavigationView)findViewById(R.id.navigation);
        navigation2.setOnNavigationItemSelectedListener(navigationListener);
        navigation2.setItemIconTintList(null);

            // Tapping the photo opens the system chooser, not the camera and gallery dialog.
            personPhotoView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    openFileChooser();
                }
            });


        // Checks run in a fixed order and stop at the first failure: photo, name, mobile, age,
        // height in feet, height in inches, gender, then the three spinners. Only when all of them
        // pass do the database writes and uploads begin.
        this.signUpButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final String name = nameEditText.getText().toString().trim();
                final String mobile = mobileEditText.getText().toString().trim();
                emailEditText.getText().toString().trim();
                final String age = ageEditText.getText().toString().trim();
                final String heightFeet = heightFeetEditText.getText().toString();
                final String heightInch = heightInchEditText.getText().toString();
                final String zodiacSign = zodiacSpinner.getSelectedItem().toString();
                final String profileFor = profileForSpinner.getSelectedItem().toString();
                final String maritalStatus = maritalStatusSpinner.getSelectedItem().toString();


                // The chooser photo is checked first, so a missing photo is reported before any
                // text field error.
                if (selectedImageUri == null) {
                                showToast(ProfileSignupActivity_SSO.this, "Please select profile photo!");
                                return;
                        }

                if (TextUtils.isEmpty(name)) {
                    showToast(ProfileSignupActivity_SSO.this,"Enter Name!");
                    nameEditText.setError("Enter Name!");
                    nameEditText.requestFocus(name.length());
                    return;
                } else if (TextUtils.isEmpty(mobile)) {
                    showToast(ProfileSignupActivity_SSO.this, "Enter Mobile no.!");
                    mobileEditText.setError("Enter Mobile no.!");
                    mobileEditText.requestFocus(name.length());
                    return;
                } else if ((mobile.length() < 10 || mobile.length() > 10)) {
                    showToast(ProfileSignupActivity_SSO.this,"Mobile number should be 10 digit!");
                    mobileEditText.setError("Mobile number should be 10 digit!");
                    mobileEditText.requestFocus(name.length());
                    return;
                } else if (TextUtils.isEmpty(age)) {
                    ageEditText.setError("Enter Age!");
                    ageEditText.requestFocus(age.length());
                    showToast(ProfileSignupActivity_SSO.this,"Enter Age!");
                    return;

                } else if (Integer.parseInt(age) < 18 || Integer.parseInt(age) > 55) {
                    ageEditText.setError("Age should be between 18 to 55 !");
                    ageEditText.requestFocus(age.length());
                    showToast(ProfileSignupActivity_SSO.this,"Age should be between 18 to 55 !");
                    return;

                } else if (TextUtils.isEmpty(heightFeet)) {
                    heightFeetEditText.setError("Enter Height in Feet!");
                    heightFeetEditText.requestFocus(age.length());
                    Toast.makeText(getApplicationContext(), "Enter Height in Feet!", Toast.LENGTH_SHORT).show();
                    return;
                } else if (Integer.parseInt(heightFeet) < 3 || Integer.parseInt(heightFeet) > 7) {
                    heightFeetEditText.setError("Height in Feet should be between 3 to 7 !");
                    heightFeetEditText.requestFocus(age.length());
                    showToast(ProfileSignupActivity_SSO.this,"Heights in Feet should be between 3 to 7 !");
                    return;
                } else if (TextUtils.isEmpty(heightInch)) {
                    heightInchEditText.setError("Enter Height in inches!");
                    heightInchEditText.requestFocus(age.length());
                    Toast.makeText(getApplicationContext(), "Enter Height in inches!", Toast.LENGTH_SHORT).show();
                    return;
                } else if (Integer.parseInt(heightInch) < 0 || Integer.parseInt(heightInch) > 11) {
                    heightInchEditText.setError("Height in Inches should be between 0 to 11 !");
                    heightInchEditText.requestFocus(age.length());
                    Toast.makeText(getApplicationContext(), "Height in Inches should be between 0 to 11 !", Toast.LENGTH_SHORT).show();
                    return;
                } else {


                    // When no radio button is checked, getCheckedRadioButtonId returns -1,
                    // findViewById then gives null, and the else branch asks for gender.
                    selectedGenderButton = (RadioButton) findViewById(genderRadioGroup.getCheckedRadioButtonId());
                    if (selectedGenderButton != null) {
                        // The button's tag becomes the stored sex; later steps compare it with
                        // "MALE" ignoring case, and any other value is filed as female.
                        gender = selectedGenderButton.getTag().toString();

                        // A spinner still on its prompt entry blocks submission, checked in the
                        // order zodiac, profile-for, marital status.
                        if ("Select Zodiac Sign".equalsIgnoreCase(zodiacSpinner.getSelectedItem().toString())) {
                            Toast.makeText(getApplicationContext(), "Please Select Zodiac Sign!", Toast.LENGTH_SHORT).show();
                            return;
                        } else if ("Select Profile For".equalsIgnoreCase(profileForSpinner.getSelectedItem().toString())) {
                            Toast.makeText(getApplicationContext(), "Please Select Profile For!", Toast.LENGTH_SHORT).show();
                            return;
                        } else if ("Select Marital Status".equalsIgnoreCase(maritalStatusSpinner.getSelectedItem().toString())) {
                            Toast.makeText(getApplicationContext(), "Please Select Marital Status!", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(signUpButton.getWindowToken(), 0);


                            // The OneSignal push id is stored on both the login record and the
                            // profile, so notifications can later be sent to this device.
                            String playerId = OneSignal.getDeviceState().getUserId();

                            // A regular, active user record with an empty location and English as
                            // the language.
                            LoginUserModel loginUserModel = new LoginUserModel();
                            loginUserModel.setName(name);
                            loginUserModel.setEmail(firebaseAuth.getCurrentUser().getEmail());
                            loginUserModel.setMobile(mobile);
                            loginUserModel.setGender(gender);
                            loginUserModel.setAdminRole("N");
                            loginUserModel.setStatus("Y");
                            loginUserModel.setCreatedDate(currentDate());
                            loginUserModel.setCity("");
                            loginUserModel.setState("");
                            loginUserModel.setCountry("");
                            loginUserModel.setLanguage("" + "en");
                            loginUserModel.setPlayerId(playerId);
                            // ANDROID_ID is the per-device identifier from the secure settings
                            // table.
                            String deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                                    Settings.Secure.ANDROID_ID);
                            loginUserModel.setDeviceID(deviceId);
                                // The login record and the auth display name are written before
                                // any upload, so they are saved even if a photo upload later
                                // fails.
                                saveLoginUserToDatabase(loginUserModel);
                            updateAuthDisplayName(name);
                            // The profile starts with status "P", and its creator is the signed-in
                            // email.
                            UserRegistrationModel model = new UserRegistrationModel();
                            model.setProfileName(name);
                            model.setEmail(firebaseAuth.getCurrentUser().getEmail());
                            model.setAge(age);
                            model.setSex(gender);
                            model.setMobile(mobile);
                            model.setCreatedDate(currentDate());
                            model.setStatus("P");
                            model.setCreatedBy(firebaseAuth.getCurrentUser().getEmail());
                            model.setHeightFeet(heightFeet);
                            model.setHeightInch(heightInch);
                            model.setZodiacSigns(zodiacSign);
                            model.setProfileFor(profileFor);
                            model.setMaritalStatus(maritalStatus);
                            model.setPlayerId(playerId);

                            // Starts the upload chain; the rest of the save happens asynchronously
                            // from here.
                            uploadCroppedPhotoAndSave(model);

                        }

                    }
                    else{
                        Toast.makeText(getApplicationContext(), "Please select Gender Information!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }



    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        String selectedItem = adapterView.getItemAtPosition(i).toString();
        int hashCode = selectedItem.hashCode();
        if (hashCode != -765372454) {
            if (hashCode == 867596413 && selectedItem.equals("Select one Breakfast")) {
            }
        } else if (selectedItem.equals("Samsung")) {
        }
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Requests the storage permissions through the platform on API 23 and above, then asks for
     * camera and write permissions through Dexter. The image source dialog opens only when Dexter
     * reports all of them granted.
     */
    void onProfileImageClick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
            requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
        }
        Dexter.withActivity(this)
                .withPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // Continuing the token makes Dexter show the system prompt again rather
                        // than stopping the request.
                        permissionToken.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            showImageSourceDialog();
                        }
                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            showPermissionDeniedDialog();
                        }
                    }
                })
                .check();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Finds Realtime Database users whose adminRole is "Y" and sends each one a "New Profile
     * Created" push. addValueEventListener keeps the query attached, so the loop runs again
     * whenever the matching data changes. The boolean result does not depend on the query.
     */
    public boolean currentTime() {
        // Notify every admin user that a new profile was created
        FirebaseDatabase.getInstance().getReference().child("USER_MASTER").orderByChild("adminRole").equalTo("Y").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
                for (com.google.firebase.database.DataSnapshot postSnapshot : dataSnapshot.getChildren()) {

                    timber.log.Timber.d("loginInUserModel" + ProfileSignupActivity_SSO.this.loginUser);
                    ProfileSignupActivity_SSO.this.loginUser = postSnapshot.getValue(LoginUserModel.class);
                    // SendNotificationTask receives two lists: the target player ids (here the one
                    // admin's id) and the message texts.
                    new SendNotificationTask().execute(new ArrayList[]{new ArrayList(Arrays.asList(new String[]{ProfileSignupActivity_SSO.this.loginUser.getPlayerId()})), new ArrayList(Arrays.asList(new String[]{"New Profile Created"}))});

                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }

        });

        return true;
    }
    /**
     * Sets the Firebase Auth display name to the entered name; only success is logged.
     */
    private void updateAuthDisplayName(final String name) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        UserProfileChangeRequest.Builder profileChangeRequest = new UserProfileChangeRequest.Builder();
        profileChangeRequest.setDisplayName(name);
        user.updateProfile(profileChangeRequest.build()).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful())
                    Log.d(LOG_TAG, "User profile updated.");
            }
        });
    }
    /**
     * First upload step: it creates the shared ProgressDialog and, when a cropped photo exists,
     * uploads it and stores its download URL as profileImg before moving on to
     * uploadGalleryPhotoAndSave. With no cropped photo it moves on directly.
     */
    private boolean uploadCroppedPhotoAndSave(final UserRegistrationModel model) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        storageRef = FirebaseStorage.getInstance().getReference();
        // The cropped photo is optional, unlike selectedImageUri, which the sign-up handler
        // requires.
        if (profileImageUri != null) {
            final StorageReference photoRef;
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Uploading");
            if ("MALE".equalsIgnoreCase(model.getSex())) {
                // The storage name joins the folder by sex, the profile name, a time string from
                // BaseActivity and the MIME-based extension, for example
                // "SERVICE_REGISTRATION/Asha<time>.jpg".
                photoRef = storageRef.child("SERVICE_REGISTRATION/" + model.getProfileName() + formatTimeWithMillis("X") + "." + getFileExtension(profileImageUri));
                firestore.collection("SERVICE_REGISTRATION_MALE");
            } else {
                photoRef = storageRef.child("SERVICE_REGISTRATION_FEMALE/" + model.getProfileName() + formatTimeWithMillis("X") + "." + getFileExtension(profileImageUri));
                firestore.collection("SERVICE_REGISTRATION_FEMALE");
            }
            // Throwing the upload's exception makes the download URL task fail too, so one
            // complete listener handles both upload and URL failures.
            photoRef.putFile(profileImageUri).continueWithTask(new com.google.android.gms.tasks.Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                @Override
                public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }
                    return photoRef.getDownloadUrl();
                }
            }).addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(Task<Uri> task) {
                    // Only a successful task with a non-null URL continues the chain; every other
                    // case falls through to the failure toast.
                    if (task.isSuccessful()) {
                        Uri downloadUri = task.getResult();
                        if (downloadUri != null) {
                            String downloadUrl = downloadUri.toString();

                            System.out.println( "Upload "+downloadUrl);
                            model.setProfileImg(downloadUrl);
                            uploadGalleryPhotoAndSave(model);
                            return;
                        }
                    }
                    // On failure the chain stops here with nothing written to Firestore, while the
                    // login record saved earlier remains.
                    ProfileSignupActivity_SSO.this.progressDialog.dismiss();
                    showToast(ProfileSignupActivity_SSO.this, "Photo upload failed, please try again!");
                }
            });
        } else {
            uploadGalleryPhotoAndSave(model);
        }
        return true;
    }
    /**
     * Last step of the chain: writes the profile, saves the profile id, locale and gender to
     * "MyPrefs", registers the chat user, notifies admins and opens SubscriptionActivity. Apart
     * from the notification push, nothing here waits for the server.
     */
    private boolean saveAndOpenSubscription(final UserRegistrationModel model) {
        progressDialog.dismiss();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        storageRef = FirebaseStorage.getInstance().getReference();
        // Clearing first leaves exactly one model, so a repeated submit writes only the current
        // profile.
        pendingRegistrations.clear();
        pendingRegistrations.add(model);
        saveProfilesToFirestore(pendingRegistrations);
        // The profile id read here was set on the model synchronously inside
        // saveProfilesToFirestore, before the batch commit finished, so it is already present.
        SharedPreferences prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("profileId", model.getProfileId());
        editor.putString("localeCode", "en");
        editor.putString("gender", model.getSex());
        editor.commit();
        progressDialog.cancel();
        // The chat user's image is the chooser photo URL that uploadGalleryPhotoAndSave stored in
        // imageId.
        saveChatUser(model.getProfileName(), model.getEmail(), model.getSex(), model.getImageId());
      // Called for its side effect of notifying admins; the returned boolean is ignored.
      currentTime();
        Intent intent = new Intent(ProfileSignupActivity_SSO.this, SubscriptionActivity.class);
        intent.putExtra("Message", "Thanks for Registration");
        startActivity(intent);
        return true;

    }

    /**
     * Adds every registration to one Firestore batch, so all documents are written together or
     * none are. Each registration gets a fresh timestamp, the current user's uid and a random
     * profile id that also serves as its document id.
     */
    private Task<Void> saveProfilesToFirestore(List<UserRegistrationModel> registrations) {
        WriteBatch batch = this.firestore.batch();
        for (int i = 0; i < registrations.size(); i++) {
            String.format(Locale.getDefault(), "post_%03d", new Object[]{Integer.valueOf(i)});
            UserRegistrationModel registration = registrations.get(i);
            registration.setLastUpdateDate(BaseActivity.currentMillis());
            registration.setUid(this.firebaseAuth.getCurrentUser().getUid());
            // nextInt(88888889) returns 0 to 88888888, so adding 10 gives 10 to 88888898; a female
            // draw of 1234 becomes id "SFM1234".
            int randomNumber = new Random().nextInt(88888889) + 10;


            // Profile ids are "SM" (male) or "SFM" (female) followed by the random number
            if ("MALE".equalsIgnoreCase(registration.getSex())) {
                // The id is set on the model before batch.set so that the stored document carries
                // its own id.
                registration.setProfileId("SM"+String.valueOf(randomNumber));
                batch.set(this.maleRegistrationCollection.document("SM"+String.valueOf(randomNumber)), registration);
            } else {
                registration.setProfileId("SFM"+String.valueOf(randomNumber));
                batch.set(this.femaleRegistrationCollection.document("SFM"+String.valueOf(randomNumber)), registration);
            }


        }
        // The returned task completes when the server accepts or rejects the whole batch.
        return batch.commit();
    }

    /**
     * Second upload step: it uploads the chooser photo, stores its download URL as imageId, then
     * calls saveAndOpenSubscription. Its failure handling matches uploadCroppedPhotoAndSave.
     */
    private boolean uploadGalleryPhotoAndSave(final UserRegistrationModel model) {
        // Requires the dialog created in uploadCroppedPhotoAndSave, which is the only caller
        // shown.
        progressDialog.dismiss();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        storageRef = FirebaseStorage.getInstance().getReference();
        if (selectedImageUri != null) {

            final StorageReference photoRef;
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Uploading");
            if ("MALE".equalsIgnoreCase(model.getSex())) {
                photoRef = storageRef.child("SERVICE_REGISTRATION/" + model.getProfileName() + formatTimeWithMillis("X") + "." + getFileExtension(selectedImageUri));
                firestore.collection("SERVICE_REGISTRATION_MALE");
            } else {
                photoRef = storageRef.child("SERVICE_REGISTRATION_FEMALE/" + model.getProfileName() + formatTimeWithMillis("X") + "." + getFileExtension(selectedImageUri));
                firestore.collection("SERVICE_REGISTRATION_FEMALE");
            }
            photoRef.putFile(selectedImageUri).continueWithTask(new com.google.android.gms.tasks.Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                @Override
                public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }
                    return photoRef.getDownloadUrl();
                }
            }).addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(Task<Uri> task) {
                    if (task.isSuccessful()) {
                        Uri downloadUri = task.getResult();
                        if (downloadUri != null) {
                            String downloadUrl = downloadUri.toString();

                            System.out.println( "Upload "+downloadUrl);
                            // The chooser photo URL goes to imageId, while the cropped one went to
                            // profileImg.
                            model.setImageId(downloadUrl);
                            saveAndOpenSubscription(model);
                            return;

                        }
                    }
                    ProfileSignupActivity_SSO.this.progressDialog.dismiss();
                    showToast(ProfileSignupActivity_SSO.this, "Photo upload failed, please try again!");
                }
            });

        } else {
            // With no chooser photo the profile is saved without imageId; the sign-up handler
            // normally stops before reaching this case.
            saveAndOpenSubscription(model);
        }
        return true;
    }

    /**
     * Loads the given local Uri string into imgProfile with Glide and clears any tint on that
     * view.
     */
    private void loadProfileImage(String url) {
        Log.d(LOG_TAG, "Image cache path: " + url);
        Glide.with(this).load(url).into(imgProfile);
        imgProfile.setColorFilter(androidx.core.content.ContextCompat.getColor(this, android.R.color.transparent));
    }
    /**
     * Writes the login record to USER_MASTER under a key derived from the email, then listens to
     * that child and logs an error if it reads back as empty.
     */
    private void saveLoginUserToDatabase(LoginUserModel loginUserModel) {
        com.google.firebase.database.DatabaseReference mFirebaseDatabase = FirebaseDatabase.getInstance().getReference("USER_MASTER");
        // push().getKey() generates a unique key on the client without writing anything; it is
        // kept in userKey.
        userKey = mFirebaseDatabase.push().getKey();
        String userId = loginUserModel.getEmail().replace(".", "");
        mFirebaseDatabase.child(userId).setValue(loginUserModel);
        // The listener stays attached, so it runs on this write and again on every later change to
        // this user's record.
        mFirebaseDatabase.child(userId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
                LoginUserModel user = dataSnapshot.getValue(LoginUserModel.class);
                            if (user == null) {
                                Log.e(LOG_TAG, "User data is null!");
                                return;
                            }

            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.e(LOG_TAG, "Failed to read user", error.toException());
            }
        });

    }

    /**
     * Maps the content resolver's MIME type to an extension, for example "image/jpeg" to "jpg".
     * When the type is unknown MimeTypeMap returns null, and the storage path then contains
     * "null".
     */
    public String getFileExtension(Uri uri) {
        ContentResolver cR = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();

        return mime.getExtensionFromMimeType(cR.getType(uri));
    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult result) {
        // Only logs the failure result.
        Log.d("uu", "onConnectionFailed:" + result);
    }

    /**
     * Creates the chat directory entry under Users/<uid>, replacing any existing one, with the
     * user shown offline and an empty bio.
     */
    private void saveChatUser(String userName, String email, String gender, String imageUrl) {
        String userid = firebaseAuth.getCurrentUser().getUid();


        com.google.firebase.database.DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Users").child(userid);

        HashMap<String, Object> hashMap = new HashMap<>();

        hashMap.put("id", userid);
        hashMap.put("username", userName);
        hashMap.put("imageURL", imageUrl);
        hashMap.put("status", "offline");
        hashMap.put("bio", "");
        // A lowercase copy of the name is stored so that chat search can match regardless of
        // letter case.
        hashMap.put("search", userName.toLowerCase());
        hashMap.put("gender", gender);

        reference.setValue((Object) hashMap).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // Sets the "chat" flag to "Y" in "MyPrefs" only after the server confirms the
                // write.
                if (task.isSuccessful()) {
                    SharedPreferences prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("chat", "Y");
                    editor.commit();

                }
            }
        });


    }

}
