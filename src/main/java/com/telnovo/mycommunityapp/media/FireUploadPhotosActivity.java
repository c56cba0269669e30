/*
 * Lets the user pick an image, preview it and publish it with a description. onClick either starts
 * the system picker or, once onActivityResult has set imageUri, builds an EventPhotoModel and
 * calls uploadAndSave. That method uploads the file to a time-named object under PHOTOS/ in
 * Firebase Storage and asks for its download URL; savePhoto then writes the model as one Firestore
 * document. imageUri is the shared state: set by the picker result, required by upload, and
 * cleared after a successful upload.
 */
package com.telnovo.mycommunityapp.media;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;

import java.io.IOException;

/**
 * Uploads one picked photo with a description to storage and records it in the Firestore
 * collection PHOTOS (status "A", lastUpdateDate now), which the photo galleries list.
 */
public class FireUploadPhotosActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code linking the picker started in onClick to the check in onActivityResult. Results
     * carrying any other code are ignored.
     */
    private static final int CHOOSE_IMAGE = 234;

    private Button chooseButton, uploadButton;
    private ImageView previewImage;
    private EditText descriptionInput;
    private ProgressBar progressBar;
    /**
     * Null until a picture is chosen, and null again after a successful upload. The upload button
     * refuses to run while it is null.
     */
    private Uri imageUri;
    private StorageReference storageReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fire_upload_photos_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Upload Photos");

        chooseButton = findViewById(R.id.buttonChoose);
        uploadButton = findViewById(R.id.add_button);
        previewImage = findViewById(R.id.imageView);
        descriptionInput = findViewById(R.id.description);
        progressBar = findViewById(R.id.progressBar);
        chooseButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);

        storageReference = FirebaseStorage.getInstance().getReference();
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this listener, so the clicked view is matched by identity.
        if (view == chooseButton) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), CHOOSE_IMAGE);
        } else if (view == uploadButton) {
            if (imageUri == null) {
                Toast.makeText(getApplicationContext(), "Choose a photo!", Toast.LENGTH_SHORT).show();
                return;
            }
            // The bar is hidden again in the upload's completion listener, whether the upload
            // succeeded or failed.
            progressBar.setVisibility(View.VISIBLE);
            EventPhotoModel photo = new EventPhotoModel();
            photo.setPhotoDesc(descriptionInput.getText().toString().trim());
            photo.setStatus("A");
            // The signed-in user's e-mail is recorded as the creator, or null when nobody is
            // signed in.
            photo.setCreatedBy(FirebaseAuth.getInstance().getCurrentUser() != null ? FirebaseAuth.getInstance().getCurrentUser().getEmail() : null);
            photo.setCreatedDate(currentDate());
            uploadAndSave(photo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an empty result leaves any earlier choice in place.
        if (requestCode == CHOOSE_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imageUri = data.getData();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                previewImage.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public String getFileExtension(Uri uri) {
        ContentResolver cr = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // Maps the content type reported by the resolver to a file extension, for example
        // image/jpeg to jpg.
        return mime.getExtensionFromMimeType(cr.getType(uri));
    }

    /**
     * The photo is recorded only after the upload gives a download URL; then the form is cleared
     * for the next photo.
     */
    private void uploadAndSave(final EventPhotoModel photo) {
        // The reference is final so the continuation below can ask this same object for its
        // download URL.
        final StorageReference reference = storageReference.child("PHOTOS/" + currentTimeWithMillis("p")
                + "." + getFileExtension(imageUri));
        reference.putFile(imageUri).continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
            @Override
            public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
                if (!task.isSuccessful()) {
                    // Rethrowing passes the upload's failure to the completion listener, so a
                    // failed upload never requests a URL.
                    throw task.getException();
                }
                return reference.getDownloadUrl();
            }
        }).addOnCompleteListener(new OnCompleteListener<Uri>() {
            @Override
            public void onComplete(Task<Uri> task) {
                progressBar.setVisibility(View.GONE);
                if (task.isSuccessful() && task.getResult() != null) {
                    String url = task.getResult().toString();
                    // Both image fields get the same URL; no separate thumbnail is made here.
                    photo.setImageUrl(url);
                    photo.setFullImageUrl(url);
                    savePhoto(photo);
                    // The toast reports the finished upload. The Firestore write started in
                    // savePhoto is not awaited.
                    Toast.makeText(getApplicationContext(), "Photo uploaded", Toast.LENGTH_SHORT).show();
                    // Clearing the choice means the next upload needs a new pick.
                    imageUri = null;
                    previewImage.setImageDrawable(null);
                    descriptionInput.setText("");
                } else {
                    Toast.makeText(getApplicationContext(), "Upload failed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void savePhoto(EventPhotoModel photo) {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        CollectionReference photos = firestore.collection("PHOTOS");
        String id = "photo_" + currentTimeMillis();
        // The document id is also stored in the record as eventPhotoId, so each record carries its
        // own key.
        photo.setEventPhotoId(id);
        // lastUpdateDate comes from a separate clock read, so it can differ slightly from the time
        // in the id.
        photo.setLastUpdateDate(currentTimeMillis());
        WriteBatch batch = firestore.batch();
        // set replaces any existing document with this id in full.
        batch.set(photos.document(id), photo);
        batch.commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
