/*
 * Lets a seller describe a new product for the service passed in the launching intent, pick its
 * photo, and save it. The floating button reads and trims the eight text fields and rejects an
 * empty name. It then builds a CatalogueItem and refuses to go on until a photo URI has been
 * chosen through the picker opened by tapping the image. uploadCatalogueItem stores the photo in
 * Firebase Storage and asks for its download URL. Only with that URL does it write the item
 * through MenuFirebaseWriter and move to the confirmation screen. imageUri is the state that the
 * picker result and the save path share.
 */
package com.telnovo.mycommunityapp.catalogue;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.app.CatalogueConfirmActivity;
import com.telnovo.mycommunityapp.menu.MenuFirebaseWriter;
import com.telnovo.mycommunityapp.seller.Service;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AddCatalogueActivity extends BaseActivity {

    private FirebaseAuth auth;
    private ProgressBar progressBar;
    private StorageReference storageRef;
    /**
     * Set only by a successful result for picker request 234; while it is null the floating button
     * shows a toast and nothing is uploaded.
     */
    private Uri imageUri = null;


    private EditText nameInput, descriptionInput, productPriceInput,offerPriceInput, deliveryTimeInput,fixDeliveryChargeInput,deliveryChargeThresholdInput,deliveryChargeAmountInput;

    /**
     * Parcelable taken from the "service" extra; the launching intent must carry it, since
     * onCreate reads the extras without a check and every saved item copies its service id.
     */
    Service service;
@SuppressLint("NewApi")
@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_catalouge_activity);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Product");

    service = getIntent().getExtras().getParcelable("service");



        auth = FirebaseAuth.getInstance();

        imageView = (ImageView) findViewById(R.id.imageView);
        // Tapping the preview opens the image picker; the picked URI comes back through
        // onActivityResult.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentTime();
            }
        });

        nameInput = (EditText) findViewById(R.id.name);
        descriptionInput = (EditText) findViewById(R.id.description);
        productPriceInput = (EditText) findViewById(R.id.txt_product_price);
        offerPriceInput = (EditText) findViewById(R.id.txt_offer_price);
        deliveryTimeInput = (EditText) findViewById(R.id.txt_delivery_time);
        fixDeliveryChargeInput = (EditText) findViewById(R.id.txt_fix_delivery_Charge);
        deliveryChargeThresholdInput=(EditText) findViewById(R.id.txt_delivery_Charge_on_amount);
        deliveryChargeAmountInput=(EditText) findViewById(R.id.txt_delivery_Charge_amount);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);


    // On API 23 and later each storage permission not yet granted is requested on its own;
    // onCreate does not wait for the answer and goes on building the screen.
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);

    }
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);

    }

        storageRef = FirebaseStorage.getInstance().getReference();


        FloatingActionButton myFab = (FloatingActionButton) findViewById(R.id.fab);
        myFab.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onClick(View v) {
                // All inputs are trimmed, so a name of only spaces counts as empty below.
                String name = nameInput.getText().toString().trim();
                String description = descriptionInput.getText().toString().trim();
                String productPrice = productPriceInput.getText().toString().trim();
                String offerPrice=offerPriceInput.getText().toString().trim();
                String deliveryTime = deliveryTimeInput.getText().toString().trim();
                String fixDeliveryCharge = fixDeliveryChargeInput.getText().toString().trim();
                String deliveryOnAmount=deliveryChargeThresholdInput.getText().toString().trim();
                String deliveryChargeOnAmount=deliveryChargeAmountInput.getText().toString().trim();

                // The name is checked before anything else, so an empty name stops the save before
                // the photo check runs.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(getApplicationContext(), "Enter Product Name!", Toast.LENGTH_SHORT).show();
                    nameInput.setError("Enter Product Name!");
                    nameInput.requestFocus((name.length()));
                    return;
                }
                CatalogueItem catalogueItem = new CatalogueItem();

                catalogueItem.setProductName(name);
                catalogueItem.setServiceId(service.getServiceId());
                catalogueItem.setDescription(description);
                catalogueItem.setDeliveryTime(deliveryTime);
                // Blank numeric fields are skipped, so price and offer price stay 0.0 and the
                // fixed delivery charge stays 0; a filled field must parse as a number.
                if(!TextUtils.isEmpty(productPrice)) {
                    catalogueItem.setPrice(Double.parseDouble(productPrice));
                }
                if(!TextUtils.isEmpty(offerPrice)) {
                    catalogueItem.setOfferPrice(Double.parseDouble(offerPrice));
                }
                if (!TextUtils.isEmpty(fixDeliveryCharge)){
                    catalogueItem.setFixDeliveryCharge(Integer.parseInt(fixDeliveryCharge));
                }
                // The threshold and its charge are stored only as a pair: if either field is blank
                // both remain 0. For example, threshold 500 with an empty charge field stores
                // neither.
                if(!(TextUtils.isEmpty(deliveryOnAmount)) && !(TextUtils.isEmpty(deliveryChargeOnAmount)))
                {
                    catalogueItem.setDeliveryChargeThreshold(Integer.parseInt(deliveryOnAmount));
                    catalogueItem.setDeliveryChargeAmount(Integer.parseInt(deliveryChargeOnAmount));
                }
                catalogueItem.setCreationTime(BaseActivity.getCurrentTime());
                // userId receives the signed-in user's email address; saving assumes a user is
                // signed in.
                catalogueItem.setUserId(auth.getCurrentUser().getEmail());
                // Every item added here gets status "A".
                catalogueItem.setStatus("A");
                // The photo check comes after the item is built, so a missing photo discards that
                // item and the user can tap again after picking one.
                if (imageUri == null) {
                    Toast.makeText(getApplicationContext(), "Please select product photo!", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // uploadCatalogueItem returns true as soon as the upload has started. The
                    // confirmation screen opens, and this activity finishes, once the image URL
                    // has been obtained and the item written.
                    uploadCatalogueItem(catalogueItem);
                }
            }
        });


    }

    private ImageView imageView;
    private void currentTime() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 234);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 234 with a data URI replaces imageUri; the chosen image is
        // decoded to a bitmap just for the preview.
        if (requestCode == 234 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imageUri = data.getData();
            Log.i("filePath", imageUri.toString());
            try {
                if (imageUri != null) {
                    Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    imageView.setImageBitmap(bm);
                } else {
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    imageView.setImageBitmap(photo);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 235 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            data.getData();
        } else {
            // Any other result that carries a "data" bitmap extra is shown in the preview only;
            // imageUri is left as it was, so the save path still needs a request 234 pick.
            if (data != null && data.getExtras() != null) {


                Bitmap photo = (Bitmap) data.getExtras().get("data");
                imageView.setImageBitmap(photo);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The progress bar is hidden whenever the screen returns to the foreground.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    List<String> arrayList = new ArrayList<>();

    /**
     * Resolves the content URI's MIME type through the content resolver and maps it to a file
     * extension, for example "image/jpeg" to "jpg".
     */
    public String getFileExtension(Uri uri) {
        ContentResolver cR = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(cR.getType(uri));
    }

    /**
     * Starts the upload and returns true at once; it also returns true when imageUri is null, in
     * which case nothing is started. The item is written only from the completion callback.
     */
    private boolean uploadCatalogueItem(final CatalogueItem item) {
        if (imageUri != null) {

            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Uploading");

            // The path holds the product name, a random unique part and the extension, so two
            // products with the same name map to different files.
            final StorageReference fileRef = storageRef.child("CATALOGUE_TEST/" + item.getProductName() + "_" + UUID.randomUUID().toString() + "." + getFileExtension(imageUri));
            fileRef.putFile(imageUri).continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                @Override
                public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task) throws Exception {
                    // Rethrowing the upload failure makes the chained task fail, so the completion
                    // listener below sees an unsuccessful task instead of a URL request for a file
                    // that was not stored.
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }
                    // Continue with the task to get the download URL
                    return fileRef.getDownloadUrl();
                }
            }).addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(@NonNull Task<Uri> task) {
                    // Success here means both the upload and the download URL lookup succeeded.
                    if (task.isSuccessful()) {
                        Uri downloadUri = task.getResult();
                        System.out.println("Upload " + downloadUri);
                        // Without a URL nothing is written and a failure message is shown.
                        if (downloadUri != null) {
                            String url = downloadUri.toString();
                            // The image URL is set before the write so the stored item links to
                            // the uploaded photo.
                            item.setImageUrl(url);
                            new MenuFirebaseWriter().addCatalogueItem(item);
                            Intent in = new Intent(AddCatalogueActivity.this, CatalogueConfirmActivity.class);
                            in.putExtra("Message", "Product successfully added into catalogue");
                            startActivity(in);
                            // Finishing removes this form from the back stack, so going back from
                            // the confirmation screen does not return to it.
                            finish();
                            return;
                        }
                    }
                    // Reached when either step failed or the URL was null; the form stays open
                    // with its input for another try.
                    Toast.makeText(AddCatalogueActivity.this, "Product could not be added, please try again", Toast.LENGTH_SHORT).show();
                }
            });
        }

        return true;
    }





}
