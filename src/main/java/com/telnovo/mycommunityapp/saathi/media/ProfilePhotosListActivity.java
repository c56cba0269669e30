/*
 * Shows one profile's photos: a horizontal strip of thumbnails and a large image above it. The
 * strip is fed by PROFILE_PHOTOS records whose productId equals the "profileId" extra. Each
 * database change rebuilds the list and adapter and shows the first photo through Glide. Tapping a
 * thumbnail downloads that photo from Firebase Storage into a temp file and decodes it into the
 * large view. selectedImageUrl, shared by these paths, is what a tap on the large image sends to
 * ProfileShareActivity, and onDestroy detaches the listener and dismisses any dialog.
 */
package com.telnovo.mycommunityapp.saathi.media;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.FileDownloadTask;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.city.RecyclerTapListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProfilePhotosListActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    private Activity hostActivity;
    ImageView fullImageView;
    /**
     * Set by loadFullImage and by thumbnail taps; it stays null until one of them runs.
     */
    String selectedImageUrl;
    String profileId;
    /**
     * Replaced on each load or tap; only the latest instance can be dismissed later.
     */
    ProgressDialog progressDialog;
    /**
     * Kept so onDestroy can detach the listener. Without that, updates would keep arriving after
     * the activity is gone.
     */
    private Query photosQuery;
    private ValueEventListener photosListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_photos_list_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView messageTextView = (TextView) findViewById(R.id.message123);
        fullImageView = (ImageView) findViewById(R.id.full_image_view);
        // profileId must be present, because contains below throws on null.
        profileId = getIntent().getStringExtra("profileId");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Profile Photos List");
        hostActivity = this;
        // Assigns recyclerView through the _ViewBinding class; this must run before recyclerView
        // is used below.
        ButterKnife.bind(this);

        FirebaseAuth mAuth = FirebaseAuth.getInstance();

        // The placeholder background depends on whether the id contains "SFM"; a loaded photo is
        // drawn over it as the image.
        if (profileId.contains("SFM")) {
            fullImageView.setBackgroundResource(R.mipmap.woman);
        } else {
            fullImageView.setBackgroundResource(R.mipmap.no_ment);
        }


        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // One list instance is shared: the listener refills it, and the tap handler indexes it by
        // adapter position.
        List<ProductPhotoModel> photoList = new ArrayList<>();

        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        photosQuery = firebaseDatabase.getReference().child("PROFILE_PHOTOS").orderByChild("productId").equalTo(profileId);
        // The same listener object is returned and stored for removal. It fires once with current
        // data and again after every change under the query.
        photosListener = photosQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Clearing first stops repeated callbacks from appending duplicates. For example,
                // two records followed by an update to three yields three items, not five.
                photoList.clear();
                for (DataSnapshot note : dataSnapshot.getChildren()) {
                    ProductPhotoModel model = note.getValue(ProductPhotoModel.class);
                    photoList.add(model);
                }

                ProductPhotoAdapter adapter = new ProductPhotoAdapter(photoList, hostActivity);
                recyclerView.setAdapter(adapter);

                // An empty result only shows a toast and leaves the large view as it was.
                if (photoList == null || photoList.size() <= 0) {
                    Toast.makeText(getApplicationContext(), "No Images uploaded", Toast.LENGTH_LONG).show();
                } else {

                    // The dialog is shown and dismissed in the same call, because loadFullImage
                    // starts an asynchronous Glide load and returns at once.
                    progressDialog = new ProgressDialog(hostActivity);
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();
                    // Every match has the same productId, so Firebase orders the children by key
                    // and this is the lowest key.
                    String  url = photoList.get(0).getFullImageUrl();
                    loadFullImage(url);
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });

        // The reported position indexes photoList directly, because the adapter wraps that same
        // list.
        recyclerView.addOnItemTouchListener(new RecyclerTapListener(getApplicationContext(), new RecyclerTapListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any earlier dialog is closed before its reference is replaced; otherwise it
                // would stay on screen with nothing left to dismiss it.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                progressDialog = new ProgressDialog(hostActivity);
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                ProductPhotoModel modelSel = photoList.get(position);
                // Set before the download starts, so it names the tapped photo even while the
                // large view still shows the old one or if the download fails.
                selectedImageUrl = modelSel.getFullImageUrl();

                if (selectedImageUrl != null) {
                    FirebaseStorage firebaseStorage = FirebaseStorage.getInstance();
                    StorageReference storageReference = firebaseStorage.getReferenceFromUrl(selectedImageUrl);

                    try {
                        // The temp file is deleted in both listeners once the download succeeds or
                        // fails.
                        final File file = File.createTempFile("images", "jpg");
                        StorageTask mFileTask = storageReference.getFile(file);
                        // Task listeners registered this way run on the main thread, so they can
                        // update views directly.
                        mFileTask.addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                            @Override
                            public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                                // Decoded at full size before the file is deleted, since the
                                // bitmap must be read from disk first.
                                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                file.delete();
                                fullImageView.setImageBitmap(bitmap);
                                progressDialog.dismiss();
                            }
                        });

                        mFileTask.addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception exception) {
                                file.delete();
                                progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), "Failed to load image", Toast.LENGTH_LONG).show();
                            }
                        });

                    } catch (IOException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Failed to load image", Toast.LENGTH_LONG).show();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }
        }));

        // Sends selectedImageUrl both inside an ImageModel and as the "url" extra;
        // ProfileShareActivity displays the "url" extra.
        fullImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageModel imgModel = new ImageModel();
                imgModel.setImageUrl(selectedImageUrl);
                Intent intent = new Intent(getApplicationContext(), ProfileShareActivity.class);
                intent.putExtra("imageModel", imgModel);
                intent.putExtra("url", selectedImageUrl);
                startActivity(intent);

            }
        });
    }

    /**
     * Records the URL as the current selection and starts a Glide load tied to this activity's
     * lifecycle.
     */
    private void loadFullImage(String url) {
        selectedImageUrl = url;
        Glide.with(this).load(url).into(fullImageView);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the window is torn down so it is not left attached to a
        // finished activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Detaches the database listener so no further callbacks reach this activity.
        if (photosQuery != null) photosQuery.removeEventListener(photosListener);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so no menu items appear.
        return true;
    }
}
