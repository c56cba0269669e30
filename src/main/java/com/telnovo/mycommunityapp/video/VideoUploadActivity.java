/*
 * Picking a video sets videoUri and previews it. Upload then runs a chain of steps: upload the
 * video, store its URL as videoPath, take a frame in uploadThumbnail, upload it as videoImagePath,
 * and finally saveProfile saves the profile and opens the confirmation. The steps must run in this
 * order because each one starts from the previous one's success callback, and saveProfile writes
 * whatever URLs were set by then. A failed upload or URL lookup hides the progress bar and shows a
 * toast without saving. A missing or unwritable frame only drops the thumbnail.
 */
package com.telnovo.mycommunityapp.video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.base.BaseActivity;
import com.telnovo.mycommunityapp.base.ConfirmationActivity;
import com.telnovo.mycommunityapp.base.DataRepository;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Uploads a video profile for the "userRegistrationModel" extra: the chosen video and a frame of
 * it go to the profile's Storage folder, their URLs are stored as videoPath and videoImagePath,
 * and the profile is saved.
 */
public class VideoUploadActivity extends BaseActivity {

    /**
     * Matched in onActivityResult to recognise the picker's result.
     */
    private static final int PICK_VIDEO_CODE = 237;

    private UserRegistrationModel registrationModel;
    private Uri videoUri;
    private VideoView videoView;
    private ProgressBar progressBar;
    private String folder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_upload_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Video Profile");

        registrationModel = getIntent().getParcelableExtra("userRegistrationModel");
        // Only a sex equal to "MALE" (any case) uses SERVICE_REGISTRATION/. Any other value,
        // including null, uses the female folder.
        folder = "MALE".equalsIgnoreCase(registrationModel.getSex()) ? "SERVICE_REGISTRATION/" : "SERVICE_REGISTRATION_FEMALE/";
        videoView = findViewById(R.id.video_view);
        progressBar = findViewById(R.id.progressBar);

        Button chooseButton = findViewById(R.id.buttonChoose);
        chooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Video"), PICK_VIDEO_CODE);
            }
        });

        Button uploadButton = findViewById(R.id.sign_up_button);
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Upload needs a picked video, because both the file and the frame are read from
                // videoUri.
                if (videoUri == null) {
                    Toast.makeText(getApplicationContext(), "Select a video", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The bar stays visible until saveProfile runs or an upload fails.
                progressBar.setVisibility(View.VISIBLE);
                // The extension comes from the content's MIME type, e.g. video/mp4 gives "mp4",
                // which is passed on as ".mp4".
                String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(videoUri));
                upload(videoUri, "." + extension, new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri url) {
                        registrationModel.setVideoPath(url.toString());
                        uploadThumbnail();
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a URI leaves any earlier choice in place.
        if (requestCode == PICK_VIDEO_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            videoUri = data.getData();
            videoView.setVideoURI(videoUri);
        }
    }

    private void upload(Uri uri, String extension, final OnSuccessListener<Uri> onUrl) {
        // The video and the thumbnail both go through this method, so both land in the same folder
        // under the profile name and differ by the time part and the extension.
        final StorageReference ref = FirebaseStorage.getInstance().getReference()
                .child(folder + registrationModel.getProfileName() + BaseActivity.formatTimeWithMillis("v") + extension);
        // A download URL exists only after putFile completes, so getDownloadUrl runs inside its
        // success callback. A failure at either stage ends the chain the same way.
        ref.putFile(uri).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                ref.getDownloadUrl().addOnSuccessListener(onUrl).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "Upload failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Upload failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // The first frame is the preview shown on the home screen; a video without one is saved as is.
    private void uploadThumbnail() {
        // Stays null when the retriever fails, which sends the flow straight to saveProfile.
        Bitmap frame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            try {
                retriever.setDataSource(this, videoUri);
                frame = retriever.getFrameAtTime();
            } finally {
                // Releasing in finally frees the retriever even when frame extraction throws, and
                // the outer catch absorbs failures from both.
                retriever.release();
            }
        } catch (Exception e) {
            Log.w("VideoUploadActivity", "no frame", e);
        }
        if (frame == null) {
            saveProfile();
            return;
        }
        // A fixed name in the cache directory, so each upload overwrites the previous thumbnail
        // file.
        File thumbnail = new File(getCacheDir(), "video_thumbnail.jpg");
        try (FileOutputStream out = new FileOutputStream(thumbnail)) {
            // JPEG at quality 80 (on a 0–100 scale) keeps the uploaded preview small.
            frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            // If the file cannot be written, the profile is still saved, without videoImagePath.
            saveProfile();
            return;
        }
        // If this upload fails, upload's failure path hides the progress bar, and the profile is
        // not saved even though the video URL was already set.
        upload(Uri.fromFile(thumbnail), ".jpg", new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri url) {
                registrationModel.setVideoImagePath(url.toString());
                saveProfile();
            }
        });
    }

    private void saveProfile() {
        // Neither the save nor the confirmation waits for the write to finish.
        new DataRepository().saveUser(registrationModel);
        progressBar.setVisibility(View.GONE);
        Intent intent = new Intent(this, ConfirmationActivity.class);
        intent.putExtra("Message", "Video Profile successfully uploaded");
        startActivity(intent);
        // Finishing removes this screen, so going back from the confirmation does not return to
        // the upload form.
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
