/*
 * Screen for writing a new blog post. It collects a title, description and date, plus an optional
 * image picked from the device, and saves the post to the Firestore BLOG collection. The save
 * button checks the input, builds a BlogModel with status "A" and the user's email, and calls
 * saveBlog. If an image was picked, saveBlog first uploads it to Firebase Storage and puts its
 * download URL on the model; storeBlog then commits the post through saveBlogsToFirestore, which
 * assigns the ID and update time. selectedImageUri is the state that links onActivityResult to
 * saveBlog.
 */
package com.telnovo.mycommunityapp.blog;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.app.Confirm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;


/**
 * Acts as the single click listener for the image and date buttons; its spinner callbacks change
 * no state.
 */
public class CreateBlogActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    private EditText eventNameInput;
    private EditText dateInput;
    private EditText descriptionInput;
    private EditText locationInput;
    private EditText groupLinkInput;
    private EditText mobileInput;
    private Button signUpButton;
    private ProgressBar progressBar;
    private Button chooseButton;
    private FirebaseAuth auth;
    private ImageView imageView;
    Button dateButton;

    private StorageReference storageReference;
    /**
     * Set only when a chooser result carries a URI; while it is null, saving skips the upload.
     */
    private Uri selectedImageUri;
    /**
     * Filled with today's date each time the date dialog opens, and used as the dialog's starting
     * selection.
     */
    private int selectedYear, selectedMonth, selectedDay;
    /**
     * Request code that ties the chooser's result back to onActivityResult.
     */
    private static final int CHOOSE_IMAGE = 234;
    private FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    /**
     * Reused on every save: storeBlog clears it and adds only the new post, so each batch holds
     * one item.
     */
    private List<BlogModel> blogList = new ArrayList<>();
    /**
     * The same collection both list fragments query.
     */
    private CollectionReference blogCollection = firestore.collection("BLOG");
    /**
     * Author photo read from shared preferences in onCreate; it becomes the post's author image
     * and may be null if none was stored.
     */
    String memberPhoto;

    private void openImageChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), CHOOSE_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful chooser result with a URI is decoded to a bitmap for the preview; the URI,
        // not the bitmap, is what saveBlog uploads later.
        if(requestCode == CHOOSE_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null){
            selectedImageUri = data.getData();
            Bitmap bitmap1 = null;
            try {
                if(selectedImageUri!=null) {
                    bitmap1 = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                    imageView.setImageBitmap(bitmap1);
                }
                else{

                    Bitmap photo1 = (Bitmap) data.getExtras().get("data");
                    imageView.setImageBitmap(photo1);

                }
            } catch (IOException e) {
                // If decoding fails, the preview is unchanged but selectedImageUri is already set,
                // so the image is still uploaded on save.
                e.printStackTrace();
            }
        } else if (data != null && data.getExtras() != null) {

            Bitmap photo1 = (Bitmap) data.getExtras().get("data");
            imageView.setImageBitmap(photo1);
        }
    }

    @Override
    public void onClick(View v) {
        // Compares view identity because this one listener serves both buttons.
        if(v == chooseButton){
            openImageChooser();
        } else if(v == dateButton) {
            currentTime();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.blog_create_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        mTitle.setText("Add Blog");

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        String societyId = getIntent().getStringExtra("societyId");



        // THIS CHANGES THE STATUS BAR BACKGROUND
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Together with the flag above, makes the status bar transparent over the toolbar
        // drawable, which is set as the window background.
        getWindow().setStatusBarColor(getResources().getColor(R.color.full_transparent));
        Drawable background = getResources().getDrawable(R.drawable.bg_toolbar);
        getWindow().setBackgroundDrawable(background);


        chooseButton = (Button) findViewById(R.id.buttonChoose);
        imageView = (ImageView) findViewById(R.id.imageView);
        signUpButton = (Button) findViewById(R.id.sign_up_button);
        eventNameInput = (EditText) findViewById(R.id.event_name);
        descriptionInput = (EditText)findViewById(R.id.description);
        mobileInput = (EditText)findViewById(R.id.event_mobile);
        locationInput = (EditText)findViewById(R.id.event_location);
        groupLinkInput = (EditText)findViewById(R.id.event_group_link);
        dateInput = (EditText)findViewById(R.id.in_date);
        dateButton = (Button) findViewById(R.id.btn_date);
        dateButton.setOnClickListener(this);
        // The field starts at BaseActivity.currentDate() and can be replaced through the date
        // dialog; the text is saved as typed.
        dateInput.setText(currentDate());
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        chooseButton.setOnClickListener(this);
        SharedPreferences sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        memberPhoto = sharedpreferences.getString("memberPhoto", null);
        // On Android 6.0 and later, each storage permission is requested at run time, and only
        // when it is not already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
            }

        auth = FirebaseAuth.getInstance();
        // Root storage reference; saveBlog names each upload directly under it.
        storageReference = FirebaseStorage.getInstance().getReference();
        FirebaseDatabase.getInstance().getReference("BLOG");


        // Title and description must be non-empty after trimming, and the first empty one stops
        // the save with a toast; the date is taken as typed, untrimmed.
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String events = eventNameInput.getText().toString().trim();
                String description = descriptionInput.getText().toString().trim();
                String location = locationInput.getText().toString().trim();
                String mobile = mobileInput.getText().toString().trim();
                String date = dateInput.getText().toString();
                String groupLink = groupLinkInput.getText().toString();
                if (TextUtils.isEmpty(events)) {
                    Toast.makeText(getApplicationContext(), "Blog Title!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(description)) {
                    Toast.makeText(getApplicationContext(), "Blog Description!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The bar stays visible until showSaveError or onResume hides it.
                progressBar.setVisibility(View.VISIBLE);
                BlogModel blogModel = new BlogModel();
                blogModel.setName(events);
                blogModel.setDescription(description);
                blogModel.setMobile(mobile);
                blogModel.setCreatedDate(date);
                blogModel.setStatus("A");
                blogModel.setAuthorImageId(memberPhoto);
                // Requires a signed-in user; the email becomes createdBy, the field MyBlogFragment
                // filters on.
                blogModel.setCreatedBy(auth.getCurrentUser().getEmail());
                saveBlog(blogModel);
            }
        });

    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Every case only breaks, so no selection has any effect.
        String selectedItem = parent.getItemAtPosition(position).toString();
        switch (selectedItem) {
            case "Samsung":
                break;
            case "Select one ServiceProduct":
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Hides the progress bar whenever the screen comes back to the foreground, e.g. after leaving
     * the Confirm screen.
     */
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
     * Opens a date picker preset to today and writes the chosen date into the date field as
     * day-month-year, with a two-digit day and month.
     */
    public void currentTime() {
        final Calendar c = Calendar.getInstance();
        selectedYear = c.get(Calendar.YEAR);
        selectedMonth = c.get(Calendar.MONTH);
        selectedDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        String monthnumber = "";
                        String daynumber = "";
                        // DatePicker months are zero-based, so 1 is added; day 5 with month index
                        // 2 in year Y gives 05-03-Y.
                        if ((monthOfYear + 1) < 10) {
                            monthnumber = "0" + (monthOfYear + 1);
                        } else {
                            monthnumber = String.valueOf(monthOfYear + 1);
                        }
                        if (dayOfMonth < 10) {
                            daynumber = "0" + dayOfMonth;
                        } else {
                            daynumber = String.valueOf(dayOfMonth);
                        }
                        dateInput.setText(daynumber + "-" + monthnumber + "-" + year + "");
                    }
                }, selectedYear, selectedMonth, selectedDay);
        datePickerDialog.show();
    }

    /**
     * Maps the URI's MIME type to an extension, e.g. image/jpeg to jpg; the result is null when no
     * extension is known for the type.
     */
    public String getFileExtension(Uri uri) {
        ContentResolver cR = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(cR.getType(uri));
    }


    /**
     * Either uploads the picked image first or stores the post at once. In both cases the
     * Firestore write runs in storeBlog, asynchronously, after this method has returned.
     */
    private boolean saveBlog(final BlogModel blogModel) {


        // if an image was selected, upload it to firebase storage first

            if (selectedImageUri != null) {

                final ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setTitle("Uploading");

                // The object name joins "BLOG", the post title, a timestamp and the extension,
                // e.g. BLOGPicnic<time>.jpg, so posts with the same title get different names as
                // long as the timestamps differ.
                final StorageReference uploadRef = storageReference.child("BLOG" + blogModel.getName()
                        + currentTimeWithMillis("c") + "." + getFileExtension(selectedImageUri));

                // continueWithTask rethrows an upload failure, so no download URL is requested and
                // the completion listener receives a failed task.
                uploadRef.putFile(selectedImageUri)
                        .continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                            @Override
                            public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task)
                                    throws Exception {
                                if (!task.isSuccessful()) {
                                    throw task.getException();
                                }

                                // Continue with the task to get the download URL
                                return uploadRef.getDownloadUrl();
                            }
                        })
                        .addOnCompleteListener(new OnCompleteListener<Uri>() {
                            @Override
                            public void onComplete(@NonNull Task<Uri> task) {
                                if (task.isSuccessful()) {
                                    Uri downloadUri = task.getResult();
                                    System.out.println("Upload " + downloadUri);
                                    // The post is stored only after a successful upload that
                                    // yields a download URL. Otherwise nothing is written and an
                                    // error message is shown.
                                    if (downloadUri != null) {
                                        String mUri = downloadUri.toString();
                                        System.out.println("Upload " + mUri);
                                        blogModel.setBlogImageId(mUri);
                                        storeBlog(blogModel);
                                        return;
                                    }
                                }
                                showSaveError();

                            }
                        });
            } else {

                // no image selected, save the blog directly
                storeBlog(blogModel);
            }


        // The confirmation screen opens once the Firestore batch has finished. The method
        // always returns true.
        return true;
    }

    /**
     * Writes the post as a one-element batch. On success it opens Confirm with a message, and this
     * activity stays on the back stack beneath it.
     */
    private void storeBlog(BlogModel blogModel) {
        blogList.clear();
        blogList.add(blogModel);
        saveBlogsToFirestore(blogList).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    Intent confirm = new Intent(CreateBlogActivity.this, Confirm.class);
                    confirm.putExtra("Message", "Blog Successfully Created");
                    startActivity(confirm);
                } else {
                    showSaveError();
                }
            }
        });
    }

    /**
     * Shared by the upload and Firestore failure paths, so both end with the bar hidden and the
     * same toast.
     */
    private void showSaveError() {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), "Blog could not be saved", Toast.LENGTH_SHORT).show();
    }

    /**
     * Save batch items to firestore
     */
    private Task<Void> saveBlogsToFirestore(final List<BlogModel> models) {
        // All models go into one WriteBatch, so the commit writes all of them or none; the
        // returned task completes when the commit does.
        WriteBatch batch = firestore.batch();
        for (int i = 0; i < models.size(); i++) {
            BlogModel m = models.get(i);
            // lastUpdateDate is the field both list fragments sort on, newest first.
            m.setLastUpdateDate(currentTimeMillis());
            // random numeric suffix for the document id
            Random rand = new Random();
            // nextInt(88888889) returns 0 to 88888888, so n runs from 10 to 88888898; %03d pads
            // only values below 100, e.g. 10 gives blog_010 and 123456 gives blog_123456.
            int  n = rand.nextInt(88888889) + 10;
            String next = String.format(Locale.getDefault(), "blog_%03d", n);
            m.setBlogID(next);
            // The document ID and the stored blogID field hold the same value, and set replaces
            // any document already under that ID.
            batch.set(blogCollection.document(m.getBlogID()), m);
        }
        return batch.commit();
    }


}
