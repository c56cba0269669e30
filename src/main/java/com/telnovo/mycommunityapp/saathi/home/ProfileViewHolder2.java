/*
 * Fills one profile card in a RecyclerView list from a UserRegistrationModel and wires up its
 * actions. The constructor looks up the card's views once. bindProfile runs on every bind: it sets
 * the texts and images, then attaches click listeners that capture the shown profile, the viewer's
 * own profile (myProfile) and the context. Those listeners start other screens, save an interest,
 * share a snapshot of the card image, or open one of the dialog helpers. Whether a contact number
 * is shown depends on myProfile's SMS-verification flag and payment amount. Several helpers cast
 * the context to Activity, so callers should pass an Activity rather than an application context.
 */
package com.telnovo.mycommunityapp.saathi.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.google.firebase.auth.FirebaseAuth;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.base.BaseActivity;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.common.locale.LocaleHelper;
import com.telnovo.mycommunityapp.common.otp.OtpVerificationActivity;
import com.telnovo.mycommunityapp.video.FullScreenVideoActivity;
import com.telnovo.mycommunityapp.saathi.interest.InterestModel;
import com.telnovo.mycommunityapp.saathi.interest.InterestRepository;
import com.telnovo.mycommunityapp.saathi.media.ImageModel;
import com.telnovo.mycommunityapp.saathi.media.ProfilePhotosListActivity;
import com.telnovo.mycommunityapp.saathi.media.ProfileShareActivity;
import com.telnovo.mycommunityapp.saathi.onsignal.SendNotificationTask;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;
import timber.log.Timber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * ViewHolder for Profile RecyclerView
 */
public class ProfileViewHolder2 extends RecyclerView.ViewHolder {

    private TextView profileNameText,  profileDateText, ageText, interestButton, alreadyInterestedText, moreText, photosText, profileIdText, getNumberText, shareText, zodiacSignText, profileHeightText, maritalStatusText, viewVideoText, verifiedText,profileAddressText;
    private ImageView profileImage, attachmentImage;
    /**
     * Read by the "more" and "get number" listeners to check whether someone is logged in; the
     * interest listener fetches the instance again before its own check.
     */
    private FirebaseAuth firebaseAuth;

