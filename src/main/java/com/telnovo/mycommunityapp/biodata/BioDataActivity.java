/*
 * Lets a user edit the bio-data of a registration model passed in through the launching intent: a
 * subject, a description, and an optional photo, PDF and Word document. onCreate reads the model
 * and fills the form. It shows a saved photo by downloading it from Firebase Storage, and shows a
 * fixed icon where a PDF or document URL is already stored. The pick buttons open system choosers
 * whose results come back to onActivityResult under request codes 234, 235 and 236, which keep the
 * chosen URIs. The floating button checks the text, then the upload methods push each chosen file
 * to Firebase Storage and, once its download URL arrives, write it into the shared model and save
 * the list through DataRepository.
 */
package com.telnovo.mycommunityapp.biodata;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.UploadTask;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.base.BaseActivity;
import com.telnovo.mycommunityapp.base.ConfirmationActivity;
import com.telnovo.mycommunityapp.base.DataRepository;
import com.telnovo.mycommunityapp.common.locale.LocaleHelper;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BioDataActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Context carrying the language saved under "localeCode"; every user-facing string resource is
     * read through it rather than through the activity, so labels follow that saved choice.
     */
    Context localizedContext;

    private ImageView photoView;
    private Button choosePhotoButton;
    private Button choosePdfButton;
    private ImageView pdfPreview;
    /**
     * Each of these three URIs stays null until its chooser returns a result; the save handler
     * uploads a PDF or document only when its URI is non-null, while the photo path runs either
     * way.
     */
    private Uri photoUri = null;
    private Uri pdfUri = null;
    private Uri docUri = null;
    private EditText nameField;
    private EditText descriptionField;
    private ProgressBar progressBar;
    private StorageReference storageRef;

    private ImageView docView;
    private Button chooseDocButton;
    /**
     * Model read from the intent extra "userRegistrationModel" in onCreate; the form, the three
     * upload callbacks and every save all read or change this one instance.
     */
    UserRegistrationModel registrationModel;
    /**
     * Passed whole to DataRepository.saveUserList; each save path appends the current model just
     * before saving, so the list gains one entry per save.
     */
    private List<UserRegistrationModel> registrationList = new ArrayList<>();

    /**
     * This will pick a photo
     */
    private void pickPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 234 tells onActivityResult that the result is a photo; 235 marks a PDF and
        // 236 a document.
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), 234);
    }


    /**
     * Uploads the chosen photo, if any, and saves the model with its download URL
     */
    private boolean uploadPhoto() {
        // With no photo chosen, the model is saved at once; with one, it is saved only inside the
        // upload callback after the download URL is set, so that save happens later and
        // asynchronously.
        if (photoUri != null) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Uploading");

            // The folder depends only on the sex field: "MALE" in any letter case picks
            // SERVICE_REGISTRATION/, and every other value, null included, picks
            // SERVICE_REGISTRATION_FEMALE/.
            String folder = "SERVICE_REGISTRATION/";
            if("MALE".equalsIgnoreCase(registrationModel.getSex())){
                folder = "SERVICE_REGISTRATION/";
            }else{
                folder = "SERVICE_REGISTRATION_FEMALE/";
            }
            // Object path is folder + profile name + the value of formatTimeWithMillis("x") + "."
            // + the extension of the content type; for sex "male", profile name P and a JPEG photo
            // it becomes SERVICE_REGISTRATION/P followed by that value and ".jpg".
            final StorageReference reference = storageRef.child(folder + registrationModel.getProfileName() + formatTimeWithMillis("x") + "." + getFileExtension(photoUri));
            // The continuation rethrows a failed upload's exception so the chained task fails too,
            // and otherwise asks the same reference for its download URL, so the listener below
            // sees one task covering both steps.
            reference.putFile(photoUri).continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                @Override
                public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }

                    // Continue with the task to get the download URL
                    return reference.getDownloadUrl();
                }
            }).addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(Task<Uri> task) {
                    // A failure in either the upload or the URL lookup lands in the else branch,
                    // which only shows a toast and leaves the model unchanged and unsaved.
                    if (task.isSuccessful()) {

                        Uri downloadUri = task.getResult();

                        System.out.println("Upload "+downloadUri);
                        // The URL string is stored in the model's image field before the list is
                        // saved, so the saved entry carries it and onCreate can download it next
                        // time.
                        if (downloadUri != null) {
                            String profileURL = downloadUri.toString();
                            registrationModel.setBiaDataImg(profileURL);
                            System.out.println("userRegistrationModeluserRegistrationModel" + registrationModel);
                            DataRepository dataRepository = new DataRepository();
                            registrationList.add(registrationModel);
                            dataRepository.saveUserList(registrationList);
                        }
                    } else {
                        showToast(getApplicationContext(), "Photo upload failed");
                    }
                }
            });
        }else {
            // With no upload to wait for, the model with its new subject and text is appended and
            // saved right away.
            DataRepository dataRepository = new DataRepository();
            registrationList.add(registrationModel);
            dataRepository.saveUserList(registrationList);
        }
        // The result is true on every path, whatever later happens to the upload.
        return true;
    }

    /**
     * This will pick a document
     */
    private void pickDoc() {
        Intent intent = new Intent();
        // The chooser is filtered to the single MIME type application/msword.
        intent.setType("application/msword");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Document"), 236);
    }

    /**
     * This will pick a pdf file
     */
    private void pickPdf() {
        Intent intent = new Intent();
        intent.setType("application/pdf");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select PDF File"), 235);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs RESULT_OK and a non-null data URI; a cancelled chooser, or a result
        // with no URI, falls through to the final else.
        if (requestCode == 234 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            photoUri = data.getData();
            Log.i("filePath",photoUri.toString());
            Bitmap bitmap = null;
            try {
                if (photoUri != null)
                {
                    // Decodes the full image through the content resolver to preview it; an
                    // IOException here is only printed, and photoUri stays set, so the upload
                    // still uses that URI.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);
                    photoView.setImageBitmap(bitmap);
                }else{
                    Bundle extras = data.getExtras();
                    Bitmap imageBitmap = (Bitmap) extras.get("data");
                    photoView.setImageBitmap(imageBitmap);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else if (requestCode == 235 && resultCode == RESULT_OK && data != null && data.getData() != null) {
                pdfUri = data.getData();
                // The PDF itself is not rendered; a fixed icon image is loaded into the preview
                // instead, with a half-size thumbnail shown while the full image loads.
                com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/app%2Fpdf1-removebg-preview.png?alt=media&token=YOUR_PDF_ICON_TOKEN");
                requestBuilder.thumbnail(0.5f);
                requestBuilder.into(pdfPreview);
            } else if (requestCode == 236 && resultCode == RESULT_OK && data != null && data.getData() != null) {
        docUri = data.getData();
        // Documents get the same treatment: the chosen file is not read, only a fixed icon is
        // shown to mark that one was picked.
        com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/app%2FdocImage-removebg-preview.png?alt=media&token=YOUR_DOC_ICON_TOKEN");
        requestBuilder.thumbnail(0.5f);
        requestBuilder.into(docView);
    }else {
            // Any other result carrying a Bitmap under the "data" extra is shown in the photo
            // view; nothing here sets photoUri, so such an image is shown but never uploaded.
            if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap){
                Bundle extras = data.getExtras();
                Bitmap imageBitmap = (Bitmap) extras.get("data");
                photoView.setImageBitmap(imageBitmap);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The buttons are told apart by identity, since this activity is the single click listener
        // registered on all three.
        if (v == choosePhotoButton) {
            pickPhoto();
        } else if (v == choosePdfButton) {
            pickPdf();
        }else if (v == chooseDocButton) {
            pickDoc();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saathi_bio_data_activity);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SharedPreferences prefs = getSharedPreferences(
                "MyPrefs", MODE_PRIVATE);
        prefs.edit();
        // Falls back to "en" when no language code has been stored.
        String language = prefs.getString("localeCode", "en");
        localizedContext = LocaleHelper.setLocale(getApplicationContext(), language);
        Bundle bundle = getIntent().getExtras();
        // Everything below reads registrationModel, so this must come first; when the intent has
        // no extras, bundle is null and this line throws.
        registrationModel = bundle.getParcelable("userRegistrationModel");
        String menuOptionsString = localizedContext.getResources().getString(R.string.biodata);
        getSupportActionBar().setTitle(menuOptionsString);
        FirebaseAuth.getInstance();
        photoView = (ImageView) findViewById(R.id.imageViewPhoto);
        choosePhotoButton = (Button) findViewById(R.id.buttonChoosePhoto);
        choosePhotoButton.setText(localizedContext.getResources().getString(R.string.upload_photo));
        choosePhotoButton.setOnClickListener(this);

        docView = (ImageView) findViewById(R.id.imageViewDoc);
        chooseDocButton = (Button) findViewById(R.id.buttonChooseDoc);
        chooseDocButton.setText(localizedContext.getResources().getString(R.string.upload_doc));
        chooseDocButton.setOnClickListener(this);

        pdfPreview = (ImageView) findViewById(R.id.imageViewPDF);
        choosePdfButton = (Button) findViewById(R.id.buttonChoosePDF);
        choosePdfButton.setText(localizedContext.getResources().getString(R.string.upload_pdf));
        choosePdfButton.setOnClickListener(this);
        nameField = findViewById(R.id.name);
        nameField.setText(registrationModel.getBiaDataSubject());
        descriptionField = findViewById(R.id.description);
        descriptionField.setText(registrationModel.getBiaDataText());
        progressBar = findViewById(R.id.progressBar);

        // On Android 6.0 and later, each storage permission not yet granted is requested at
        // runtime, under request codes 100 and 1.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }

        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }

        String biaDataImg = registrationModel.getBiaDataImg();

        // Download the saved photo into a temp file and show it
        if(!TextUtils.isEmpty(biaDataImg)){
            // getReferenceFromUrl turns the stored download URL back into a storage reference so
            // the file can be fetched.
            FirebaseStorage s = FirebaseStorage.getInstance();
            StorageReference httpsReference = s.getReferenceFromUrl(biaDataImg);
            try {
                // The suffix has no dot, so the name simply ends in "jpg"; the name does not
                // matter, as BitmapFactory decodes by content.
                final File tempFile = File.createTempFile("images", "jpg");



                StorageTask downloadTask = httpsReference.getFile(tempFile);

                downloadTask.addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                        // The bitmap is decoded before the temp file is deleted; the failure
                        // listener deletes it too, so the file does not outlive the download
                        // either way.
                        Bitmap bitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath());
                        tempFile.delete();
                        photoView.setImageBitmap(bitmap);
                    }
                });
                downloadTask.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        tempFile.delete();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Only the presence of a stored URL is checked; the icon shows that a document exists, not
        // what it holds.
        if(!TextUtils.isEmpty(registrationModel.getBiaDataDoc())) {
            com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/app%2FdocImage-removebg-preview.png?alt=media&token=YOUR_DOC_ICON_TOKEN");
            requestBuilder.thumbnail(0.5f);
            requestBuilder.into(docView);
        }

        if(!TextUtils.isEmpty(registrationModel.getBiaDataPDF())) {
            com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/app%2Fpdf1-removebg-preview.png?alt=media&token=YOUR_PDF_ICON_TOKEN");
            requestBuilder.thumbnail(0.5f);
            requestBuilder.into(pdfPreview);
        }

        // storageRef is set only here and is used by all three upload methods, so they rely on
        // onCreate having run; the floating button handler is their only caller.
        storageRef = FirebaseStorage.getInstance().getReference();

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are trimmed, so input made only of spaces counts as empty and is
                // rejected below.
                String subject = nameField.getText().toString().trim();
                String details = descriptionField.getText().toString().trim();

                // An empty subject stops the save before any upload: a toast and a field error are
                // shown and focus moves to the field; the description check below works the same
                // way.
                if (TextUtils.isEmpty(subject)) {
                    showToast(getApplicationContext(), localizedContext.getResources().getString(R.string.enter_subject));
                    nameField.setError(localizedContext.getResources().getString(R.string.enter_subject));
                    nameField.requestFocus(subject.length());
                    return;
                }

                if (TextUtils.isEmpty(details)) {
                    showToast(getApplicationContext(), localizedContext.getResources().getString(R.string.details_subject));
                    descriptionField.setError(localizedContext.getResources().getString(R.string.details_subject));
                    descriptionField.requestFocus(details.length());
                    return;
                }
                // The text goes into the model before any upload starts, so whichever save runs
                // first already holds it.
                registrationModel.setBiaDataSubject(subject);
                registrationModel.setBiaDataText(details);
                // uploadPhoto always leads to a save, either at once or after its upload; the PDF
                // and document uploads run only for chosen files, and each saves again when its
                // own URL arrives.
                uploadPhoto();
                if (pdfUri != null) {
                    uploadPdf(registrationModel);
                }
                if (docUri != null) {
                    uploadDoc(registrationModel);
                }
                // The confirmation screen starts straight away, without waiting for the uploads
                // above, which complete in the background and save on their own.
                Intent i = new Intent(BioDataActivity.this, ConfirmationActivity.class);
                i.putExtra("Message",localizedContext.getResources().getString(R.string.bioData_successfully_updated));
                startActivity(i);

        }
    });
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View v, int i, long l) {

        // Matches on the selected item's text; both listed labels reach a bare break, so no
        // selection changes any state.
        switch (adapterView.getItemAtPosition(i).toString()) {
            case "Samsung":
            case "Select one State":

                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    protected void onResume() {
        // The progress bar is hidden on every resume; nothing in this class shows it again.
        super.onResume();
        //hiding the progressbar
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow act as the back button; returning true marks the navigation
        // as handled.
        onBackPressed();
        return true;
    }

    /**
     * Uploads the chosen PDF and saves the model with its download URL
     */
    private boolean uploadPdf(UserRegistrationModel registrationModel) {
        // The parameter shadows the field: the folder reads the field's sex, the path uses the
        // parameter's profile name, and the callback writes to the field; the only caller passes
        // the field itself, so all refer to one model.
        if (pdfUri != null) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Uploading");

            String folder = "SERVICE_REGISTRATION/";
            if("MALE".equalsIgnoreCase(this.registrationModel.getSex())){
                folder = "SERVICE_REGISTRATION/";
            }else{
                folder = "SERVICE_REGISTRATION_FEMALE/";
            }

            // Unlike the other uploads, the extension is the fixed ".pdf" rather than one derived
            // from the content type, e.g. SERVICE_REGISTRATION_FEMALE/P plus the time value plus
            // ".pdf" for a non-male model.
            final StorageReference reference = storageRef.child(folder+registrationModel.getProfileName() + formatTimeWithMillis("x") +".pdf");
            reference.putFile(pdfUri).continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                @Override
                public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }

                    // Continue with the task to get the download URL
                    return reference.getDownloadUrl();

                }
            }).addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(Task<Uri> task) {
                    if (task.isSuccessful()) {
                        Uri downloadUri = task.getResult();

                        System.out.println("Upload "+downloadUri);

                        if (downloadUri != null) {
                            String profileURL = downloadUri.toString();
                            // This stored URL is what onCreate checks later to decide whether to
                            // show the PDF icon.
                            BioDataActivity.this.registrationModel.setBiaDataPDF(profileURL);
                            DataRepository dataRepository = new DataRepository();
                            registrationList.add(BioDataActivity.this.registrationModel);
                            dataRepository.saveUserList(registrationList);
                        }
                    } else {
                        // On failure the model keeps whatever earlier saves wrote; no PDF URL is
                        // recorded.
                        showToast(getApplicationContext(), "PDF upload failed");
                    }
                }
            });
        }
        return true;
    }

    public String getFileExtension(Uri uri) {
        // Asks the content resolver for the URI's MIME type and maps it to an extension, e.g.
        // image/jpeg gives jpg; when no extension is known the result is null, which string
        // concatenation writes as "null" in the object path.
        ContentResolver cR = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(cR.getType(uri));
    }

    /**
     * Uploads the chosen document and saves the model with its download URL
     */
    private boolean uploadDoc(UserRegistrationModel registrationModel) {
        // Mirrors uploadPdf, except that the extension comes from getFileExtension and the URL
        // goes to the document field.
        if (docUri != null) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Uploading");

            String folder = "SERVICE_REGISTRATION/";
            if("MALE".equalsIgnoreCase(this.registrationModel.getSex())){
                folder = "SERVICE_REGISTRATION/";
            }else{
                folder = "SERVICE_REGISTRATION_FEMALE/";
            }
            // For a file reported as application/msword the extension lookup normally gives doc,
            // so the path ends in ".doc".
            final StorageReference reference = storageRef.child(folder+registrationModel.getProfileName() + formatTimeWithMillis("x")+ "." + getFileExtension(docUri));
            reference.putFile(docUri).continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                @Override
                public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }

                    // Continue with the task to get the download URL
                    return reference.getDownloadUrl();
                }
            }).addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(Task<Uri> task) {
                    if (task.isSuccessful()) {
                        Uri downloadUri = task.getResult();

                        System.out.println("Upload "+downloadUri);
                        if (downloadUri != null) {
                            String profileURL = downloadUri.toString();
                            // onCreate later checks this document URL to decide whether to show
                            // the document icon.
                            BioDataActivity.this.registrationModel.setBiaDataDoc(profileURL);
                            DataRepository dataRepository = new DataRepository();
                            registrationList.add(BioDataActivity.this.registrationModel);
                            dataRepository.saveUserList(registrationList);
                        }
                    } else {
                        // A failed document upload only shows this toast; the photo and PDF saves
                        // already started are not affected.
                        showToast(getApplicationContext(), "Document upload failed");
                    }
                }
            });
        }
        return true;
    }
}
