/*
 * Collects the event form, optionally uploads a picked picture to Firebase Storage, and writes the
 * event to both databases. onClick handles the three buttons. The image picker returns through
 * onActivityResult, which sets imageUri. uploadAndSave then reads imageUri to decide between
 * saving at once and saving after the upload. saveEvent assigns the shared id and the timestamp
 * just before both writes.
 */
package com.telnovo.mycommunityapp.event;

import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.app.Confirm;

import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

/**
 * Form for adding a society event with an optional picture. The event is written under the same
 * id to the Realtime Database node SOCIETY_EVENT (read by the event lists of the society) and to
 * the Firestore collection SOCIETY_EVENT (read by FireEventListActivity).
 */
public class AddEventActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that lets onActivityResult tell the picker's result apart from other results.
     */
    private static final int CHOOSE_IMAGE = 234;

    private EditText nameInput, dateInput, descriptionInput, mobileInput, groupLinkInput;
    private Button chooseButton, dateButton, addButton;
    private ImageView previewImage;
    private ProgressBar progressBar;
    private Uri imageUri;
    private StorageReference storageReference;
    /**
     * Stays null when neither the extra nor the stored preference gives a society; the event is
     * then saved without one.
     */
    private String societyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blog_create_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Event");
        ((TextView) findViewById(R.id.toolbar_title)).setText("Add Event");

        // EventListActivity passes the society; FireEventListActivity passes none, then the
        // society chosen on the home screen is used.
        societyId = getIntent().getStringExtra("societyId");
        if (societyId == null) {
            societyId = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("societyId", null);
        }

        nameInput = findViewById(R.id.event_name);
        dateInput = findViewById(R.id.in_date);
        descriptionInput = findViewById(R.id.description);
        mobileInput = findViewById(R.id.event_mobile);
        groupLinkInput = findViewById(R.id.event_group_link);
        previewImage = findViewById(R.id.imageView);
        progressBar = findViewById(R.id.progressBar);
        chooseButton = findViewById(R.id.buttonChoose);
        dateButton = findViewById(R.id.btn_date);
        addButton = findViewById(R.id.sign_up_button);
        chooseButton.setOnClickListener(this);
        dateButton.setOnClickListener(this);
        addButton.setOnClickListener(this);

        // Root of Firebase Storage; uploadAndSave builds the picture's path under it.
        storageReference = FirebaseStorage.getInstance().getReference();
    }

    @Override
    public void onClick(View view) {
        // One listener serves all three buttons, so they are told apart by identity.
        if (view == chooseButton) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // The chooser offers every app that can return image content; its result comes back to
            // onActivityResult under CHOOSE_IMAGE.
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), CHOOSE_IMAGE);
        } else if (view == dateButton) {
            Calendar c = Calendar.getInstance();
            new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker picker, int year, int month, int day) {
                    // Calendar months count from 0, so one is added. Day 5 in the month with index
                    // 2 becomes 05-03, followed by the year.
                    dateInput.setText(String.format(Locale.getDefault(), "%02d-%02d-%d", day, month + 1, year));
                }
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        } else if (view == addButton) {
            String name = nameInput.getText().toString().trim();
            // Only the name is required; every other field may be saved empty.
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(getApplicationContext(), "Enter Event Name!", Toast.LENGTH_SHORT).show();
                nameInput.setError("Enter Event Name!");
                nameInput.requestFocus();
                return;
            }
            progressBar.setVisibility(View.VISIBLE);
            Event event = new Event();
            event.setName(name);
            event.setEventDate(dateInput.getText().toString().trim());
            event.setDescription(descriptionInput.getText().toString().trim());
            event.setMobile(mobileInput.getText().toString().trim());
            event.setWhatsAppGroupLink(groupLinkInput.getText().toString().trim());
            event.setSocietyId(societyId);
            // New events start with status A, the value the Firestore list filters on.
            event.setStatus("A");
            uploadAndSave(event);

            Intent intent = new Intent(this, Confirm.class);
            intent.putExtra("Message", "Event Successfully Created");
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only a successful picker result that carries a URI; a cancelled pick keeps any
        // earlier image.
        if (requestCode == CHOOSE_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imageUri = data.getData();
            try {
                // Decodes the image only for the preview. The upload reads imageUri, so the image
                // stays chosen even if this preview fails.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                previewImage.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps the content's MIME type to a file extension, e.g. image/jpeg to jpg; a type with no
     * known extension gives null.
     */
    public String getFileExtension(Uri uri) {
        ContentResolver cr = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(cr.getType(uri));
    }

    /**
     * Without a picked image the event is saved at once; with one, after the upload, with the
     * download URL as imageId. A failed upload saves nothing and says so.
     */
    private void uploadAndSave(final Event event) {
        if (imageUri == null) {
            saveEvent(event);
            return;
        }
        final StorageReference reference = storageReference.child("SOCIETY_EVENT/" + event.getName()
                + currentTimeWithMillis("e") + "." + getFileExtension(imageUri));
        // The continuation turns the finished upload into a download-URL request. Rethrowing a
        // failed upload's exception makes the chained task fail, so onComplete sees one outcome
        // for both steps.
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
                // Saves only when there is a URL, so no event record is written that points at a
                // picture that never uploaded.
                if (task.isSuccessful() && task.getResult() != null) {
                    event.setImageId(task.getResult().toString());
                    saveEvent(event);
                } else {
                    Toast.makeText(getApplicationContext(), "Image upload failed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void saveEvent(Event event) {
        // push() makes its key on the device, so the id is known before either write starts.
        DatabaseReference eventRef = FirebaseDatabase.getInstance().getReference("SOCIETY_EVENT");
        String id = eventRef.push().getKey();
        event.setId(id);
        // Set here, after any upload has finished, so it records the save rather than the button
        // press.
        event.setLastUpdateDate(currentTimeMillis());
        eventRef.child(id).setValue(event);

        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        WriteBatch batch = firestore.batch();
        // The same object, id included, goes to Firestore under the same key; the batch holds only
        // this one set.
        batch.set(firestore.collection("SOCIETY_EVENT").document(id), event);
        batch.commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
