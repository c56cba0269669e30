/*
 * Builds the Saathi home screen and keeps its numbers live. onCreateView binds the views and reads
 * the saved profile id, admin flag and language from "MyPrefs", and the gender and id list from
 * the arguments. For a signed-in user it then starts the own-profile, photo and counter loads, and
 * finally wires the clicks and the paged list. populateOwnProfile replaces the shared userModel
 * that the click handlers and dialogs read, scores the profile, syncs the player id through
 * saveRegistration and stores profileId. The counters come from Realtime Database listeners that
 * recount matching children on each change, and the profile list is paged from Firestore.
 */
package com.telnovo.mycommunityapp.saathi.home;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.onesignal.OneSignal;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.profileview.WelcomeProfileActivity;
import com.telnovo.mycommunityapp.biodata.BioDataActivity;
import com.telnovo.mycommunityapp.base.DataRepository;
import com.telnovo.mycommunityapp.education.EducationActivity;
import com.telnovo.mycommunityapp.family.FamilyDetailsActivity;
import com.telnovo.mycommunityapp.kundali.KundaliUpdateActivity;
import com.telnovo.mycommunityapp.common.locale.LocaleHelper;
import com.telnovo.mycommunityapp.common.otp.OtpVerificationActivity;
import com.telnovo.mycommunityapp.video.FullScreenVideoActivity;
import com.telnovo.mycommunityapp.video.VideoUploadActivity;
import com.telnovo.mycommunityapp.workprofile.WorkProfileActivity;
import com.telnovo.mycommunityapp.saathi.interest.InterestModel;
import com.telnovo.mycommunityapp.saathi.media.ImageModel;
import com.telnovo.mycommunityapp.saathi.media.ProfilePhotosListActivity;
import com.telnovo.mycommunityapp.saathi.media.ProductPhotoModel;
import com.telnovo.mycommunityapp.saathi.media.ProfileImageViewActivity;
import com.telnovo.mycommunityapp.saathi.media.ProfilePhotoUploadActivity;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;
import com.telnovo.mycommunityapp.saathi.sent.MyResponseFragment;
import com.telnovo.mycommunityapp.saathi.visit.VisitCountModel;

import timber.log.Timber;

import java.util.ArrayList;

/**
 * Home screen of the Saathi section: the signed-in user's own profile summary, interest and visit
 * counters, up to four photos, and a horizontal paged list of profiles of the opposite gender.
 * Almost every action first checks auth.getCurrentUser() and opens LoginActivity_Single_Sign_in instead when it
 * is null.
 */
public class homeFragment extends Fragment {


    /**
     * One Firestore instance serves the own-profile lookup, the search by id, saveRegistration and
     * the opposite-gender list query.
     */
    private FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    TextView profileIdText, accountTypeText, uploadVideoText, verifyNowText, upgradeText, nameText;
    TextView profileStatusText, notVerifiedText, showInterestCountText, gotInterestCountText, visitCountText;
    TextView interestPageView, gotInterestPageView, visitPageView;
    TextView ageText, profileNameText, mobileText, whatsAppText, cityText, locationText, higherEducationText, companyNameText, workProfileText, educationForText, profileScoreText, profileIdLabel, searchValueText, membershipText, interestSentText, interestReceivedText, profileViewText, freeMembershipText, free1Text, free2Text, free3Text, premiumMembershipText, premium1Text, premium2Text, premium3Text, premium4Text, uploadPhotosText;
    TextView editBasicText, editEducationText, editWorkText, editLifeStyleText;
    /**
     * Rebuilt from scratch on each PROFILE_PHOTOS snapshot. The constructor creates it so that the
     * clear() in loadProfilePhotos always has a list to work on.
     */
    ArrayList<ProductPhotoModel> profilePhotos;
    ImageView photo1View, photo2View, photo3View, photo4View;
    ImageView profilePhotoView, videoPreviewView, playVideoView;
    LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    ProgressDialog progressDialog;
    /**
     * Taken from the fragment arguments. It is used only as an extra for MoreDetailsActivity when
     * a search by profile id finds a match.
     */
    String listOfIds;
    /**
     * Taken from the fragment arguments. It picks both the collection populateOwnProfile reads the
     * user's own document from and, reversed, the collection the profile list is drawn from.
     */
    String gender;
    /**
     * The key that the received-interest and visit counters filter on. It starts as the value
     * saved in preferences and is replaced by the loaded profile's id once populateOwnProfile
     * succeeds.
     */
    String profileId;
    /**
     * Read from the "admin" preference. When it is "Y" in any case, a changed player id is also
     * passed to DataRepository.updatePlayerId as well as saved with the registration.
     */
    String adminFlag;
    private FirestorePagingAdapter<UserRegistrationModel, ProfileCardViewHolder> pagingAdapter;
    /**
     * Must be assigned in onCreateView before setupPagingList runs, because the paging options are
     * built from it.
     */
    private Query listQuery;
    private CollectionReference genderCollection;
    /**
     * Starts on the male collection. saveRegistration reassigns it on each call from the saved
     * model's sex, so between calls it holds the collection of the last save.
     */
    private CollectionReference registrationQuery = firestore.collection("SERVICE_REGISTRATION_MALE");
    /**
     * Base score before the profile loads. populateOwnProfile resets it to 50, then adds 10 for
     * each of three completed sections.
     */
    int profileScore = 50;
    /**
     * The model that every click handler and dialog reads when it is tapped, not when it is wired.
     * Until populateOwnProfile finishes it is the blank model from the constructor. Taps made
     * before then pass an empty profile to the opened screens.
     */
    UserRegistrationModel userModel;


    /**
     * Each counter is reset to zero and recounted inside its listener on every snapshot, so it
     * matches the number of matching children at the last delivery and is not a running total.
     */
    int sentInterestCount = 0;
    int gotInterestCount = 0;
    int visitCount = 0;


    View rootView;
    /**
     * Captured once in onCreateView. The photo listener hands it to Glide, and populateOwnProfile
     * uses it to reach the "MyPrefs" preferences after the asynchronous query returns.
     */
    Activity hostActivity;
    private FirebaseAuth auth;

    /**
     * Fragments need a public no-argument constructor so that the framework can recreate them.
     * Creating the list and a blank model here means the listeners and click handlers do not find
     * these fields null before the first load completes.
     */
    public homeFragment() {
        profilePhotos = new ArrayList();
        userModel = new UserRegistrationModel();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.saathi_home_fragment, container, false);
        hostActivity = getActivity();

