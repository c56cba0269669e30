/*
 * Lets the user edit a registration's family section (subject, description, optional photo, PDF
 * and Word document) and saves it to Firebase Storage and the data repository. onCreate reads the
 * parcelled UserRegistrationModel, fills the form and shows any files already attached. The three
 * buttons start system pickers, and onActivityResult stores the chosen Uri and previews it. The
 * floating button validates the text, copies it into the model and starts up to three uploads.
 * Each upload, when done, writes its download URL into the shared model and saves pendingModels.
 */
package com.telnovo.mycommunityapp.family;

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
 * Serves as its own click listener for the three picker buttons and as a spinner selection
 * listener; the floating save button has its own anonymous listener.
 */
public class FamilyDetailsActivity extends BaseActivity implements AdapterView.OnItemSelectedListener,View.OnClickListener
{
    private EditText subjectInput,detailsInput;
    private ProgressBar progressBar;
    private Button photoButton,pdfButton,docButton;
    private ImageView photoImageView;
    private ImageView docImageView;
    private ImageView pdfImageView;


    /**
     * Context carrying the user's saved locale; every visible string is read from its resources
     * instead of the activity's own, so labels follow the in-app language choice.
     */
    Context localizedContext;
    /**
     * Root reference of the default Firebase Storage bucket, set at the end of onCreate; the
     * upload methods build child paths from it, so they must not run before onCreate finishes.
     */
    private StorageReference storageRef;
    UserRegistrationModel registrationModel;

    /**
     * Each Uri stays null until its picker returns RESULT_OK with data; the save handler uploads a
     * file only when its Uri is non-null.
     */
    private Uri photoUri=null;
    private Uri pdfUri=null;
    private Uri docUri=null;

    /**
     * Shared by all upload callbacks: each completion appends the same registrationModel object
     * and saves the whole list, so after a photo and a PDF both finish it holds that object twice.
     */
    private List<UserRegistrationModel> pendingModels=new ArrayList<>();


