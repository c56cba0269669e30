/*
 * Lets a user edit the education part of a UserRegistrationModel that arrives in the launching
 * intent. It shows any stored photo and marks a stored document or PDF. The user picks new files
 * through system choosers. On the floating button, it copies the text fields and the spinner
 * choice into the model, uploads each picked file to Firebase Storage, writes the download URL
 * back onto the model and saves it through DataRepository. The chosen URIs, the model and
 * registrationList are fields shared between the picker callbacks, the button handler and the
 * upload listeners. The confirmation screen opens as soon as the uploads start, while their
 * listeners keep running later.
 */
package com.telnovo.mycommunityapp.education;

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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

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
 * Acts as the click listener for the three choose buttons. It also implements the spinner
 * selection callbacks.
 */
public class EducationActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    Spinner qualificationSpinner;
    /**
     * Wraps the application context in the saved locale. Every label and message is read through
     * it, so text follows the user's chosen language.
     */
    Context context;
    /**
     * The same object is prefilled into the views, changed in place by the button handler and
     * upload listeners, and then saved.
     */
    UserRegistrationModel registrationModel;
    //the request code for file chooser intent
    private static final int IMAGE_REQUEST_CODE = 234;
    /**
     * Each picker uses its own request code, so onActivityResult can tell which chooser returned.
     */
    private static final int PDF_REQUEST_CODE = 235;

    private static final int DOC_REQUEST_CODE = 236;

    private ImageView pdfImageView;
    private ProgressBar progressBar;
    private ImageView photoImageView;
    private ImageView docImageView;

    private Button choosePhotoButton;
    private Button choosePdfButton;

    private Button chooseDocButton;

    private EditText educationForInput;

    private EditText descriptionInput;
    /**
     * Stays null until a file of that kind is picked. Each upload method checks its URI and does
     * nothing for that file while it is null.
     */
    private Uri photoUri = null;
    private Uri pdfUri = null;
    private Uri docUri = null;

    /**
     * Root of the default bucket, set in onCreate before the button listener exists. Every upload
     * path is built as a child of it.
     */
    private StorageReference storageReference;
    /**
     * Every save appends registrationModel here first and then passes the whole list to
     * saveUserList.
     */
    private List<UserRegistrationModel> registrationList = new ArrayList<UserRegistrationModel>();
    /**
     * Index 0 holds a prompt, not a qualification. The button handler relies on this.
     */
    List<String> qualifications = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.education_activity);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Mode 0 is private mode. If no locale was stored, English is used.
        SharedPreferences pref = getSharedPreferences("MyPrefs", 0);
        SharedPreferences.Editor editor = pref.edit();
        String localeCode = pref.getString("localeCode", "en");
        context = LocaleHelper.setLocale(getApplicationContext(), localeCode);

        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry this parcelable extra. Otherwise getExtras() or the
        // later getters on the model fail with a NullPointerException.
        registrationModel = (UserRegistrationModel) bundle.getParcelable("userRegistrationModel");
        getSupportActionBar().setTitle(context.getResources().getString(R.string.education_details));

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        //getting views from layout
        photoImageView = findViewById(R.id.imageViewPhoto);
        choosePhotoButton = findViewById(R.id.buttonChoosePhoto);
        choosePhotoButton.setText(context.getResources().getString(R.string.upload_photo));
        choosePhotoButton.setOnClickListener(this);

        docImageView = findViewById(R.id.imageViewDoc);
        chooseDocButton = findViewById(R.id.buttonChooseDoc);
        chooseDocButton.setText(context.getResources().getString(R.string.upload_doc));
        chooseDocButton.setOnClickListener(this);

        pdfImageView = findViewById(R.id.imageViewPDF);
        choosePdfButton = findViewById(R.id.buttonChoosePDF);
        choosePdfButton.setText(context.getResources().getString(R.string.upload_pdf));
        choosePdfButton.setOnClickListener(this);

        educationForInput = findViewById(R.id.education_for);
        // Prefills both text fields from the model, so saving without edits writes back the same
        // values.
        educationForInput.setText(registrationModel.getEducationFor());
        descriptionInput = findViewById(R.id.description);
        descriptionInput.setText(registrationModel.getEducationText());
        //spinner
        qualificationSpinner = (Spinner) findViewById(R.id.spinner_education);
        //Creating the ArrayAdapter instance having the qualification list
        qualifications.add("Select education qualification");
        qualifications.add("Post Graduation");
        qualifications.add("Graduation");
        qualifications.add("12th");
        qualifications.add("10th");
        qualifications.add("Below 10");

        // The dropdown uses the platform layout, while the closed spinner uses the app's black
        // item layout.
        ArrayAdapter qualificationAdapter = new ArrayAdapter(this,
                R.layout.spinner_item_black, qualifications);
        qualificationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        qualificationSpinner.setAdapter(qualificationAdapter);
        // Restores the stored qualification by string equality. For example, "Graduation" is found
        // at index 2. A stored value missing from the list makes getPosition return -1.
        if (!TextUtils.isEmpty(registrationModel.getEducationSubject())) {
            int spinnerPosition = qualificationAdapter.getPosition(registrationModel.getEducationSubject());
            System.out.println("spinnerPosition " + spinnerPosition);
            qualificationSpinner.setSelection(spinnerPosition);
        }
        progressBar = findViewById(R.id.progressBar);

        // On API 23 and later, each storage permission is requested only when it is not yet
        // granted, each with its own request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        }
        // An existing photo URL is turned into a storage reference, downloaded to a temp file and
        // decoded into the photo view.
        String educationImg = registrationModel.getEducationImg();
        if (educationImg != null) {
            StorageReference storageRef = FirebaseStorage.getInstance().getReferenceFromUrl(educationImg);
            try
            {
                // The suffix has no leading dot, so the temp name ends in "jpg" rather than
                // ".jpg". decodeFile reads the content regardless of the name.
                final File localFile = File.createTempFile("images", "jpg");
                StorageTask downloadTask = storageRef.getFile(localFile);
                downloadTask.addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                        // Decoding must happen before the delete, because the bitmap is read from
                        // that file. The failure listener removes the temp file too.
                        Bitmap bitmap = BitmapFactory.decodeFile(localFile.getAbsolutePath());
                        localFile.delete();
                        photoImageView.setImageBitmap(bitmap);
                    }
                });
                downloadTask.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        localFile.delete();
                    }
                });
            }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
        // A stored document or PDF is shown only as a fixed icon loaded by Glide, not as a preview
        // of its content.
        if (registrationModel.getEducationDoc() != null) {
            RequestBuilder imageRequest = Glide.with(getApplicationContext())
                    .load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/app%2FdocImage-removebg-preview.png?alt=media&token=YOUR_DOC_ICON_TOKEN");
            imageRequest.thumbnail(.5f);
            imageRequest.into(docImageView);
        }
        if (registrationModel.getEducationPdf() != null ) {
            RequestBuilder imageRequest = Glide.with(getApplicationContext())
                    .load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/app%2Fpdf1-removebg-preview.png?alt=media&token=YOUR_PDF_ICON_TOKEN");
            imageRequest.thumbnail(.5f);
            imageRequest.into(pdfImageView);
        }
        //getting the storage reference
        storageReference = FirebaseStorage.getInstance().getReference();

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The description is trimmed, but the "education for" text is saved as typed.
                String qualificationDescription = descriptionInput.getText().toString().trim();
                String educationFor = educationForInput.getText().toString();
                // The prompt at index 0 is no qualification, so the stored subject is kept then.
                String spinnerQualification = qualificationSpinner.getSelectedItem().toString();
                if (qualificationSpinner.getSelectedItemPosition() > 0)
                    registrationModel.setEducationSubject(spinnerQualification);
                registrationModel.setEducationText(qualificationDescription);
                registrationModel.setEducationFor(educationFor);
                // The photo path is called even when no photo was picked, because that branch
                // saves the model directly. This means the text and spinner changes are stored
                // either way. The PDF and document uploads run only when a file was chosen.
                uploadPhotoAndSave();
                if (pdfUri != null) {
                    uploadPdfAndSave(registrationModel);
                }
                if (docUri != null) {
                    uploadDocAndSave(registrationModel);
                }
                // Started right away, without waiting for the asynchronous uploads. Their
                // listeners still update and save the model afterwards.
                Intent nextIntent = new Intent(EducationActivity.this,
                        ConfirmationActivity.class);
                nextIntent.putExtra("Message",
                        EducationActivity.this.context.getResources().getString(R.string.education_successfully_updated));
                startActivity(nextIntent);
            }
        });
    }

    /*
     *  This is the method responsible for image upload
     *  We need the full image path and the name for the image in our storage
     * */
    private boolean uploadPhotoAndSave() {
        //Checking whether file path is not equal to null
        if (photoUri != null) {
            ProgressDialog mProgressDialog = new ProgressDialog(EducationActivity.this);
            mProgressDialog.setTitle("Uploading");
            String profileName = null;
            // The folder depends on sex. Only "MALE", in any letter case, goes to
            // SERVICE_REGISTRATION/. Any other value, including null, goes to the female folder,
            // since equalsIgnoreCase with a null argument returns false.
            if ("MALE".equalsIgnoreCase(registrationModel.getSex())) {
                profileName = "SERVICE_REGISTRATION/";
            } else {
                profileName = "SERVICE_REGISTRATION_FEMALE/";
            }
            // The name is the profile name, then the formatted time, then the extension. For
            // example, profile "asha", time text T and type image/jpeg give
            // "SERVICE_REGISTRATION_FEMALE/ashaT.jpg". When the MIME type has no known extension,
            // the concatenation inserts the text "null".
            StorageReference storageRef = storageReference.child(profileName
                    + registrationModel.getProfileName() + BaseActivity.formatTimeWithMillis("x") + "."
                    + getFileExtension(photoUri));
            //adding the file to reference

            storageRef.putFile(photoUri).continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                @Override
                public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task) throws Exception {
                    // When task.isSuccessful() is false, task.getException() is thrown, so the chain stops here and
                    // storageRef.getDownloadUrl() is never called.
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }
                    // The download URL is only requested after the upload succeeds, so the next
                    // listener receives the public URL rather than the upload snapshot.
                    return storageRef.getDownloadUrl();
                }
            }).addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(Task<Uri> task) {
                    // The model is changed and saved only when task.isSuccessful() holds and the result is
                    // non-null. A failed upload shows a message and stores nothing.
                    if (task.isSuccessful()) {
                        Uri downloadUri = task.getResult();
                        System.out.println("Upload " + downloadUri);
                        if (downloadUri != null) {
                            String profileUri = downloadUri.toString();
                            registrationModel.setEducationImg(profileUri);
                            System.out.println("userRegistrationModeluserRegistrationModel" + registrationModel);
                            //update status to show success update
                            DataRepository repository = new DataRepository();
                            registrationList.add(registrationModel);
                            repository.saveUserList(registrationList);
                        }
                    } else {
                        showToast(getApplicationContext(), "Photo upload failed");
                    }
                }
            });
        } else {
            // With no new photo the model is saved at once, synchronously, keeping any existing
            // photo URL.
            DataRepository repository = new DataRepository();
            registrationList.add(registrationModel);
            repository.saveUserList(registrationList);
        }
        // Returns true on every path, whether or not an upload was started.
        return true;
    }


    /**
     * Opens a chooser limited to image MIME types. The picked URI comes back in onActivityResult
     * under IMAGE_REQUEST_CODE.
     */
    private void launchImagePicker() {
        //creating an intent for file chooser
        Intent intent = new Intent();
        intent.setType("image/*");

        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), IMAGE_REQUEST_CODE);
    }

    /**
     * Same chooser flow as the photo picker, limited to PDF files and tagged with
     * PDF_REQUEST_CODE.
     */
    private void launchPdfPicker() {
        //creating an intent for file chooser
        Intent intent = new Intent();
        intent.setType("application/pdf");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select PDF File"), PDF_REQUEST_CODE);
    }

    /**
     * Limited to the "application/msword" MIME type. Files offered under other document types do
     * not match this filter.
     */
    private void launchDocPicker() {
        //creating an intent for file chooser
        Intent intent = new Intent();
        intent.setType("application/msword");

        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Document"), DOC_REQUEST_CODE);
    }

    /**
     * Each request code branch needs RESULT_OK and a non-null data URI. Picking only records the
     * URI and refreshes the preview. Nothing is uploaded until the floating button is pressed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //when the user choses the file
        if (requestCode == IMAGE_REQUEST_CODE && resultCode == RESULT_OK
                && data != null && data.getData() != null) {
            photoUri = data.getData();
            Log.i("filePath", photoUri.toString());
            try {
                //getting the bitmap from the uri
                if (photoUri != null) {
                    // The preview uses decodeSampledBitmap. Only the URI is kept for the later
                    // upload.
                    Bitmap bitmap = decodeSampledBitmap(photoUri);
                    //displaying selected image to imageView
                    photoImageView.setImageBitmap(bitmap);
                } else {
                    Bitmap bitmapImages = (Bitmap) data.getExtras().get("data");
                    photoImageView.setImageBitmap(bitmapImages);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == PDF_REQUEST_CODE && resultCode == RESULT_OK
                && data != null && data.getData() != null) {
            {
                // Keeps the URI for uploadPdfAndSave and shows the PDF icon, because a PDF has no
                // image preview.
                pdfUri = data.getData();
                RequestBuilder imageRequest = Glide.with(getApplicationContext())
                        .load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/app%2Fpdf1-removebg-preview.png?alt=media&token=YOUR_PDF_ICON_TOKEN");
                imageRequest.thumbnail(.5f);
                imageRequest.into(pdfImageView);
            }
        } else if (requestCode == DOC_REQUEST_CODE && resultCode == RESULT_OK
                && data != null && data.getData() != null) {
            {
                // Keeps the URI for uploadDocAndSave and shows the document icon.
                docUri = data.getData();
                RequestBuilder imageRequest = Glide.with(getApplicationContext())
                        .load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/app%2FdocImage-removebg-preview.png?alt=media&token=YOUR_DOC_ICON_TOKEN");
                imageRequest.thumbnail(.5f);
                imageRequest.into(docImageView);
            }
        } else if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            Bitmap bitmapImage = (Bitmap) data.getExtras().get("data");
            photoImageView.setImageBitmap(bitmapImage);
        }
    }

    /**
     * Compares view references to pick the matching picker. Other clicks are ignored.
     */
    @Override
    public void onClick(View v) {
        //if the clicked button is choose
        if (v == choosePhotoButton) {
            launchImagePicker();
        } else if (v == choosePdfButton) {
            launchPdfPicker();

        } else if (v == chooseDocButton) {
            launchDocPicker();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        String item = adapterView.getItemAtPosition(i).toString();
        switch (item) {
            case "Select one State":
                break;
            case "Samsung":
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Hides the progress bar each time the activity returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The toolbar's up arrow behaves the same as the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The parameter shadows the field. The storage path takes the profile name from the parameter
     * and the sex from the field, and the URL is written to the field's model. At the one call
     * site both are the same object.
     */
    private boolean uploadPdfAndSave(UserRegistrationModel registrationModel) {
        //Checking whether file path is not equal to null
        if (pdfUri != null) {
            ProgressDialog mProgressDialog = new ProgressDialog(EducationActivity.this);
            mProgressDialog.setTitle("Uploading");

            String profileName = null;
            if ("MALE".equalsIgnoreCase(this.registrationModel.getSex())) {
                profileName = "SERVICE_REGISTRATION/";
            } else {
                profileName = "SERVICE_REGISTRATION_FEMALE/";
            }
            StorageReference storageRef = storageReference.child(profileName
                    + registrationModel.getProfileName() + BaseActivity.formatTimeWithMillis("x") + ".pdf");
            //adding the file to reference

            storageRef.putFile(pdfUri).continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                @Override
                public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task) throws Exception {
                    // A failed upload rethrows its exception, so getDownloadUrl is skipped and the
                    // completion listener sees the failure.
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }
                    return storageRef.getDownloadUrl();
                }
            }).addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(Task<Uri> task) {
                    if (task.isSuccessful()) {
                        Uri downloadUri = task.getResult();
                        System.out.println("Upload " + downloadUri);
                        if (downloadUri != null) {
                            String profileUri = downloadUri.toString();
                            // Sets the PDF URL on the shared model, then saves it. Whatever other
                            // fields the model holds at that moment are stored too.
                            EducationActivity.this.registrationModel.setEducationPdf(profileUri);
                            //update status to show success update
                            DataRepository repository = new DataRepository();
                            registrationList.add(EducationActivity.this.registrationModel);
                            repository.saveUserList(registrationList);
                        }
                    } else {
                        showToast(getApplicationContext(), "PDF upload failed");
                    }
                }
            });
        }
        return true;
    }

    /**
     * Maps the resolver's MIME type to an extension through the platform table. For example,
     * "image/jpeg" gives "jpg". An unknown or null type gives null.
     */
    public String getFileExtension(Uri uri) {
        ContentResolver cR = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(cR.getType(uri));
    }

    /**
     * Mirrors uploadPdfAndSave, except the extension comes from getFileExtension. The resulting
     * URL is stored with setEducationDoc.
     */
    private boolean uploadDocAndSave(UserRegistrationModel registrationModel) {
        //Checking whether file path is not equal to null
        if (docUri != null) {
            ProgressDialog mProgressDialog = new ProgressDialog(EducationActivity.this);
            mProgressDialog.setTitle("Uploading");
            String profileName = null;
            if ("MALE".equalsIgnoreCase(this.registrationModel.getSex())) {
                profileName = "SERVICE_REGISTRATION/";
            } else {
                profileName = "SERVICE_REGISTRATION_FEMALE/";
            }
            StorageReference storageRef = storageReference.child(profileName
                    + registrationModel.getProfileName() + BaseActivity.formatTimeWithMillis("x") + "."
                    + getFileExtension(docUri));
            //adding the file to reference

            storageRef.putFile(docUri).continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                @Override
                public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task) throws Exception {
                    // Same failure handling as the other uploads: the exception stops the chain
                    // before getDownloadUrl.
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }
                    return storageRef.getDownloadUrl();
                }
            }).addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(Task<Uri> task) {
                    if (task.isSuccessful()) {
                        Uri downloadUri = task.getResult();
                        System.out.println("Upload " + downloadUri);
                        if (downloadUri != null) {
                            String profileUri = downloadUri.toString();
                            // Sets the document URL on the shared model before saving, so a later
                            // save from another upload keeps this URL.
                            EducationActivity.this.registrationModel.setEducationDoc(profileUri);
                            //update status to show success update
                            DataRepository repository = new DataRepository();
                            registrationList.add(EducationActivity.this.registrationModel);
                            repository.saveUserList(registrationList);
                        }
                    } else {
                        showToast(getApplicationContext(), "Document upload failed");
                    }
                }
            });
        }
        // Returns true whether or not docUri was set.
        return true;
    }


}
