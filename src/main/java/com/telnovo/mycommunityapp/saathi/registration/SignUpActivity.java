/*
 * Runs a Hindi-language profile registration form. It collects name, mobile, age, height, zodiac
 * sign, who the profile is for, gender and a photo, and checks them in a fixed order. It then
 * signs into Firebase Auth with the email passed in the launching intent, writes a login record to
 * Realtime Database USER_MASTER, sets the auth display name and uploads the photo to Firebase
 * Storage. After the upload it commits the profile to a gender-specific Firestore collection,
 * creates a chat user, notifies admin users and opens the subscription screen. The picker sets
 * imageUri and the save step reads it. The gender field is filled before sign-in and read inside
 * the asynchronous callbacks.
 */
package com.telnovo.mycommunityapp.saathi.registration;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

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
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.MyApplication;
import com.telnovo.mycommunityapp.base.BaseActivity;
import com.telnovo.mycommunityapp.base.ConfirmationActivity;
import com.telnovo.mycommunityapp.company.WebViewActivity;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.login.LoginUserModel;
import com.telnovo.mycommunityapp.saathi.onsignal.SendNotificationTask;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;
import com.telnovo.mycommunityapp.saathi.subscribe.SubscriptionHindiActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * The activity passes itself as both arguments to MyApplication.createGoogleApiClient, so
 * onConnectionFailed below receives connection failures; it only logs them.
 */
public class SignUpActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {


    private static final String TAG = SignUpActivity.class.getSimpleName();

    RadioGroup genderGroup;
    Spinner profileForSpinner;
    Spinner zodiacSpinner;
    RadioButton selectedGenderButton;
    ImageView photoView;



    // [START declare_auth]
    private FirebaseAuth auth;
    // [END declare_auth]
    private GoogleApiClient googleApiClient;
    private String pushKey;
    LoginUserModel loginUser;
    private Button signUpButton;
    /**
     * The email field is filled from the intent and disabled in onCreate. The sign-in and every
     * record key derived from the email therefore use the value the launching screen supplied.
     */
    private EditText nameEditText,mobileEditText,emailEditText,ageEditText,heightFeetEditText,heightInchEditText;

    private StorageReference storageRef;
    /**
     * Holds the Tag of the checked gender radio button, set just before sign-in and read later in
     * the sign-in callback. saveRegistrations and saveRegistration compare it with "MALE" ignoring
     * case, and any other value, including null, takes the female path.
     */
    String gender=null;
    /**
     * Set only by onActivityResult after a successful pick. The sign-up click refuses to continue
     * while it is null, and saveRegistration uploads this Uri itself, not the preview bitmap.
     */
    private Uri imageUri = null;
    Bitmap photoBitmap = null;


    /**
     * Both lists are filled in onCreate, and index 0 of each is a prompt entry. The sign-up
     * validation compares the selected item with that prompt's exact text, so changing the first
     * entry means changing the matching comparison string too.
     */
    List<String> zodiacSigns=new ArrayList<String>();
    List<String> profileForOptions = new ArrayList<String>();


    private FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    /**
     * Target collections for saveRegistrations. Male profiles go to the first with document ids
     * prefixed "SM", all others to the second with prefix "SFM".
     */
    private CollectionReference maleCollection= firestore.collection("SERVICE_REGISTRATION_MALE");

    private CollectionReference femaleCollection =firestore.collection("SERVICE_REGISTRATION_FEMALE");




    /**
     * Models waiting to be committed. saveRegistrations writes every element it holds on each
     * call, and nothing in this activity removes entries.
     */
    private List<UserRegistrationModel> registrations = new ArrayList<>();
    public SignUpActivity() {
        firestore.collection("SERVICE_REGISTRATION_MALE");

    }