    /**
     * Each view is looked up only once per holder, and the recycled holder reuses the lookups; an
     * id missing from the item layout leaves its field null.
     */
    public ProfileViewHolder2(View itemView) {
        super(itemView);

        profileNameText = (TextView) itemView.findViewById(R.id.txt_profile_name);
        profileAddressText = (TextView) itemView.findViewById(R.id.txt_profile_address);
        profileDateText = (TextView) itemView.findViewById(R.id.txt_profile_date);
        ageText = (TextView) itemView.findViewById(R.id.txt_age);
        profileImage = (ImageView) itemView.findViewById(R.id.image_view_profile);
        attachmentImage = (ImageView) itemView.findViewById(R.id.service_image_view_attachment);
        ListView listView = itemView.findViewById(R.id.mobile_list);
        interestButton = (TextView) itemView.findViewById(R.id.txt_interest);
        alreadyInterestedText = (TextView) itemView.findViewById(R.id.txt_interest_1);
        firebaseAuth = FirebaseAuth.getInstance();
        moreText = (TextView) itemView.findViewById(R.id.txt_more);
        photosText = (TextView) itemView.findViewById(R.id.txt_photos);
        profileIdText = (TextView) itemView.findViewById(R.id.txt_profileId);
        getNumberText = (TextView) itemView.findViewById(R.id.txt_get_number);
        shareText = (TextView) itemView.findViewById(R.id.txt_share);
        zodiacSignText = (TextView) itemView.findViewById(R.id.txt_zodiac_sing1);
        profileHeightText = (TextView) itemView.findViewById(R.id.txt_profile_height);
        maritalStatusText = (TextView) itemView.findViewById(R.id.txt_marital_status);
        viewVideoText = (TextView) itemView.findViewById(R.id.txt_view_video);
        verifiedText = (TextView) itemView.findViewById(R.id.txt_verified);
    }
    /**
     * Shown from the "get number" listener when myProfile is neither verified with a positive
     * payment nor verified with a zero payment. Confirming opens OTP verification for the given
     * profile, which is the viewer's own profile.
     */
    public void showPremiumDialog(Context context, UserRegistrationModel userRegistrationModel) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.saathi_dialog_layout);
        dialog.setTitle("Delete Payment");

        // set the dialog's message and buttons
        TextView textDialogYesNoMessage = (TextView) dialog.findViewById(R.id.textDialogYesNoMessage);
        // The OTP target shown here is the mobile number of the model passed in, so it matches the
        // mobileNo extra sent below.
        textDialogYesNoMessage.setText("Become a verified premium member to view unlimited contact numbers.\n" +
                " We will send OTP to " + userRegistrationModel.getMobile());
        Button btnDialogYes = (Button) dialog.findViewById(R.id.btnDialogYes);
        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the new activity starts, so it does not stay
                // behind the OTP screen.
                dialog.dismiss();
                Intent intent = new Intent(context, OtpVerificationActivity.class);
                intent.putExtra("mobileNo", userRegistrationModel.getMobile());
                // Unlike showOtpDialog, no "action" extra is added here.
                intent.putExtra("userRegistrationModel", userRegistrationModel);
                context.startActivity(intent);
            }
        });
        Button btnDialogNo = (Button) dialog.findViewById(R.id.btnDialogNo);
        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Called for each bind of a recycled holder, so every view whose state depends on the profile
     * has to be set on every path. The interestedProfileIds string must not be null, because split
     * is called on it directly. Listeners are replaced on each call, and each one captures the
     * current userRegistrationModel, myProfile and context.
     */
    public void bindProfile(UserRegistrationModel userRegistrationModel, Context context, String interestedProfileIds, UserRegistrationModel myProfile) {

        SharedPreferences sharedPreference = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreference.edit();
        // The locale code defaults to "en" when no code is stored, and it is applied before any
        // label is read from resources below.
        String languageToLoad = sharedPreference.getString("localeCode", "en");
        Timber.d("myProfile111"+myProfile);
        LocaleHelper.setLocale(context, languageToLoad);
        interestButton.setText(context.getResources().getString(R.string.like));
        shareText.setText(context.getResources().getString(R.string.share));
        photosText.setText(context.getResources().getString(R.string.photos));
        moreText.setText(context.getResources().getString(R.string.more));
        profileNameText.setText(userRegistrationModel.getProfileName());
        // The address view is first made visible again, because a recycled card may still have it
        // hidden from an earlier profile without an address.
        profileAddressText.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(userRegistrationModel.getAddress())){
            profileAddressText.setVisibility(View.GONE);
        } else {
            profileAddressText.setText("Address : " + userRegistrationModel.getAddress());
        }


        Timber.d("userRegistrationModel.getZodiacSigns()" + userRegistrationModel.getZodiacSigns());
        // Builds a combined summary line. For example, age "27", zodiac "Leo", height 5 ft and 6
        // Inch give "27 Yrs | Leo | 5 ft 6 Inch"; an empty zodiac or empty feet value drops that
        // part.
        String age = userRegistrationModel.getAge() + " Yrs";

        if (!TextUtils.isEmpty(userRegistrationModel.getZodiacSigns())) {
            zodiacSignText.setText(userRegistrationModel.getZodiacSigns());
            age = age + " | " + userRegistrationModel.getZodiacSigns();
        } else {
            zodiacSignText.setText("");
        }

        profileIdText.setText(userRegistrationModel.getProfileId());
        // Only the feet value is tested; when it is empty, profileHeightText is left as it was.
        if (!TextUtils.isEmpty(userRegistrationModel.getHeightFeet())) {
            profileHeightText.setText(userRegistrationModel.getHeightFeet() + " ft " + userRegistrationModel.getHeightInch() + " Inch");
            age = age + " | " + userRegistrationModel.getHeightFeet() + " ft " + userRegistrationModel.getHeightInch() + " Inch";
        }
        ageText.setText(age);
        maritalStatusText.setText(userRegistrationModel.getMaritalStatus());
        // The badge is hidden first and shown only for a "Y" flag of any case, so a null or other
        // value keeps it hidden on a recycled card.
        verifiedText.setVisibility(View.GONE);
        if ("Y".equalsIgnoreCase(userRegistrationModel.getSmsVerification())) {
            verifiedText.setVisibility(View.VISIBLE);
        }
        profileDateText.setText(userRegistrationModel.getCreatedDate());
        Glide.with(context).load(userRegistrationModel.getImageId())
                .into(attachmentImage);

        // The profile photo falls back to the same image as the attachment view when no separate
        // profile image is set.
        if (TextUtils.isEmpty(userRegistrationModel.getProfileImg())) {
            Glide.with(context).load(userRegistrationModel.getImageId())
                    .into(profileImage);
        } else {
            Glide.with(context).load(userRegistrationModel.getProfileImg())
                    .into(profileImage);
        }

        viewVideoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null video path shows a toast instead. That toast casts the context
                // to Activity.
                if (!TextUtils.isEmpty(userRegistrationModel.getVideoPath())) {
                    Intent intent = new Intent(context, FullScreenVideoActivity.class);
                    intent.putExtra("userRegistrationModel", userRegistrationModel);
                    context.startActivity(intent);
                } else {
                    BaseActivity.showCustomToast((Activity) context, "Video Profile not available");
                }

            }
        });

        // The check is an exact match against comma-separated ids. For example, "P1,P2" hides the
        // button for profile "P2", but "P1, P2" with a space would not match "P2".
        if (!Arrays.asList(interestedProfileIds.split(",")).contains(userRegistrationModel.getProfileId())) {
            interestButton.setVisibility(View.VISIBLE);
            alreadyInterestedText.setVisibility(View.GONE);

            interestButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a logged-in user nothing is saved; the toast is the only result.
                    firebaseAuth = FirebaseAuth.getInstance();
                    if (firebaseAuth.getCurrentUser() == null) {
                        Toast.makeText(view.getContext(), "Login is required to show interest. Go to top Right corner to Login", Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Only an explicit "N" of any case sends the viewer to OTP verification; a
                    // null or other flag goes on to save the interest.
                    if ("N".equalsIgnoreCase(myProfile.getSmsVerification())) {
                        showOtpDialog(context, "Your Profile is not verified.", myProfile);
                    } else {
                        // The record combines the liked profile (profile id, uid, name, photo,
                        // creator, contact numbers) with the viewer's own profile and login uid,
                        // and starts with status "P".
                        InterestModel interestModel = new InterestModel();
                        interestModel.setProfileId(userRegistrationModel.getProfileId());
                        interestModel.setInterestedBy(firebaseAuth.getCurrentUser().getEmail());
                        interestModel.setUid(userRegistrationModel.getUid());
                        interestModel.setStatus("P");
                        interestModel.setProfileName(userRegistrationModel.getProfileName());
                        interestModel.setProfilePhoto(userRegistrationModel.getImageId());
                        interestModel.setProfileEmail(userRegistrationModel.getCreatedBy());
                        interestModel.setAge(userRegistrationModel.getAge());
                        interestModel.setCreatedDate(BaseActivity.currentTimeAmPm());
                        interestModel.setWhatsAppNo(userRegistrationModel.getWhatsAppNo());
                        interestModel.setPhoneNo(userRegistrationModel.getMobile());
                        interestModel.setInterestedProfileId(myProfile.getProfileId());
                        interestModel.setInterestedImageId(myProfile.getImageId());
                        interestModel.setInterestedName(myProfile.getProfileName());
                        interestModel.setInterestedAge(myProfile.getAge());
                        interestModel.setInterestedPhoneNo(myProfile.getMobile());
                        interestModel.setInterestedWhatsAppNo(myProfile.getWhatsAppNo());
                        interestModel.setInterestedUID(firebaseAuth.getCurrentUser().getUid());
                        InterestRepository interestRepository = new InterestRepository();
                        // The card switches to the already-liked state right after this call,
                        // without using any result from the save.
                        interestRepository.saveInterest(interestModel);
                        // A push message is sent only when the liked profile has a player id; the
                        // task gets two lists, recipients first and message texts second.
                        if (!TextUtils.isEmpty(userRegistrationModel.getPlayerId())) {
                            ArrayList<String> sendTo = new ArrayList<>();
                            sendTo.add(userRegistrationModel.getPlayerId());
                            ArrayList<String> messages = new ArrayList<>();
                            messages.add(myProfile.getProfileName() + " shows interest on your profile. Please respond");
                            SendNotificationTask sendNotificationTask = new SendNotificationTask();
                            sendNotificationTask.execute(new ArrayList[]{sendTo, messages});
                        }
                        interestButton.setVisibility(View.GONE);
                        alreadyInterestedText.setVisibility(View.VISIBLE);
                        Toast.makeText(context, "Your Like has been Recorded. Please check Response tab", Toast.LENGTH_LONG).show();

                    }
                }
            });
        } else {
            interestButton.setVisibility(View.GONE);
            alreadyInterestedText.setVisibility(View.VISIBLE);
        }

        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users see the full details screen; anyone else is sent to the login
                // screen.
                if(firebaseAuth.getCurrentUser() != null){
                    Intent intent = new Intent(context, MoreDetailsActivity.class);
                    intent.putExtra("userRegistrationModel", userRegistrationModel);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LoginActivity_Single_Sign_in.class);
                    context.startActivity(intent);
                }
            }
        });

        photosText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProfilePhotosListActivity.class);
                intent.putExtra("profileId", userRegistrationModel.getProfileId());
                context.startActivity(intent);
            }
        });

        attachmentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the share screen both an ImageModel and the raw image URL together with
                // the full profile.
                ImageModel imageModel = new ImageModel();
                imageModel.setImageUrl(userRegistrationModel.getImageId());
                imageModel.setName(userRegistrationModel.getProfileName());
                Intent goToNextActivity = new Intent(context, ProfileShareActivity.class);
                goToNextActivity.putExtra("imageModel", imageModel);
                goToNextActivity.putExtra("url", userRegistrationModel.getImageId());
                goToNextActivity.putExtra("userRegistrationModel", userRegistrationModel);
                context.startActivity(goToNextActivity);
            }
        });

        // The toast points the viewer to where earlier likes can be seen.
        alreadyInterestedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, "Already showed Interest. Please check Send tab", Toast.LENGTH_LONG).show();
            }
        });
        shareText.setOnClickListener(view -> {

            // Resets the VM policy to the default
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            // The permission request is asynchronous, so this share goes ahead without waiting for
            // the user's answer.
            requestStoragePermission(context);
            // The shared picture is a snapshot of whatever the attachment view currently draws,
            // taken from its drawing cache.
            attachmentImage.setDrawingCacheEnabled(true);
            Bitmap bitmap = attachmentImage.getDrawingCache();
            try {
                // saveImageToUri returns null when writing the file fails with an IOException. A
                // null bitmap would instead throw here and be caught by the general catch below.
                Uri finalUri = saveImageToUri(bitmap, context);
                if (finalUri == null) {
                    Toast.makeText(context, "Unable to share profile image", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                String profileId = userRegistrationModel.getProfileId();
                String profileNumber = userRegistrationModel.getProfileName();
                String profileAge = userRegistrationModel.getAge();

                // The text lists the id, name, address and age of the shown profile. A missing
                // address or age is appended as "null" by string concatenation.
                String description = "Profile ID: " + profileId + "\nProfile Name: " + profileNumber + "\n Location : " + userRegistrationModel.getAddress() + "\n Age:  " + profileAge + "\n ";

                shareIntent.putExtra(Intent.EXTRA_TEXT, description + "\nTo know more profile information download Example Match Mobile App\nhttps://play.google.com/store/apps/details?id=YOUR_APP_ID");
                shareIntent.putExtra(Intent.EXTRA_STREAM, finalUri);
                shareIntent.setType("image/*");
                // Lets the receiving app read the content Uri produced by the FileProvider.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(shareIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "No app found to share the profile", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Unable to share the profile", Toast.LENGTH_SHORT).show();
            }

        });
        getNumberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("myProfilemyProfile" + String.valueOf(myProfile));
                // Contact access has three outcomes. Verified with an amount above zero opens the
                // call options. Verified with exactly zero shows the payment dialog. Anything
                // else, including a negative amount or an unverified profile, shows the premium
                // dialog.
                if (firebaseAuth.getCurrentUser() != null) {
                    String smsVerification = myProfile.getSmsVerification();
                    if ("Y".equalsIgnoreCase(myProfile.getSmsVerification()) && myProfile.getSmsPaymentAmount() > 0) {
                        // The mobile number is passed for both the call and the WhatsApp option,
                        // so the WhatsApp chat opens with the mobile number.
                        showCallOptionsDialog(context, userRegistrationModel.getMobile(), userRegistrationModel.getMobile());
                    } else if ("Y".equalsIgnoreCase(myProfile.getSmsVerification()) && myProfile.getSmsPaymentAmount() == 0) {
                        showPendingPaymentDialog(context, myProfile);
                    } else {
                        showPremiumDialog(context, myProfile);
                    }
                } else {
                    // A logged-out viewer is sent to login instead of seeing any dialog.
                    Intent intent = new Intent(context, LoginActivity_Single_Sign_in.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Opens a chat for the given number by building a send URL and pinning the intent to one
     * installed package. The consumer package is used when it is present, otherwise the business
     * package.
     */
    private void openWhatsApp(Context context, String number) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (TextUtils.isEmpty(number)) {
            Toast.makeText(context, "WhatsApp number is not updated", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The number gets a fixed prefix in front of it, and the text parameter is an encoded
            // empty string.
            String url = "https://api.whatsapp.com/send?phone=" + "+91" + number + "&text=" + URLEncoder.encode("", "UTF-8");
            if (isPackageInstalled("com.whatsapp", context)) {
                intent.setPackage("com.whatsapp");
            } else {
                intent.setPackage("com.whatsapp.w4b");
            }
            intent.setData(Uri.parse(url));
            // When neither package can handle the URL, resolveActivity returns null and the toast
            // is shown instead of a crash.
            if (intent.resolveActivity(packageManager) != null) {
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "Whats app not installed", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, "Whats app not installed", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Reports a package as present unless the package manager throws NameNotFoundException for it.
     */
    private boolean isPackageInstalled(String packageName, Context context) {
        PackageManager packageManager = context.getPackageManager();
        boolean found = true;
        try {
            packageManager.getPackageInfo(packageName, 1);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }

    /**
     * Asks for write access to external storage on API 23 and above when it is not yet granted.
     * The answer comes back later to the activity's permission callback with request code 1; below
     * API 23 nothing is asked. The context must be an Activity because of the cast.
     */
    public static void requestStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            }
        }
    }

    /**
     * Writes the bitmap to a new PNG file named with the current time, so each share creates a
     * separate file; nothing here deletes older ones.
     */
    public Uri saveImageToUri(Bitmap bitmap, Context context) {
        Uri imageUri = null;
        try {
            // Write the bitmap as a PNG file in the app's external pictures directory
            File cachePath = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");

            try (FileOutputStream outputStream = new FileOutputStream(cachePath)) {
                // PNG is lossless, so the quality value 90 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
            }

            // file:// Uri of the saved image
            imageUri = FileProvider.getUriForFile(context, "com.telnovo.fileprovider.mycommunityapp", cachePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageUri;
    }

    /**
     * The Yes button places a phone call and the No button opens WhatsApp; both dismiss the dialog
     * first.
     */
    public void showCallOptionsDialog(final Context context, final String number, final String whatsAppNumber) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_layout_call);
        dialog.setTitle("Delete Payment");

        TextView textDialogYesNoMessage = (TextView) dialog.findViewById(R.id.textDialogYesNoMessage);
        textDialogYesNoMessage.setText("profile Mobile Number is " + number);
        Button btnDialogYes = (Button) dialog.findViewById(R.id.btnDialogYes);
        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                makeCall(context, number);
            }
        });
        Button btnDialogNo = (Button) dialog.findViewById(R.id.btnDialogNo);
        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                openWhatsApp(context, whatsAppNumber);
            }
        });
        dialog.show();
    }

    /**
     * Shown to verified viewers whose payment amount is zero. Both buttons only dismiss the
     * dialog; the Yes button is relabelled "View Plan".
     */
    public void showPendingPaymentDialog(Context context, UserRegistrationModel userRegistrationModel) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.saathi_dialog_layout_pay);
        dialog.setTitle("Pending Payment");

        // set the dialog's message and buttons
        TextView textDialogYesNoMessage = (TextView) dialog.findViewById(R.id.textDialogYesNoMessage);
        textDialogYesNoMessage.setText("Pay premium membership charge to view All Mobile Numbers");
        Button btnDialogYes = (Button) dialog.findViewById(R.id.btnDialogYes);
        btnDialogYes.setText("View Plan");
        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Button btnDialogNo = (Button) dialog.findViewById(R.id.btnDialogNo);
        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * An empty number stops with a toast. ACTION_CALL dials directly and needs the CALL_PHONE
     * permission.
     */
    private void makeCall(Context context, String number) {
        if (TextUtils.isEmpty(number)) {
            Toast.makeText(context, "Phone number is not updated", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // When the permission is missing, this only requests it with code 100 and returns
                // without calling, so the user has to tap again after granting it.
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 100);
            } else {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + number));
                context.startActivity(callIntent);
            }
        } else {
            // Permission is automatically granted on app installation
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + number));
            context.startActivity(callIntent);
        }
    }

    /**
     * Used by the interest listener when the viewer's profile is unverified. It shows the given
     * message and the OTP target number.
     */
    public void showOtpDialog(Context context, String message, UserRegistrationModel userRegistrationModel) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.saathi_dialog_layout);
        dialog.setTitle("Delete Payment");

        // set the dialog's message and buttons
        TextView textDialogYesNoMessage = (TextView) dialog.findViewById(R.id.textDialogYesNoMessage);
        textDialogYesNoMessage.setText(message + ".\n We will send OTP to " + userRegistrationModel.getMobile());
        Button btnDialogYes = (Button) dialog.findViewById(R.id.btnDialogYes);
        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(context, OtpVerificationActivity.class);
                intent.putExtra("mobileNo", userRegistrationModel.getMobile());
                intent.putExtra("userRegistrationModel", userRegistrationModel);
                // The extra "action" set to "V" is what sets this OTP launch apart from the one in
                // showPremiumDialog.
                intent.putExtra("action", "V");
                context.startActivity(intent);
            }
        });
        Button btnDialogNo = (Button) dialog.findViewById(R.id.btnDialogNo);
        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