    /**
     * Opens a chooser for any image type; the result returns to onActivityResult under request
     * code 234.
     */
    private void launchPhotoPicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), 234);
    }

    /**
     * With a photo chosen, uploads it, then saves the model with the photo URL once the upload
     * finishes; with none, saves the model right away. It returns true in both cases, before any
     * upload has finished.
     */
    private boolean uploadPhoto(){
        if(photoUri != null)
        {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Uploading");
            // Folder choice: only a sex of "MALE" in any letter case goes to
            // SERVICE_REGISTRATION/; any other value, null included, goes to the female folder.
            String path="MALE".equalsIgnoreCase(registrationModel.getSex())?"SERVICE_REGISTRATION/":"SERVICE_REGISTRATION_FEMALE/";
            // Object name is folder + profile name + formatted time + "." + extension; a jpeg
            // picked for profile "Asha" becomes something like
            // SERVICE_REGISTRATION/Asha<time>.jpg. If the MIME type is unknown, the extension is
            // null and "null" is appended.
            final StorageReference photoRef = storageRef.child(path+ registrationModel.getProfileName() +BaseActivity.formatTimeWithMillis("x")+"." +getFileExtension(photoUri));
            UploadTask uploadTask = photoRef.putFile(photoUri);
            // Chains the download-URL request onto the upload; rethrowing a failed upload's
            // exception makes the chained task fail, so the completion listener sees one success
            // or failure for both steps.
            Task<Uri> uriTask = uploadTask.continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                @Override
                public Task<Uri> then( Task<UploadTask.TaskSnapshot> task) throws Exception {
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }

                    // Continue with the task to get the download URL
                    return photoRef.getDownloadUrl();
                }
            });

            // Runs on the main thread after both steps. Only on success with a non-null URL is the
            // model updated and saved; a failure just shows a toast, and the model stays unsaved
            // by this path.
            uriTask.addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete( Task<Uri> task) {
                    if (task.isSuccessful()) {
                        Uri downloadUri = task.getResult();
                        System.out.println("Upload "+downloadUri);
                        if(downloadUri!=null) {
                            String photoUrl=downloadUri.toString();
                            registrationModel.setFamilyImg(photoUrl);
                            DataRepository repository=new DataRepository();
                            // Appends to the shared list instead of replacing it, so any earlier
                            // completed upload's entry is saved again too.
                            pendingModels.add(registrationModel);
                            repository.saveUserList(pendingModels);
                        }
                    } else {
                        showToast(getApplicationContext(), "Photo upload failed");
                    }
                }
            });
        }
        else
        {
            // No photo: the model, already holding the new subject and text, is saved
            // synchronously in the same list.
            DataRepository repository=new DataRepository();
            pendingModels.add(registrationModel);
            repository.saveUserList(pendingModels);
        }
        return true;
    }

    /**
     * Filters the picker to the legacy Word MIME type; the result comes back with request code
     * 236.
     */
    private void launchDocPicker(){
        Intent intent = new Intent();
        intent.setType("application/msword");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Document"), 236);
    }

    /**
     * Filters the picker to PDF files; the result comes back with request code 235.
     */
    private void launchPdfPicker() {
        Intent intent = new Intent();
        intent.setType("application/pdf");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select PDF File"), 235);
    }

    /**
     * Routes picker results by request code: 234 sets the photo, 235 the PDF and 236 the document.
     * Each needs RESULT_OK and a data Uri, so a cancelled picker leaves the earlier choice in
     * place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 234
                && resultCode == RESULT_OK
                && data != null
                && data.getData() != null) {
            photoUri = data.getData();
            Log.i("filePath",photoUri.toString());
            try {
                if(photoUri!=null) {
                    // Shows a downsampled preview; an IOException while decoding is only logged,
                    // and photoUri stays set, so the photo is still uploaded on save.
                    Bitmap bitmap = decodeSampledBitmap(photoUri);
                    photoImageView.setImageBitmap(bitmap);
                }
                else
                {
                    Bitmap bitmap = (Bitmap)data.getExtras().get("data");
                    photoImageView.setImageBitmap(bitmap);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else if (requestCode == 235
                && resultCode == RESULT_OK
                && data != null
                && data.getData() != null) {
            // The PDF itself is not previewed; a fixed PDF icon is loaded into the view to show
            // that a file is attached.
            pdfUri = data.getData();
            RequestBuilder pdfIconRequest = Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/community-app.example/o/app%2Fpdf1-removebg-preview.png?alt=media&token=YOUR_PDF_ICON_TOKEN");
            pdfIconRequest.thumbnail(0.5F);
            pdfIconRequest.into(pdfImageView);
        }
        else if (requestCode == 236
                && resultCode == RESULT_OK
                && data != null
                && data.getData() != null) {
            // Same as the PDF branch, but with the document icon; the file is only read later by
            // uploadDoc.
            docUri = data.getData();
            RequestBuilder docIconRequest = Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/community-app.example/o/app%2FdocImage-removebg-preview.png?alt=media&token=YOUR_DOC_ICON_TOKEN");
            docIconRequest.thumbnail(0.5F);
            docIconRequest.into(docImageView);
        }
        else
        {
            // Fallback for any other result that carries a Bitmap in the "data" extra: it is shown
            // in the photo view, but no Uri is set, so nothing is uploaded for it.
            if(data!=null && data.getExtras()!=null && data.getExtras().get("data") instanceof Bitmap)
            {
                Bitmap bitmap = (Bitmap)data.getExtras().get("data");
                photoImageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Compares by view identity to tell the three buttons apart; other views are ignored.
     */
    @Override
    public void onClick( View view ) {
        if(view==photoButton)
            launchPhotoPicker();
        else if(view==pdfButton)
            launchPdfPicker();
        else if(view==docButton)
            launchDocPicker();
    }
    /**
     * Builds the form from the passed model. The field storageRef is assigned after the
     * existing-file previews are started and before the save listener is attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.saathi_bio_data_activity);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Toolbar toolbar =findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SharedPreferences pref =getSharedPreferences("MyPrefs", 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        String localeCode=pref.getString("localeCode","en");
        // The locale code defaults to "en" when none is saved.
        localizedContext=LocaleHelper.setLocale(getApplicationContext(),localeCode);

        // Precondition: the starting Intent must carry extras with a parcelable under
        // "userRegistrationModel"; without any extras, getExtras() returns null and onCreate
        // throws.
        registrationModel=getIntent().getExtras().getParcelable("userRegistrationModel");
        getSupportActionBar().setTitle(localizedContext.getResources().getString(R.string.family_details));


        //Firebase auth object
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        photoImageView=findViewById(R.id.imageViewPhoto);
        photoButton=findViewById(R.id.buttonChoosePhoto);
        photoButton.setText(localizedContext.getResources().getString(R.string.upload_photo));
        photoButton.setOnClickListener(this);

        docImageView=findViewById(R.id.imageViewDoc);
        docButton=findViewById(R.id.buttonChooseDoc);
        docButton.setText(localizedContext.getResources().getString(R.string.upload_doc));
        docButton.setOnClickListener(this);
        pdfImageView=findViewById(R.id.imageViewPDF);
        pdfButton=findViewById(R.id.buttonChoosePDF);
        pdfButton.setText(localizedContext.getResources().getString(R.string.upload_pdf));
        pdfButton.setOnClickListener(this);

        subjectInput=findViewById(R.id.name);
        subjectInput.setText(registrationModel.getFamilySubject());
        detailsInput=findViewById(R.id.description);
        detailsInput.setText(registrationModel.getFamilyText());

        progressBar=findViewById(R.id.progressBar);

        // Runtime storage permissions exist from API 23; each permission is requested only if not
        // already granted, under request codes 100 and 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {

            int REQUEST_EXTERNAL_STORAGE = 100;
            if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_EXTERNAL_STORAGE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},1);
        }

        // An existing family image URL is fetched from Storage into a temp file and decoded for
        // the preview instead of being loaded by URL.
        String photoUrl=registrationModel.getFamilyImg();
        if(!TextUtils.isEmpty(photoUrl)) {

            FirebaseStorage firebaseStorage = FirebaseStorage.getInstance();
            // This local reference comes from the stored URL and hides the field of the same name
            // inside this block.
            StorageReference storageRef = firebaseStorage.getReferenceFromUrl(photoUrl);
            try {
                // A temp file in the app cache receives the download; both listeners delete it, so
                // it lasts only until the download settles.
                final File tempFile = File. createTempFile("images" , "jpg");
                StorageTask imageTask = storageRef.getFile(tempFile);
                imageTask.addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                        // Decodes before deleting the file, since the bitmap is read from that
                        // path.
                        Bitmap bitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath());
                        tempFile.delete();
                        photoImageView.setImageBitmap(bitmap);
                    }
                });

                imageTask.addOnFailureListener(new OnFailureListener(){
                    @Override
                    public void onFailure( Exception exception ) {
                        tempFile.delete();
                    }
                });
            } catch ( IOException e ) {
                e.printStackTrace();
            }
        }
        // For existing document and PDF links, only the matching icon is shown; the files are not
        // downloaded.
        String docUrl=registrationModel.getFamilyDoc();
        if(!TextUtils.isEmpty(docUrl))
        {
            RequestBuilder docIconRequest = Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/community-app.example/o/app%2FdocImage-removebg-preview.png?alt=media&token=YOUR_DOC_ICON_TOKEN");
            docIconRequest.thumbnail(0.5F);
            docIconRequest.into(docImageView);
        }

        String pdfUrl=registrationModel.getFamilyPdf();
        if(!TextUtils.isEmpty(pdfUrl))
        {
            RequestBuilder pdfIconRequest = Glide.with(getApplicationContext()).load("https://firebasestorage.googleapis.com/v0/b/community-app.example/o/app%2Fpdf1-removebg-preview.png?alt=media&token=YOUR_PDF_ICON_TOKEN");
            pdfIconRequest.thumbnail(0.5F);
            pdfIconRequest.into(pdfImageView);
        }


        storageRef = FirebaseStorage.getInstance().getReference();
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);

        // Save handler: the subject must be non-empty after trimming, then the details; the first
        // empty field gets a toast, an error mark and focus, and nothing is saved.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String subject = subjectInput.getText().toString().trim();
                final String details = detailsInput.getText().toString().trim();

                if (TextUtils.isEmpty(subject)) {
                    showToast(getApplicationContext(), localizedContext.getResources().getString(R.string.enter_subject));
                    subjectInput.setError(localizedContext.getResources().getString(R.string.enter_subject));
                    subjectInput.requestFocus(subject.length());
                    return;
                }
                else if (TextUtils.isEmpty(details)) {
                    showToast(getApplicationContext(), localizedContext.getResources().getString(R.string.details_subject));
                    detailsInput.setError(localizedContext.getResources().getString(R.string.details_subject));
                    detailsInput.requestFocus(details.length());
                    return;
                }

                // The text is set on the shared model before any upload starts, so every later
                // save carries the new subject and details.
                registrationModel.setFamilySubject(subject);
                registrationModel.setFamilyText(details);
                // uploadPhoto always saves (at once or after upload), while PDF and document
                // uploads run only when those files were picked; they run concurrently.
                uploadPhoto();
                if(pdfUri!=null){
                    uploadPdf(registrationModel);
                }
                if(docUri!=null){
                    uploadDoc(registrationModel);
                }
                // The confirmation screen opens at once, without waiting for the uploads, so a
                // later failure shows only as a toast.
                Intent intent = new Intent(FamilyDetailsActivity.this, ConfirmationActivity.class);
                intent.putExtra("Message", localizedContext.getResources().getString(R.string.family_successfully_updated));
                startActivity(intent);

            }
        });


    }

    /**
     * On selecting a spinner item
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // On selecting a spinner item
        String item = parent.getItemAtPosition(position).toString();

        switch (item) {
            case "Select one State":

                break;
            case "Samsung":

                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Another interface callback
    }

    /**
     * Hides the progress bar each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Makes the toolbar's up arrow act like the back button; returning true marks the navigation
     * as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Like uploadPhoto but for the PDF, with a fixed ".pdf" extension; it does nothing when no PDF
     * was picked and returns true either way.
     */
    private boolean uploadPdf(UserRegistrationModel registrationModel)
    {
        if(pdfUri != null)
        {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Uploading");
            // The folder comes from the activity's field, while the file name below uses the
            // parameter; the save handler passes that same field, so both name one model.
            String path="MALE".equalsIgnoreCase(this.registrationModel.getSex())?"SERVICE_REGISTRATION/":"SERVICE_REGISTRATION_FEMALE/";
            final StorageReference pdf = storageRef.child(path  +registrationModel.getProfileName()+BaseActivity.formatTimeWithMillis("x")+".pdf");
            UploadTask uploadTask = pdf.putFile(pdfUri);
            Task<Uri> uriTask = uploadTask.continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                @Override
                public Task<Uri> then( Task<UploadTask.TaskSnapshot> task) throws Exception {
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }

                    // Continue with the task to get the download URL
                    return pdf.getDownloadUrl();
                }
            });

            uriTask.addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete( Task<Uri> task) {
                    if (task.isSuccessful()) {
                        Uri downloadUri = task.getResult();
                        System.out.println("Upload "+downloadUri);
                        if(downloadUri!=null) {
                            String pdf=downloadUri.toString();
                            // The URL is written to the activity's field, not the parameter; the
                            // list then gains that model again and is saved whole.
                            FamilyDetailsActivity.this.registrationModel.setFamilyPdf(pdf);
                            DataRepository repository=new DataRepository();
                            pendingModels.add(FamilyDetailsActivity.this.registrationModel);
                            repository.saveUserList(pendingModels);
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
     * Maps the content's MIME type to an extension through the platform table, e.g.
     * "application/pdf" to "pdf"; it returns null when the resolver has no type or the table has
     * no entry.
     */
    public String getFileExtension(Uri uri) {
        ContentResolver contentResolver = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(contentResolver.getType(uri));
    }

    /**
     * Uploads the picked Word document the same way as the photo, naming it with the extension
     * from its MIME type, then stores its URL in the model as the family document and saves the
     * list.
     */
    private boolean uploadDoc(UserRegistrationModel registrationModel)
    {
        if(docUri != null) {
            
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Uploading");
            String path="MALE".equalsIgnoreCase(this.registrationModel.getSex())?"SERVICE_REGISTRATION/":"SERVICE_REGISTRATION_FEMALE/";
            final StorageReference docRef = storageRef.child(path  +registrationModel.getProfileName()+BaseActivity.formatTimeWithMillis("x")+"." +getFileExtension(docUri));
            UploadTask uploadTask = docRef.putFile(docUri);
            Task<Uri> uriTask = uploadTask.continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                @Override
                public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }

                    // Continue with the task to get the download URL
                    return docRef.getDownloadUrl();
                }
            });

            uriTask.addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete( Task<Uri> task) {
                    if (task.isSuccessful()) {
                        Uri downloadUri = task.getResult();
                        System.out.println("Upload "+downloadUri);
                        if(downloadUri!=null) {
                            String doc=downloadUri.toString();
                            // Records the document URL on the shared model; if the photo or PDF
                            // callback saves later, that save also carries this URL.
                            FamilyDetailsActivity.this.registrationModel.setFamilyDoc(doc);
                            DataRepository repository=new DataRepository();
                            pendingModels.add(FamilyDetailsActivity.this.registrationModel);
                            repository.saveUserList(pendingModels);
                        }
                    } else {
                        showToast(getApplicationContext(), "Document upload failed");
                    }
                }
            });
        }
        return true;
    }
}
