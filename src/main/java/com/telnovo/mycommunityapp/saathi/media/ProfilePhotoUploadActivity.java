/*
 * Lets the signed-in user attach up to four photos to a profile: each picked image is previewed in
 * one of four square cards, uploaded to Firebase Storage straight away, and its download URL is
 * written as a record under PROFILE_PHOTOS in the Realtime Database. A value listener on the
 * records whose createdBy equals the user's email rebuilds photoModels on every change and
 * downloads the first four images back into the cards. A pick maps an image to a slot index, and
 * that index decides whether an existing record in photoModels is overwritten or a new record is
 * created. The listener is registered in onCreate and removed in onDestroy.
 */
package com.telnovo.mycommunityapp.saathi.media;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.UploadTask;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.base.BaseActivity;
import com.telnovo.mycommunityapp.base.ConfirmationActivity;
import com.telnovo.mycommunityapp.common.locale.LocaleHelper;
import com.telnovo.mycommunityapp.saathi.home.MarriageProfileMainActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Shared state is photoModels, filled by the database listener and read by onActivityResult to
 * choose which record each upload updates. The four ImageViews are written by both the listener's
 * download callbacks and the picker results.
 */
public class ProfilePhotoUploadActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Profile id taken from the "profileId" extra in onCreate; newPhotoModel stamps it on every
     * record it creates.
     */
    String productId;
    /**
     * Locale-adjusted context from LocaleHelper; all visible strings and menu titles are read
     * through it so they follow the saved language.
     */
    Context context;
    /**
     * Index i holds the record shown in slot i. The listener clears and refills it from each
     * snapshot, so it mirrors the latest data the listener received.
     */
    ArrayList<ProductPhotoModel> photoModels = new ArrayList<>();
    private FirebaseAuth mAuth;
    private ImageView photoView1, photoView2, photoView3, photoView4;
    private Button chooseButton, uploadButton;
    /**
     * Starts with four Uri.EMPTY placeholders added in onCreate; the multi-pick path replaces it
     * with only the URIs actually picked.
     */
    private ArrayList<Uri> selectedUris = new ArrayList<>(4);

    /**
     * Reassigned on every uploadPhoto call; the completion callback reads it to push or set the
     * record.
     */
    private DatabaseReference databaseReference;

    private StorageReference storageReference;

    /**
     * Holds the most recent new record created by a single-slot pick; each such pick overwrites
     * it.
     */
    ProductPhotoModel pendingModel = null;

    /**
     * Kept as fields so onDestroy can detach the same listener from the same query.
     */
    private Query photosQuery;
    private ValueEventListener photosListener;

    /**
     * Scaled previews set only by the multi-pick path (request 234); single-slot picks leave them
     * unchanged.
     */
    Bitmap bitmap1 = null, bitmap2 = null, bitmap3 = null, bitmap4 = null;

    /**
     * Each pickPhotoN asks for images for slot N, using request codes 235 to 238 for slots 1 to 4.
     * Multiple selection is allowed, but onActivityResult reads only the first image through
     * pickedUri.
     */
    private void pickPhoto1() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(Intent.createChooser(intent,"Select Picture"), 235);
    }

    private void pickPhoto2() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(Intent.createChooser(intent,"Select Picture"), 236);
    }

    private void pickPhoto3() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(Intent.createChooser(intent,"Select Picture"), 237);
    }

    private void pickPhoto4() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(Intent.createChooser(intent,"Select Picture"), 238);
    }

    /**
     * Needs a signed-in user, because getCurrentUser() is null otherwise and getEmail() would
     * throw. The listener stays attached, so it fires once with the current data and again after
     * every change, including the writes made by uploadPhoto.
     */
    private void currentTime() {
        photosQuery = FirebaseDatabase.getInstance().getReference().child("PROFILE_PHOTOS")
                .orderByChild("createdBy").equalTo(mAuth.getCurrentUser().getEmail());
        photosQuery.addValueEventListener(photosListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Cleared before refilling so deleted records do not linger and indices stay
                // aligned with the snapshot's children.
                photoModels.clear();
                for (DataSnapshot productSnapshot : snapshot.getChildren()) {
                    ProductPhotoModel productPhotoModel = productSnapshot.getValue(ProductPhotoModel.class);
                    photoModels.add(productPhotoModel);
                }

                // Only indices 0 to 3 reach a branch; a fifth or later record stays in photoModels
                // but is never shown. Each index reaches exactly one of the four branches, so a
                // snapshot with two records downloads into photoView1 and photoView2 and leaves
                // the other cards as they were.
                for (int i = 0; i < photoModels.size(); i++) {
                    if (i == 0) {
                        String photo1 = photoModels.get(0).getFullImageUrl();
                        // A record without a URL is skipped, so the card keeps whatever it showed
                        // before.
                        if (photo1 != null) {
                            StorageReference islandRef1 = FirebaseStorage.getInstance().getReferenceFromUrl(photo1);
                            try {
                                // A new temporary file for each download, so parallel downloads
                                // for different slots never write to the same file.
                                final File localFile = File.createTempFile("images", "jpg");
                                StorageTask downloadTask = islandRef1.getFile(localFile);

                                downloadTask.addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                                    @Override
                                    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                                        // Successfully downloaded data to local file
                                        Bitmap myBitmap = BitmapFactory.decodeFile(localFile.getAbsolutePath());
                                        photoView1.setImageBitmap(myBitmap);
                                        // Deleted after decoding because the bitmap now holds the
                                        // pixels and the file is not needed again.
                                        localFile.delete();
                                    }
                                });
                                downloadTask.addOnFailureListener(new OnFailureListener() {
                                           @Override
                                           public void onFailure(Exception exception) {
                                               // Download failures are ignored
                                               localFile.delete();
                                           }
                                       }
                                );
                            } catch (IOException e) {
                                // If the temporary file cannot be created, no download starts and
                                // the card keeps its current image.
                                e.printStackTrace();
                            }
                        }
                    } else if (i == 1) {
                        String photo1 = photoModels.get(1).getFullImageUrl();
                        if (photo1 != null) {
                            StorageReference islandRef1 = FirebaseStorage.getInstance().getReferenceFromUrl(photo1);
                            try {
                                final File localFile = File.createTempFile("images", "jpg");
                                StorageTask downloadTask = islandRef1.getFile(localFile);
                                downloadTask.addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                                    @Override
                                    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                                        // Successfully downloaded data to local file
                                        Bitmap myBitmap = BitmapFactory.decodeFile(localFile.getAbsolutePath());
                                        photoView2.setImageBitmap(myBitmap);
                                        localFile.delete();
                                    }
                                });
                                downloadTask.addOnFailureListener(new OnFailureListener() {
                                           @Override
                                           public void onFailure(Exception exception) {
                                               // Download failures are ignored
                                               localFile.delete();
                                           }
                                       }
                                );
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (i == 2) {
                        String photo1 = photoModels.get(2).getFullImageUrl();
                        if (photo1 != null) {
                            StorageReference islandRef1 = FirebaseStorage.getInstance().getReferenceFromUrl(photo1);
                            try {
                                final File localFile = File.createTempFile("images", "jpg");
                                StorageTask downloadTask = islandRef1.getFile(localFile);

                                downloadTask.addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                                    @Override
                                    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                                        // Successfully downloaded data to local file
                                        Bitmap myBitmap = BitmapFactory.decodeFile(localFile.getAbsolutePath());
                                        photoView3.setImageBitmap(myBitmap);
                                        localFile.delete();
                                    }
                                });
                                downloadTask.addOnFailureListener(new OnFailureListener() {
                                           @Override
                                           public void onFailure(Exception exception) {
                                               // Download failures are ignored
                                               localFile.delete();
                                           }
                                       }
                                );
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (i == 3) {
                        String photo4 = photoModels.get(3).getFullImageUrl();
                        if (photo4 != null) {
                            StorageReference islandRef1 = FirebaseStorage.getInstance().getReferenceFromUrl(photo4);
                            try {
                                final File localFile = File.createTempFile("images", "jpg");
                                StorageTask downloadTask = islandRef1.getFile(localFile);

                                downloadTask.addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                                    @Override
                                    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                                        // Successfully downloaded data to local file
                                        Bitmap myBitmap = BitmapFactory.decodeFile(localFile.getAbsolutePath());
                                        photoView4.setImageBitmap(myBitmap);
                                        localFile.delete();
                                    }
                                });
                                downloadTask.addOnFailureListener(new OnFailureListener() {
                                           @Override
                                           public void onFailure(Exception exception) {
                                               // Download failures are ignored
                                               localFile.delete();
                                           }
                                       }
                                );
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }


            @Override
            public void onCancelled(DatabaseError error) {
                // A cancelled read only logs; photoModels keeps its last contents, so later picks
                // still map to those records.
                Log.e("dd", "Failed to read user", error.toException());
            }

        });
    }


    /**
     * Request 234 lets the user fill several slots in one pick, handled by the first branch of
     * onActivityResult.
     */
    private void pickMultiplePhotos() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(Intent.createChooser(intent,"Select Picture"), 234);
    }

    /**
     * Handles the images returned by the picker, either several at once or one per slot
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 234) {
                // Replaces the list, which drops the four Uri.EMPTY placeholders added in
                // onCreate. This path previews, records and uploads each picked URI, the same
                // way requests 235 to 238 do.
                selectedUris = new ArrayList<>();

                // Pickers return several images in ClipData and may return a single one only in
                // getData, so both are checked, ClipData first.
                if (data.getClipData() != null) {
                    ClipData mClipData = data.getClipData();

                    for (int i = 0; i < mClipData.getItemCount(); i++) {
                        ClipData.Item item = mClipData.getItemAt(i);
                        Uri uri = item.getUri();
                        selectedUris.add(uri);
                        // Item i reuses record i if it exists, otherwise a new one. With three
                        // items and two known records, items 0 and 1 replace the URLs of records 0
                        // and 1, and item 2 creates a new record. Items past index 3 are uploaded
                        // but get no preview.
                        uploadPhoto(uri, i < photoModels.size() ? photoModels.get(i) : newPhotoModel());
                        if (i == 0) {
                            photoView1.setImageURI(uri);
                            // The URI preview is replaced at once by the scaled bitmap from
                            // BaseActivity.scaleBitmap, which is also kept in bitmap1.
                            bitmap1 = BaseActivity.scaleBitmap(getApplicationContext(), uri,200,200);
                            photoView1.setImageBitmap(bitmap1);
                        }

                        if (i == 1) {
                            photoView2.setImageURI(uri);
                            bitmap2 = BaseActivity.scaleBitmap(getApplicationContext(), uri,200,200);
                            photoView2.setImageBitmap(bitmap2);
                        }
                        if (i == 2) {
                            photoView3.setImageURI(uri);
                            bitmap3 = BaseActivity.scaleBitmap(getApplicationContext(), uri,200,200);
                            photoView3.setImageBitmap(bitmap3);
                        }
                        if (i == 3) {
                            photoView4.setImageURI(uri);
                            bitmap4 = BaseActivity.scaleBitmap(getApplicationContext(), uri,200,200);
                            photoView4.setImageBitmap(bitmap4);
                        }

                    }
                } else if (data.getData() != null) {
                    // A single image returned without ClipData always goes to slot 1 and follows
                    // the same reuse-or-create rule as item 0 above.
                    Uri imageUri = data.getData();
                    selectedUris.add(imageUri);
                    uploadPhoto(imageUri, photoModels.size() > 0 ? photoModels.get(0) : newPhotoModel());
                    photoView1.setImageURI(imageUri);
                    bitmap1 = BaseActivity.scaleBitmap(getApplicationContext(), imageUri,200,200);
                    photoView1.setImageBitmap(bitmap1);
                }

            } else if (requestCode == 235) {
                // pickedUri is evaluated twice; it only reads the intent, so both calls give the
                // same URI.
                if (pickedUri(data) != null) {
                    Uri imageUri = pickedUri(data);

                    // Slot N reuses record N-1 only when the list is long enough. With two known
                    // records, slot 2 (request 236) overwrites record 1, while slot 3 (request
                    // 237) creates a new record.
                    if (photoModels.size()>0){
                        uploadPhoto(imageUri, photoModels.get(0));
                    }else {
                        // The new record is created before the upload so the completion callback
                        // can fill in its id and URL.
                        pendingModel = newPhotoModel();
                        uploadPhoto(imageUri, pendingModel);
                    }

                    // Single-slot picks show the URI directly and do not store a scaled bitmap,
                    // unlike request 234.
                    photoView1.setImageURI(imageUri);

                }

            } else if (requestCode == 236) {
                if (pickedUri(data) != null) {
                    Uri imageUri = pickedUri(data);
                    if (photoModels.size()>1){
                        uploadPhoto(imageUri, photoModels.get(1));
                    }else {
                        pendingModel = newPhotoModel();
                        uploadPhoto(imageUri, pendingModel);

                    }
                    photoView2.setImageURI(imageUri);
                }
            } else if (requestCode == 237) {
                if (pickedUri(data) != null) {
                    Uri imageUri = pickedUri(data);
                    if (photoModels.size()>2){
                        uploadPhoto(imageUri, photoModels.get(2));
                    }else {
                        pendingModel = newPhotoModel();
                        uploadPhoto(imageUri, pendingModel);

                    }
                    photoView3.setImageURI(imageUri);
                }
            } else if (requestCode == 238) {
                if (pickedUri(data) != null) {
                    Uri imageUri = pickedUri(data);
                    if (photoModels.size()>3){
                        uploadPhoto(imageUri, photoModels.get(3));
                    }else {
                        pendingModel = newPhotoModel();
                        uploadPhoto(imageUri, pendingModel);

                    }


                    photoView4.setImageURI(imageUri);


                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the choose button is routed here; the image views and the upload button have their
        // own listeners.
        if (v == chooseButton) {
            pickMultiplePhotos();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views and mAuth are set up before currentTime() registers the
        // listener, because its callbacks write into photoView1 to photoView4.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_photo_upload_one_by_one_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        /******************
         * Language Support
         *******************/
        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Falls back to "en" when no language has been saved.
        String language = prefs.getString("localeCode", "en");

        context = LocaleHelper.setLocale(getApplicationContext(), language);
        getSupportActionBar().setTitle(context.getResources().getString(R.string.app_name));
        getSupportActionBar().setSubtitle(context.getResources().getString(R.string.upload_profile_photos));
        mAuth = FirebaseAuth.getInstance();
        // Null when the launching intent has no "profileId" extra; new records then carry a null
        // product id.
        productId = getIntent().getStringExtra("profileId");

        Bundle bundle = getIntent().getExtras();
        // Four placeholders, one per slot; the multi-pick path discards them.
        selectedUris.add(Uri.EMPTY);
        selectedUris.add(Uri.EMPTY);
        selectedUris.add(Uri.EMPTY);
        selectedUris.add(Uri.EMPTY);



        TextView txt_view_note = (TextView) findViewById(R.id.txt_view_note);
        txt_view_note.setText(context.getResources().getString(R.string.upload_suggestion));
        chooseButton = (Button) findViewById(R.id.buttonChoose);
        chooseButton.setText(context.getResources().getString(R.string.upload_profile_more_photos));


        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int width = metrics.widthPixels;
        timber.log.Timber.d("widthwidth%S", width);
        // Converts 20dp to pixels, rounding half up. With density 3 and a 1080 px wide screen,
        // margin is (int)(60.5) = 60, so each card is 1080 / 2 - 60 = 480 px square.
        int margin = (int) (20 * getResources().getDisplayMetrics().density + 0.5f);
        timber.log.Timber.d("marginmargin%S", margin);

        photoView1 = (ImageView) findViewById(R.id.imageView1);
        photoView2 = (ImageView) findViewById(R.id.imageView2);
        photoView3 = (ImageView) findViewById(R.id.imageView3);
        photoView4 = (ImageView) findViewById(R.id.imageView4);

        CardView imageCardView1 = (CardView) findViewById(R.id.imageCardView1);
        CardView imageCardView2 = (CardView) findViewById(R.id.imageCardView2);
        CardView imageCardView3 = (CardView) findViewById(R.id.imageCardView3);
        CardView imageCardView4 = (CardView) findViewById(R.id.imageCardView4);

        // Each card takes half the screen width minus a 20dp margin and is square
        imageCardView1.getLayoutParams().width = width / 2 - margin;
        imageCardView1.getLayoutParams().height = width / 2 - margin;
        imageCardView1.requestLayout();
        imageCardView2.getLayoutParams().width = width / 2 - margin;
        imageCardView2.getLayoutParams().height = width / 2 - margin;
        imageCardView2.requestLayout();
        imageCardView3.getLayoutParams().width = width / 2 - margin;
        imageCardView3.getLayoutParams().height = width / 2 - margin;
        imageCardView3.requestLayout();
        imageCardView4.getLayoutParams().width = width / 2 - margin;
        imageCardView4.getLayoutParams().height = width / 2 - margin;
        imageCardView4.requestLayout();


        // Starts loading any saved photos into the cards, which are sized just above.
        currentTime();
        photoView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickPhoto1();
            }
        });

        photoView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickPhoto2();
            }
        });
        photoView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickPhoto3();
            }
        });
        photoView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickPhoto4();
            }
        });
        TextView description1 = (TextView) findViewById(R.id.description1);
        TextView description2 = (TextView) findViewById(R.id.description2);
        TextView description3 = (TextView) findViewById(R.id.description3);
        TextView description4 = (TextView) findViewById(R.id.description4);

        uploadButton = (Button) findViewById(R.id.sign_up_button);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        chooseButton.setOnClickListener(this);

        uploadButton.setText(context.getResources().getString(R.string.upload));
        // This button only opens the confirmation screen. The photos were already uploaded as they
        // were picked.
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent confirmation = new Intent(getApplicationContext(), ConfirmationActivity.class);
                confirmation.putExtra("Message", "Your Profile photos has been added successfully. It will take some time to active.");
                confirmation.putExtra("type", "SC");
                startActivity(confirmation);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the app's home menu and retitles its home item with the localized string.
        getMenuInflater().inflate(R.menu.home, menu);
        menu.findItem(R.id.home).setTitle(context.getResources().getString(R.string.home));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar actions click
        switch (item.getItemId()) {

            // This is the menu item from R.menu.home, not the toolbar's up arrow, which
            // onSupportNavigateUp handles; it opens the main profile screen as a new activity.
            case R.id.home:
                Intent home = new Intent(getApplicationContext(), MarriageProfileMainActivity.class);
                startActivity(home);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button instead of opening a parent screen.
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Detaches the listener so later database changes no longer run callbacks against this
        // activity's views. The null checks cover the case where currentTime() was never reached.
        if (photosQuery != null && photosListener != null) {
            photosQuery.removeEventListener(photosListener);
        }
        super.onDestroy();
    }

    /**
     * Builds a record with no id, so uploadPhoto pushes it under a new key. createdBy is the
     * user's email, which makes the record match the listener's query.
     */
    private ProductPhotoModel newPhotoModel() {
        ProductPhotoModel model = new ProductPhotoModel();
        model.setCreatedDate(BaseActivity.currentDate());
        model.setCreatedBy(mAuth.getCurrentUser().getEmail());
        model.setProductId(productId);
        model.setStatus("A");
        return model;
    }

    /**
     * If the picker returns only ClipData, the first clip item is used. Otherwise getData() is
     * returned, which may be null; the callers skip the slot in that case.
     */
    private Uri pickedUri(Intent data) {
        if (data.getData() == null && data.getClipData() != null && data.getClipData().getItemCount() > 0) {
            return data.getClipData().getItemAt(0).getUri();
        }
        return data.getData();
    }


    /**
     * Asks the content resolver for the URI's MIME type and maps it to an extension such as "jpg"
     * for image/jpeg. The result is null when no mapping is found.
     */
    public String getFileExtension(Uri uri) {
        ContentResolver cR = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(cR.getType(uri));
    }

    private void uploadPhoto(Uri fileUri, ProductPhotoModel productPhotoModel) {

        // The dialog is dismissed once a non-null URL has been written, or when the upload or the
        // URL lookup fails.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setTitle("Uploading");
        pd.show();

        // Both references are refreshed on every call; the completion callback below reads the
        // field, not a local.
        databaseReference = FirebaseDatabase.getInstance().getReference("PROFILE_PHOTOS");

        storageReference = FirebaseStorage.getInstance().getReference();

        // The object name combines the user's uid, a formatted time and the extension. A null
        // extension is concatenated as the text "null".
        final StorageReference fileRef = storageReference.child("PROFILE_PHOTOS/" + mAuth.getCurrentUser().getUid()+ File.pathSeparator + BaseActivity.formatTimeWithMillis("S") + "." + getFileExtension(fileUri));

        StorageTask<UploadTask.TaskSnapshot> uploadTask = fileRef.putFile(fileUri);
        // Chains the download-URL lookup after the upload, so a single completion listener sees
        // the outcome of both steps.
        uploadTask.continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {

            @Override
            public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
                // Rethrowing the upload failure makes the chained task fail, which sends control
                // to the else branch of onComplete.
                if (!task.isSuccessful()) {
                    throw task.getException();
                }

                return fileRef.getDownloadUrl();
            }
        }).addOnCompleteListener(new OnCompleteListener<Uri>() {
            @Override
            public void onComplete(Task<Uri> task) {
                if (task.isSuccessful()) {
                    Uri downloadUri = task.getResult();
                    // If the upload or the URL lookup fails, nothing is written and the dialog
                    // is dismissed below.
                    System.out.println("Upload " + downloadUri);
                    if (downloadUri != null) {
                        String url = downloadUri.toString();
                        productPhotoModel.setFullImageUrl(url);
                        timber.log.Timber.d("productPhotoModel.getId()" + productPhotoModel.getId());
                        String productId;
                        // An existing record keeps its key, so the write replaces it in place. A
                        // new record gets a key from push(), which is stored back in the model so
                        // that model keeps the same key if it is uploaded again.
                        if (TextUtils.isEmpty(productPhotoModel.getId())) {
                            productId = databaseReference.push().getKey();
                            productPhotoModel.setId(productId);
                        } else {
                            productId = productPhotoModel.getId();
                        }

                        // The written record matches the listener's query, so the listener set up
                        // in currentTime() runs again, rebuilds photoModels and downloads the
                        // stored image back into its card.
                        databaseReference.child(productId).setValue(productPhotoModel);

                        pd.dismiss();
                    }
                } else {
                    // Covers a failure in either the upload or the URL lookup; no record is
                    // written and the card keeps the local preview.
                    pd.dismiss();
                    Toast.makeText(getApplicationContext(), "Upload failed", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
