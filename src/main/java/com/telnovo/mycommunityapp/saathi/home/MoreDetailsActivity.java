/*
 * Shows one member's full profile, passed in the launching intent as a parcelable, with age, a
 * joined address, a photo and a list of detail sections, and lets a signed-in viewer send that
 * member an interest. When someone is signed in, onCreate fills the views and starts two reads.
 * loadInterestedProfiles listens on the realtime database for interests already sent under the
 * viewer's email. loadMyProfile fetches the viewer's own registration from Firestore into
 * myProfile. The interest button's click handler is only attached inside the realtime listener and
 * reads myProfile, so a click that comes before the Firestore read finishes is turned away with a
 * toast and a fresh fetch. Tapping the photo and tapping share both open ProfileShareActivity with
 * the same extras.
 */
package com.telnovo.mycommunityapp.saathi.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.tasks.Task;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.common.locale.LocaleHelper;
import com.telnovo.mycommunityapp.common.otp.OtpVerificationActivity;
import com.telnovo.mycommunityapp.base.BaseActivity;
import com.telnovo.mycommunityapp.saathi.details.ProfileDetailAdapter;
import com.telnovo.mycommunityapp.saathi.details.ProfileDetailModel;
import com.telnovo.mycommunityapp.saathi.interest.InterestModel;
import com.telnovo.mycommunityapp.saathi.interest.InterestRepository;
import com.telnovo.mycommunityapp.saathi.media.ImageModel;
import com.telnovo.mycommunityapp.saathi.media.ProfileShareActivity;
import com.telnovo.mycommunityapp.saathi.onsignal.SendNotificationTask;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MoreDetailsActivity extends AppCompatActivity {

    private FirebaseAuth firebaseAuth;
    /**
     * The viewer's own profile id, read from shared preferences in onCreate, not the id of the
     * profile on screen; its prefix picks the Firestore collection in loadMyProfile.
     */
    String profileId;
    /**
     * Hidden when the viewer is signed out, when the intent action is Req, when the viewer already
     * sent interest to this profile, or right after a send.
     */
    TextView interestButton;
    /**
     * Made visible only by a successful send; its click listener is attached only on the branch
     * where the interest button keeps a handler.
     */
    TextView sentInterestLabel;
    /**
     * Filled by ButterKnife.bind in onCreate, so it is null until that call; the recycler setup in
     * onCreate must come after the bind.
     */
    RecyclerView recyclerView;
    private Activity activity;

    /**
     * The profile on screen, read from the userRegistrationModel intent extra; the subtitle, the
     * age and location fields, the photo, the detail sections and the saved interest record are
     * all filled from it.
     */
    UserRegistrationModel userModel;
    /**
     * The viewer's own registration; null until a loadMyProfile read succeeds, and the click
     * handler treats null as still loading.
     */
    UserRegistrationModel myProfile;
    private FirebaseFirestore firestore = FirebaseFirestore.getInstance();

    public MoreDetailsActivity() {
        firestore.collection("SERVICE_REGISTRATION_MALE");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    /**
     * The toolbar's up arrow, enabled in onCreate, acts as a back press; returning true marks the
     * navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Comma-joined ids of the profiles the viewer has already sent interest to, rebuilt in full on
     * each realtime update.
     */
    String interestedProfileIds;

    /**
     * Queries PROFILE_INTEREST entries whose interestedBy equals the given value (onCreate passes
     * the signed-in email) and keeps listening, so onDataChange runs on the first load and again
     * on each later change to the matching entries. Each run either hides the interest button or
     * attaches a fresh click handler to it.
     */
    private void loadInterestedProfiles(String userId) {

        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference databaseReference = firebaseDatabase.getReference().child("PROFILE_INTEREST");
        Query query = databaseReference.orderByChild("interestedBy").equalTo(userId);
        query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Reset before joining so that a repeat callback starts from nothing rather than
                // appending to the previous run's ids.
                interestedProfileIds = null;
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    InterestModel interestModel = ds.getValue(InterestModel.class);
                    // The first id starts the string with no leading comma; for example, entries
                    // for profiles A then B give "A,B".
                    if (interestedProfileIds == null) {
                        interestedProfileIds = interestModel.getProfileId();
                    } else {
                        interestedProfileIds = interestedProfileIds + "," + interestModel.getProfileId();
                    }
                }
                // Fallback value when no interest has been recorded yet
                if (interestedProfileIds == null) {
                    interestedProfileIds = "xyz";
                }
                timber.log.Timber.d("listOfIds:" + interestedProfileIds);
                timber.log.Timber.d("userRegistrationModel.getProfileId():" + userModel.getProfileId());
                // Each id in the joined text is compared whole. The button hides only when the
                // shown profile id equals one of the listed ids.
                if (interestedProfileIds != null && Arrays.asList(interestedProfileIds.split(",")).contains(userModel.getProfileId())) {
                    interestButton.setVisibility(View.GONE);
                } else {
                    interestButton.setOnClickListener(view -> {
                        // Sign-in is read again at click time, so a viewer who signed out after
                        // the handler was attached gets the login toast.
                        firebaseAuth = FirebaseAuth.getInstance();
                        if (firebaseAuth.getCurrentUser() == null) {
                            Toast.makeText(view.getContext(), "Login is required to show interest", Toast.LENGTH_LONG).show();
                        } else {
                            timber.log.Timber.d("myProfile:" + myProfile);
                            timber.log.Timber.d("userRegistrationModel:" + userModel);
                            if (myProfile == null) {
                                BaseActivity.showCustomToast(MoreDetailsActivity.this, "Your Profile is still loading. Please try again");
                                // Starts another Firestore read with the stored id so that a later
                                // click can find myProfile set; this click sends nothing.
                                loadMyProfile(profileId);
                            } else if ("P".equalsIgnoreCase(myProfile.getStatus()) || "I".equalsIgnoreCase(myProfile.getStatus()) || "B".equalsIgnoreCase(myProfile.getStatus())) {
                                BaseActivity.showCustomToast(MoreDetailsActivity.this, "Your Profile is pending for Approval");
                            } else if (TextUtils.isEmpty(myProfile.getSmsVerification()) || "N".equalsIgnoreCase(myProfile.getSmsVerification())) {
                                showOtpDialog(MoreDetailsActivity.this, "Your Profile is not verified.", myProfile);
                            } else {
                                // The record holds both sides. The viewed profile gives its id,
                                // name, photo, age, phone numbers and creator email. The viewer
                                // gives the login email as interestedBy, plus their own profile
                                // id, photo, name, age and numbers under the interested fields.
                                // The status starts as P.
                                InterestModel interestModel = new InterestModel();
                                interestModel.setProfileId(userModel.getProfileId());
                                interestModel.setInterestedBy(firebaseAuth.getCurrentUser().getEmail());
                                interestModel.setStatus("P");
                                interestModel.setProfileName(userModel.getProfileName());
                                interestModel.setProfilePhoto(userModel.getImageId());
                                interestModel.setProfileEmail(userModel.getCreatedBy());
                                interestModel.setAge(userModel.getAge());
                                interestModel.setCreatedDate(BaseActivity.currentDate());
                                interestModel.setWhatsAppNo(userModel.getWhatsAppNo());
                                interestModel.setPhoneNo(userModel.getMobile());
                                interestModel.setInterestedProfileId(myProfile.getProfileId());
                                interestModel.setInterestedImageId(myProfile.getImageId());
                                interestModel.setInterestedName(myProfile.getProfileName());
                                interestModel.setInterestedAge(myProfile.getAge());
                                interestModel.setInterestedPhoneNo(myProfile.getMobile());
                                interestModel.setInterestedWhatsAppNo(myProfile.getWhatsAppNo());

                                InterestRepository interestRepository = new InterestRepository();
                                interestRepository.saveInterest(interestModel);

                                // A push is only sent when the viewed profile has a player id; the
                                // task gets a one-element token list and a matching one-element
                                // message list.
                                if (!TextUtils.isEmpty(userModel.getPlayerId())) {
                                    ArrayList<String> listOfTokens = new ArrayList<String>();
                                    listOfTokens.add(userModel.getPlayerId());

                                    ArrayList<String> listOfMessages = new ArrayList<String>();
                                    listOfMessages.add(myProfile.getProfileName() + " shows interest on your profile. Please respond");

                                    new SendNotificationTask().execute(listOfTokens, listOfMessages);
                                }
                                // The button is hidden and the sent label shown right after the
                                // save and notification calls return.
                                interestButton.setVisibility(View.GONE);
                                sentInterestLabel.setVisibility(View.VISIBLE);

                                Toast.makeText(getApplicationContext(), "Your Like has been Recorded. Please check Response tab", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    // Once a send has made the label visible, tapping it only shows a reminder
                    // toast.
                    sentInterestLabel.setOnClickListener(view -> {
                        Toast.makeText(getApplicationContext(), "Already showed Interest. Please check Send tab", Toast.LENGTH_LONG).show();
                    });
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled or failed read is only logged; the interest button keeps whatever
                // visibility and handler it already had.
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });
    }

    /**
     * Looks up the viewer's registration by profileId in one Firestore collection and stores the
     * result in myProfile for the interest click handler. On failure myProfile keeps its earlier
     * value, which is null on the first load.
     */
    private void loadMyProfile(String profileId) {

        String collection = "SERVICE_REGISTRATION_FEMALE";
        // Example: an id starting with SM reads the male collection, while any other id, or null,
        // reads the female one.
        if (profileId != null && profileId.startsWith("SM")) {
            collection = "SERVICE_REGISTRATION_MALE";
        }
        firestore.collection(collection)
                .whereEqualTo("profileId", profileId)
                .get()
                .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<QuerySnapshot>() {

                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            // Set before the loop, so a successful read with no match leaves an
                            // empty model. That model has a null status, passes the status check
                            // in the click handler, and then opens the OTP dialog because its SMS
                            // flag is empty.
                            myProfile = new UserRegistrationModel();
                            // With several matching documents each one overwrites the last, so the
                            // last document returned wins.
                            for (QueryDocumentSnapshot document : task.getResult()) {

                                // Jackson converts the document's field map into the model; a new
                                // mapper is built for each document.
                                ObjectMapper gson = new ObjectMapper();
                                myProfile = gson.convertValue(document.getData(), UserRegistrationModel.class);
                                System.out.println("myProfilemyProfile" + myProfile);
                            }
                        } else {
                            Log.d("jordanjordan", "Error getting documents: ", task.getException());
                        }
                    }
                });
    }

    /**
     * The order of steps matters: setContentView before findViewById, setSupportActionBar before
     * getSupportActionBar, and ButterKnife.bind before recyclerView is used. The title and the
     * localized section headings come from resources resolved through LocaleHelper with the locale
     * code saved in MyPrefs, which defaults to en, not from the activity's own context.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.saathi_more_details_list_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tvTitle = findViewById(R.id.message123);
        ImageView img_profile = findViewById(R.id.img_profile);
        EditText txt_view_age = findViewById(R.id.txt_view_age);
        EditText txt_view_location = findViewById(R.id.txt_view_location);
        firebaseAuth = FirebaseAuth.getInstance();
        interestButton = findViewById(R.id.txt_interest);
        sentInterestLabel = findViewById(R.id.txt_interest_1);
        TextView shareButton = findViewById(R.id.txt_share);
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String localeCode = sharedPreferences.getString("localeCode", "en");
        Context context = LocaleHelper.wrap(getApplicationContext(), localeCode);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(context.getResources().getString(R.string.full_profile));

        // An action extra of Req, in any letter case, hides the interest button for this launch.
        // The listener branch that attaches a click handler never makes the button visible again.
        String actionType = getIntent().getStringExtra("action");
        if ("Req".equalsIgnoreCase(actionType)) {
            interestButton.setVisibility(View.GONE);
        }
        activity = this;
        ButterKnife.bind(this);
        // Null when nothing was saved (a visitor without a profile); loadMyProfile then finds no
        // profile and leaves an empty one.
        profileId = sharedPreferences.getString("profileId", null);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);
        List<ProfileDetailModel> profileDetailModels = new ArrayList<>();
        Bundle extraBundle = getIntent().getExtras();
        // getExtras returns null when the intent has no extras, so this screen needs the
        // userRegistrationModel extra to start.
        userModel = extraBundle.getParcelable("userRegistrationModel");

        // The subtitle reads as the profile name, a hyphen, then the profile id.
        getSupportActionBar().setSubtitle(userModel.getProfileName() + "-" + userModel.getProfileId());
        txt_view_age.setText(userModel.getAge());
        // Each non-empty part is added after a space. For example, address X, an empty location
        // and city Y give " X Y", with a leading space.
        String addressLocation = "";
        if (!TextUtils.isEmpty(userModel.getAddress())) {
            addressLocation = " " + userModel.getAddress();
        }
        if (!TextUtils.isEmpty(userModel.getLocation())) {
            addressLocation = addressLocation + " " + userModel.getLocation();
        }
        if (!TextUtils.isEmpty(userModel.getCity())) {
            addressLocation = addressLocation + " " + userModel.getCity();
        }
        txt_view_location.setText(addressLocation);
        String imageUrl = userModel.getImageId();
        Glide.with(getApplicationContext()).load(imageUrl).into(img_profile);
        // The interest listener only starts for a signed-in viewer and is keyed by their email.
        // When no one is signed in, the button is hidden further down and never gets a click
        // handler.
        if (firebaseAuth.getCurrentUser() != null) {
            loadInterestedProfiles(firebaseAuth.getCurrentUser().getEmail());
        }

        // The photo tap and the share button pass the same image model, url and profile extras to
        // ProfileShareActivity.
        img_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageModel imageModel = new ImageModel();
                imageModel.setImageUrl(userModel.getImageId());
                imageModel.setName(userModel.getProfileName());

                Intent intent = new Intent(getApplicationContext(), ProfileShareActivity.class);
                intent.putExtra("imageModel", imageModel);
                intent.putExtra("url", userModel.getImageId());
                intent.putExtra("userRegistrationModel", userModel);
                startActivity(intent);
            }
        });

        shareButton.setOnClickListener(view -> {
            ImageModel imageModel = new ImageModel();
            imageModel.setImageUrl(userModel.getImageId());
            imageModel.setName(userModel.getProfileName());

            Intent intent = new Intent(getApplicationContext(), ProfileShareActivity.class);
            intent.putExtra("imageModel", imageModel);
            intent.putExtra("url", userModel.getImageId());
            intent.putExtra("userRegistrationModel", userModel);
            startActivity(intent);
        });

        // loadMyProfile only runs when someone is signed in, and it uses the stored profileId,
        // which may be null.
        if (firebaseAuth.getCurrentUser() == null) {
            interestButton.setVisibility(View.GONE);
        } else {
            loadMyProfile(profileId);
        }

        // A section is added only when its subject, or for the first section its basic
        // information, is non-empty. The order is fixed: basic info, biodata, kundali, education,
        // work profile, family, other profile ids, then other information.
        if (!TextUtils.isEmpty(userModel.getBasicInformation())) {
            ProfileDetailModel profileDetailModel = new ProfileDetailModel();
            profileDetailModel.setTitle(context.getResources().getString(R.string.basic_info));

            profileDetailModel.setDescription(userModel.getBasicInformation());
            // The basic info section only sets a title, a description and a fixed section image.
            // The later sections also set the name, subject, photo and pdf.
            profileDetailModel.setAppPhoto("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/app%2Fbiadata.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            profileDetailModels.add(profileDetailModel);
        }

        if (!TextUtils.isEmpty(userModel.getBiaDataSubject())) {
            ProfileDetailModel profileDetailModel = new ProfileDetailModel();
            profileDetailModel.setTitle(context.getResources().getString(R.string.biodata));

            profileDetailModel.setProfileName(userModel.getProfileName());
            profileDetailModel.setSubject(userModel.getBiaDataSubject());
            profileDetailModel.setDescription(userModel.getBiaDataText());
            profileDetailModel.setPhoto(userModel.getBiaDataImg());
            profileDetailModel.setPdf(userModel.getBiaDataPDF());
            // The biodata section is the only one that also sets a document link.
            profileDetailModel.setDocument(userModel.getBiaDataDoc());
            profileDetailModel.setAppPhoto("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/app%2Fbiadata.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            profileDetailModels.add(profileDetailModel);
        }
        if (!TextUtils.isEmpty(userModel.getKundaliSubject())) {

            ProfileDetailModel profileDetailModel = new ProfileDetailModel();
            profileDetailModel.setTitle(context.getResources().getString(R.string.kundali));

            profileDetailModel.setProfileName(userModel.getProfileName());
            profileDetailModel.setSubject(userModel.getKundaliSubject());
            profileDetailModel.setDescription(userModel.getKundaliText());
            profileDetailModel.setPhoto(userModel.getKundaliImg());
            profileDetailModel.setPdf(userModel.getKundaliPdf());
            profileDetailModel.setAppPhoto("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/app%2Fkundali.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            profileDetailModels.add(profileDetailModel);
        }
        if (!TextUtils.isEmpty(userModel.getEducationSubject())) {
            ProfileDetailModel profileDetailModel = new ProfileDetailModel();
            profileDetailModel.setTitle(context.getResources().getString(R.string.education));

            profileDetailModel.setProfileName(userModel.getProfileName());
            profileDetailModel.setSubject(userModel.getEducationSubject());
            profileDetailModel.setDescription(userModel.getEducationText());
            profileDetailModel.setPhoto(userModel.getEducationImg());
            profileDetailModel.setPdf(userModel.getEducationPdf());
            profileDetailModel.setAppPhoto("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/app%2Feducation.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            profileDetailModels.add(profileDetailModel);
        }
        if (!TextUtils.isEmpty(userModel.getWorkProfileSubject())) {
            ProfileDetailModel profileDetailModel = new ProfileDetailModel();
            profileDetailModel.setTitle(context.getResources().getString(R.string.work_profile));

            profileDetailModel.setProfileName(userModel.getProfileName());
            profileDetailModel.setSubject(userModel.getWorkProfileSubject());
            profileDetailModel.setDescription(userModel.getWorkProfileText());
            profileDetailModel.setPhoto(userModel.getWorkProfileImg());
            profileDetailModel.setPdf(userModel.getWorkProfilePdf());
            profileDetailModel.setAppPhoto("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/app%2Fworkprofile.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            profileDetailModels.add(profileDetailModel);
        }
        if (!TextUtils.isEmpty(userModel.getFamilySubject())) {
            ProfileDetailModel profileDetailModel = new ProfileDetailModel();
            profileDetailModel.setTitle(context.getResources().getString(R.string.my_family));

            profileDetailModel.setProfileName(userModel.getProfileName());
            profileDetailModel.setSubject(userModel.getFamilySubject());
            profileDetailModel.setDescription(userModel.getFamilyText());
            profileDetailModel.setPhoto(userModel.getFamilyImg());
            profileDetailModel.setPdf(userModel.getFamilyPdf());
            profileDetailModel.setAppPhoto("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/app%2Ffamily.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            profileDetailModels.add(profileDetailModel);
        }
        if (!TextUtils.isEmpty(userModel.getProfileIdsSubject())) {
            ProfileDetailModel profileDetailModel = new ProfileDetailModel();
            // This title and the one for other information are fixed English text, so they do not
            // follow the saved locale.
            profileDetailModel.setTitle("Other profile ids");
            profileDetailModel.setProfileName(userModel.getProfileName());
            profileDetailModel.setSubject(userModel.getProfileIdsSubject());
            profileDetailModel.setDescription(userModel.getProfileIdsText());
            profileDetailModel.setPhoto(userModel.getProfileIdsImg());
            profileDetailModel.setPdf(userModel.getProfileIdsPdf());
            profileDetailModel.setAppPhoto("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/app%2Fprofileids.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            profileDetailModels.add(profileDetailModel);
        }
        if (!TextUtils.isEmpty(userModel.getOtherSubject())) {
            ProfileDetailModel profileDetailModel = new ProfileDetailModel();
            profileDetailModel.setTitle("Other information");

            profileDetailModel.setProfileName(userModel.getProfileName());
            profileDetailModel.setSubject(userModel.getOtherSubject());
            profileDetailModel.setDescription(userModel.getOtherText());
            profileDetailModel.setPhoto(userModel.getOtherImg());
            profileDetailModel.setPdf(userModel.getOtherPdf());
            profileDetailModel.setAppPhoto("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/app%2Fothers.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            profileDetailModels.add(profileDetailModel);
        }
        // The adapter is created only after every section has been added, and the list is not
        // changed after this.
        ProfileDetailAdapter mAdapter = new ProfileDetailAdapter(profileDetailModels, activity);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Shows a yes/no dialog with the given message and the viewer's mobile number. Yes dismisses
     * it and opens OtpVerificationActivity with that number, the whole profile and action V. No
     * only dismisses it. The myProfile parameter shadows the field, so the dialog uses the value
     * passed in at click time.
     */
    public void showOtpDialog(Context context, String message, UserRegistrationModel myProfile) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.saathi_dialog_layout);
        dialog.setTitle("Delete Payment");
        TextView textDialogYesNoMessage = dialog.findViewById(R.id.textDialogYesNoMessage);
        textDialogYesNoMessage.setText(message + ".\n We will send OTP to " + myProfile.getMobile());
        Button declineButton = dialog.findViewById(R.id.btnDialogYes);
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(context, OtpVerificationActivity.class);
                intent.putExtra("mobileNo", myProfile.getMobile());
                intent.putExtra("userRegistrationModel", myProfile);
                intent.putExtra("action", "V");
                context.startActivity(intent);
            }
        });

        Button cancelButton = dialog.findViewById(R.id.btnDialogNo);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