        Button premiumButton = (Button) rootView.findViewById(R.id.btn_premium);
        profilePhotoView = (ImageView) rootView.findViewById(R.id.profile_photo);
        ageText = (TextView) rootView.findViewById(R.id.txt_age);
        nameText = (TextView) rootView.findViewById(R.id.txt_name);
        profileStatusText = (TextView) rootView.findViewById(R.id.txt_profile_status);
        showInterestCountText = (TextView) rootView.findViewById(R.id.text_view_show_interest_count);
        gotInterestCountText = (TextView) rootView.findViewById(R.id.text_view_got_interest);
        visitCountText = (TextView) rootView.findViewById(R.id.text_view_visit_count);
        interestPageView = (TextView) rootView.findViewById(R.id.text_view_show_interest_count_page);
        gotInterestPageView = (TextView) rootView.findViewById(R.id.text_view_got_interest_page);
        visitPageView = (TextView) rootView.findViewById(R.id.text_view_visit_count_page);
        searchValueText = (TextView) rootView.findViewById(R.id.txt_search_value_id);
        profileIdText = (TextView) rootView.findViewById(R.id.text_view_profile_id);
        profileIdLabel = (TextView) rootView.findViewById(R.id.txt_profile_id);
        membershipText = (TextView) rootView.findViewById(R.id.txt_membership);
        accountTypeText = (TextView) rootView.findViewById(R.id.text_view_account_type);
        uploadVideoText = (TextView) rootView.findViewById(R.id.text_upload_video);
        uploadPhotosText = (TextView) rootView.findViewById(R.id.text_upload_photos);
        upgradeText = (TextView) rootView.findViewById(R.id.text_account_upgrade);
        interestSentText = (TextView) rootView.findViewById(R.id.txt_interest_sent);
        interestReceivedText = (TextView) rootView.findViewById(R.id.txt_interest_received);
        profileViewText = (TextView) rootView.findViewById(R.id.txt_profile_view);
        videoPreviewView = (ImageView) rootView.findViewById(R.id.video_preview);
        playVideoView = (ImageView) rootView.findViewById(R.id.text_play_video);
        notVerifiedText = (TextView) rootView.findViewById(R.id.text_view_not_verified);
        verifyNowText = (TextView) rootView.findViewById(R.id.text_view_verify_now);
        profileNameText = (TextView) rootView.findViewById(R.id.text_view_profile_name);
        mobileText = (TextView) rootView.findViewById(R.id.text_view_mobile);
        whatsAppText = (TextView) rootView.findViewById(R.id.text_view_whatsApp);
        cityText = (TextView) rootView.findViewById(R.id.text_view_city);
        locationText = (TextView) rootView.findViewById(R.id.text_view_location);
        editBasicText = (TextView) rootView.findViewById(R.id.text_view_edit_basic);
        editEducationText = (TextView) rootView.findViewById(R.id.text_view_edit_education);
        higherEducationText = (TextView) rootView.findViewById(R.id.text_view_higher_education);
        educationForText = (TextView) rootView.findViewById(R.id.text_view_education_for);
        companyNameText = (TextView) rootView.findViewById(R.id.txt_view_company_name);
        workProfileText = (TextView) rootView.findViewById(R.id.txt_view_work_profile);
        editWorkText = (TextView) rootView.findViewById(R.id.text_view_edit_work);
        editLifeStyleText = (TextView) rootView.findViewById(R.id.text_view_edit_life_style);
        photo1View = (ImageView) rootView.findViewById(R.id.profile_imageView1);
        photo2View = (ImageView) rootView.findViewById(R.id.profile_imageView2);
        photo3View = (ImageView) rootView.findViewById(R.id.profile_imageView3);
        photo4View = (ImageView) rootView.findViewById(R.id.profile_imageView4);

        profileScoreText = (TextView) rootView.findViewById(R.id.txt_profile_score);


        freeMembershipText = (TextView) rootView.findViewById(R.id.txt_view_free_benefit);
        free1Text = (TextView) rootView.findViewById(R.id.free_1);
        free2Text = (TextView) rootView.findViewById(R.id.free_2);
        free3Text = (TextView) rootView.findViewById(R.id.free_3);
        TextView free4Text = (TextView) rootView.findViewById(R.id.free_4);
        premiumMembershipText = (TextView) rootView.findViewById(R.id.txt_premium_membership);
        premium1Text = (TextView) rootView.findViewById(R.id.premium_1);
        premium2Text = (TextView) rootView.findViewById(R.id.premium_2);
        premium3Text = (TextView) rootView.findViewById(R.id.premium_3);
        premium4Text = (TextView) rootView.findViewById(R.id.premium_4);

        // Click handlers read auth.getCurrentUser() when they run, so sign-in state is checked on
        // each tap rather than fixed at creation. The check further down, which decides whether
        // the loads start, happens only once.
        auth = FirebaseAuth.getInstance();


        // Chooses between the payment and verification dialogs from the current userModel. A
        // signed-out user is sent to login in a new task.
        ClickableSpan upgradeClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Timber.d("myProfilemyProfile" + userModel);
                if (auth.getCurrentUser() != null) {

                    userModel.getSmsVerification();
                    // Traced by case: verified "Y" with an amount of 500 skips the whole block, so
                    // the tap does nothing. "Y" with 0 shows the pending-payment dialog. Anything
                    // not "Y" shows the verify dialog. "Y" with a negative amount such as -5
                    // passes the outer test but fails the == 0 test, so it also shows the verify
                    // dialog.
                    if (!"Y".equalsIgnoreCase(userModel.getSmsVerification()) || userModel.getSmsPaymentAmount() <= 0) {

                        if ("Y".equalsIgnoreCase(userModel.getSmsVerification()) && userModel.getSmsPaymentAmount() == 0) {
                            showPendingPaymentDialog("Your Account successfully verified. Pay premium membership charge", userModel);
                        } else {
                            showVerifyDialog("Become a verified premium member to view unlimited contact numbers", userModel);
                        }
                    }
                } else {
                    Intent loginIntent = new Intent(getContext(), LoginActivity_Single_Sign_in.class);
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(loginIntent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }
        };


