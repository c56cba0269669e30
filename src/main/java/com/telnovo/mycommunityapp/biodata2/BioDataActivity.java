/*
 * Shows an "Other Details" form for the registration record passed in the intent, lets the user
 * attach an optional photo, PDF and Word document, uploads each chosen file to Firebase Storage
 * and saves the record through DataRepository. onCreate reads the record, fills the subject and
 * description, shows any stored photo and a fixed icon for a stored PDF or document, and wires the
 * buttons. A picker button goes through onClick to a launcher, and the picker's result comes back
 * through onActivityResult into photoUri, pdfUri or docUri. The floating button checks the subject
 * and then starts uploadPhoto, uploadPdf and uploadDoc, which share storageRef, userModel and
 * pendingModels. It opens the confirmation screen right after starting them, without waiting for
 * them to finish.
 */
package com.telnovo.mycommunityapp.biodata2;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.FileDownloadTask;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.base.BaseActivity;
import com.telnovo.mycommunityapp.base.ConfirmationActivity;
import com.telnovo.mycommunityapp.base.DataRepository;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements both click and spinner-selection listeners; only the click path drives behaviour
 * here.
 */
public class BioDataActivity extends BaseActivity implements AdapterView.OnItemSelectedListener,
       View.OnClickListener {

    /**
     * Record being edited, read from the "userRegistrationModel" extra in onCreate; the text
     * fields and every upload callback write into this same object.
     */
    UserRegistrationModel userModel;

    private Button choosePhotoButton;
    private Button chooseDocButton;
    private Button choosePdfButton;




    private ImageView photoView;
    private ImageView pdfPreview;
    private ImageView docView;
    private EditText subjectInput;
    private EditText descriptionInput;
    /**
     * Request codes that let onActivityResult tell the three picker results apart; they must stay
     * distinct from each other.
     */
    private static final int PHOTO_PICKER_REQUEST_CODE = 234;
    private static final int PDF_PICKER_REQUEST_CODE = 235;
    private static final int DOCX_PICKER_REQUEST_CODE = 236;
    private ProgressBar progressBar;
    /**
     * Each stays null until its picker returns RESULT_OK with data; null means no new file, so
     * that upload is skipped, or, for the photo, the record is saved at once.
     */
    private Uri photoUri = null;
    private Uri pdfUri = null;
    private Uri docUri = null;

    /**
     * Root Storage reference assigned near the end of onCreate; the upload methods build child
     * paths from it, so it must be set before the floating button can be clicked.
     */
    private StorageReference storageRef;
    /**
     * Every successful upload callback, and the no-photo branch, appends userModel and saves the
     * whole list. Picking a photo and a PDF therefore ends with the same object in the list twice
     * and two saves.
     */
    private List<UserRegistrationModel> pendingModels = new ArrayList<>();


    /**
     * Opens a chooser for any image through ACTION_GET_CONTENT; the pick comes back to
     * onActivityResult under PHOTO_PICKER_REQUEST_CODE.
     */
    private void launchPhotoPicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), PHOTO_PICKER_REQUEST_CODE);
    }

    /**
     * With a photo picked, uploads it, then asks for its download URL, stores that in otherImg and
     * saves; with none, saves the record at once. It returns true on every path, before any upload
     * has finished.
     */
    private boolean uploadPhoto() {
        // checking  file is available

        if (photoUri != null) {

            // getting the storage reference
            ProgressDialog pDialog = new ProgressDialog(this);
            pDialog.setTitle("Uploading");

            // Folder depends on sex: "MALE" in any letter case goes to SERVICE_REGISTRATION/, and
            // anything else, null included, goes to the female folder.
            String folder = "SERVICE_REGISTRATION_FEMALE/";
            if ("MALE".equalsIgnoreCase(userModel.getSex())) {
                folder = "SERVICE_REGISTRATION/";
            }

            // Path is folder + profile name + BaseActivity.getFileSuffix("x") + "." + an extension
            // taken from the MIME type. For example, an image/jpeg pick for a male record ends in
            // ".jpg" under SERVICE_REGISTRATION/.
            StorageReference sRef = storageRef.child(folder + userModel.getProfileName()+ BaseActivity.getFileSuffix("x") + "." + getFileExtension(photoUri));

            // Final copy so the anonymous Continuation below can read the reference.
            final StorageReference ref = sRef;


            // adding the file to reference
            sRef.putFile(photoUri)
                    .continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {

                        @Override
                        public Task<Uri> then
                                (@NonNull Task<UploadTask.TaskSnapshot> task)
                                throws Exception {
                            // Rethrowing makes the chained task fail with the upload's own error,
                            // so onComplete takes its failure branch instead of asking for the URL
                            // of a file that never arrived.
                            if (!task.isSuccessful()) {
                                throw task.getException();
                            }


                            // getDownloadUrl is itself a Task; continueWithTask folds it into the
                            // chain, so the listener receives the Uri directly.
                            return ref.getDownloadUrl();
                        }
                    })
                    .addOnCompleteListener(
                            new OnCompleteListener<Uri>() {
                                @Override
                                public void onComplete
                                        (@NonNull Task<Uri> task) {

                                    // On failure the user only sees a toast; this path does not
                                    // save the record.
                                    if (task.isSuccessful()) {
                                        Uri downloadUri = task.getResult();

                                        System.out.println("Upload " + downloadUri);
                                        if (downloadUri != null) {

                                            String downloadUrl = downloadUri.toString();
                                            userModel.setOtherImg(downloadUrl);
                                            DataRepository dataRepository = new DataRepository();
                                            pendingModels.add(userModel);
                                            dataRepository.saveUserList(pendingModels);
                                        }
                                    } else {
                                        Toast.makeText(getApplicationContext(), "Photo upload failed", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
        } else {
            // No new photo: the record is saved with whatever otherImg it already held.
            DataRepository dataRepository = new DataRepository();
            pendingModels.add(userModel);
            dataRepository.saveUserList(pendingModels);
            return true;
        }
        return true;

    }


    /**
     * Opens a chooser restricted to the application/msword MIME type; the result returns under
     * DOCX_PICKER_REQUEST_CODE.
     */
    private  void currentTime(){
        Intent intent = new Intent();
        intent.setType("application/msword");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Document"), DOCX_PICKER_REQUEST_CODE);
    }

    /**
     * Opens a chooser for PDF files; the result returns under PDF_PICKER_REQUEST_CODE.
     */
    private void launchPdfPicker() {
        Intent intent = new Intent();
        intent.setType("application/pdf");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select PDF File"), PDF_PICKER_REQUEST_CODE);
    }

    /**
     * Routes a picker result by request code. Each branch needs RESULT_OK and a data URI, so a
     * cancelled pick keeps the earlier URI.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == PHOTO_PICKER_REQUEST_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {

            photoUri = data.getData();
            Bitmap bitmap = null;
            Log.i("filePath", photoUri.toString());

            try {
                if (photoUri != null) {
                    // Decodes the full image from the content URI on the calling thread to preview
                    // it.
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), photoUri);
                    photoView.setImageBitmap(bitmap);
                } else {
                    bitmap = (Bitmap) data.getExtras().get("data");

                    photoView.setImageBitmap(bitmap);
                }
            } catch (IOException e) {
                // If decoding fails, the preview stays unchanged, but photoUri is already set, so
                // the file is still uploaded.
                e.printStackTrace();
            }
        }else if (requestCode == PDF_PICKER_REQUEST_CODE && resultCode == RESULT_OK && data != null
                && data.getData() != null) {
            pdfUri = data.getData();

            String IMGUPLOAD_URL="https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET/o/app%2Fpdf1-removebg-preview.png?alt=media&token=YOUR_PDF_ICON_TOKEN";

            // The PDF itself is not rendered; a fixed icon is loaded instead, with thumbnail(0.5f)
            // showing a half-size version while the full image loads.
            RequestBuilder builder = Glide.with(getApplicationContext()).load(IMGUPLOAD_URL);
            builder.thumbnail(0.5f);
            builder.into(pdfPreview);

        }else if(requestCode==DOCX_PICKER_REQUEST_CODE && resultCode==-1 && data != null && data.getData() != null){

            docUri = data.getData();
            String IMGUPLOAD_URL="https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET/o/app%2FdocImage-removebg-preview.png?alt=media&token=YOUR_DOC_ICON_TOKEN";

            RequestBuilder builder = Glide.with(getApplicationContext()).load(IMGUPLOAD_URL);
            builder.thumbnail(0.5f);
            builder.into(docView);


        }else if(data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap){
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            photoView.setImageBitmap(bitmap);


        }
    }

    /**
     * Matches the clicked view by identity against the three picker buttons; any other view is
     * ignored.
     */
    @Override
    public void onClick(View view) {
        if (view == choosePhotoButton) {
            launchPhotoPicker();
        }else if(view==choosePdfButton){
            launchPdfPicker();

        }else if(view==chooseDocButton){
            currentTime();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saathi_bio_data_activity);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Requires the "userRegistrationModel" extra; without any extras, getExtras returns null
        // and this line throws.
        userModel = getIntent().getExtras().getParcelable("userRegistrationModel");

        getSupportActionBar().setTitle("Other Details");

        FirebaseAuth mFirebaseAuth = FirebaseAuth.getInstance();


        photoView = findViewById(R.id.imageViewPhoto);
        choosePhotoButton = findViewById(R.id.buttonChoosePhoto);
        choosePhotoButton.setOnClickListener(this);

        docView= findViewById(R.id.imageViewDoc);
        chooseDocButton=findViewById(R.id.buttonChooseDoc);
        chooseDocButton.setOnClickListener(this);


        pdfPreview = findViewById(R.id.imageViewPDF);
        choosePdfButton = findViewById(R.id.buttonChoosePDF);
        choosePdfButton.setOnClickListener(this);

        subjectInput = findViewById(R.id.name);
        // Prefilled from the record so an edit starts from the saved values.
        subjectInput.setText(userModel.getOtherSubject());
        descriptionInput = findViewById(R.id.description);
        descriptionInput.setText(userModel.getOtherText());


        progressBar = findViewById(R.id.progressBar);

        // On API 23 and above, each storage permission is requested separately and only if not yet
        // granted; onCreate carries on without waiting for the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }

        // If an otherImg value was stored earlier, the photo is fetched through getFile into a
        // temp file. The listener passed to addOnSuccessListener decodes that file into photoView.
        final String profileImage = userModel.getOtherImg();
        if (!TextUtils.isEmpty(profileImage)) {
            // This local storageRef shadows the field, which is assigned only further down.
            StorageReference storageRef = FirebaseStorage.getInstance().getReferenceFromUrl(profileImage);
            try {
                File localFile = File.createTempFile("images", "jpg");
                StorageTask task = storageRef.getFile(localFile);

                task.addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                        Bitmap bmp = BitmapFactory.decodeFile(localFile.getAbsolutePath());
                        photoView.setImageBitmap(bmp);
                    }
                });
                task.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                });
            } catch (IOException e) {
                // If the temp file cannot be created, the stored photo is simply not shown.
                e.printStackTrace();
            }
        }
        // A stored document URL only brings up the fixed document icon; the file itself is not
        // downloaded.
        if(!TextUtils.isEmpty(userModel.getOtherDoc())){
            String IMGUPLOAD_URL="https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET/o/app%2FdocImage-removebg-preview.png?alt=media&token=YOUR_DOC_ICON_TOKEN";

            RequestBuilder builder = Glide.with(getApplicationContext()).load(IMGUPLOAD_URL);
            builder.thumbnail(0.5f);
            builder.into(docView);

        }


        if (!TextUtils.isEmpty(userModel.getOtherPdf())) {
            String IMGUPLOAD_URL="https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET/o/app%2Fpdf1-removebg-preview.png?alt=media&token=YOUR_PDF_ICON_TOKEN";
            RequestBuilder builder = Glide.with(getApplicationContext()).load(IMGUPLOAD_URL);
            builder.thumbnail(0.5f);
            builder.into(pdfPreview);

        }

        // Assigned last, but before any click can reach the upload methods that use it.
        storageRef = FirebaseStorage.getInstance().getReference();
        FloatingActionButton fab = findViewById(R.id.fab);


        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both inputs are trimmed, so a subject of only spaces counts as empty and is
                // rejected; the description may be empty.
                String subject = subjectInput.getText().toString().trim();
                String description = descriptionInput.getText().toString().trim();

                if (TextUtils.isEmpty(subject)) {
                    Toast.makeText(getApplicationContext(), "Enter Subject!", Toast.LENGTH_SHORT).show();
                    subjectInput.setError("Enter Subject!");
                    subjectInput.requestFocus(subject.length());
                    return;
                }
                // Set before the uploads start, because uploadPhoto may save the record
                // immediately when no photo was picked.
                userModel.setOtherSubject(subject);
                userModel.setOtherText(description);
                uploadPhoto();
                // PDF and document uploads start only for files picked in this session; otherwise
                // their stored URLs stay as they are.
                if (null !=pdfUri){
                    uploadPdf(userModel);

                }
                if(null!=docUri){
                    uploadDoc(userModel);
                }
                // Starts as soon as the uploads are launched, not when they finish; this activity
                // stays on the back stack and its callbacks still run.
                Intent intent = new Intent(BioDataActivity.this,ConfirmationActivity.class);
                intent.putExtra("Message","Other Details Successfully Updated");
                startActivity(intent);
            }
        });


    }
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        String item = adapterView.getItemAtPosition(i).toString();
        switch (item) {
            case "Samsung":
            case "Select one State":
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the progress bar each time the screen returns to the foreground.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return true;
    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Same chain as uploadPhoto, but with a fixed ".pdf" extension, and it stores the URL in
     * otherPdf. The path comes from model while the sex and the URL use userModel; the floating
     * button passes userModel, so they are one object. It does nothing when pdfUri is null.
     */
    private boolean uploadPdf(UserRegistrationModel model) {
        // checking  file is available
        if (pdfUri != null) {
            // getting the storage reference
            ProgressDialog pDialog = new ProgressDialog(this);
            pDialog.setTitle("Uploading");

            String folder = "SERVICE_REGISTRATION_FEMALE/";
            if ("MALE".equalsIgnoreCase(userModel.getSex())) {
                folder = "SERVICE_REGISTRATION/";
            }

            StorageReference sRef = storageRef.child(folder + model.getProfileName()+ BaseActivity.getFileSuffix("x") + ".pdf");

            final StorageReference ref = sRef;
            sRef.putFile(pdfUri)
                    .continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {

                        @Override
                        public Task<Uri> then
                                (@NonNull Task<UploadTask.TaskSnapshot> task)
                                throws Exception {
                            if (!task.isSuccessful()) {
                                throw task.getException();
                            }
                            return ref.getDownloadUrl();
                        }
                    })
                    .addOnCompleteListener(
                            new OnCompleteListener<Uri>() {
                                @Override
                                public void onComplete
                                        (@NonNull Task<Uri> task) {

                                    if (task.isSuccessful()) {
                                        Uri downloadUri = task.getResult();
                                        System.out.println("Upload " + downloadUri);
                                        if (downloadUri != null) {

                                            String downloadUrl = downloadUri.toString();
                                            userModel.setOtherPdf(downloadUrl);
                                            DataRepository dataRepository = new DataRepository();
                                            pendingModels.add(userModel);
                                            dataRepository.saveUserList(pendingModels);
                                        }
                                    } else {
                                        Toast.makeText(getApplicationContext(), "PDF upload failed", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
        }
        return true;
    }
    /**
     * Asks the ContentResolver for the URI's MIME type and maps it to an extension, for example
     * image/png to "png". The result is null when no type or mapping is known.
     */
    public String getFileExtension(Uri uri) {
        ContentResolver cR = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String type = mime.getExtensionFromMimeType(cR.getType(uri));
        return type;
    }
    /**
     * Same chain as uploadPhoto for the picked document, storing the URL in otherDoc. The
     * extension comes from the MIME type, so application/msword gives "doc". It does nothing when
     * docUri is null.
     */
    private boolean uploadDoc(UserRegistrationModel model) {
        // checking  file is available
        if (docUri != null) {
            // getting the storage reference
            ProgressDialog pDialog = new ProgressDialog(this);
            pDialog.setTitle("Uploading");
            String folder = "SERVICE_REGISTRATION_FEMALE/";
            if ("MALE".equalsIgnoreCase(userModel.getSex())) {
                folder = "SERVICE_REGISTRATION/";
            }

            StorageReference sRef = storageRef.child(folder + model.getProfileName()+ BaseActivity.getFileSuffix("x") + "." + getFileExtension(docUri));

            final StorageReference ref = sRef;
            sRef.putFile(docUri)
                    .continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {

                        @Override
                        public Task<Uri> then
                                (@NonNull Task<UploadTask.TaskSnapshot> task)
                                throws Exception {
                            if (!task.isSuccessful()) {
                                throw task.getException();
                            }
                            return ref.getDownloadUrl();
                        }
                    })
                    .addOnCompleteListener(
                            new OnCompleteListener<Uri>() {
                                @Override
                                public void onComplete
                                        (@NonNull Task<Uri> task) {

                                    if (task.isSuccessful()) {
                                        Uri downloadUri = task.getResult();
                                        System.out.println("Upload " + downloadUri);
                                        if (downloadUri != null) {

                                            String downloadUrl = downloadUri.toString();
                                            userModel.setOtherDoc(downloadUrl);
                                            DataRepository dataRepository = new DataRepository();
                                            pendingModels.add(userModel);
                                            dataRepository.saveUserList(pendingModels);
                                        }
                                    } else {
                                        Toast.makeText(getApplicationContext(), "Document upload failed", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
        }
        return true;
    }

}
