/*
 * A single database listener fills a shared photos list. The tap handler indexes into that same
 * list, so a position always matches what the adapter was built from. The imageUrl field links the
 * tap handler to the full-image click: the tap sets it, and the click forwards it to the zoom
 * screen. recyclerView is filled by ButterKnife, so every use of it must come after the bind call
 * in onCreate.
 */
package com.telnovo.mycommunityapp.util;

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

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.city.RecyclerTapListener;
import com.telnovo.mycommunityapp.saathi.media.ProductPhotoAdapter;
import com.telnovo.mycommunityapp.media.ImageModel;
import com.telnovo.mycommunityapp.saathi.media.ProductPhotoModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the photos stored for one product in a horizontal strip; the product is given by the
 * "productId" and "tableName" intent extras. Tapping a photo downloads its full image into
 * fullImageView, and tapping that image opens ZoomImageActivity.
 */
public class CommonProductPhotosListActivity extends AppCompatActivity{

    /**
     * Filled by ButterKnife through CommonProductPhotosListActivity_ViewBinding from the view with
     * id note_recycler_view.
     */
    RecyclerView recyclerView;
    private Activity hostActivity;
    ProgressDialog progressDialog;
    ImageView fullImageView;
    String productId;
    String tableName;
    /**
     * Holds the full-image URL of the last tapped photo. It is null until the first tap, so
     * tapping fullImageView before that sends a null URL on.
     */
    String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_photos_list_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView messageTextView = (TextView) findViewById(R.id.message123);
        fullImageView = (ImageView) findViewById(R.id.full_image_view);


        // Both extras are read once; the query below uses tableName as the node path and productId
        // as the value to match.
        productId = getIntent().getStringExtra("productId");
        tableName = getIntent().getStringExtra("tableName");


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("More Product Photos");

        hostActivity = this;

        //Bind Butterknife
        ButterKnife.bind(this);

        final FirebaseAuth mAuth = FirebaseAuth.getInstance();

        // recyclerView is only non-null after ButterKnife.bind above; moving these calls before
        // the bind would throw a NullPointerException.
        recyclerView.setHasFixedSize(true);
        // A horizontal, non-reversed layout, so photos scroll left to right in query order.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(mLayoutManager);


        final List<ProductPhotoModel> photos = new ArrayList<ProductPhotoModel>();

        com.google.firebase.database.FirebaseDatabase.getInstance();
        // addValueEventListener fires once with the current matches and again on every later
        // change to them. Each call rebuilds the list and the adapter.
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference().child(tableName).orderByChild("productId").equalTo(productId).addValueEventListener(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
                // Every element of the result is converted to ProductPhotoModel and appended. The
                // adapter is then built from the whole list.
                photos.clear();
                for (com.google.firebase.database.DataSnapshot eventSnapShot:dataSnapshot.getChildren()) {
                    ProductPhotoModel productPhoto = eventSnapShot.getValue(ProductPhotoModel.class);
                    photos.add(productPhoto);
                }

                ProductPhotoAdapter adapter = new ProductPhotoAdapter(photos, hostActivity);
                recyclerView.setAdapter(adapter);

                if (photos != null && photos.size() > 0) {
                    progressDialog = new ProgressDialog(hostActivity);
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();

                    progressDialog.dismiss();

                }else{
                    // When no child matches the productId, the adapter is set with an empty list
                    // and only this toast tells the user.
                    Toast.makeText(getApplicationContext(),"No Images uploaded",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
                // On a cancelled read the list and adapter keep whatever the last successful read
                // left in them.
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });

        // position indexes photos, the same list the current adapter was built from.
        recyclerView.addOnItemTouchListener(new RecyclerTapListener(getApplicationContext(), new RecyclerTapListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // progressDialog is a field, so the download callback dismisses whichever dialog
                // was created last.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // A new dialog is shown for each tap and stays up until one of the download
                // branches below dismisses it.
                progressDialog = new ProgressDialog(hostActivity);
                progressDialog.setMessage("Loading...");
                progressDialog.show();

                ProductPhotoModel photo = photos.get(position);

                // imageUrl is set before the download starts, so clicking the full image opens
                // this URL even if the download fails.
                imageUrl = photo.getFullImageUrl();

                if (imageUrl != null) {

                    //Download the image
                    StorageReference storageReference = FirebaseStorage.getInstance().getReferenceFromUrl(imageUrl);

                    try{

                        // createTempFile throws IOException on failure, which the catch below
                        // handles; the file is deleted in both the success and the failure
                        // callbacks.
                        final File localFile = File.createTempFile("images", "jpg");


                        StorageTask mTask = storageReference.getFile(localFile);

                        mTask.addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<FileDownloadTask.TaskSnapshot>(){
                            @Override
                            public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                                // The bitmap is decoded before the file is deleted; deleting first
                                // would leave nothing to read. If decoding fails, decodeFile
                                // returns null and setImageBitmap clears the view.
                                Bitmap bitmap = BitmapFactory.decodeFile(localFile.getAbsolutePath());
                                localFile.delete();
                                fullImageView.setImageBitmap(bitmap);
                                progressDialog.dismiss();
                            }
                        });
                        mTask.addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception exception) {
                                localFile.delete();
                                progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), "Failed to load image", Toast.LENGTH_LONG).show();
                            }
                        });
                    }catch (IOException e){
                        e.printStackTrace();
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Failed to load image", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // With no full-image URL, nothing is downloaded and the dialog is simply
                    // closed.
                    progressDialog.dismiss();
                }





            }
        }));
        fullImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageModel imageModel2 = new ImageModel();

                imageModel2.setUrl(imageUrl);

                Intent intent = new Intent(getApplicationContext(), ZoomImageActivity.class);
                // The URL is sent twice: inside the ImageModel and as a separate "url" extra.
                intent.putExtra("imageModel",imageModel2);
                intent.putExtra("url",imageUrl);
                startActivity(intent);
            }
        });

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


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu is empty.
        return true;
    }

}