        // Unlike the other links, this one does not check auth.getCurrentUser(). It always opens the verify
        // dialog, with an empty lead message.
        ClickableSpan verifyClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Timber.d("myProfilemyProfile" + userModel);
                showVerifyDialog("", userModel);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }
        };

        // Opens the same screen with the same extra as the "basic info" entry wired further down.
        ClickableSpan editBasicClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (auth.getCurrentUser() == null) {
                    Intent loginIntent = new Intent(getContext(), LoginActivity_Single_Sign_in.class);
                    startActivity(loginIntent);
                } else {
                    Intent intent = new Intent(getContext(), WelcomeProfileActivity.class);
                    // The receiving screens get whatever userModel holds at tap time. Changes they
                    // make reach this screen only when populateOwnProfile runs again, which
                    // happens only on a new onCreateView.
                    intent.putExtra("userRegistrationModel", userModel);
                    startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }
        };

        ClickableSpan editEducationClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {

                if (auth.getCurrentUser() == null) {
                    Intent loginIntent = new Intent(getContext(), LoginActivity_Single_Sign_in.class);
                    startActivity(loginIntent);
                } else {
                    Intent intent = new Intent(rootView.getContext(), EducationActivity.class);
                    intent.putExtra("userRegistrationModel", userModel);
                    startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }
        };

        ClickableSpan editWorkClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {

                if (auth.getCurrentUser() == null) {
                    Intent loginIntent = new Intent(getContext(), LoginActivity_Single_Sign_in.class);
                    startActivity(loginIntent);
                } else {
                    Intent work = new Intent(rootView.getContext(), WorkProfileActivity.class);
                    work.putExtra("userRegistrationModel", userModel);
                    startActivity(work);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }
        };


        ClickableSpan editLiveStyleClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {

                if (auth.getCurrentUser() == null) {
                    Intent loginIntent = new Intent(getContext(), LoginActivity_Single_Sign_in.class);
                    startActivity(loginIntent);
                } else {
                    Intent work = new Intent(rootView.getContext(), WorkProfileActivity.class);
                    work.putExtra("userRegistrationModel", userModel);
                    startActivity(work);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }
        };


        // The text is 10 characters long. Indices 2 to 9 (end exclusive) cover exactly "Upgrade",
        // so the leading space and both parentheses are neither clickable nor coloured.
        SpannableString textWithUpgrade = new SpannableString(" (Upgrade)");
        // This single color span object is attached to all five spannable texts below.
        ForegroundColorSpan fcsWhite = new ForegroundColorSpan(Color.BLUE);
        textWithUpgrade.setSpan(upgradeClick, 2, 9,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textWithUpgrade.setSpan(fcsWhite, 2, 9,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        upgradeText.setText(textWithUpgrade);
        // Without LinkMovementMethod a TextView does not route taps to its ClickableSpan, and the
        // link would draw but not respond.
        upgradeText.setMovementMethod(
                LinkMovementMethod.getInstance());


        // " (Verify now)" has 13 characters. Span 2 to 12 covers "Verify now" and leaves the
        // brackets and the leading space out.
        SpannableString textWithVerify = new SpannableString(" (Verify now)");
        textWithVerify.setSpan(verifyClick, 2, 12,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textWithVerify.setSpan(fcsWhite, 2, 12,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        verifyNowText.setText(textWithVerify);
        verifyNowText.setMovementMethod(
                LinkMovementMethod.getInstance());


        // "Update" is six characters, so span 0 to 6 makes the whole word the link. The same
        // layout is repeated for the education, work and lifestyle rows.
        SpannableString editBasic = new SpannableString("Update");
        editBasic.setSpan(editBasicClick, 0, 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editBasic.setSpan(fcsWhite, 0, 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editBasicText.setText(editBasic);
        editBasicText.setMovementMethod(
                LinkMovementMethod.getInstance());


        SpannableString editEducation = new SpannableString("Update");
        editEducation.setSpan(editEducationClick, 0, 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editEducation.setSpan(fcsWhite, 0, 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editEducationText.setText(editEducation);
        editEducationText.setMovementMethod(
                LinkMovementMethod.getInstance());


        SpannableString editWork = new SpannableString("Update");
        editWork.setSpan(editWorkClick, 0, 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editWork.setSpan(fcsWhite, 0, 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editWorkText.setText(editWork);
        editWorkText.setMovementMethod(
                LinkMovementMethod.getInstance());


        SpannableString editLifeStyle = new SpannableString("Update");
        editLifeStyle.setSpan(editLiveStyleClick, 0, 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editLifeStyle.setSpan(fcsWhite, 0, 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editLifeStyleText.setText(editLifeStyle);
        editLifeStyleText.setMovementMethod(
                LinkMovementMethod.getInstance());


        // profileId may be null here on a first run. populateOwnProfile writes the current id back
        // only after its query succeeds and then restarts the counts with it; until then they use
        // the previously saved value, or do not start while it is null.
        final SharedPreferences settings = getContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        profileId = settings.getString("profileId", null);
        String loginPlayerId = settings.getString("loginPlayerId", null);
        adminFlag = settings.getString("admin", null);

        // Falls back to "en" when no language has been saved.
        String languageCode = settings.getString("localeCode", "en");

        // The labels below are read from the resources of the context this returns, so they follow
        // the saved language code rather than whatever the resources of the host activity use.
        Context context = LocaleHelper.setLocale(getActivity().getApplicationContext(), languageCode);

        searchValueText.setHint(context.getResources().getString(R.string.search));
        profileStatusText.setText(context.getResources().getString(R.string.profile_status));
        profileIdLabel.setText(context.getResources().getString(R.string.profile_id));
        membershipText.setText(context.getResources().getString(R.string.member_ship));
        interestSentText.setText(context.getResources().getString(R.string.interest_sent));
        interestReceivedText.setText(context.getResources().getString(R.string.interest_received));
        profileViewText.setText(context.getResources().getString(R.string.profile_view));
        freeMembershipText.setText(context.getResources().getString(R.string.free_membership));
        free1Text.setText(context.getResources().getString(R.string.free_1));
        free2Text.setText(context.getResources().getString(R.string.free_2));
        free3Text.setText(context.getResources().getString(R.string.free_3));
        premiumMembershipText.setText(context.getResources().getString(R.string.premium_membership));
        premium1Text.setText(context.getResources().getString(R.string.premium_1));
        premium2Text.setText(context.getResources().getString(R.string.premium_2));
        premium3Text.setText(context.getResources().getString(R.string.premium_3));
        // This label is a fixed literal and does not come from the localised resources.
        premium4Text.setText("4. Profile Video upload");


        // The fragment must be created with arguments. If getArguments() returns null, the next
        // line throws NullPointerException. A missing "gender" key yields null, which takes the
        // else branch below and lists male profiles.
        Bundle bundle = getArguments();
        listOfIds = bundle.getString("listOfIds");
        gender = bundle.getString("gender");

        // The list shows profiles of the opposite gender
        if ("MALE".equalsIgnoreCase(gender)) {

            genderCollection = firestore.collection("SERVICE_REGISTRATION_FEMALE");
            // Only profiles with status "A" are listed, newest lastUpdateDate first, at most 10
            // documents. Firestore needs a composite index on status and lastUpdateDate to serve
            // an equality filter combined with an ordering on another field.
            listQuery = genderCollection.whereEqualTo("status", "A")
                    .orderBy("lastUpdateDate", Query.Direction.DESCENDING)
                    .limit(10L);
        } else {
            genderCollection = firestore.collection("SERVICE_REGISTRATION_MALE");
            listQuery = genderCollection.whereEqualTo("status", "A")
                    .orderBy("lastUpdateDate", Query.Direction.DESCENDING)
                    .limit(10L);
        }

        // These loads need a signed-in user. populateOwnProfile, loadProfilePhotos and
        // countInterestsSent read auth.getCurrentUser().getEmail() directly and would fail without this check.
        if (auth.getCurrentUser() != null) {

            Timber.d("sexsex" + gender);
            populateOwnProfile(gender);
            loadProfilePhotos();
            countInterestsSent();
            countInterestsReceived();
            countProfileVisits();
        }


        // The branches are checked in order: an existing video, then verified and paid, then
        // verified with amount 0, then everything else. For example, a verified user with amount
        // -1 falls through to the verify dialog.
        uploadVideoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (auth.getCurrentUser() != null) {

                    // Because this test comes first, an already uploaded video leads to the
                    // override dialog whatever the verification or payment state is.
                    if (!TextUtils.isEmpty(userModel.getVideoImagePath())) {
                        showOverrideDialog("Video Profile already uploaded", userModel);
                        return;
                    } else if ("Y".equalsIgnoreCase(userModel.getSmsVerification()) && userModel.getSmsPaymentAmount() > 0) {
                        Intent intent = new Intent(getContext(), VideoUploadActivity.class);
                        intent.putExtra("userRegistrationModel", userModel);
                        startActivity(intent);
                    } else if ("Y".equalsIgnoreCase(userModel.getSmsVerification()) && userModel.getSmsPaymentAmount() == 0) {
                        showPendingPaymentDialog("Premium Member can upload profile video", userModel);
                    } else {
                        showVerifyDialog("Verified Premium Member can upload profile video", userModel);
                    }
                } else {
                    Intent loginIntent = new Intent(getContext(), LoginActivity_Single_Sign_in.class);
                    startActivity(loginIntent);
                }
            }
        });

        // Opens the player with the current userModel without checking here that a video path is
        // set. The play icon is made visible only by populateOwnProfile when getVideoImagePath()
        // is non-empty.
        playVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (auth.getCurrentUser() != null) {
                    Intent intent = new Intent(getContext(), FullScreenVideoActivity.class);
                    intent.putExtra("userRegistrationModel", userModel);
                    startActivity(intent);
                } else {
                    Intent loginIntent = new Intent(getContext(), LoginActivity_Single_Sign_in.class);
                    startActivity(loginIntent);
                }
            }
        });

        uploadPhotosText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (auth.getCurrentUser() != null) {
                    Intent intent = new Intent(getContext(), ProfilePhotoUploadActivity.class);
                    // Only the profile id is passed. Before populateOwnProfile completes, it is
                    // the id of the blank model.
                    intent.putExtra("profileId", userModel.getProfileId());
                    startActivity(intent);
                } else {
                    Intent loginIntent = new Intent(getContext(), LoginActivity_Single_Sign_in.class);
                    startActivity(loginIntent);
                }

            }
        });


        interestPageView.setText(context.getResources().getString(R.string.view));
        // Swaps the host activity's frame_container to the sent-interests list. addToBackStack
        // lets the back button return to this home screen.
        interestPageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (auth.getCurrentUser() == null) {
                    Intent loginIntent = new Intent(getContext(), LoginActivity_Single_Sign_in.class);
                    startActivity(loginIntent);
                } else {

                    MyResponseFragment myResponseFragment = new MyResponseFragment();

                    androidx.fragment.app.FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_container, myResponseFragment);
                    ft.addToBackStack((String) null);
                    ft.commit();
                }
            }
        });

        gotInterestPageView.setText(context.getResources().getString(R.string.view));
        // Same transaction pattern as the sent-interest link, showing the received-interest list.
        gotInterestPageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (auth.getCurrentUser() == null) {
                    Intent loginIntent = new Intent(getContext(), LoginActivity_Single_Sign_in.class);
                    startActivity(loginIntent);
                } else {

                    RequestFragment requestFragment = new RequestFragment();

                    androidx.fragment.app.FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_container, requestFragment);
                    ft.addToBackStack((String) null);
                    ft.commit();
                }
            }
        });

        visitPageView.setText(context.getResources().getString(R.string.view));
        // Same transaction pattern, showing the visit list.
        visitPageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (auth.getCurrentUser() == null) {
                    Intent loginIntent = new Intent(getContext(), LoginActivity_Single_Sign_in.class);
                    startActivity(loginIntent);
                } else {

                    VisitFragment visitFragment = new VisitFragment();

                    androidx.fragment.app.FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_container, visitFragment);
                    ft.addToBackStack((String) null);
                    ft.commit();
                }
            }
        });

        TextView basicText = (TextView) rootView.findViewById(R.id.text_view_basic_info);
        basicText.setText(context.getResources().getString(R.string.basic_info));
        // Shares its destination and extra with the "Update" link on the basic details row.
        basicText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (auth.getCurrentUser() == null) {
                    Intent loginIntent = new Intent(getContext(), LoginActivity_Single_Sign_in.class);
                    startActivity(loginIntent);
                } else {
                    Intent intent = new Intent(getContext(), WelcomeProfileActivity.class);
                    intent.putExtra("userRegistrationModel", userModel);
                    startActivity(intent);
                }
            }
        });

        TextView myPhoto = (TextView) rootView.findViewById(R.id.text_view_my_photos);
        myPhoto.setText(context.getResources().getString(R.string.my_photos));
        myPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                    if (auth.getCurrentUser() == null) {
                        Intent loginIntent = new Intent(getContext(), LoginActivity_Single_Sign_in.class);
                        startActivity(loginIntent);
                    } else {
                        Intent myPhotosIntent = new Intent(v.getContext(), ProfilePhotosListActivity.class);
                        // The photo list is keyed by profile id alone, not by the whole model.
                        myPhotosIntent.putExtra("profileId", userModel.getProfileId());
                        startActivity(myPhotosIntent);
                    }

            }
        });

        TextView bioDataText = (TextView) rootView.findViewById(R.id.text_view_bio_data);
        bioDataText.setText(context.getResources().getString(R.string.biodata));
        bioDataText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (auth.getCurrentUser() == null) {
                    Intent loginIntent = new Intent(getContext(), LoginActivity_Single_Sign_in.class);
                    startActivity(loginIntent);
                } else {
                    Intent bioDataIntent = new Intent(v.getContext(), BioDataActivity.class);
                    bioDataIntent.putExtra("userRegistrationModel", userModel);
                    startActivity(bioDataIntent);
                }

            }
        });

        TextView kundaliText = (TextView) rootView.findViewById(R.id.text_view_kundali);
        kundaliText.setText(context.getResources().getString(R.string.kundali));
        kundaliText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (auth.getCurrentUser() == null) {
                    Intent loginIntent = new Intent(getContext(), LoginActivity_Single_Sign_in.class);
                    startActivity(loginIntent);
                } else {
                    Intent kundaliIntent = new Intent(v.getContext(), KundaliUpdateActivity.class);
                    kundaliIntent.putExtra("userRegistrationModel", userModel);
                    startActivity(kundaliIntent);
                }

            }
        });

        TextView workProfileMenuText = (TextView) rootView.findViewById(R.id.text_view_work_profile);
        workProfileMenuText.setText(context.getResources().getString(R.string.work_profile));
        workProfileMenuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (auth.getCurrentUser() == null) {
                    Intent loginIntent = new Intent(getContext(), LoginActivity_Single_Sign_in.class);
                    startActivity(loginIntent);
                } else {
                    Intent workProfileIntent = new Intent(v.getContext(), WorkProfileActivity.class);
                    workProfileIntent.putExtra("userRegistrationModel", userModel);
                    startActivity(workProfileIntent);
                }

            }
        });

        TextView myFamilyText = (TextView) rootView.findViewById(R.id.text_view_my_family);
        myFamilyText.setText(context.getResources().getString(R.string.my_family));
        myFamilyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (auth.getCurrentUser() == null) {
                    Intent loginIntent = new Intent(getContext(), LoginActivity_Single_Sign_in.class);
                    startActivity(loginIntent);
                } else {
                    Intent familyIntent = new Intent(v.getContext(), FamilyDetailsActivity.class);
                    familyIntent.putExtra("userRegistrationModel", userModel);
                    startActivity(familyIntent);
                }

            }
        });


        TextView fullText = (TextView) rootView.findViewById(R.id.text_view_full_profile);
        fullText.setText(context.getResources().getString(R.string.full_profile));
        fullText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (auth.getCurrentUser() == null) {
                    Intent loginIntent = new Intent(getContext(), LoginActivity_Single_Sign_in.class);
                    startActivity(loginIntent);
                } else {
                    Intent familyIntent = new Intent(v.getContext(), MoreDetailsActivity.class);
                    familyIntent.putExtra("userRegistrationModel", userModel);
                    // The "action" value "Req" is passed along with the user's own model to the
                    // details screen.
                    familyIntent.putExtra("action", "Req");
                    startActivity(familyIntent);
                }

            }
        });

        TextView settingText = (TextView) rootView.findViewById(R.id.text_view_setting);
        settingText.setText(context.getResources().getString(R.string.setting));
        settingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (auth.getCurrentUser() == null) {
                    Intent loginIntent = new Intent(getContext(), LoginActivity_Single_Sign_in.class);
                    startActivity(loginIntent);
                }

            }
        });


        profilePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (auth.getCurrentUser() == null) {
                    Intent loginIntent = new Intent(getContext(), LoginActivity_Single_Sign_in.class);
                    startActivity(loginIntent);
                } else {
                    // Both the image model and the "url" extra carry getImageId(), even when the
                    // header image was loaded from getProfileImg() in populateOwnProfile.
                    ImageModel imageModel = new ImageModel();
                    imageModel.setImageUrl(userModel.getImageId());
                    imageModel.setName(userModel.getProfileName());

                    Intent uploadIntent = new Intent(getContext(), ProfileImageViewActivity.class);
                    uploadIntent.putExtra("imageModel", imageModel);
                    uploadIntent.putExtra("url", userModel.getImageId());
                    uploadIntent.putExtra("myProfile", userModel);
                    startActivity(uploadIntent);
                }


            }
        });

        premiumButton.setText(context.getResources().getString(R.string.view_premium_plan));
        premiumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        Button platinumButton = (Button) rootView.findViewById(R.id.btn_platinum);
        platinumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        EditText editText = (EditText) rootView.findViewById(R.id.txt_search_by_id);
        EditText searchText = (EditText) rootView.findViewById(R.id.txt_search_value_id);
        // The tap is taken on the search-by-id field, but the id itself is read from the separate
        // search value field.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty entry only shows a toast. No query is sent.
                if (TextUtils.isEmpty(searchText.getText().toString())) {
                    Toast.makeText(getContext(), "Please Enter Profile Id", Toast.LENGTH_LONG).show();
                    return;
                }
                searchProfileById(searchText.getText().toString());
            }
        });


        recyclerView = rootView.findViewById(R.id.main_recycler);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size, so it
        // can skip re-measuring itself when items change.
        recyclerView.setHasFixedSize(true);

        // The last argument, false, keeps the items in normal left-to-right order in the
        // horizontal strip.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The dialog is only created here. The paging adapter hides it on each bind, which assumes
        // it was created.
        if (getContext() != null) {
            progressDialog = new ProgressDialog(getContext());
        }
        // Has to run after recyclerView and listQuery are assigned above, because it reads both.
        setupPagingList();


        return rootView;
    }

    /**
     * Looks up one profile by its exact id and opens its details, with listOfIds added, when
     * found. The collection is chosen from the id prefix, not from the user's gender.
     */
    private void searchProfileById(String searchValue) {

        String sex=null;
        // The prefix check is case-sensitive. "SM1234" searches the male collection, while
        // "sm1234" or "SF1234" search the female one.
        if(searchValue.startsWith("SM")){
        sex="SERVICE_REGISTRATION_MALE";
        }else{
            sex="SERVICE_REGISTRATION_FEMALE";
        }

        firestore.collection(sex)
               .whereEqualTo("profileId", searchValue)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            UserRegistrationModel userRegistrationModel = new UserRegistrationModel();

                            // When several documents match, each one overwrites the model in turn,
                            // so the last one returned wins. A fresh ObjectMapper maps each
                            // document's field map onto UserRegistrationModel.
                            for (DocumentSnapshot document : task.getResult()) {

                                ObjectMapper gson = new ObjectMapper();
                                userRegistrationModel = gson.convertValue(document.getData(), UserRegistrationModel.class);

                            }

                            // Covers both a null conversion result and the case where no document
                            // matched. The model then stays the blank one created above, so a null
                            // or empty profile id counts as "not found".
                            if(userRegistrationModel !=null && !TextUtils.isEmpty(userRegistrationModel.getProfileId())){
                                Intent connectIntent = new Intent(getContext(), MoreDetailsActivity.class);
                                connectIntent.putExtra("userRegistrationModel",userRegistrationModel);
                                connectIntent.putExtra("listOfIds",listOfIds);
                                homeFragment.this.startActivity(connectIntent);
                            }else{
                                Toast.makeText(getContext(), "Profile Not Found. Please check profile id once again", Toast.LENGTH_LONG).show();
                            }


                        } else {
                            // A failed query is only logged. The user sees no toast in this case.
                            Log.d("homequery", "Error getting documents: ", task.getException());
                        }
                    }
                });

    }

    /**
     * Counts PROFILE_INTEREST entries whose profileId equals this user's profileId. It does
     * nothing while profileId is null. Each call registers a separate listener, and they all write
     * the same field and text view.
     */
    private void countInterestsReceived() {
        if (profileId == null) return;
        // addValueEventListener fires once with the current data and again on each change under
        // the query, so the count stays live while this listener is attached.
        FirebaseDatabase.getInstance().getReference().child("PROFILE_INTEREST").orderByChild("profileId").equalTo(profileId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Reset before counting, because each snapshot carries the full matching set
                // rather than a delta.
                gotInterestCount = 0;

                for (DataSnapshot childSnapshot : snapshot.getChildren()) {
                    InterestModel model = childSnapshot.getValue(InterestModel.class);
                    gotInterestCount++;
                }

                gotInterestCountText.setText(String.valueOf(gotInterestCount));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });
    }

    /**
     * Counts PROFILE_VISIT entries whose visitorProfileID equals this user's profileId, recounting
     * from zero on each snapshot the same way the received-interest counter does.
     */
    private void countProfileVisits() {
        if (profileId == null) return;
        FirebaseDatabase.getInstance().getReference().child("PROFILE_VISIT").orderByChild("visitorProfileID").equalTo(profileId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                visitCount = 0;

                for (DataSnapshot childSnapshot : snapshot.getChildren()) {
                    VisitCountModel model = childSnapshot.getValue(VisitCountModel.class);
                    visitCount++;


                }

                visitCountText.setText(String.valueOf(visitCount));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });
    }

    /**
     * Counts PROFILE_INTEREST entries whose interestedBy equals auth.getCurrentUser().getEmail(). Callers must have
     * checked that auth.getCurrentUser() is not null.
     */
    private void countInterestsSent() {

        // The filter key is the signed-in account's email, so this counter does not depend on
        // profileId and can start on the first run.
        FirebaseDatabase.getInstance().getReference().child("PROFILE_INTEREST").orderByChild("interestedBy").equalTo(auth.getCurrentUser().getEmail()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                sentInterestCount = 0;

                for (DataSnapshot childSnapshot : snapshot.getChildren()) {
                    InterestModel model = childSnapshot.getValue(InterestModel.class);

                    sentInterestCount++;


                }

                showInterestCountText.setText(String.valueOf(sentInterestCount));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });
    }

    /**
     * Loads PROFILE_PHOTOS entries whose createdBy equals auth.getCurrentUser().getEmail() and shows them in the four
     * photo slots.
     */
    private void loadProfilePhotos() {

        FirebaseDatabase.getInstance().getReference().child("PROFILE_PHOTOS").orderByChild("createdBy").equalTo(auth.getCurrentUser().getEmail()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // Clearing first makes the list mirror the latest snapshot, so deleted photos drop
                // out rather than piling up across updates.
                profilePhotos.clear();
                for (DataSnapshot childSnapshot : snapshot.getChildren()) {
                    ProductPhotoModel model = childSnapshot.getValue(ProductPhotoModel.class);
                    profilePhotos.add(model);
                }


                // Only the first four photos have a slot on the home screen
                for (int i = 0; i < profilePhotos.size(); i++) {
                    // When fewer than four photos exist, the unused slots are not touched and keep
                    // whatever they showed before. For example, with two photos, slots 3 and 4 are
                    // left as they were.
                    if (i == 0) {
                        Glide.with(hostActivity).load(profilePhotos.get(0).getFullImageUrl()).into(photo1View);
                    }
                    if (i == 1) {
                        Glide.with(hostActivity).load(profilePhotos.get(1).getFullImageUrl()).into(photo2View);
                    }
                    if (i == 2) {
                        Glide.with(hostActivity).load(profilePhotos.get(2).getFullImageUrl()).into(photo3View);
                    }
                    if (i == 3) {
                        Glide.with(hostActivity).load(profilePhotos.get(3).getFullImageUrl()).into(photo4View);
                    }
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });
    }


    /**
     * Loads the user's own registration document from the collection matching sex, where createdBy
     * equals auth.getCurrentUser().getEmail(). It then fills the summary, syncs the player id and stores the profile
     * id.
     */
    private void populateOwnProfile(String sex) {

        // Any value other than "MALE" in any case, including null, selects the female collection.
        String sexQuery = "MALE".equalsIgnoreCase(sex) ? "SERVICE_REGISTRATION_MALE" : "SERVICE_REGISTRATION_FEMALE";
        firestore.collection(sexQuery)
                .whereEqualTo("createdBy", auth.getCurrentUser().getEmail())
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {

                            // If several documents share the createdBy email, the last one
                            // returned wins. If none match, userModel keeps its previous value,
                            // and the steps below run on that model.
                            for (DocumentSnapshot document : task.getResult()) {
                                ObjectMapper gson = new ObjectMapper();
                                userModel = gson.convertValue(document.getData(), UserRegistrationModel.class);
                            }


                            // Reset on each run so that repeated loads do not stack bonuses. The
                            // final score is 50 plus 10 each for SMS verification, an education
                            // subject and a company name: at most 80.
                            profileScore = 50;
                            ageText.setText(userModel.getAge());
                            nameText.setText(userModel.getProfileName());

                            // The status label is hidden first and shown again only for status "P"
                            // in any case, so other statuses leave it hidden.
                            profileStatusText.setVisibility(View.GONE);
                            if ("P".equalsIgnoreCase(userModel.getStatus())) {
                                profileStatusText.setVisibility(View.VISIBLE);
                            }

                            // For a verified profile, the "not verified" text is replaced and the
                            // verify link is hidden. Nothing here reverses these changes for an
                            // unverified profile.
                            if ("Y".equalsIgnoreCase(userModel.getSmsVerification())) {
                                notVerifiedText.setText("Verified");
                                verifyNowText.setVisibility(View.GONE);
                                profileScore += 10;

                            }

                            profileIdText.setText(userModel.getProfileId());

                            // accountTypeFor also shows or hides the upgrade link as a side
                            // effect, so this line changes more than the account type text.
                            accountTypeText.setText(accountTypeFor(userModel.getActivationAmount()));

                            // Keep the stored player id in step with this device's id
                            if (userModel.getPlayerId() == null || userModel.getPlayerId().length() == 0) {
                                String playerId = OneSignal.getDeviceState().getUserId();
                                userModel.setPlayerId(playerId);
                                SharedPreferences.Editor editor = hostActivity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
                                editor.putString("playerId", playerId);
                                editor.commit();

                                // Saves the whole model, now carrying the device's player id, back
                                // to its registration document.
                                saveRegistration(userModel);
                            } else {
                                String playerId = OneSignal.getDeviceState().getUserId();
                                Timber.d("Device Player Id " + playerId);
                                Timber.d("Profile Player Id " + userModel.getPlayerId());
                                // The comparison ignores case. An equal id writes nothing. If the
                                // device id is null, equalsIgnoreCase returns false, so null is
                                // stored as the new player id and saved.
                                if (!userModel.getPlayerId().equalsIgnoreCase(playerId)) {
                                    userModel.setPlayerId(playerId);
                                    SharedPreferences.Editor editor = hostActivity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
                                    editor.putString("playerId", playerId);
                                    editor.commit();

                                    Timber.d("Admin " + adminFlag);
                                    if ("Y".equalsIgnoreCase(adminFlag)) {
                                        // Only for admin users, the new player id is also handed
                                        // to DataRepository, keyed by the account's email.
                                        new DataRepository().updatePlayerId(auth.getCurrentUser().getEmail(), playerId);
                                    }

                                    saveRegistration(userModel);
                                }
                            }


                            // The view updates below are skipped when hostActivity or getContext() is null.
                            if (hostActivity != null && getContext() != null) {
                                // The header photo comes from getProfileImg() when it is set, and
                                // from getImageId() otherwise. In both branches the video preview
                                // and play icon are shown only when a video path exists.
                                if (TextUtils.isEmpty(userModel.getProfileImg())) {
                                    Glide.with(getActivity()).load(userModel.getImageId()).into(profilePhotoView);
                                    if (!TextUtils.isEmpty(userModel.getVideoImagePath())) {
                                        playVideoView.setVisibility(View.VISIBLE);
                                        Glide.with(getActivity()).load(userModel.getVideoImagePath()).into(videoPreviewView);
                                    }
                                } else {
                                    Glide.with(getActivity()).load(userModel.getProfileImg()).into(profilePhotoView);
                                    if (!TextUtils.isEmpty(userModel.getVideoImagePath())) {
                                        playVideoView.setVisibility(View.VISIBLE);
                                        Glide.with(getActivity()).load(userModel.getVideoImagePath()).into(videoPreviewView);
                                    }
                                }
                            }


                            // commit() writes the preference synchronously. The next onCreateView
                            // then starts the profile-id counters straight away instead of waiting
                            // for this query.
                            if (getActivity() != null) {
                                SharedPreferences.Editor editor = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
                                editor.putString("profileId", userModel.getProfileId());
                                editor.commit();
                            }
                            // TextUtils.equals treats two nulls as equal. A profile with a null
                            // id, while no id was saved, therefore leaves the id-based counters
                            // unstarted.
                            if (!TextUtils.equals(profileId, userModel.getProfileId())) {
                                profileId = userModel.getProfileId();
                                countInterestsReceived();
                                countProfileVisits();
                            }


                            profileNameText.setText(userModel.getProfileName());
                            mobileText.setText(userModel.getMobile());
                            whatsAppText.setText(userModel.getWhatsAppNo());
                            cityText.setText(userModel.getCity());
                            locationText.setText(userModel.getLocation());

                            // Worked example: a verified profile with a company name but no
                            // education subject scores 50 + 10 + 10 = 70, shown as "70/100".
                            if (!TextUtils.isEmpty(userModel.getEducationSubject())) {
                                profileScore += 10;
                            }
                            higherEducationText.setText(userModel.getEducationSubject());
                            educationForText.setText(userModel.getEducationFor());

                            if (!TextUtils.isEmpty(userModel.getWorkProfileCompanyName())) {
                                profileScore += 10;
                            }
                            companyNameText.setText(userModel.getWorkProfileCompanyName());
                            workProfileText.setText(userModel.getWorkProfile());

                            profileScoreText.setText(String.valueOf(profileScore) + "/100");


                        } else {
                            // On failure only a log entry is written. The summary views, score and
                            // stored profileId keep their earlier values.
                            Log.d("homequery", "Error getting documents: ", task.getException());
                        }
                    }
                });


    }


    /**
     * Shows the yes/no dialog offering OTP verification. Yes opens OtpVerificationActivity with
     * the mobile number, the model passed in (not necessarily the field) and action "V". No only
     * dismisses the dialog.
     */
    public void showVerifyDialog(String message, final UserRegistrationModel userModel) {

        final Dialog customDialog = new Dialog(getContext());
        customDialog.setContentView(R.layout.saathi_dialog_layout);
        customDialog.setTitle("Delete Payment");
        TextView messageText = (TextView) customDialog.findViewById(R.id.textDialogYesNoMessage);
        // The message is followed by a period and the mobile number. With the empty message the
        // verify link passes in, the shown text starts with that period, and a null mobile number
        // is printed as "null".
        messageText.setText(message + ".\n We will send OTP to " + userModel.getMobile());
        Button yesBtn = (Button) customDialog.findViewById(R.id.btnDialogYes);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                Intent connectIntent = new Intent(getContext(), OtpVerificationActivity.class);
                connectIntent.putExtra("mobileNo", userModel.getMobile());
                connectIntent.putExtra("userRegistrationModel", userModel);
                connectIntent.putExtra("action", "V");
                startActivity(connectIntent);
            }
        });
        Button noBtn = (Button) customDialog.findViewById(R.id.btnDialogNo);
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.show();


    }

    /**
     * Shown when a video already exists. The yes button is relabelled and opens the same upload
     * screen that a first upload uses, passing the given model.
     */
    public void showOverrideDialog(String message, final UserRegistrationModel userModel) {

        final Dialog customDialog = new Dialog(getContext());
        customDialog.setContentView(R.layout.saathi_dialog_layout);
        customDialog.setTitle("Delete Payment");
        TextView messageText = (TextView) customDialog.findViewById(R.id.textDialogYesNoMessage);
        messageText.setText(message);
        Button yesBtn = (Button) customDialog.findViewById(R.id.btnDialogYes);
        yesBtn.setText("Override ?");
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                Intent intent = new Intent(getContext(), VideoUploadActivity.class);
                intent.putExtra("userRegistrationModel", userModel);
                startActivity(intent);
            }
        });
        Button noBtn = (Button) customDialog.findViewById(R.id.btnDialogNo);
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.show();


    }


    /**
     * Writes the model to the male or female registration collection, chosen by the model's own
     * sex rather than by this fragment's gender. The write is done through a one-operation batch,
     * and the commit Task is returned.
     */
    public Task<Void> saveRegistration(UserRegistrationModel fullUserRegistrationModel) {

        WriteBatch batch = firestore.batch();
        if ("MALE".equalsIgnoreCase(fullUserRegistrationModel.getSex())) {

            registrationQuery = firestore.collection("SERVICE_REGISTRATION_MALE");
        } else {
            registrationQuery = firestore.collection("SERVICE_REGISTRATION_FEMALE");
        }

        if (fullUserRegistrationModel.getProfileId() != null) {
            // set() without merge options replaces the whole document stored under the profile id
            // with the model's fields. With a null profile id nothing is queued, and the commit of
            // the empty batch is still returned.
            batch.set(registrationQuery.document(fullUserRegistrationModel.getProfileId()), fullUserRegistrationModel);
        }


        // The callers in populateOwnProfile ignore this Task, so a failed write goes unreported
        // there.
        return batch.commit();

    }


    /**
     * Builds the Firestore paging adapter over listQuery and attaches it to the horizontal list,
     * then starts the id-based counters again for a signed-in user.
     */
    private void setupPagingList() {

        androidx.paging.PagedList.Config.Builder configBuilder = new androidx.paging.PagedList.Config.Builder();
        configBuilder.setEnablePlaceholders(false);
        configBuilder.setPrefetchDistance(2);
        // Pages hold 4 profiles, and the next page is requested when the user scrolls within 2
        // items of the loaded end. With placeholders off, unloaded items take no space.
        configBuilder.setPageSize(4);
        androidx.paging.PagedList.Config config = configBuilder.build();

        com.firebase.ui.firestore.paging.FirestorePagingOptions.Builder<UserRegistrationModel> builder = new com.firebase.ui.firestore.paging.FirestorePagingOptions.Builder<>();
        // With a lifecycle owner set, FirebaseUI starts and stops the adapter with this fragment's
        // lifecycle, so no manual startListening call is made.
        builder.setLifecycleOwner(this);
        builder.setQuery(listQuery, config, UserRegistrationModel.class);

        com.firebase.ui.firestore.paging.FirestorePagingOptions<UserRegistrationModel> options = builder.build();


        if (options == null) {
            progressDialog.hide();
        }

        pagingAdapter = new FirestorePagingAdapter<UserRegistrationModel, ProfileCardViewHolder>(options) {

            @Override
            protected void onBindViewHolder(
                    ProfileCardViewHolder holder,
                    int position,
                    UserRegistrationModel user) {
                // The holder gets the fragment's context for its own loading. The progress dialog
                // is hidden on every bind, including rebinds.
                holder.bindProfile(user, homeFragment.this.getContext());
                progressDialog.hide();
            }

            @Override
            public ProfileCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = homeFragment.this.getLayoutInflater().inflate(R.layout.saathi_home_row_list, parent, false);
                return new ProfileCardViewHolder(view);

            }

            @Override
            protected void onError(Exception e) {
                super.onError(e);
                // A failed page load is logged with the exception. The list keeps the pages
                // already loaded.
                Log.e("MainActivity", String.valueOf(e.getMessage()), e);
            }
        };

        recyclerView.setAdapter(pagingAdapter);

        // This repeats the calls made in onCreateView. With a saved profileId, each counter then
        // has two listeners writing the same field and view.
        if (auth.getCurrentUser() != null) {
            countInterestsReceived();
            countProfileVisits();
        }


    }


    /**
     * Maps the activation amount to an account label and sets the upgrade link's visibility. A
     * null amount returns "Free" and leaves the link as it was. "99" returns "Free" with the link
     * shown, and "150" returns "Premium" with it hidden.
     */
    private String accountTypeFor(String activationAmount) {
        if (activationAmount != null) {
            // Text that is not a whole number makes parseInt throw NumberFormatException, which
            // propagates out of the populateOwnProfile callback.
            int amount = Integer.parseInt(activationAmount);
            upgradeText.setVisibility(View.VISIBLE);
            if (amount >= 100) {
                upgradeText.setVisibility(View.GONE);
                return "Premium";
            }

        }
        return "Free";
    }


    /**
     * Uses the payment variant of the dialog layout with the given message. Both "View Plan" and
     * the no button only dismiss the dialog, and the model argument is not read.
     */
    public void showPendingPaymentDialog(String message, final UserRegistrationModel userModel) {

        final Dialog customDialog = new Dialog(getContext());
        customDialog.setContentView(R.layout.saathi_dialog_layout_pay);
        customDialog.setTitle("Pending Payment");
        TextView messageText = (TextView) customDialog.findViewById(R.id.textDialogYesNoMessage);
        messageText.setText(message);
        Button yesBtn = (Button) customDialog.findViewById(R.id.btnDialogYes);
        yesBtn.setText("View Plan");
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        Button noBtn = (Button) customDialog.findViewById(R.id.btnDialogNo);
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.show();


    }


}
