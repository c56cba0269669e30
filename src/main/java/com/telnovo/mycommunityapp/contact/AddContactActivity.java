/*
 * Form screen for creating a contact from name, service, mobile, WhatsApp and description inputs
 * plus an optional image picked through a system chooser. The add handler requires a non-empty
 * name, hands the trimmed values, the "societyId" extra, the current time, the signed-in user's
 * email and "A" to a new ContactModel, starts uploadAndSave, then opens Confirm and finishes at
 * once. uploadAndSave uploads the chosen image to Firebase Storage and writes the contact through
 * ContactRepository only after the upload finishes; with no image it writes immediately.
 * selectedImageUri is the state shared between picking in onActivityResult and saving.
 */
package com.telnovo.mycommunityapp.contact;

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
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.app.Confirm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddContactActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Request code that lets onActivityResult recognise the chooser's result.
     */
    private static final int PICK_IMAGE = 234;
    private Button addButton;
    private Button chooseButton;
    private ImageView imageView;
    /**
     * Set only by a successful pick that returns a data URI; while it is null, uploadAndSave skips
     * the storage upload.
     */
    private Uri selectedImageUri;
    /**
     * Storage root, assigned in onCreate before the add button can be tapped.
     */
    private StorageReference storageRef;
    private FirebaseAuth firebaseAuth;
    private ProgressBar progressBar;

    private Map<String, List<String>> districts = new HashMap<>();
    private List<String> stateList = new ArrayList<>();
    private EditText nameInput, mobileInput,whatsAppInput,descriptionInput,serviceInput;



    /**
     * Opens a chooser for any image type with ACTION_GET_CONTENT; the outcome arrives in
     * onActivityResult under PICK_IMAGE.
     */
    private void currentTime() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful PICK_IMAGE result that carries a data URI stores the URI and previews
        // the image.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            selectedImageUri = data.getData();
            Log.i("filePath", selectedImageUri.toString());
            try {
                if (null != selectedImageUri) {
                    // If decoding throws IOException the stack trace is printed and the preview
                    // stays as it was, but selectedImageUri is already set, so the image is still
                    // uploaded on save.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                    imageView.setImageBitmap(bitmap);
                } else {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    imageView.setImageBitmap(bitmap);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else if(data != null && data.getExtras() != null){
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the choose button routes here; the add button has its own listener.
        if (v == chooseButton) {
            currentTime();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_contact_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Contact");
        Intent i = getIntent();
        // Captured by the add listener and passed to the model's i method.
        String serviceCatalogueTitle = i.getStringExtra("societyId");
        this.firebaseAuth = FirebaseAuth.getInstance();
        chooseButton = (Button) findViewById(R.id.buttonChoose);
        chooseButton.setOnClickListener(this);
        imageView = (ImageView) findViewById(R.id.imageView);
        nameInput = (EditText) findViewById(R.id.txt_name);
        serviceInput = (EditText) findViewById(R.id.txt_service);
        mobileInput = (EditText) findViewById(R.id.txt_mobileNo);
        whatsAppInput= (EditText) findViewById(R.id.txt_whatsAppNo);
        descriptionInput = (EditText) findViewById(R.id.description);
        addButton = (Button) findViewById(R.id.add_button);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // On API 23 and above each storage permission is requested separately, with codes 100 and
        // 1; the request is asynchronous, so the form stays usable whatever the user answers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check Permissions Now
            if (this.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // ask for permission
                this.requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check Permissions Now
            if (this.checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // ask for permission
                this.requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        }
        // Root reference; uploadAndSave builds the image path beneath it.
        this.storageRef = FirebaseStorage.getInstance().getReference();
        this.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameInput.getText().toString().trim();
                String mobile = mobileInput.getText().toString().trim();
                String whatsApp = whatsAppInput.getText().toString().trim();
                String description = descriptionInput.getText().toString().trim();
                String service = serviceInput.getText().toString().trim();
                // Only the name is required; the other fields may be empty strings.
                if (TextUtils.isEmpty(name)) {

                    Toast.makeText(getApplicationContext(), "Enter Name!", Toast.LENGTH_SHORT).show();
                    nameInput.setError("Enter Menu Name!");
                    nameInput.requestFocus(name.length());
                    return;
                }
                ContactModel serviceCatalogue = new ContactModel();
                serviceCatalogue.b(name);
                serviceCatalogue.g(description);
                serviceCatalogue.h(service);
                serviceCatalogue.i(serviceCatalogueTitle);
                serviceCatalogue.c(mobile);
                serviceCatalogue.k(whatsApp);
                // Stored as Date.toString() text in the device's default time zone.
                serviceCatalogue.e(new Date().toString());
                // Requires a signed-in Firebase user, since getCurrentUser() is dereferenced
                // directly.
                serviceCatalogue.d(AddContactActivity.this.firebaseAuth.getCurrentUser().getEmail());
                serviceCatalogue.j("A");
                // Returns as soon as the upload or write has been started; the work finishes
                // asynchronously after this activity has finished, so Confirm can appear before
                // the contact is stored.
                uploadAndSave(serviceCatalogue);

                Intent i = new Intent(AddContactActivity.this, Confirm.class);
                i.putExtra("Message", "Contact Successfully Created");
                startActivity(i);
                finish();
            }
        });

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        String selectedItem = parent.getItemAtPosition(position).toString();
        switch(selectedItem) {
            case "Samsung":
                break;
            case "Select one State":
                break;
        }
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        // The progress bar is hidden each time the screen resumes.
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Maps the URI's MIME type from the content resolver to an extension, for example "image/jpeg"
     * gives "jpg" and "image/png" gives "png".
     */
    public String getFileExtension(Uri uri) {
        ContentResolver cR = this.getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String fileType = cR.getType(uri);
        return mime.getExtensionFromMimeType(fileType);
    }

    /**
     * Always returns true, because the outcome is known only later in the asynchronous callbacks.
     */
    private boolean uploadAndSave(ContactModel menu) {
        final ProgressDialog progressDialog;
        final StorageReference imageRef;
        if(this.selectedImageUri!=null){
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Uploading");
            // The path joins name, a generated id and the extension; a name "Plumber" with a JPEG
            // gives "ServiceCatalogue/Plumber", then the id, then ".jpg".
            imageRef = this.storageRef.child("ServiceCatalogue/" + menu.getName() + generateId("C") + "." + this.getFileExtension(selectedImageUri));

        // Upload the image, then fetch its download URL before saving the contact
        imageRef.putFile(this.selectedImageUri).continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
            @Override
            public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
                // A failed upload rethrows its exception so the chained URL task fails and the
                // completion listener takes the error branch.
                if (task.isSuccessful()) {
                    return imageRef.getDownloadUrl();
                }
                throw task.getException();
            }
        }).addOnCompleteListener(new OnCompleteListener<Uri>() {
            @Override
            public void onComplete(Task<Uri> task) {


                // The contact is written in every case; when task.isSuccessful() is false or the URI is
                // null, it is stored without an image URL and the failure is logged.
                if (task.isSuccessful()) {
                    // getResult is safe to call here only because isSuccessful was checked first.
                    Uri downloadUri = task.getResult();
                    System.out.println("Upload " + downloadUri);
                    if(downloadUri!=null) {
                        String cImageurl = downloadUri.toString();
                        menu.f(cImageurl);
                    }

                } else {
                    Log.e("uploadAndSave", "Image upload failed", task.getException());
                }
                new ContactRepository().pushContact(menu);
            }
        });

    }else {
        // Without a picked image the contact is written at once with no image URL.
        new ContactRepository().pushContact(menu);
    }
        return true;
    }

}
