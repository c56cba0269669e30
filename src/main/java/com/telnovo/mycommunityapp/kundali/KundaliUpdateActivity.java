/*
 * Lets the user edit the kundali part of a UserRegistrationModel that arrives as the
 * "userRegistrationModel" extra: a subject, a text, and an optional photo, Word document and PDF.
 * onCreate fills the views from the model, asks for storage permissions, downloads any saved
 * kundali image to a temporary file to display it, and shows fixed icons when a document or PDF is
 * already stored. The three buttons open content pickers through onClick, and onActivityResult
 * keeps the chosen Uri in photoUri, pdfUri or docUri and shows a preview. The floating button
 * checks both text fields, writes them into the model, then calls uploadPhoto, uploadPdf and
 * uploadDoc. Each upload sends its file to Firebase Storage, stores the download URL on the model
 * and saves the models list through DataRepository when it completes, while the confirmation
 * screen is opened straight away.
 */
package com.telnovo.mycommunityapp.kundali;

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

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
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

/**
 * Serves as the click listener for the photo, document and PDF buttons, so onClick tells them
 * apart by comparing the clicked view with each field.
 */
public class KundaliUpdateActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Read from the intent extra in onCreate and used without a null check afterwards. The
     * floating button writes the subject and text into it, and the upload callbacks write the file
     * URLs into it.
     */
    UserRegistrationModel registrationModel;
    /**
     * Context built by LocaleHelper from the "localeCode" preference. Every visible string is read
     * from its resources, so labels and messages follow the saved language rather than the device
     * language.
     */
    Context localeContext;
    /**
     * Root reference of the default Firebase Storage bucket. It is assigned near the end of
     * onCreate, and every upload path is built as a child of it.
     */
    private StorageReference storageRef;

    //these are the request codes used in the file choosers
    final static int PICK_PDF_CODE = 235;
    /**
     * Each picker uses its own request code so that onActivityResult can tell which file type came
     * back.
     */
    final static int PICK_DOC_CODE = 236;
    final static int PICK_PHOTO_CODE = 234;
    //these are the views
    private ImageView photoView;
    private ImageView pdfView;
    private ImageView docView;
    private ProgressBar progressBar;

    //the Uri
    private Uri pdfUri = null , photoUri =null, docUri =null;

    private EditText nameInput;
    private EditText descriptionInput;
    private Button photoButton, docButton;
    private Button pdfButton;
    /**
     * List handed to DataRepository.saveUserList. Every save appends registrationModel again and
     * saves the whole list, so the list only grows while the screen is open and can hold the same
     * model several times.
     */
    private List<UserRegistrationModel> models = new ArrayList<>();



    private void pickPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), PICK_PHOTO_CODE);
    }

    /**
     * Returns true in every case. The upload is asynchronous, so the method returns before the
     * download URL has been stored or the model saved.
     */
    private boolean uploadPhoto() {

        if (photoUri != null) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Uploading");


            // A sex equal to "MALE", ignoring case, selects the first folder. Any other value,
            // including null, selects the second, because equalsIgnoreCase on the literal returns
            // false for null.
            String nameFolder="";
            if("MALE".equalsIgnoreCase(registrationModel.getSex())){
                nameFolder = "SERVICE_REGISTRATION/";
            }else{
                nameFolder = "SERVICE_REGISTRATION_FEMALE/";
            }
            // Object path = folder + profile name + the string BaseActivity.formatTimeWithMillis
            // gives for "x" + "." + the extension from the picked content's MIME type. For
            // example, a picked "image/png" file under the first folder ends in ".png".
            final StorageReference ref = storageRef.child(nameFolder+registrationModel.getProfileName()+BaseActivity.formatTimeWithMillis("x")+"."+getFileExtension(photoUri));
            // The continuation rethrows a failed upload's exception, so the completion listener
            // sees one failed task. After a successful upload it asks the same reference for its
            // download URL.
            ref.putFile(photoUri)
                    .continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                        @Override
                        public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
                            if (!task.isSuccessful()) {
                                throw task.getException();
                            }
                            return ref.getDownloadUrl();
                        }
                    }).addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(Task<Uri> task) {
                    // Fails both when the upload failed and when fetching the URL failed, and
                    // either case shows the same toast.
                    if (task.isSuccessful()) {
                        Uri downloadUri = task.getResult();
                        System.out.println("Upload "+downloadUri);

                        //if the upload is successfull
                        if(downloadUri !=null ) {
                            String downloadUrl = downloadUri.toString();
                            // The model is saved only after the URL is on it, so the stored record
                            // points at the uploaded file.
                            registrationModel.setKundaliImg(downloadUrl);
                            System.out.println("userRegistrationModeluserRegistrationModel"+ registrationModel);

                            DataRepository dataRepository = new DataRepository();
                            models.add(registrationModel);
                            dataRepository.saveUserList(models);
                        }


                    } else {
                        BaseActivity.showToast(getApplicationContext(), "Photo upload failed");
                    }
                }
            });

        }
        else{
            // With no photo chosen, the model is still saved at once, so the new subject and text
            // persist even without a new image.
            DataRepository dataRepository = new DataRepository();
            models.add(registrationModel);
            dataRepository.saveUserList(models);
        }
        return true;
    }
    /**
     * Only the "application/msword" MIME type is requested, so providers offer files of that type.
     * The result returns under PICK_DOC_CODE.
     */
    private void pickDoc() {
        //for doc
        Intent intent = new Intent();
        intent.setType("application/msword");

        intent.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(Intent.createChooser(intent, "Select Document"), PICK_DOC_CODE);
    }

    /**
     * Requests "application/pdf" content. The result returns under PICK_PDF_CODE.
     */
    private void pickPdf() {
        //for PDF
        Intent intent = new Intent();
        intent.setType("application/pdf");

        intent.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(Intent.createChooser(intent, "Select PDF File"), PICK_PDF_CODE);
    }


    //this function handles the results of the file choosers
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each of the first three branches requires RESULT_OK and a non-null data Uri. Otherwise
        // control falls through to the last branch.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PHOTO_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            photoUri = data.getData();
            Log.i("filePath",photoUri.toString());
            try {
                if(photoUri != null) {
                    // Decodes the picked image at full size for the preview. If decoding throws
                    // IOException, only the stack trace is printed and photoUri stays set, so the
                    // image is still uploaded on save.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);
                    photoView.setImageBitmap(bitmap);
                }
                else{
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    photoView.setImageBitmap(bitmap);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == PICK_PDF_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            pdfUri = data.getData();
            // The preview is a fixed icon loaded by URL, not the chosen file. thumbnail(0.5f)
            // first shows a half-size version of the same image while the full one loads.
            RequestBuilder requestBuilder = Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/app%2Fpdf1-removebg-preview.png?alt=media&token=YOUR_PDF_IMAGE_TOKEN");
            requestBuilder.thumbnail(0.5f);

            requestBuilder.into(pdfView);

        } else if (requestCode == PICK_DOC_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            docUri = data.getData();
            // Same approach as the PDF branch, using a document icon for docView.
            RequestBuilder requestBuilder = Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/app%2FdocImage-removebg-preview.png?alt=media&token=YOUR_DOC_IMAGE_TOKEN");
            requestBuilder.thumbnail(0.5f);

            requestBuilder.into(docView);

        } else
        if (data != null && data.getExtras() != null) {
            Bitmap thumbnail1 = (Bitmap)data.getExtras().get("data");
            photoView.setImageBitmap(thumbnail1);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity with the stored button fields, so a click from any other
        // view does nothing.
        if(v == photoButton){
            pickPhoto();
        }else if (v == pdfButton) {
            pickPdf();
        }
        else if (v == docButton) {
            pickDoc();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saathi_bio_data_activity);

        // Keeps the soft keyboard hidden when the screen opens, even though the text fields are
        // filled in.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The language code defaults to "en" when no "localeCode" is stored.
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String language_code = sharedPreferences.getString("localeCode", "en");
        Context context = getApplicationContext();
        localeContext = LocaleHelper.setLocale(context,language_code);


        // getExtras() is used without a check, so the activity must always be started with the
        // "userRegistrationModel" extra.
        registrationModel = (UserRegistrationModel) getIntent().getExtras().getParcelable("userRegistrationModel");

        getSupportActionBar().setTitle(localeContext.getResources().getString(R.string.kundali));

        //get firebase auth instance
        FirebaseAuth auth = FirebaseAuth.getInstance();

        //initializing views
        photoView = (ImageView) findViewById(R.id.imageViewPhoto);
        photoButton = (Button) findViewById(R.id.buttonChoosePhoto);
        photoButton.setText(localeContext.getResources().getString(R.string.upload_photo));

        photoButton.setOnClickListener(this);

        docView = (ImageView) findViewById(R.id.imageViewDoc);
        docButton = (Button) findViewById(R.id.buttonChooseDoc);
        docButton.setText(localeContext.getResources().getString(R.string.upload_doc));

        docButton.setOnClickListener(this);


        pdfView = (ImageView) findViewById(R.id.imageViewPDF);
        pdfButton = (Button)findViewById(R.id.buttonChoosePDF);
        pdfButton.setText(localeContext.getResources().getString(R.string.upload_pdf));
        pdfButton.setOnClickListener(this);

        nameInput = (EditText) findViewById(R.id.name);
        // Pre-fills both fields with the stored kundali subject and text, so saving without edits
        // keeps them as they were.
        nameInput.setText(registrationModel.getKundaliSubject());
        descriptionInput = (EditText)findViewById(R.id.description);
        descriptionInput.setText(registrationModel.getKundaliText());

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // Write and read access are requested separately, with request codes 100 and 1. Both
        // checks apply only on Android 6.0 and later, where runtime permissions exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                //Getting the permission to write to the external storage
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //if the app does not hold the permission
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //Getting the permission to read from the external storage
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        }

        //downloading the saved kundali image into a temp file to show it
        String url = registrationModel.getKundaliImg();
        // No saved image URL means there is nothing to download, and photoView keeps its layout
        // default.
        if(url !=null) {
            // getReferenceFromUrl expects a Firebase Storage URL, such as the download URL the
            // upload methods store.
            StorageReference storageReference = FirebaseStorage.getInstance().getReferenceFromUrl(url);
            File localFile = null;
            try {
                // The suffix "jpg" has no leading dot, so the temporary name ends in "jpg"
                // directly. The file is deleted in both the success and failure listeners.
                localFile = File.createTempFile("images", "jpg");

                final File finalLocalFile = localFile;
                StorageTask downloadTask = storageReference.getFile(localFile);
                downloadTask.addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                        // The bitmap is decoded before the file is deleted, because decoding reads
                        // from that path.
                        Bitmap myBitmap = BitmapFactory.decodeFile(finalLocalFile.getAbsolutePath());
                        finalLocalFile.delete();
                        photoView.setImageBitmap(myBitmap);
                    }
                });
                downloadTask.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        finalLocalFile.delete();

                        }

                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
            // Stored document and PDF URLs are not downloaded. Their presence only switches on the
            // matching fixed icon.
            if (registrationModel.getKundaliDoc() != null) {
                RequestBuilder requestBuilder = Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/app%2FdocImage-removebg-preview.png?alt=media&token=YOUR_DOC_IMAGE_TOKEN");
                requestBuilder.thumbnail(0.5f);

                requestBuilder.into(docView);
            }
            if (registrationModel.getKundaliPdf() != null) {
                RequestBuilder requestBuilder = Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/app%2Fpdf1-removebg-preview.png?alt=media&token=YOUR_PDF_IMAGE_TOKEN");
                requestBuilder.thumbnail(0.5f);

                requestBuilder.into(pdfView);
            }



        // Assigned before the floating button listener is attached, so every upload started from
        // that button has a root reference to use.
        storageRef = FirebaseStorage.getInstance().getReference();
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Getting the subject and the details
                String name = nameInput.getText().toString().trim();
                String description = descriptionInput.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    BaseActivity.showToast(getApplicationContext(),localeContext.getResources().getString(R.string.enter_subject));
                    nameInput.setError(localeContext.getResources().getString(R.string.enter_subject));
                    nameInput.requestFocus(name.length());
                    return;
                }
                if (TextUtils.isEmpty(description)) {
                    BaseActivity.showToast(getApplicationContext(),localeContext.getResources().getString(R.string.details_subject));
                    descriptionInput.setError(localeContext.getResources().getString(R.string.details_subject));
                    descriptionInput.requestFocus(description.length());
                    return;
                }


                // Subject and text are written before any upload starts, so every later save, from
                // whichever callback, includes them.
                registrationModel.setKundaliSubject(name);
                registrationModel.setKundaliText(description);


                // The photo step runs first. It either saves right away or starts an upload whose
                // callback saves later.
                boolean retResult = uploadPhoto();

                // The PDF and document uploads run only when a file was picked in this session.
                // Their callbacks each save the list again once their URL arrives.
                if (pdfUri != null) {
                    uploadPdf(registrationModel);
                }
                if (docUri != null) {
                    uploadDoc(registrationModel);
                }

                // Started straight after the uploads are launched, without waiting for them. The
                // callbacks still run later and save the model again.
                Intent intent = new Intent(KundaliUpdateActivity.this, ConfirmationActivity.class);
                intent.putExtra("Message", localeContext.getResources().getString(R.string.kundali_successfully_updated));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        String itemName = adapterView.getItemAtPosition(i).toString();
        switch (itemName) {
            case "Select one State":
                break;
            case "Samsung":
                break;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Hides the progress bar every time the screen returns to the foreground.
        progressBar.setVisibility(View.GONE);
    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }

    /**
     * The parameter shadows the field. The path uses the parameter's profile name, while the sex
     * check and setKundaliPdf use the field. The floating button passes the field, so in practice
     * both refer to the same object.
     */
    private boolean uploadPdf(UserRegistrationModel registrationModel) {

        if (pdfUri != null) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Uploading");


            String nameFolder="";
            if("MALE".equalsIgnoreCase(this.registrationModel.getSex())){
                nameFolder = "SERVICE_REGISTRATION/";
            }else{
                nameFolder = "SERVICE_REGISTRATION_FEMALE/";
            }
            // The extension is always ".pdf" here rather than being looked up from the MIME type.
            final StorageReference ref = storageRef.child(nameFolder+registrationModel.getProfileName()+BaseActivity.formatTimeWithMillis("x")+".pdf");
            ref.putFile(pdfUri)
                    .continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                        @Override
                        public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
                            if (!task.isSuccessful()) {
                                throw task.getException();
                            }
                            return ref.getDownloadUrl();
                        }
                    }).addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(Task<Uri> task) {
                    if (task.isSuccessful()) {
                        Uri downloadUri = task.getResult();
                        System.out.println("Upload "+downloadUri);

                        //if the upload is successfull
                        if(downloadUri !=null ) {
                            String downloadUrl = downloadUri.toString();
                            // The URL is stored through the outer instance's field before saving,
                            // so the saved model carries the PDF link together with any URL
                            // already set by other callbacks.
                            KundaliUpdateActivity.this.registrationModel.setKundaliPdf(downloadUrl);
                            DataRepository dataRepository = new DataRepository();
                            models.add(KundaliUpdateActivity.this.registrationModel);
                            dataRepository.saveUserList(models);
                        }

                    } else {
                        BaseActivity.showToast(getApplicationContext(), "PDF upload failed");
                    }
                }
            });

        }
        return true;
    }


    /**
     * Asks the content resolver for the Uri's MIME type and maps it to an extension with
     * MimeTypeMap. For example, "image/jpeg" becomes "jpg" and "application/msword" becomes "doc".
     */
    public String getFileExtension(Uri uri) {
        ContentResolver contentResolver = getContentResolver();
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        return mimeTypeMap.getExtensionFromMimeType(contentResolver.getType(uri));
    }

    /**
     * Follows the same upload, URL and save sequence as uploadPdf, except that the extension comes
     * from getFileExtension and the URL is stored with setKundaliDoc.
     */
    private boolean uploadDoc(UserRegistrationModel registrationModel) {

        if (docUri != null) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Uploading");


            String nameFolder="";
            if("MALE".equalsIgnoreCase(this.registrationModel.getSex())){
                nameFolder = "SERVICE_REGISTRATION/";
            }else{
                nameFolder = "SERVICE_REGISTRATION_FEMALE/";
            }
            // Built from the parameter's profile name, the same folder rule based on the field's
            // sex, and the picked document's MIME-derived extension.
            final StorageReference ref = storageRef.child(nameFolder+registrationModel.getProfileName()+BaseActivity.formatTimeWithMillis("x")+"."+getFileExtension(docUri));
            ref.putFile(docUri)
                    .continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                        @Override
                        public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
                            if (!task.isSuccessful()) {
                                throw task.getException();
                            }
                            return ref.getDownloadUrl();
                        }
                    }).addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(Task<Uri> task) {
                    if (task.isSuccessful()) {
                        Uri downloadUri = task.getResult();
                        System.out.println("Upload "+downloadUri);

                        //if the upload is successfull
                        if(downloadUri !=null ) {
                            String downloadUrl = downloadUri.toString();
                            KundaliUpdateActivity.this.registrationModel.setKundaliDoc(downloadUrl);
                            DataRepository dataRepository = new DataRepository();
                            models.add(KundaliUpdateActivity.this.registrationModel);
                            dataRepository.saveUserList(models);
                        }


                    } else {
                        BaseActivity.showToast(getApplicationContext(), "Document upload failed");
                    }
                }
            });

        }
        return true;
    }
}
