/*
 * Lets a user write a society notification, optionally attach a picked image, and store it.
 * onCreate reads the societyId extra, wires the views and asks for storage permissions. The choose
 * button opens an image picker, and its result lands in onActivityResult, which keeps the image
 * Uri and shows a preview. The add button validates the name, fills a SocietyNotification and
 * hands it to uploadAndSave. When an image was picked, uploadAndSave sends it to Firebase Storage
 * first and then has NotificationSaver write the record. The imageUri field is the state that
 * picking and saving share.
 */
package com.telnovo.mycommunityapp.notification;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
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
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.app.Confirm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddNotificationActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    Map<String,List<String>> states = new HashMap<>();
    List<String> stateNames = new ArrayList<>();

    private FirebaseAuth auth;

    private Button chooseButton, addButton;
    private ImageView previewImage;

    private EditText nameInput,descriptionInput;
    /**
     * Assigned only by a successful picker result, and a later pick replaces an earlier one. Null
     * means the note is saved without an image.
     */
    private Uri imageUri;
    private StorageReference storageReference;

    private ProgressBar progressBar;

    public AddNotificationActivity() {
    }

    /**
     * Opens a system chooser for any image content. The result returns to onActivityResult under
     * request code 234, which must match the check there.
     */
    private void currentTime() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent,"Select Picture"), 234);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker branch needs RESULT_OK and a content Uri. A cancelled pick that returns no
        // data leaves imageUri and the preview unchanged.
        if (requestCode == 234 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imageUri = data.getData();
            Log.i("filePath", imageUri.toString());
            try {
                if (imageUri != null) {
                    // Decodes the full image for the preview. If this throws IOException, the
                    // stack trace is printed and imageUri stays set, so the image is still
                    // uploaded on save.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    previewImage.setImageBitmap(bitmap);
                } else {
                    Bitmap captureBitmap = (Bitmap) data.getExtras().get("data");
                    previewImage.setImageBitmap(captureBitmap);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if(data != null && data.getExtras() != null) {
            // Any other result that carries extras is previewed from its "data" bitmap extra
            // without touching imageUri. The image uploaded on save is whichever one imageUri
            // still holds.
            Bitmap captureBitmap = (Bitmap) data.getExtras().get("data");
            previewImage.setImageBitmap(captureBitmap);
        }
    }

    public void onClick(View view) {
        if (view == chooseButton) {
            currentTime();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_notification_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Notification");

        // The starting intent must carry extras with a societyId, because extra is dereferenced
        // without a check. The value is captured by the add button's listener below.
        Bundle extra  = getIntent().getExtras();
        String societyId = extra.getString("societyId");

        auth = FirebaseAuth.getInstance();

        chooseButton = findViewById(R.id.buttonChoose);
        chooseButton.setOnClickListener(this);
        previewImage = findViewById(R.id.imageView);
        nameInput = findViewById(R.id.name);
        descriptionInput = findViewById(R.id.description);
        addButton = findViewById(R.id.add_button);
        progressBar = findViewById(R.id.progressBar);

        // On API 23 and later, each storage permission not yet granted is requested on its own,
        // with request codes 100 and 1. Older versions grant them at install.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            //if you already have the permission, just go ahead.

            //else ask for the Permission.
            if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED){
                requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},100);
            }
        }

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            //if you already have the permission, just go ahead.

            //else ask for the Permission.
            if(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED){
                requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},1);
            }
        }


        storageReference = FirebaseStorage.getInstance().getReference();

        FirebaseDatabase database = FirebaseDatabase.getInstance();

        database.getReference("SOCIETY_NOTIFICATIONS_TEST");

        addButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Both fields are trimmed and only the name is required below. A blank name such
                // as "  " is rejected, while an empty description is stored as an empty string.
                String name = nameInput.getText().toString().trim();
                String description = descriptionInput.getText().toString().trim();

                // validation
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(getApplicationContext(), "Enter Menu Name!", Toast.LENGTH_SHORT).show();
                    nameInput.setError("Enter Menu Name!");
                    nameInput.requestFocus(name.length());
                    return;
                }

                SocietyNotification note = new SocietyNotification();

                note.setName(name);
                note.setSocietyId(societyId);
                note.setDescription(description);
                note.setDate(BaseActivity.currentDate());
                note.setTime(BaseActivity.currentTimeAmPm());

                // Requires a signed-in user, since getCurrentUser() is dereferenced directly.
                String email = auth.getCurrentUser().getEmail();

                note.setEmail(email);
                note.setStatus("A");
                // The storage object name is the trimmed name followed by
                // BaseActivity.generateId("N"). uploadAndSave appends the file extension to it.
                note.setImageName(name + BaseActivity.generateId("N"));

                // uploadAndSave only starts the work and returns. The confirmation screen opens
                // and this activity finishes before the upload or the database write completes.
                uploadAndSave(note);

                Intent intent = new Intent(AddNotificationActivity.this,Confirm.class);
                intent.putExtra("Message","Notification Successfully Created");
                intent.putExtra("type","N");
                startActivity(intent);
                finish();

            }
        });

    }

    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        String item = parent.getItemAtPosition(pos).toString();
        final String SAMSUNG = "Samsung";
        final String MI = "Select one State";
        switch (item) {
            case SAMSUNG:
                break;
            case MI:
                break;

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Maps the content's MIME type to an extension through the platform table. For example, a Uri
     * of type image/png yields "png", and a Uri with no known type yields null.
     */
    public String getFileExtension(Uri uri) {
        ContentResolver cr = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(cr.getType(uri));
    }

    /**
     * Without a picked image the note is saved at once. With one, it is saved only after the
     * upload and the download-URL step, and a failed upload saves nothing and says so. The return
     * value is true whatever the outcome.
     */
    private boolean uploadAndSave(final SocietyNotification note) {

        if (imageUri != null) {

            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Uploading");

            // For example, a note named Water with a PNG image becomes
            // SOCIETY_NOTIFICATIONS_TEST/Water<id>.png, where <id> is the generateId part. A null
            // extension is concatenated as the text null.
            final StorageReference reference = storageReference.child("SOCIETY_NOTIFICATIONS_TEST/" + note.getImageName() + "." + getFileExtension(imageUri));

            // continueWithTask chains the download-URL request after the upload. Rethrowing the
            // upload's exception fails the chained task, so the one completion listener sees both
            // upload and URL failures.
            reference.putFile(imageUri).continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                @Override
                public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }
                    return reference.getDownloadUrl();
                }
            }).addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(Task<Uri> task) {
                    if (task.isSuccessful()) {
                        Uri downloadUri = task.getResult();
                        System.out.println("Upload " + downloadUri);
                        // The record is written only here, after the URL is set on the note, so a
                        // saved note with an image carries its download URL. A null URL writes
                        // nothing and shows no toast.
                        if (downloadUri != null) {
                            String currentProfilePicUrl = downloadUri.toString();
                            note.setImageUrl(currentProfilePicUrl);
                            NotificationSaver saver =  new NotificationSaver();
                            saver.save(note);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Image upload failed", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }else{
            // With no image, the note goes straight to the database without an imageUrl.
            NotificationSaver saver =  new NotificationSaver();
            saver.save(note);
        }

        return true;
    }
}
