/*
 * Fills a form from the UserRegistrationModel passed in the intent, lets the user replace the
 * photo, and on save copies the form back into that same model before DataRepository.saveUser
 * stores it. Without a new photo the profile is saved at once. With one, the file is first
 * uploaded to Firebase Storage, its download URL goes into the model, and only then is the profile
 * saved. After saving, ConfirmationActivity opens and this screen finishes. An upload or URL
 * failure hides the progress bar and keeps the form open.
 */
package com.telnovo.mycommunityapp.saathi.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.base.BaseActivity;
import com.telnovo.mycommunityapp.base.ConfirmationActivity;
import com.telnovo.mycommunityapp.base.DataRepository;

/**
 * Edits the basic information of the "userRegistrationModel" extra (name, mobile, WhatsApp, age,
 * pin code, city, location, photo) and saves the profile. With "action" "M" the photo chooser
 * opens at once.
 */
public class UserRegistrationActivity extends BaseActivity {

    /**
     * Ties the chooser's result in onActivityResult back to pickPhoto.
     */
    private static final int PICK_PHOTO_CODE = 234;

    private UserRegistrationModel registrationModel;
    private EditText nameInput, mobileInput, whatsAppInput, ageInput, pinCodeInput, cityInput, locationInput;
    private ImageView photoView;
    private ProgressBar progressBar;
    /**
     * Set only by a successful pick; a non-null value is what makes save() upload a photo first.
     */
    private Uri photoUri;
    /**
     * Shared by both Storage steps, the upload and the download-URL lookup, so either failure
     * leaves the form as it was for a retry.
     */
    private final OnFailureListener uploadFailure = new OnFailureListener() {
        @Override
        public void onFailure(Exception e) {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Photo upload failed, please try again", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saathi_user_registration_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Basic Information");

        // The extra must be present, since every field below is read from the model without a null
        // check.
        registrationModel = getIntent().getParcelableExtra("userRegistrationModel");
        nameInput = findViewById(R.id.name);
        mobileInput = findViewById(R.id.mobile);
        whatsAppInput = findViewById(R.id.whatsappNo);
        ageInput = findViewById(R.id.txt_age);
        pinCodeInput = findViewById(R.id.pinCode);
        cityInput = findViewById(R.id.txt_city);
        locationInput = findViewById(R.id.txt_location);
        photoView = findViewById(R.id.person_photo);
        progressBar = findViewById(R.id.progressBar);

        nameInput.setText(registrationModel.getProfileName());
        mobileInput.setText(registrationModel.getMobile());
        whatsAppInput.setText(registrationModel.getWhatsAppNo());
        ageInput.setText(registrationModel.getAge());
        pinCodeInput.setText(registrationModel.getPinCode());
        cityInput.setText(registrationModel.getCity());
        locationInput.setText(registrationModel.getLocation());
        // After a save with a photo, imageId holds the Storage download URL, which Glide loads
        // here.
        Glide.with(this).load(registrationModel.getImageId()).into(photoView);

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickPhoto();
            }
        });

        Button saveButton = findViewById(R.id.sign_up_button);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });

        // Calling equalsIgnoreCase on the literal tolerates a missing extra (null) and also
        // matches "m".
        if ("M".equalsIgnoreCase(getIntent().getStringExtra("action"))) {
            pickPhoto();
        }
    }

    private void pickPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), PICK_PHOTO_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser or an empty result leaves photoUri and the shown image unchanged.
        if (requestCode == PICK_PHOTO_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            photoUri = data.getData();
            photoView.setImageURI(photoUri);
        }
    }

    private void save() {
        String name = nameInput.getText().toString().trim();
        String mobile = mobileInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            nameInput.setError("Enter Name!");
            return;
        }
        // The mobile must be exactly 10 characters after trimming; 9 or 11 stops the save and
        // shows the error on that field.
        if (mobile.length() != 10) {
            mobileInput.setError("Enter 10 digit Mobile no.!");
            return;
        }
        // The model is changed only after both checks pass, so a failed check leaves it untouched.
        registrationModel.setProfileName(name);
        registrationModel.setMobile(mobile);
        registrationModel.setWhatsAppNo(whatsAppInput.getText().toString().trim());
        registrationModel.setAge(ageInput.getText().toString().trim());
        registrationModel.setPinCode(pinCodeInput.getText().toString().trim());
        registrationModel.setCity(cityInput.getText().toString().trim());
        registrationModel.setLocation(locationInput.getText().toString().trim());
        // Stamped before any upload, so the value reflects when Save was pressed.
        registrationModel.setLastUpdateDate(BaseActivity.currentMillis());

        if (photoUri == null) {
            saveProfile();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // Any sex other than "MALE" in any letter case, null included, selects the female folder.
        String folder = "MALE".equalsIgnoreCase(registrationModel.getSex()) ? "SERVICE_REGISTRATION/" : "SERVICE_REGISTRATION_FEMALE/";
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(photoUri));
        // The path joins the folder, the trimmed name, BaseActivity.formatTimeWithMillis("x") and
        // the extension mapped from the photo's MIME type; for example, image/jpeg gives "jpg".
        final StorageReference ref = FirebaseStorage.getInstance().getReference()
                .child(folder + name + BaseActivity.formatTimeWithMillis("x") + "." + extension);
        ref.putFile(photoUri).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                // The URL is requested only after the upload succeeds, and that URL, not the
                // storage path, is stored as both imageId and profileImg.
                ref.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri url) {
                        registrationModel.setImageId(url.toString());
                        registrationModel.setProfileImg(url.toString());
                        saveProfile();
                    }
                }).addOnFailureListener(uploadFailure);
            }
        }).addOnFailureListener(uploadFailure);
    }

    private void saveProfile() {
        // The confirmation follows as soon as saveUser returns; nothing here waits for or checks
        // its outcome.
        new DataRepository().saveUser(registrationModel);
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), "Profile saved", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, ConfirmationActivity.class);
        intent.putExtra("Message", "Basic Information successfully updated");
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
