/*
 * Shows the photos of one event as a horizontal strip of thumbnails above one large image. The
 * event id comes from the "eventId" intent extra and selects the rows under "SOCIETY_EVENT_PHOTO"
 * whose "productId" child equals it. On each snapshot the first photo is loaded into the large
 * view with Glide. Tapping a thumbnail downloads that photo's full image from Firebase Storage
 * into a temp file and decodes it, and tapping the large view opens ZoomImageActivity with the
 * current URL. The snapshot handler, the tap handler and onDestroy all use the same progressDialog
 * field.
 */
package com.telnovo.mycommunityapp.event;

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

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.city.RecyclerTapListener;
import com.telnovo.mycommunityapp.saathi.media.ProductPhotoAdapter;
import com.telnovo.mycommunityapp.saathi.media.ProductPhotoModel;
import com.telnovo.mycommunityapp.util.ZoomImageActivity;
import com.telnovo.mycommunityapp.media.ImageModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EventPhotosListActivity extends AppCompatActivity {


    RecyclerView recyclerView;
    private Activity activity;
    /**
     * Replaced on each load; the tap handler dismisses the previous instance first, and onDestroy
     * dismisses whichever instance is current.
     */
    ProgressDialog progressDialog;
    /**
     * URL of the photo shown large (the first one, then the last tapped); the large-image click
     * handler forwards it.
     */
    String imageUrl;
    String eventId;
    /**
     * Looked up with findViewById rather than through the binding, so it is set as soon as the
     * content view exists.
     */
    ImageView fullImageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_photos_list_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        final TextView messageView = (TextView) findViewById(R.id.message123);
         fullImageView = (ImageView) findViewById(R.id.full_image_view);
        Intent intent = getIntent();
        eventId = intent.getStringExtra("eventId");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Event Photos List");

        activity = this;
        // recyclerView is assigned by this call, so it has to come before the layout manager is
        // attached.
        ButterKnife.bind(this);


        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        final List<ProductPhotoModel> noteList = new ArrayList<>();
        // Ordering by "productId" and then filtering with equalTo returns only the photo rows that
        // belong to this event.
        Query myRef = FirebaseDatabase.getInstance().getReference().child("SOCIETY_EVENT_PHOTO").orderByChild("productId").equalTo(eventId);


        myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The list is cleared so that each snapshot replaces the photos instead of adding
                // to them.
                noteList.clear();
                for (DataSnapshot ds: dataSnapshot.getChildren()) {
                    ProductPhotoModel productPhotoModel = ds.getValue(ProductPhotoModel.class);

                    noteList.add(productPhotoModel);
                }
                // The adapter shares the list object that the tap handler indexes, so a tapped
                // position maps to the photo drawn there.
                ProductPhotoAdapter eventPhotoAdapter = new ProductPhotoAdapter(noteList, activity);
                recyclerView.setAdapter(eventPhotoAdapter);
                // noteList is final and never null, so only the size test decides between showing
                // the first photo and showing the toast.
                if (noteList != null && noteList.size() > 0) {
                    progressDialog = new ProgressDialog(activity);
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();

                    imageUrl =  noteList.get(0).getFullImageUrl();
                    loadImage( imageUrl);
                    // Glide starts the load and returns immediately, so the dialog closes before
                    // the image arrives.
                    progressDialog.dismiss();
                } else {
                    Toast.makeText(getApplicationContext(), "No Images uploaded", Toast.LENGTH_LONG).show();
                }
            }


            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd","Failed to read user",databaseError.toException());
            }
        });




        recyclerView.addOnItemTouchListener(new RecyclerTapListener(this.getApplicationContext(), new RecyclerTapListener.OnItemClickListener() {


            @Override
            public void onItemClick(View view, int position) {

                // Dismissing the old dialog before the reference is replaced keeps an earlier
                // dialog from staying on screen with nothing left to close it.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                progressDialog=new ProgressDialog(activity);
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                ProductPhotoModel productPhotoModel = noteList.get(position);
                imageUrl = productPhotoModel.getFullImageUrl();
                if (imageUrl != null) {
                    // download the selected photo to a temp file and show it
                    StorageReference islandRef = FirebaseStorage.getInstance().getReferenceFromUrl(imageUrl);
                    try {
                        // The temp file goes in the default temp directory, and both the success
                        // and the failure listener delete it once the download ends.
                        final File localFile = File.createTempFile("images", "jpg");
                        StorageTask downloadTask= islandRef.getFile(localFile);
                        downloadTask.addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                            @Override
                            public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                                // The bitmap is fully decoded into memory before the file is
                                // deleted, so deleting the file does not affect the displayed
                                // image.
                                Bitmap bitmap = BitmapFactory.decodeFile(localFile.getAbsolutePath());
                                localFile.delete();
                                fullImageView.setImageBitmap(bitmap);
                                progressDialog.dismiss();
                            }


                        });
                        downloadTask.addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                localFile.delete();
                                progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), "Failed to load image", Toast.LENGTH_LONG).show();
                            }
                        });


                    } catch (IOException e) {
                        // This is reached when the temp file cannot be created; no download
                        // starts, so the dialog is closed here.
                        e.printStackTrace();
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Failed to load image", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // A photo without a full-image URL changes nothing on screen and only closes
                    // the dialog, leaving imageUrl null for the large-view click.
                    progressDialog.dismiss();
                }
            }

        }));
        fullImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same URL is sent twice, inside an ImageModel under "imageModel" and as the
                // plain "url" extra; both carry null if no photo has been loaded.
                ImageModel imageModel = new ImageModel();
                imageModel.setImageUrl(imageUrl);
                Intent intent1 = new Intent(getApplicationContext(), ZoomImageActivity.class);
                intent1.putExtra("imageModel", imageModel);
                intent1.putExtra("url", imageUrl);
                startActivity(intent1);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning true without inflating anything gives an options menu with no items.
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog that is still showing from outliving the activity's
        // window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    private void loadImage(String imageUrl) {
        // Glide.with(this) ties the request to this activity's lifecycle.
        com.bumptech.glide.Glide.with(this).load(imageUrl).into(fullImageView);
    }








}