    /**
     * Opens a chooser for any image-type content. The request code 234 must stay equal to the one
     * checked in onActivityResult, or the picked image is ignored.
     */
    private void openImagePicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 234);

    }


    // This handles the result after choosing an image


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 234 with RESULT_OK and a non-null content Uri is
        // accepted. A cancelled pick leaves imageUri and the preview as they were.
        if (requestCode==234 && resultCode==Activity.RESULT_OK && data != null && data.getData() != null)
        {

            imageUri = data.getData();
            if(imageUri!=null)
            {
                // The thumbnail is only for display in photoView; the later upload reads the file
                // behind imageUri.
                photoBitmap = BaseActivity.createThumbnail(this, imageUri, 1000, 1000);

                photoView.setImageBitmap(photoBitmap);

            }
            else
            {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                photoView.setImageBitmap(bitmap);
            }


        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; Android throws if a window
        // feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_signup_hindi_all);
        auth = FirebaseAuth.getInstance();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText("रजिस्ट्रशन फ़ार्म");


        genderGroup = (RadioGroup) findViewById(R.id.radioGroup);

        // The default title is hidden because the toolbar_title TextView set above shows the
        // heading.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        zodiacSpinner =(Spinner) findViewById(R.id.spinner_zodiac_signs);
        profileForSpinner =(Spinner) findViewById(R.id.spinner_profile_for);
        // Entry 0 is the prompt that the zodiac check rejects; the remaining twelve are stored
        // as-is in the registration model.
        zodiacSigns.add("अपनी राशि को सेलेक्ट करे");
        zodiacSigns.add("Aries-मेष");
        zodiacSigns.add("Taurus-वृषभ");
        zodiacSigns.add("Gemini-मिथुन");
        zodiacSigns.add("Cancer-कर्क");
        zodiacSigns.add("Leo-सिंह");
        zodiacSigns.add("Virgo-कन्या");
        zodiacSigns.add("Libra-तुला");
        zodiacSigns.add("Scorpius-वृश्चिक");
        zodiacSigns.add("Sagittarius-धनु");
        zodiacSigns.add("Capricornus-मकर");
        zodiacSigns.add("Aquarius-कुंभ");
        zodiacSigns.add("Pisces-मीन");


        // spinner_item_black renders the closed spinner, and the platform dropdown layout renders
        // the open list.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_black,zodiacSigns);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        zodiacSpinner.setAdapter(dataAdapter);


        profileForSpinner =(Spinner) findViewById(R.id.spinner_profile_for);
        profileForOptions.add("सेलेक्ट करे ये प्रोफाइल किसके लिए बना रहे है");
        profileForOptions.add("खुद");
        profileForOptions.add("पुत्र");
        profileForOptions.add("पुत्री");
        profileForOptions.add("भाई");
        profileForOptions.add("बहन");
        profileForOptions.add("रिलेटिव");
        profileForOptions.add("दोस्त");

        ArrayAdapter<String> profileForAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_black,profileForOptions);
        // Drop down layout style - list view with radio button
        profileForAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        profileForSpinner.setAdapter(profileForAdapter);

        // This client is used only by the switch-account button to sign out of Google.
        googleApiClient=((MyApplication) getApplication()).createGoogleApiClient(this,this);



        Button button=(Button)findViewById(R.id.btn_another_account);
        // Firebase sign-out returns immediately, while Google sign-out is asynchronous. The login
        // screen is started inside the Google callback so it opens only after that session is
        // cleared, and finish removes this form from the back stack.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Firebase sign out
                auth.signOut();

                // Google sign out
               Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {

                       Intent intent = new Intent(SignUpActivity.this, LoginActivity_Single_Sign_in.class);
                       startActivity(intent);
                       finish();
                    }
                });
            }
        });



        // Each span opens WebViewActivity on a page bundled in the app's assets: the first on the
        // terms page, the second on the privacy page.
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View widget) {
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("url","file:///android_asset/Terms_Conditions.html");
                startActivity(intent);
            }
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);

            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            public void onClick(View widget) {
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("url","file:///android_asset/Privacy_Policy.html");
                startActivity(intent);

            }
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
            }
        };

        String txt="रजिस्टर पर क्लिक करके,आप हमारी शर्तों और सेवाओं से सहमत हैं और आपने प्रिवेसी पालिसी पढ़ ली है";
        SpannableString ss = new SpannableString(txt);




        // The numbers are character indices into txt, start inclusive and end exclusive. If txt is
        // edited, both ranges must be recounted, otherwise the links cover the wrong words, or
        // setSpan throws IndexOutOfBoundsException once an end passes the text length.
        ss.setSpan(clickableSpan, 30, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(clickableSpan2, 68, 83, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView term = (TextView)findViewById(R.id.term);

        term.setText(ss);
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan onClick
        // methods.
        term.setMovementMethod(LinkMovementMethod.getInstance());

        nameEditText=(EditText)findViewById(R.id.name);
        mobileEditText=(EditText)findViewById(R.id.mobile);
        EditText pinCodeEditText=(EditText)findViewById(R.id.pinCode);
        emailEditText=(EditText)findViewById(R.id.email);
        ageEditText=(EditText)findViewById(R.id.txt_age);
        heightFeetEditText=(EditText)findViewById(R.id.txt_height_feet);
        heightInchEditText=(EditText)findViewById(R.id.txt_height_inch);
        photoView=(ImageView)findViewById(R.id.person_photo);
        signUpButton=(Button)findViewById(R.id.sign_up_button);

        // Name and email arrive as intent extras, from the login flow or from navListener when the
        // form restarts itself.
        nameEditText.setText(getIntent().getStringExtra("name"));
       emailEditText.setText(getIntent().getStringExtra("email"));
       emailEditText.setEnabled(false);

       // Shows a placeholder drawable until a photo is picked. thumbnail(0.5f) first displays the
       // image at half size.
       RequestBuilder<Drawable> requestBuilder = Glide.with(getApplicationContext()).load(R.drawable.ic_image_ash_24dp);
        requestBuilder.thumbnail(0.5f);
        requestBuilder.into(photoView);




        BottomNavigationView navigation = (BottomNavigationView) findViewById((R.id.navigation));

        // Passing null to setItemIconTintList keeps each menu icon's own colours instead of a
        // tint.
        navigation.setOnNavigationItemSelectedListener(navListener);
        navigation.setItemIconTintList(null);




        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                openImagePicker();

            }
        });


        // Checks run in this order: photo, name, mobile, profile-for, then gender, age, height in
        // feet, height in inches and zodiac. The first failing check shows a toast and stops the
        // click, so sign-in starts only when every check passes.
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String name=nameEditText.getText().toString().trim();
                final String mobile=mobileEditText.getText().toString().trim();

                final String email = emailEditText.getText().toString().trim();

                final String age=ageEditText.getText().toString().trim();

                final String heightFeet=heightFeetEditText.getText().toString();

                final String heightInch=heightInchEditText.getText().toString();

                final String zodiac=zodiacSpinner.getSelectedItem().toString();

                final String profileFor=profileForSpinner.getSelectedItem().toString();




                // Sign-in below uses this fixed value together with the passed email.
                final String password = "123456";
                if(imageUri==null)
                {

                    Toast.makeText(getApplicationContext(),"प्लीज सेलेक्ट प्रोफाइल फोटो!",Toast.LENGTH_SHORT).show();

                }
                else if (TextUtils.isEmpty(name)) {
                    Toast.makeText(getApplicationContext(),"एंटर नाम !",Toast.LENGTH_SHORT).show();
                    nameEditText.setError("एंटर नाम !");
                    nameEditText.requestFocus(name.length());


                    return;
                }
                else if (TextUtils.isEmpty(mobile)) {
                    Toast.makeText(getApplicationContext(),"एंटर मोबाइल नंबर!",Toast.LENGTH_SHORT).show();
                    mobileEditText.setError("एंटर  मोबाइल  नंबर!");
                    mobileEditText.requestFocus(name.length());


                    return;
                }

                else if (mobile.length()<10||mobile.length()>10) {
                    Toast.makeText(getApplicationContext(),"एंटर 10 डिजिट मोबाइल नंबर",Toast.LENGTH_SHORT).show();
                    mobileEditText.setError("एंटर 10 डिजिट मोबाइल नंबर!");
                    mobileEditText.requestFocus(name.length());
                }

               else if("सेलेक्ट करे ये प्रोफाइल किसके लिए बना रहे है".equalsIgnoreCase(profileForSpinner.getSelectedItem().toString())) {

                    Toast.makeText(getApplicationContext(),"प्लीज सेलेक्ट करे ये प्रोफाइल किसके लिए बना रहे है !",Toast.LENGTH_SHORT).show();
                }


                else {


                    // With no gender checked, getCheckedRadioButtonId returns -1 and
                    // findViewById(-1) returns null, which leads to the gender toast in the else
                    // branch below.
                    selectedGenderButton = (RadioButton) findViewById(genderGroup.getCheckedRadioButtonId());

                    if(selectedGenderButton!=null)
                    {
                        gender =selectedGenderButton.getTag().toString();



                        if(TextUtils.isEmpty(age)){
                            ageEditText.setError("एंटर आयु !");
                            ageEditText.requestFocus(age.length());


                            Toast.makeText(getApplicationContext(),"एंटर आयु !",Toast.LENGTH_SHORT).show();
                            return;
                        }

                        else if (Integer.parseInt(age)<18||Integer.parseInt(age)>99) {
                            ageEditText.setError("एंटर कररेक्ट आयु , आयु 18 साल से 100 साल के बीच होना चाहिए !");

                            ageEditText.requestFocus(age.length());

                            Toast.makeText(getApplicationContext(),"एंटर कररेक्ट आयु , आयु 18 साल से 100 साल के बीच होना चाहिए !",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        else if(TextUtils.isEmpty(heightFeet)){
                            heightFeetEditText.setError("कद को फुट में लिखे!");
                            heightFeetEditText.requestFocus(age.length());
                            Toast.makeText(getApplicationContext(),"कद को फुट में लिखे!",Toast.LENGTH_SHORT).show();
                            return;

                        }


                        else if(Integer.parseInt(heightFeet)<3||Integer.parseInt(heightFeet)>7){
                            heightFeetEditText.setError("कद ३ फुट से ७ फुट के बीच होना चाहिए  !");

                            heightFeetEditText.requestFocus(age.length());
                            Toast.makeText(getApplicationContext(),"कद ३ फुट से ७ फुट के बीच होना चाहिए !",Toast.LENGTH_SHORT).show();
                            return;
                        }

                        else if(TextUtils.isEmpty(heightInch)){
                            heightInchEditText.setError("कद को इंच में लिखे!");
                            heightInchEditText.requestFocus(age.length());
                            Toast.makeText(getApplicationContext(),"कद को इंच में लिखे!",Toast.LENGTH_SHORT).show();
                            return;

                        }

                        else if(Integer.parseInt(heightInch)<0||Integer.parseInt(heightInch)>11){
                            heightInchEditText.setError("कद 0 इंच से 11 इंच के बीच होना चाहिए !");
                            heightInchEditText.requestFocus(age.length());
                            Toast.makeText(getApplicationContext(),"कद 0 इंच से 11 इंच के बीच होना चाहिए !",Toast.LENGTH_SHORT).show();
                            return;

                        }

                        else if("अपनी राशि को सेलेक्ट करे".equalsIgnoreCase(zodiacSpinner.getSelectedItem().toString())) {
                            Toast.makeText(getApplicationContext(),"प्लीज अपनी राशि सेलेक्ट करे!",Toast.LENGTH_SHORT).show();
                            return;
                        }

                        else {
                            // Hide keyboard
                            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                                    .hideSoftInputFromWindow(signUpButton.getWindowToken(), 0);


                            // This signs into an existing Firebase Auth account; it does not
                            // create one. If no account matches the email and fixed password, the
                            // toast shows the exception and nothing is saved. Because the listener
                            // is bound to this activity, it is removed if the activity stops
                            // before the task completes.
                            auth.signInWithEmailAndPassword(email, password).addOnCompleteListener(SignUpActivity.this, new OnCompleteListener<AuthResult>() {
                                @Override
                                public void onComplete(@NonNull final Task<AuthResult> task) {

                                    if (!task.isSuccessful()) {
                                        // there was an error
                                        Toast.makeText(SignUpActivity.this, "Authentication failed." + task.getException(), Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Builds the USER_MASTER record. It has empty address and
                                        // society fields, "N" for the admin and access flags,
                                        // status "Y", language "hi", and the device's ANDROID_ID.
                                        final LoginUserModel userModel = new LoginUserModel();
                                        userModel.setName(name);
                                        userModel.setEmail(email);
                                        userModel.setMobile(mobile);
                                        userModel.setGender(gender);
                                        userModel.setBuilding("");
                                        userModel.setFlatNo("");
                                        userModel.setAdminRole("N");
                                        userModel.setSocietyAccess("N");
                                        userModel.setStatus("Y");
                                        userModel.setSociety("");
                                        userModel.setSocietyAdmin("N");
                                        userModel.setTenantMapping("N");
                                        userModel.setCreatedDate(currentDate());
                                        userModel.setAddressLine1("");
                                        userModel.setAddressLine2("");
                                        userModel.setCity("");
                                        userModel.setState("");
                                        userModel.setCountry("");
                                        userModel.setLanguage("hi");
                                        userModel.setDeviceID(Settings.Secure.getString(getApplicationContext().getContentResolver(),
                                                Settings.Secure.ANDROID_ID));

                                        // Registration status starts as "P". createdBy reads the
                                        // signed-in user's email, which is available here because
                                        // this branch runs only after a successful sign-in.
                                        final UserRegistrationModel registrationModel = new UserRegistrationModel();
                                        registrationModel.setProfileName(name);
                                        registrationModel.setEmail(email);
                                        registrationModel.setAge(age);
                                        registrationModel.setSex(gender);
                                        registrationModel.setMobile(mobile);



                                        registrationModel.setCreatedDate(currentDate());
                                        registrationModel.setCreatedTime(currentTimeAmPm());
                                        registrationModel.setStatus("P");
                                        registrationModel.setCreatedBy(auth.getCurrentUser().getEmail());
                                        registrationModel.setHeightFeet(heightFeet);

                                        registrationModel.setHeightInch(heightInch);
                                        registrationModel.setZodiacSigns(zodiac);
                                        registrationModel.setProfileFor(profileFor);


                                        // All three writes start only after sign-in because they
                                        // read auth.getCurrentUser(). They are not chained, so
                                        // they run concurrently and a failure in one does not stop
                                        // the others.
                                        saveLoginUser(userModel);
                                        updateDisplayName(name);
                                        saveRegistration(registrationModel);
                                    }

                                }
                            });

                        }
                    }
                    else
                    {

                        Toast.makeText(getApplicationContext(),"प्लीज सेलेक्ट जेंडर इनफार्मेशन !",Toast.LENGTH_SHORT).show();
                    }


                }


            }
        });
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // On selecting a spinner item
        String item = parent.getItemAtPosition(position).toString();

        switch (item){
            case "Select one Breakfast":
                break;
            case "Samsung":
                break;

        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

    }



    /**
     * Finds every USER_MASTER record whose adminRole equals "Y" and sends each one a "New Profile
     * Created" push through SendNotificationTask. It returns true at once, before any query data
     * arrives.
     */
    public boolean currentTime()
    {


        DatabaseReference reference = FirebaseDatabase.getInstance().getReference().child("USER_MASTER");

        Query userQuery =reference.orderByChild("adminRole").equalTo("Y");

        // addValueEventListener stays attached after the first result, so each later change to the
        // matching admin records runs the loop again.
        userQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {


                for (DataSnapshot postSnapshot: dataSnapshot.getChildren()) {

                    System.out.println("loginInUserModel"+loginUser);



                    // Each admin snapshot overwrites the loginUser field. One SendNotificationTask
                    // is started per admin, carrying a single player id and a single message.
                    loginUser = postSnapshot.getValue(LoginUserModel.class);

                    ArrayList<String> playerID = new ArrayList<String>();
                    playerID.add(loginUser.getPlayerId());

                    ArrayList<String> messages = new ArrayList<String>();
                    messages.add("New Profile Created");




                    new SendNotificationTask().execute(playerID, messages);





                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });






        return true;
    }


    /**
     * Requires a signed-in user; it is called only from the successful sign-in branch. Only
     * success is logged, and a failed update leaves the display name unchanged.
     */
    private void updateDisplayName(final String displayName) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        final FirebaseUser user = auth.getCurrentUser();
        UserProfileChangeRequest.Builder profileUpdates = new UserProfileChangeRequest.Builder();
        profileUpdates.setDisplayName(displayName);
        user.updateProfile(profileUpdates.build())
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "User profile updated.");
                        }
                    }
                });
    }




    /**
     * Writes all models in one Firestore batch, so the commit stores every document or none. Each
     * model gets lastUpdateDate and a profileId equal to its document id. The random part ranges
     * from 10 to 88888898, so a draw of 4511 gives "SM4521" for a male profile and "SFM4521"
     * otherwise.
     */
    private Task<Void> saveRegistrations(List<UserRegistrationModel> registrationList) {

        WriteBatch batch = firestore.batch();
        for (int i = 0; i < registrationList.size(); i++) {
            String key = String.format(Locale.getDefault(), "post_%03d", i);
            UserRegistrationModel registration = registrationList.get(i);
            registration.setLastUpdateDate(currentMillis());
            int value = new Random().nextInt(88888889) + 10;
            if("MALE".equalsIgnoreCase(registration.getSex())) {
                registration.setProfileId("SM"+String.valueOf(value));
                batch.set(maleCollection.document("SM"+String.valueOf(value)), registration);
            }
            else
            {
                registration.setProfileId("SFM"+String.valueOf(value));
                batch.set(femaleCollection.document("SFM"+String.valueOf(value)), registration);
            }
        }

        return batch.commit();
    }



    /**
     * With a photo, the flow is upload, then fetch the download URL, then commit the batch, then
     * update preferences, create the chat user, notify admins and open the subscription screen. A
     * ProgressDialog stays up until the URL step finishes. The return value is always true and
     * does not reflect the result of the asynchronous work.
     */
    private boolean saveRegistration(final UserRegistrationModel registrationModel) {
        storageRef = FirebaseStorage.getInstance().getReference();
        if(imageUri!=null) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Uploading");
            progressDialog.show();

            final StorageReference uploadTaskRef;
            if ("MALE".equalsIgnoreCase(registrationModel.getSex())) {
                 // The object name is the profile name, then what formatTimeWithMillis returns for
                 // "X", then the extension from getFileExtension. Male uploads go under
                 // "SERVICE_REGISTRATION/" and all others under "SERVICE_REGISTRATION_FEMALE/".
                 uploadTaskRef = storageRef.child("SERVICE_REGISTRATION/" + registrationModel.getProfileName() + formatTimeWithMillis("X") + "." + getFileExtension(imageUri));
                firestore.collection("SERVICE_REGISTRATION_MALE");

            } else {
                uploadTaskRef = storageRef.child("SERVICE_REGISTRATION_FEMALE/" + registrationModel.getProfileName() + formatTimeWithMillis("X") + "." + getFileExtension(imageUri));
                firestore.collection("SERVICE_REGISTRATION_FEMALE");

            }

            // Rethrowing the upload failure makes the chained task fail, so getDownloadUrl is
            // skipped and onComplete receives the upload exception.
            uploadTaskRef.putFile(imageUri).continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                @Override
                public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task) throws Exception {
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }

                    // Continue with the task to get the download URL
                    return uploadTaskRef.getDownloadUrl();
                }
            }).addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(@NonNull Task<Uri> task) {
                    // Dismissed first so the dialog closes whether the upload succeeded or failed.
                    progressDialog.dismiss();
                    if (task.isSuccessful()) {
                        Uri downloadUri = task.getResult();
                        System.out.println("Upload " + downloadUri);
                        if (downloadUri != null) {
                            final String uploadedPhotoUrl = downloadUri.toString();
                            System.out.println("Upload " + uploadedPhotoUrl);

                            // The download URL is stored on the model before it joins the batch,
                            // so the Firestore document carries the photo link.
                            registrationModel.setImageId(uploadedPhotoUrl);

                            registrations.add(registrationModel);

                            saveRegistrations(registrations).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> commitTask) {
                                    if (!commitTask.isSuccessful()) {
                                        Toast.makeText(SignUpActivity.this, "Registration failed." + commitTask.getException(), Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                            // This runs only after the batch commits. commit() writes the gender
                            // preference synchronously. The same download URL becomes the chat
                            // user's image, and this activity stays on the back stack behind the
                            // subscription screen.
                            SharedPreferences preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("gender", registrationModel.getSex());
                            editor.commit();

                           saveChatUser(registrationModel.getProfileName(), registrationModel.getEmail(), registrationModel.getSex(), uploadedPhotoUrl);
                            currentTime();
                             Intent intent = new Intent(SignUpActivity.this, SubscriptionHindiActivity.class);
                            intent.putExtra("Message", "Thanks for Registration");
                            startActivity(intent);
                                }
                            });

                        }
                    } else {
                        Toast.makeText(SignUpActivity.this, "Upload failed." + task.getException(), Toast.LENGTH_SHORT).show();
                    }
                }
            });


        }

        else
        {
            // Without a photo, the batch commit starts but is not awaited. The confirmation screen
            // opens and this activity finishes straight away.
            registrations.add(registrationModel);

            saveRegistrations(registrations);
            Intent intent = new Intent(getApplicationContext(),ConfirmationActivity.class);
            intent.putExtra("Message", "Information updated");
            startActivity(intent);
            finish();

        }
        return true;
    }





    private void saveLoginUser(LoginUserModel loginUser) {
        // [START basic_write]
        DatabaseReference mRef = FirebaseDatabase.getInstance().getReference("USER_MASTER");
        pushKey=mRef.push().getKey();
        mRef.child(loginUser.getEmail().replace(".", "")).setValue(loginUser);



        // Attach a listener to read the data at the saved key
        mRef.child(loginUser.getEmail().replace(".", "")).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                LoginUserModel post = dataSnapshot.getValue(LoginUserModel.class);

                if (post == null) {
                    Log.e(TAG, "User data is null!");

                    return;
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e(TAG, "Failed to read user", databaseError.toException());
            }
        });
    }

    /**
     * Maps the content Uri's MIME type to a file extension through MimeTypeMap, for example
     * "image/jpeg" to "jpg". The extension is used in the storage object name.
     */
    public String getFileExtension(Uri uri) {
        ContentResolver cR = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(cR.getType(uri));
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d("uu","onConnectionFailed:" + connectionResult);

    }

    /**
     * Creates or overwrites Users/<uid> for the signed-in user with status "offline", an empty bio
     * and a lowercase copy of the name under "search". After a successful write it records "chat"
     * = "Y" in MyPrefs.
     */
    private void saveChatUser(String chatUserName, String email,String chatUserGender,String chatUserImage)
    {
        String userid = auth.getCurrentUser().getUid();
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Users").child(userid);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", userid);
        hashMap.put("username",chatUserName);
        hashMap.put("imageURL",chatUserImage);
        hashMap.put("status", "offline");
        hashMap.put("bio", "");
        hashMap.put("search", chatUserName.toLowerCase());
        hashMap.put("gender", chatUserGender);


        reference.setValue(hashMap).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    SharedPreferences preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("chat", "Y");
                    editor.commit();



                }
            }
        });
    }
    /**
     * Selecting the hindi item restarts this form with the current name and email as extras, then
     * finishes the old instance. The english item is accepted but starts nothing, and any other
     * item returns false so it is not shown as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {

                case R.id.english: {

                    break;
                }

                case R.id.hindi: {

                    Intent intent = new Intent(getApplicationContext(), SignUpActivity.class);
                    intent.putExtra("name", nameEditText.getText().toString());

                    intent.putExtra("email", emailEditText.getText().toString());
                    startActivity(intent);
                    finish();

                    break;
                }

                default:
                    return false;

            }
            return true;
        }
    };

}
