/*
 * Binds one profile card in a RecyclerView list to a UserRegistrationModel and wires the taps on
 * it. bind fills the name, address, age line, images and badge, then attaches listeners that open
 * the details, photos, video or share screens, record an interest through InterestRepository with
 * a push notification, or reveal a contact number. The like and contact paths check the Firebase
 * sign-in and the viewer's own profile (myProfile), then pick one of several dialogs that lead on
 * to OTP verification, a phone call or WhatsApp. The share path writes the card image to a file
 * and hands a FileProvider URI to another app.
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
import com.telnovo.mycommunityapp.common.locale.LocaleHelper;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.common.otp.OtpVerificationActivity;
import com.telnovo.mycommunityapp.saathi.interest.InterestModel;
import com.telnovo.mycommunityapp.saathi.interest.InterestRepository;
import com.telnovo.mycommunityapp.saathi.media.ImageModel;
import com.telnovo.mycommunityapp.saathi.media.ProfileShareActivity;
import com.telnovo.mycommunityapp.saathi.media.ProfilePhotosListActivity;
import com.telnovo.mycommunityapp.saathi.onsignal.SendNotificationTask;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;
import com.telnovo.mycommunityapp.video.FullScreenVideoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

public class ProfileViewHolder extends RecyclerView.ViewHolder{

    private TextView nameText;
    private TextView addressText;
    private TextView dateText;
    private TextView ageText;

    private ImageView profileImage;
    private ImageView attachmentImage;
    /**
     * likeText and interestSentText take turns: after bind exactly one of them is visible,
     * depending on whether the viewer already liked this profile.
     */
    private TextView likeText;
    private TextView interestSentText;
    /**
     * Set in the constructor and set again on each like tap; the more and phone listeners read
     * whatever instance the field holds at tap time.
     */
    private FirebaseAuth firebaseAuth;

    private TextView moreText;

    private TextView photosText;
    private TextView profileIdText;
    private TextView phoneText;
    private TextView shareText;
    private TextView zodiacText;
    private TextView heightText;
    private TextView maritalStatusText;
    private TextView videoText;
    private TextView verifiedText;

    /**
     * Looks up each child view once, so bind can reuse them whenever RecyclerView recycles this
     * holder for another profile.
     */
    public ProfileViewHolder(View view) {
        super(view);
        nameText = view.findViewById(R.id.txt_profile_name);
        addressText = view.findViewById(R.id.txt_profile_address);
        dateText = view.findViewById(R.id.txt_profile_date);
        ageText = view.findViewById(R.id.txt_age);

        profileImage = view.findViewById(R.id.image_view_profile);
        attachmentImage = view.findViewById(R.id.service_image_view_attachment);

        ListView listView = (ListView) view.findViewById(R.id.mobile_list);
        likeText = view.findViewById(R.id.txt_interest);
        interestSentText = view.findViewById(R.id.txt_interest_1);
        firebaseAuth = FirebaseAuth.getInstance();
        moreText = view.findViewById(R.id.txt_more);

        photosText = view.findViewById(R.id.txt_photos);
        profileIdText = view.findViewById(R.id.txt_profileId);
        phoneText = view.findViewById(R.id.txt_get_number);

       shareText = view.findViewById(R.id.txt_share);
       zodiacText = view.findViewById(R.id.txt_zodiac_sing1);
       heightText = view.findViewById(R.id.txt_profile_height);
       maritalStatusText = view.findViewById(R.id.txt_marital_status);
        videoText = view.findViewById(R.id.txt_view_video);
        verifiedText = view.findViewById(R.id.txt_verified);

    }


    /**
     * Offers OTP verification of the viewer's own number. Yes opens OtpVerificationActivity with
     * the number and the whole model but no action extra, unlike showOtpDialog; No only closes the
     * dialog.
     */
    public void showVerificationDialog(Context context , UserRegistrationModel model) {
        final Dialog dialog = new Dialog (context);
        dialog.setContentView (R.layout.saathi_dialog_layout);
        dialog.setTitle ("Delete Payment");

        TextView textDialogYesNoMessage = (TextView) dialog.findViewById (R.id.textDialogYesNoMessage);

        textDialogYesNoMessage.setText ("Become a verified premium member to view unlimited contact numbers.\n We will send OTP to "+ model.getMobile());


        Button btnDialogYes = (Button) dialog.findViewById (R.id.btnDialogYes);
        btnDialogYes.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent (context, OtpVerificationActivity.class);
                intent.putExtra ("mobileNo", model.getMobile());
                intent.putExtra ("userRegistrationModel",model);
                context.startActivity(intent);
            }
        });
        Button btnDialogNo = (Button) dialog.findViewById (R.id.btnDialogNo);
        btnDialogNo.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Called for each list position. interestedProfileIds is a comma-separated list of profile IDs
     * the viewer has already liked, and myProfile is the viewer's own record, which the like and
     * phone listeners read. Every listener captures these arguments, and setOnClickListener
     * replaces the old listener, so each rebind swaps in handlers for the new profile.
     */
    public void bind(final UserRegistrationModel userRegistrationModel, final Context context,
                     String interestedProfileIds, final UserRegistrationModel myProfile ) {


        // Reads the saved language code, defaulting to en, and passes it to LocaleHelper.setLocale
        // before the labels below are read from resources.
        SharedPreferences prfs = context.getSharedPreferences("MyPrefs", 0);
        SharedPreferences.Editor editor = prfs.edit();
        String langCode = prfs.getString("localeCode", "en");


        timber.log.Timber.d("myProfile111"+myProfile);
        LocaleHelper.setLocale(context,langCode);

        likeText.setText(context.getResources().getString(R.string.like));
        shareText.setText(context.getResources().getString(R.string.share));
        photosText.setText(context.getResources().getString(R.string.photos));
        moreText.setText(context.getResources().getString(R.string.more));

        nameText.setText(userRegistrationModel.getProfileName());
        // Visibility is reset to VISIBLE first because a recycled holder may have hidden it for an
        // earlier profile that had no address.
        addressText.setVisibility(View.VISIBLE);
        if(TextUtils.isEmpty(userRegistrationModel.getAddress())){
            addressText.setVisibility(View.GONE);
        } else {
            addressText.setText("Address : " + userRegistrationModel.getAddress());
        }
        timber.log.Timber.d("userRegistrationModel.getZodiacSigns()"+userRegistrationModel.getZodiacSigns());

        // The age line grows by optional parts: age 25, zodiac Leo and height 5 ft 6 give "25 Yrs
        // | Leo | 5 ft 6 Inch". With an empty zodiac it is "25 Yrs | 5 ft 6 Inch".
        String ageStr = userRegistrationModel.getAge() + " Yrs" ;
        if(!TextUtils.isEmpty(userRegistrationModel.getZodiacSigns())) {
            zodiacText.setText(userRegistrationModel.getZodiacSigns());
            ageStr = ageStr + " | " + userRegistrationModel.getZodiacSigns();
        } else {
            zodiacText.setText("");
        }
        profileIdText.setText(userRegistrationModel.getProfileId());
        // Height is added only when the feet value is non-empty; the inch value is printed as it
        // is.
        if(!TextUtils.isEmpty(userRegistrationModel.getHeightFeet())) {
            heightText.setText(userRegistrationModel.getHeightFeet()
                + " ft " + userRegistrationModel.getHeightInch() + " Inch" );

            ageStr = ageStr + " | " +userRegistrationModel.getHeightFeet() + " ft " + userRegistrationModel.getHeightInch() + " Inch";
        }

        ageText.setText(ageStr);
        maritalStatusText.setText(userRegistrationModel.getMaritalStatus());

        // The badge shows only for a case-insensitive Y; any other value, null included, leaves it
        // hidden.
        verifiedText.setVisibility(View.GONE);
        if("Y".equalsIgnoreCase(userRegistrationModel.getSmsVerification())) {
            verifiedText.setVisibility(View.VISIBLE);
        }

        dateText.setText(userRegistrationModel.getCreatedDate());


        // The attachment image always loads getImageId. The profile image prefers getProfileImg
        // and falls back to getImageId when that is null or empty.
        Glide.with(context).load(userRegistrationModel.getImageId())
                .into(attachmentImage);


        if (TextUtils.isEmpty(userRegistrationModel.getProfileImg())) {
            Glide.with(context).load(userRegistrationModel.getImageId())
                    .into(profileImage);
        } else {
            Glide.with(context).load(userRegistrationModel.getProfileImg())
                    .into(profileImage);
        }

        videoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no video path, the tap only shows a toast. The cast means context must be
                // an Activity here.
                if(!TextUtils.isEmpty(userRegistrationModel.getVideoPath())) {
                    Intent intent = new Intent(context, FullScreenVideoActivity.class);
                    intent.putExtra("userRegistrationModel", userRegistrationModel);
                    context.startActivity(intent);
                } else {
                    BaseActivity.showCustomToast((Activity)context, "Video Profile not available");
                }
            }
        });

        // Example: interestedProfileIds "P1,P7" splits into [P1, P7], so profile P7 matches and
        // only the sent label shows. Matching is exact with no trimming, so "P1, P7" would not
        // match P7. A null list throws before any check is made.
        if (!Arrays.asList(interestedProfileIds.split(",")).contains(userRegistrationModel.getProfileId())) {
            likeText.setVisibility(View.VISIBLE);
            interestSentText.setVisibility(View.GONE);
            likeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fetched again at tap time, so a sign-in or sign-out after binding is taken
                    // into account.
                    firebaseAuth = FirebaseAuth.getInstance();
                    if (firebaseAuth.getCurrentUser() != null) {

                        // Only an explicit N, in any case, blocks the like with the OTP dialog. A
                        // null or any other value lets the interest go through.
                        if("N".equalsIgnoreCase(myProfile.getSmsVerification())) {
                            showOtpDialog(context,"Your Profile is not verified." , myProfile);
                        } else {
                            // The target profile's fields go in first. The viewer's fields follow
                            // under the Interested names, with the current user's email and
                            // Firebase UID identifying who liked.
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

                            //my profile information
                            interestModel.setInterestedProfileId(myProfile.getProfileId());
                            interestModel.setInterestedImageId(myProfile.getImageId());
                            interestModel.setInterestedName(myProfile.getProfileName());
                            interestModel.setInterestedAge(myProfile.getAge());
                            interestModel.setInterestedPhoneNo(myProfile.getMobile());
                            interestModel.setInterestedWhatsAppNo(myProfile.getWhatsAppNo());
                            interestModel.setInterestedUID(firebaseAuth.getCurrentUser().getUid());

                            InterestRepository interestRepository = new InterestRepository();
                            // The labels below flip right after saveInterest is called, and no
                            // result from it is read.
                            interestRepository.saveInterest(interestModel);

                            // A push is sent only when the target has a player ID.
                            // SendNotificationTask gets the ID list and the message list as two
                            // execute arguments, each holding one entry here.
                            if(!TextUtils.isEmpty(userRegistrationModel.getPlayerId())) {
                                ArrayList<String> myPlayerIds = new ArrayList<>();
                                myPlayerIds.add(userRegistrationModel.getPlayerId());

                                ArrayList<String> notificationMessages = new ArrayList<>();
                                notificationMessages.add(myProfile.getProfileName() + " shows interest on your profile. Please respond");
                                SendNotificationTask notificationSenderTask = new SendNotificationTask();
                                notificationSenderTask.execute(myPlayerIds, notificationMessages);
                            }



                            // Hides Like and shows the sent label on this card at once, without
                            // waiting for a rebind.
                            likeText.setVisibility(View.GONE);
                            interestSentText.setVisibility(View.VISIBLE);
                            Toast.makeText(context, "Your Like has been Recorded. Please check Response tab", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        Toast.makeText(v.getContext(), "Login is required to show interest. Go to top Right corner to Login", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }else {
            likeText.setVisibility(View.GONE);
            interestSentText.setVisibility(View.VISIBLE);
        }

        // A signed-in user gets the details screen with the full model; anyone else is sent to the
        // login screen.
        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firebaseAuth.getCurrentUser() != null) {
                    Intent intent = new Intent(context, MoreDetailsActivity.class);
                    intent.putExtra("userRegistrationModel", userRegistrationModel);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LoginActivity_Single_Sign_in.class);
                    context.startActivity(intent);
                }
            }
        });
        // Only the profile ID is passed, so the photos screen has to look up the images itself.
        photosText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProfilePhotosListActivity.class);
                intent.putExtra("profileId", userRegistrationModel.getProfileId());

                context.startActivity(intent);

            }
        });
        // Passes the image as an ImageModel, as a bare URL and through the full model, all under
        // separate extra keys.
        attachmentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageModel imageModel = new ImageModel();
                imageModel.setImageUrl(userRegistrationModel.getImageId());
                imageModel.setName(userRegistrationModel.getProfileName());
                Intent intent = new Intent(context, ProfileShareActivity.class);
                intent.putExtra("imageModel", imageModel);
                intent.putExtra("url", userRegistrationModel.getImageId());
                intent.putExtra("userRegistrationModel", userRegistrationModel);

                context.startActivity(intent);
            }
        });

        // Attached on every bind, but it only matters while the sent label is visible.
        interestSentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "Already showed Interest. Please check Send tab", Toast.LENGTH_LONG).show();
            }
        });

        // Order matters here: the drawing cache is enabled before it is read, the bitmap is
        // written to a file, and only a non-null URI is shared.
        shareText.setOnClickListener(view -> {


            // On API 18 and up, this replaces the process-wide VM policy with one built with no
            // checks enabled. It stays in force for the rest of the process after the first share.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy (builder.build ());
            }

            // The permission request does not block, so the share carries on in this same tap
            // whatever the user answers.
            requestStoragePermission(context);
            attachmentImage.setDrawingCacheEnabled(true);
            Bitmap icon = attachmentImage.getDrawingCache();

            try {
                // A null URI comes back only when writing the file throws IOException. Other
                // failures, such as a null drawing cache reaching compress, throw instead and land
                // in the generic catch below.
                Uri uri = saveBitmapToUri(icon, context);
                if (uri == null) {
                    Toast.makeText(context, "Unable to share the profile", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                String profileId = userRegistrationModel.getProfileId();
                String profileName = userRegistrationModel.getProfileName();
                String age = userRegistrationModel.getAge();
                // The text lists ID, name, address and age on separate lines, and the store link
                // is appended after it.
                String msg = "Profile ID: " +profileId +"\n" +

                        "Profile Name: " +profileName +"\n" +

                        " Location : " +userRegistrationModel.getAddress() +"\n" +

                        " Age:  "+age +"\n ";

                String playStoreLink = "\nTo know more profile information download Community Match Mobile App\nhttps://play.google.com/store/apps/details?id=com.telnovo.mycommunityapp.saathi";

                shareIntent.putExtra("android.intent.extra.TEXT",msg+ playStoreLink);

                shareIntent.putExtra("android.intent.extra.STREAM",uri);
                shareIntent.setType("image/*");

                // Grants read access so the receiving app can open the content URI from the
                // FileProvider.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(shareIntent);

            } catch (ActivityNotFoundException activityNotFoundException) {
                Toast.makeText(context, "No app found to share the profile", Toast.LENGTH_SHORT).show();
            } catch (Exception exception) {
                exception.printStackTrace();
                Toast.makeText(context, "Unable to share the profile", Toast.LENGTH_SHORT).show();
            }

        });

        // Branches on the viewer's profile. Y with a payment amount above 0 shows the number. Y
        // with exactly 0 asks for payment. Everything else asks for verification, including N,
        // null, or Y with a negative amount. Signed-out users go to login.
        phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timber.log.Timber.d("myProfilemyProfile"+String.valueOf(myProfile));
                if(firebaseAuth.getCurrentUser() != null) {
                    String sms =  myProfile.getSmsVerification();
                    if("Y".equalsIgnoreCase( myProfile.getSmsVerification()) && myProfile.getSmsPaymentAmount() > 0) {
                        // Passes the mobile number as both the call number and the WhatsApp
                        // number.
                        showCallDialog(context, userRegistrationModel.getMobile(), userRegistrationModel.getMobile());
                    } else if("Y".equalsIgnoreCase( myProfile.getSmsVerification()) && myProfile.getSmsPaymentAmount() == 0) {
                        showPendingPaymentDialog(context,myProfile);
                    } else {
                        showVerificationDialog(context,myProfile);
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity_Single_Sign_in.class);
                    context.startActivity(intent);
                }
            }
        });

    }

    /**
     * Returns early with a toast on a null or empty number, so the URL below is never built
     * without one.
     */
    private void openWhatsApp(Context context,String phoneNumber) {
        PackageManager pm = context.getPackageManager();
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);

        if(TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(context, "WhatsApp number is not updated", Toast.LENGTH_SHORT).show();
            return;
        }

        try {

            // Builds the click-to-chat URL with a fixed +91 prefix, so 1234567890 becomes
            // phone=+911234567890. URLEncoder.encode declares UnsupportedEncodingException, which
            // the catch below covers.
            String url = "https://api.whatsapp.com/send?phone="+"+91" + phoneNumber +"&text="+ URLEncoder.encode("", "UTF-8");


            // Targets com.whatsapp when it is installed, otherwise com.whatsapp.w4b. If that
            // package cannot handle the URL, resolveActivity returns null and a toast is shown
            // instead of starting an activity.
            if(isPackageInstalled("com.whatsapp", context)){
                sendIntent.setPackage("com.whatsapp");
            } else {
                sendIntent.setPackage("com.whatsapp.w4b");
            }

            sendIntent.setData(Uri.parse(url));
            if (sendIntent.resolveActivity(pm) != null) {
                context.startActivity(sendIntent);
            } else {
                Toast.makeText(context, "Whats app not installed", Toast.LENGTH_SHORT).show();
            }


        }
        catch(Exception ex) {
            Toast.makeText(context, "Whats app not installed", Toast.LENGTH_SHORT).show();
            ex.printStackTrace();
        }



    }

    /**
     * Returns true when PackageManager knows the package; NameNotFoundException maps to false.
     */
    private boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The request code for the storage request; the result arrives in the Activity's
     * onRequestPermissionsResult and is not handled here.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 1;

    /**
     * Does nothing below API 23, where permissions are granted at install time. The cast needs an
     * Activity context and throws ClassCastException otherwise.
     */
    public static void requestStoragePermission(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
          int permissionCheck = context.checkSelfPermission (Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) (context),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_STORAGE_PERMISSION);
            }
        }
    }

    /**
     * Each call writes a new file named by the current millisecond time, so repeated shares add
     * files to the app's external pictures directory.
     */
    public Uri saveBitmapToUri(Bitmap bitmap, Context context) {
        Uri imageUri = null;
        try {
            // Create a new file in the app's external pictures directory with a unique name
            File storageDirectory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File imageFile = new File(storageDirectory, "share_image_" + System.currentTimeMillis() + ".png");

            // Compress the Bitmap into the file
            try (OutputStream outputStream = new FileOutputStream(imageFile)) {
                // PNG is lossless, so Bitmap.compress ignores the quality value 90.
                int quality = 90;
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
            }

            // Get the URI of the saved file
            imageUri = FileProvider.getUriForFile(context, "com.telnovo.fileprovider.mycommunityapp", imageFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return imageUri;
    }


    /**
     * Yes dismisses and places a call to phoneNo; No dismisses and opens WhatsApp with whatsAppNo.
     */
    public void showCallDialog(Context context , String phoneNo ,String whatsAppNo) {
        final Dialog dialog = new Dialog (context);
        dialog.setContentView (R.layout.dialog_layout_call);
        dialog.setTitle ("Delete Payment");

        TextView textDialogYesNoMessage = (TextView) dialog.findViewById (R.id.textDialogYesNoMessage);
        textDialogYesNoMessage.setText ("profile Mobile Number is "+phoneNo);

        Button btnDialogYes = (Button) dialog.findViewById (R.id.btnDialogYes);
        btnDialogYes.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callPhone(context,phoneNo);
            }
        });
        Button btnDialogNo = (Button) dialog.findViewById (R.id.btnDialogNo);
        btnDialogNo.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openWhatsApp(context, whatsAppNo);
            }
        });

        dialog.show();

    }

    /**
     * Reached from the phone listener when the viewer is verified but the recorded payment amount
     * is 0.
     */
    public void showPendingPaymentDialog(Context context ,
                                         UserRegistrationModel myProfile) {
        final Dialog dialog = new Dialog (context);
        dialog.setContentView (R.layout.saathi_dialog_layout_pay);

        dialog.setTitle ("Pending Payment");

        TextView textDialogYesNoMessage = (TextView) dialog.findViewById (R.id.textDialogYesNoMessage);
        textDialogYesNoMessage.setText ("Pay premium membership charge to view All Mobile Numbers");

        Button btnDialogYes = (Button) dialog.findViewById (R.id.btnDialogYes);
        btnDialogYes.setText ("View Plan");
        btnDialogYes.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btnDialogNo = (Button) dialog.findViewById (R.id.btnDialogNo);
        btnDialogNo.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    /**
     * Returns early with a toast when the number is null or empty.
     */
    private void callPhone(Context context, String phoneNumber) {
        if(TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(context, "Phone number is not updated", Toast.LENGTH_SHORT).show();
            return;
        }
        // On API 23 and up without CALL_PHONE, it only requests the permission with code 100, so
        // no call is placed in this tap. Below 23 the permission was granted at install, so it
        // calls directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
         int permissionCheck = context.checkSelfPermission (Manifest.permission.CALL_PHONE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) (context),
                        new String[]{Manifest.permission.CALL_PHONE},
                        100);
            } else {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                context.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData (Uri.parse ("tel:" + phoneNumber));
            context.startActivity (intent);
        }
    }

    /**
     * Same layout as showVerificationDialog, but the message is passed in and Yes adds the action
     * extra V for OtpVerificationActivity. The message gets a period and the viewer's mobile
     * number appended.
     */
    public void showOtpDialog(Context context , String message,
                                        UserRegistrationModel model) {
         final Dialog dialog = new Dialog (context);
        dialog.setContentView (R.layout.saathi_dialog_layout);
        dialog.setTitle ("Delete Payment");

         TextView textDialogYesNoMessage = (TextView) dialog.findViewById (R.id.textDialogYesNoMessage);
        textDialogYesNoMessage.setText (message+".\n We will send OTP to "+ model.getMobile());


        Button btnDialogYes = (Button) dialog.findViewById (R.id.btnDialogYes);
        btnDialogYes.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent (context, OtpVerificationActivity.class);
                intent.putExtra ("mobileNo", model.getMobile());
                intent.putExtra ("userRegistrationModel",model);
                intent.putExtra ("action","V");
                context.startActivity(intent);
            }
        });
        Button btnDialogNo = (Button) dialog.findViewById (R.id.btnDialogNo);
        btnDialogNo.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
