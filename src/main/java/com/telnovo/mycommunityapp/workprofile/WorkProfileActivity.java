/*
 * Lets a user edit the work-profile part of a registration record that arrives as the
 * "userRegistrationModel" intent extra, attach a photo, a PDF and a Word document, and upload them
 * to Firebase Storage. onCreate fills the text fields from that model, downloads any stored photo
 * for the preview, and shows fixed icons when a document or PDF is already stored. The three
 * pickers return through onActivityResult, which keeps the chosen URIs. The floating button
 * validates the text, copies it into userModel and starts the photo, PDF and document uploads,
 * which run on their own. Each upload callback writes its download URL into the same shared
 * userModel and saves userList through DataRepository.
 */
package com.telnovo.mycommunityapp.workprofile;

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

public class WorkProfileActivity extends BaseActivity implements AdapterView.OnItemSelectedListener,
        View.OnClickListener {
    /**
     * Request codes let onActivityResult tell which picker returned, so the three values must stay
     * distinct from one another.
     */
    private static final int PHOTO_REQUEST = 234;
    private static final int PDF_REQUEST = 235;
    private static final int DOCUMENT_REQUEST = 236;

    private EditText companyNameEdit, jobProfileEdit,descriptionEdit;
    private ProgressBar progressBar;
    /**
     * Built in onCreate from the saved "localeCode" preference. Every localized title, label and
     * message on this screen is read through it instead of the activity's own resources.
     */
    Context localeContext;
    private ImageView photoView, pdfView,docView;
    private Button choosePdfButton, choosePhotoButton,chooseDocButton;
    /**
     * Each stays null until its picker returns a URI. A non-null value is what makes the save
     * button start the matching upload, and nothing here resets it afterwards, so a later save
     * starts that upload again.
     */
    private Uri photoUri = null,pdfUri= null, docUri =null;
    /**
     * Root storage reference, assigned in onCreate before the save button gets its listener. Every
     * upload builds its object path as a child of it.
     */
    private StorageReference storageRef;
    /**
     * Read from the intent in onCreate. All three upload callbacks set their own URL on this one
     * instance, and each save writes it as it stands at that moment.
     */
    UserRegistrationModel userModel;
    /**
     * Each save path appends the same userModel reference before handing the whole list to
     * saveUserList, so the list gains one entry per save.
     */
    private List<UserRegistrationModel > userList = new ArrayList();

    /**
     * Opens a chooser for any image type with ACTION_GET_CONTENT. The result comes back to
     * onActivityResult under PHOTO_REQUEST.
     */
    private void launchPhotoPicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), PHOTO_REQUEST);
    }

    /**
     * With no photo picked, the list is saved at once. With a photo, the save happens in the
     * upload callback on every outcome, and the photo URL is set only when a download URI arrives.
     * The method always returns true.
     */
    private boolean uploadPhotoAndSave() {

        if (photoUri != null) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Uploading");

            // Only a sex value equal to "MALE", ignoring case, selects the first folder. Any other
            // value, including null (equalsIgnoreCase returns false for it), selects the female
            // folder. For example, "male" gives "SERVICE_REGISTRATION/".
            String firebaseStorageGender = "MALE".equalsIgnoreCase(userModel.getSex()) ? "SERVICE_REGISTRATION/" : "SERVICE_REGISTRATION_FEMALE/";

            // The path is the folder, then the profile name, then the uniqueSuffix result, then a
            // dot and the extension found from the content type. For example, a profile name
            // "ProfileName" with an image/png photo gives "SERVICE_REGISTRATION/ProfileName" +
            // suffix + ".png".
            final StorageReference photoRef = storageRef.child(firebaseStorageGender + userModel.getProfileName() + BaseActivity.uniqueSuffix("x") +'.'+ getFileExtension(photoUri) );


                    // putFile starts the upload, and continueWithTask chains a download-URL
                    // request onto it. The complete listener therefore sees a single task that
                    // fails if either step fails.
                    photoRef.putFile(photoUri)
                    .continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                        @Override
                        public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
                            // Rethrowing makes the chained task fail with the upload's own
                            // exception, instead of asking for the URL of an object that was never
                            // written.
                            if (!task.isSuccessful()) {
                                throw task.getException();
                            }

                            // Continue with the task to get the download URL
                            return photoRef.getDownloadUrl();

                        }
                    })
                    .addOnCompleteListener(new OnCompleteListener<Uri>() {
                        @Override
                        public void onComplete(Task<Uri> task) {
                            if (task.isSuccessful()) {
                                Uri downloadUri = task.getResult();
                                System.out.println("Upload "+downloadUri);

                                if (downloadUri != null) {
                                    String sdownload = downloadUri.toString();

                                    // The full download URL string is stored. onCreate later
                                    // passes this value to getReferenceFromUrl to fetch the photo
                                    // again.
                                    userModel.setWorkProfileImg(sdownload);

                                    System.out.println("userRegistrationModeluserRegistrationModel" + userModel);
                                }
                            } else {
                                showToast(getApplicationContext(), "Photo upload failed");
                            }
                            // Saved on every outcome, so the edited text is kept when the photo
                            // upload fails.
                            DataRepository dataRepository = new DataRepository();
                            userList.add(userModel);
                            dataRepository.saveUserList(userList);
                        }
                    });
        }else{
            // With no photo chosen, the model is saved at once with the text the save button just
            // copied into it.
            DataRepository dataRepository = new DataRepository();
            userList.add(userModel);
            dataRepository.saveUserList(userList);
        }
    return true;
    }
    /**
     * Filters the chooser on the application/msword MIME type. The chosen URI is stored under
     * DOCUMENT_REQUEST.
     */
    private void launchDocPicker(){
        Intent intent = new Intent();
        intent.setType("application/msword");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Document"), DOCUMENT_REQUEST);

    }
    /**
     * Filters the chooser on application/pdf. The chosen URI is stored under PDF_REQUEST.
     */
    private void launchPdfPicker(){
        Intent intent = new Intent();
        intent.setType("application/pdf");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select PDF File"), PDF_REQUEST);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each picker branch needs RESULT_OK and a data URI. A cancelled picker matches none of
        // them and reaches the last branch, which acts only if the intent carries a Bitmap extra.
        if (requestCode == PHOTO_REQUEST && resultCode == RESULT_OK
                && data != null && data.getData() != null) {
            // The URI is only kept here. The upload starts when the save button is pressed.
            photoUri= data.getData();
            Log.i("filePath",photoUri.toString());
            try {

                if (photoUri != null) {
                    // If decodeSampledBitmap throws IOException, the preview stays unchanged but
                    // photoUri remains set, so the photo is still uploaded on save.
                    Bitmap bitmap = decodeSampledBitmap(photoUri);
                    photoView.setImageBitmap(bitmap);

                } else {
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    photoView.setImageBitmap(photo);

                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        else if(requestCode == PDF_REQUEST && resultCode == RESULT_OK
                && data != null && data.getData() != null){
            // The file itself is not rendered. The preview is a fixed icon image loaded by Glide
            // from a storage URL.
            pdfUri = data.getData();
            RequestBuilder pdfRequest = Glide.with(getApplicationContext())
                    .load("https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/app%2Fpdf1-removebg-preview.png?alt=media&token=YOUR_PDF_IMAGE_TOKEN");
            pdfRequest.thumbnail(0.5f);
            pdfRequest.into(pdfView);
        } else if(requestCode == DOCUMENT_REQUEST && resultCode == RESULT_OK
                && data != null && data.getData() != null){
            // Same as the PDF branch: the URI is kept for upload and the preview shows a fixed
            // document icon.
            docUri = data.getData();
            RequestBuilder docRequest = Glide.with(getApplicationContext())
                    .load("https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/app%2FdocImage-removebg-preview.png?alt=media&token=YOUR_DOC_IMAGE_TOKEN");
            docRequest.thumbnail(0.5f);
            docRequest.into(docView);
        }
        else if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            // Any other result that carries a bitmap in its "data" extra shows it
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            photoView.setImageBitmap(photo);

        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // The selection is matched by its displayed text. Neither listed value changes any state.
        String selectedItemText = parent.getItemAtPosition(pos).toString();

        switch (selectedItemText) {
            // Notice no break
            // This means that multiple values execute the same code
            case "Samsung":

            case "Select one State":

                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View view) {
        // The views are compared by identity with the three button fields set in onCreate. The
        // floating save button has its own listener, so it never reaches this method.
        if (view == choosePhotoButton) {

            launchPhotoPicker();

        }  else if(view == choosePdfButton){
            launchPdfPicker();
        } else if(view == chooseDocButton){
            launchDocPicker();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saathi_work_profile_activity);
        // Keeps the soft keyboard hidden when the screen opens, even though the first field is
        // editable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Reads the language code from private preferences, defaulting to "en" when none is saved.
        SharedPreferences sharedPrefs = getSharedPreferences("MyPrefs",MODE_PRIVATE);
        sharedPrefs.edit();
        String language = sharedPrefs.getString("localeCode","en");
        localeContext = LocaleHelper.createLocaleContext(getApplicationContext(), language);
        // The screen needs intent extras. If it is started without any, getExtras() returns null
        // and onCreate throws here.
        userModel=  getIntent().getExtras().getParcelable("userRegistrationModel");
        getSupportActionBar().setTitle(localeContext.getResources().getString(R.string.work_profile_details));

        FirebaseAuth.getInstance();

        photoView = findViewById(R.id.imageViewPhoto);
        choosePhotoButton = findViewById(R.id.buttonChoosePhoto);
        choosePhotoButton.setText(localeContext.getResources().getString(R.string.upload_photo));
        choosePhotoButton.setOnClickListener(this);
        docView = findViewById(R.id.imageViewDoc);
        chooseDocButton = findViewById(R.id.buttonChooseDoc);
        chooseDocButton.setText(localeContext.getResources().getString(R.string.upload_doc));
        chooseDocButton.setOnClickListener(this);
        pdfView = findViewById(R.id.imageViewPDF);
        choosePdfButton = findViewById(R.id.buttonChoosePDF);
        choosePdfButton.setText(localeContext.getResources().getString(R.string.upload_pdf));
        choosePdfButton.setOnClickListener(this);
        companyNameEdit = findViewById(R.id.edt_company_name);
        // Fields are pre-filled from the model, so an unchanged save writes back the same text.
        companyNameEdit.setText(userModel.getWorkProfileCompanyName());
        jobProfileEdit = findViewById(R.id.txt_job_profile);
        jobProfileEdit.setText(userModel.getWorkProfile());

        descriptionEdit = findViewById(R.id.description);
        descriptionEdit.setText(userModel.getWorkProfileText());
        progressBar = findViewById(R.id.progressBar);

        // From API 23 on, storage permissions are requested at runtime. The requests are
        // asynchronous, and onCreate carries on without waiting for the user's answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //ask for authorisation
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},100);

            }
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED){
                //ask for authorisation
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},1);

            }
        }


        // A stored photo URL is turned back into a storage reference and downloaded to a temporary
        // file for the preview. This runs every time onCreate runs.
        String photo = userModel.getWorkProfileImg();
        try {
            if(photo!=null) {
                FirebaseStorage firebaseStorage = FirebaseStorage.getInstance();
                StorageReference profileRef = firebaseStorage.getReferenceFromUrl(photo);
                // If the temporary file cannot be created, the IOException is caught just below.
                // Only the photo preview is skipped, and the rest of onCreate still runs.
                File tempFile = File.createTempFile("images", "jpg");
                StorageTask imageFile = profileRef.getFile(tempFile);
                imageFile.addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                        // The file is decoded into memory first, so it can be deleted before the
                        // bitmap is shown.
                        Bitmap bitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath());
                        tempFile.delete();
                        photoView.setImageBitmap(bitmap);
                    }
                });

                // A failed download leaves photoView as it was on this path.
                imageFile.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        tempFile.delete();
                    }
                });

            }
        }catch (IOException e)
        {
            e.printStackTrace();
        }


        // A stored document or PDF URL only switches on its fixed icon. The stored file is not
        // downloaded.
        String doc = userModel.getWorkProfileDoc();
        if(doc!=null) {
            RequestBuilder docRequest = Glide.with(getApplicationContext())
                    .load("https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/app%2FdocImage-removebg-preview.png?alt=media&token=YOUR_DOC_IMAGE_TOKEN");
            docRequest.thumbnail(0.5f);
            docRequest.into(docView);
        }

        String pdf = userModel.getWorkProfilePdf();
        if(pdf!=null) {
            RequestBuilder pdfRequest = Glide.with(getApplicationContext())
                    .load("https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/app%2Fpdf1-removebg-preview.png?alt=media&token=YOUR_PDF_IMAGE_TOKEN");
            pdfRequest.thumbnail(0.5f);
            pdfRequest.into(pdfView);
        }

        // Set before the save button gets its listener, so storageRef is always assigned by the
        // time any upload runs.
        storageRef = FirebaseStorage.getInstance().getReference();

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // All three values are trimmed, so input made only of spaces counts as empty. Only
                // the company name and the description are required, and the job profile may be
                // empty.
                String companyName = companyNameEdit.getText().toString().trim();
                String description = descriptionEdit.getText().toString().trim();
                String profile = jobProfileEdit.getText().toString().trim();
                // Checks run in order: company name, then description. The first empty field gets
                // a toast, an inline error and focus, and the save stops there with the model
                // untouched.
                if (TextUtils.isEmpty(companyName)) {
                    showToast(getApplicationContext(),"Enter Company Name");
                    companyNameEdit.setError("Enter Company Name");
                    companyNameEdit.requestFocus(companyName.length());
                    return;
                }
                if (TextUtils.isEmpty(description)) {
                    showToast(getApplicationContext(), localeContext.getResources().getString(R.string.details_subject));
                    descriptionEdit.setError(localeContext.getResources().getString(R.string.details_subject));
                    descriptionEdit.requestFocus(description.length());
                    return;
                }
                // The text is copied into the model before any upload starts, so every later save,
                // including the immediate one when there is no photo, stores the edited text.
                userModel.setWorkProfileCompanyName(companyName);
                userModel.setWorkProfile(profile);
                userModel.setWorkProfileText(description);

                // The return value is ignored. The photo path saves either at once or from its
                // callback, and the PDF and document uploads below each save again when they
                // finish.
                uploadPhotoAndSave();

                if(pdfUri!=null){
                    uploadPdf(userModel);
                }

                if(docUri!=null) {
                    uploadDoc(userModel);
                }

                // The confirmation screen opens as soon as the uploads have been started. Their
                // results, including any failure toast, arrive after the screen is already
                // showing.
                Intent intent  = new Intent(WorkProfileActivity.this, ConfirmationActivity.class);
                intent.putExtra("Message" , localeContext.getResources().getString(R.string.work_successfully_updated));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume(){

        super.onResume();
        // Hides the progress bar each time the activity comes to the foreground.
        progressBar.setVisibility(View.GONE);
   }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }
    /**
     * The parameter has the same name as the field. The path uses the parameter's profile name,
     * while the folder and the stored URL use the field. Callers here pass the field, so both
     * refer to the same object.
     */
    private boolean uploadPdf(UserRegistrationModel userModel) {

        if (pdfUri != null) {

            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Uploading");


            String firebaseStorageGender = "MALE".equalsIgnoreCase(this.userModel.getSex()) ? "SERVICE_REGISTRATION/" : "SERVICE_REGISTRATION_FEMALE/";

            // The extension is always "pdf", not looked up from the content type as it is for
            // photos and documents.
            final StorageReference fileRef = storageRef.child(firebaseStorageGender+ userModel.getProfileName() + BaseActivity.uniqueSuffix("x") +'.'+"pdf");

            fileRef.putFile(pdfUri)
                    .continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                        @Override
                        public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
                            if (!task.isSuccessful()) {
                                throw task.getException();
                            }

                            // Continue with the task to get the download URL
                            return fileRef.getDownloadUrl();
                        }
                    })
                    .addOnCompleteListener(new OnCompleteListener<Uri>() {
                        @Override
                        public void onComplete(Task<Uri> task) {
                            if (task.isSuccessful()) {
                                Uri downloadUri = task.getResult();
                                System.out.println("Upload " + downloadUri);

                                // Unlike the photo path, this save happens only when a download
                                // URL arrives. A failed upload shows a toast and saves nothing.
                                if (downloadUri != null) {
                                    String sdownload = downloadUri.toString();
                                    WorkProfileActivity.this.userModel.setWorkProfilePdf(sdownload);

                                    DataRepository dataRepository = new DataRepository();
                                    userList.add(WorkProfileActivity.this.userModel);
                                    dataRepository.saveUserList(userList);

                                }
                            } else {
                                showToast(getApplicationContext(), "PDF upload failed");
                            }
                        }
                    });

        }
        return true;
    }
    public String getFileExtension(Uri uri)
    {
        // Maps the content type the resolver reports to an extension, for example image/jpeg to
        // "jpg". getExtensionFromMimeType returns null when it has no mapping for the type.
        ContentResolver cR = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(cR.getType(uri));
    }

    /**
     * Same flow as uploadPdf, except that the extension comes from getFileExtension and the URL is
     * stored with setWorkProfileDoc.
     */
    private boolean uploadDoc(UserRegistrationModel userModel) {

        if (docUri != null) {

            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Uploading");

            String firebaseStorageGender = "MALE".equalsIgnoreCase(this.userModel.getSex()) ? "SERVICE_REGISTRATION/" : "SERVICE_REGISTRATION_FEMALE/";

            // The extension follows the chosen file's content type. For example,
            // application/msword gives "doc", so the object name ends in ".doc".
            final StorageReference fileRef = storageRef.child(firebaseStorageGender+ userModel.getProfileName() + BaseActivity.uniqueSuffix("x") +'.'+ getFileExtension(docUri));

            fileRef.putFile(docUri)
                    .continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                        @Override
                        public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
                            if (!task.isSuccessful()) {
                                throw task.getException();
                            }

                            // Continue with the task to get the download URL
                            return fileRef.getDownloadUrl();
                        }
                    })
                    .addOnCompleteListener(new OnCompleteListener<Uri>() {
                        @Override
                        public void onComplete(Task<Uri> task) {
                            if (task.isSuccessful()) {
                                Uri downloadUri = task.getResult();
                                System.out.println("Upload " + downloadUri);

                                if (downloadUri != null) {
                                    String sdownload = downloadUri.toString();
                                    WorkProfileActivity.this.userModel.setWorkProfileDoc(sdownload);

                                    DataRepository dataRepository = new DataRepository();
                                    userList.add(WorkProfileActivity.this.userModel);
                                    dataRepository.saveUserList(userList);

                                }
                            } else {
                                // On failure the shared model keeps its previous document URL, and
                                // no save is made from this callback.
                                showToast(getApplicationContext(), "Document upload failed");
                            }
                        }
                    });

        }
        return true;
    }
}
