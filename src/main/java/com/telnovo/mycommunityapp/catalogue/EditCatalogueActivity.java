/*
 * Edits one catalogue item that arrives in the launching intent, along with up to six photos shown
 * in fixed image slots. A realtime query on the photo records for this product fills productImages
 * and downloads each photo into the slot at the same index. Tapping a slot selects it through the
 * editingImage flags and toggles a sheet whose remove and replace buttons act only on the selected
 * slot. Picks return through onActivityResult into trackPick, which keeps selectedUris in step
 * with slotUris. The save button writes the edited fields, deletes photo records marked with a
 * null URL, and schedules one upload per pending pick.
 */
package com.telnovo.mycommunityapp.catalogue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.UploadTask;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.app.CatalogueConfirmActivity;
import com.telnovo.mycommunityapp.app.DatabaseWriter;
import com.telnovo.mycommunityapp.home.FoodieMainActivity;
import com.telnovo.mycommunityapp.saathi.media.ProductPhotoModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Slot i is tied to index i in three places: productImages.get(i), slotUris[i] and request code (i
 * + 1) * 100. The editingImage flags decide which of those indices the sheet buttons touch.
 */
public class EditCatalogueActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Points at different database paths over time, because it is reassigned before each write.
     * The download-URL callback in uploadImage reads this field when that callback fires, not when
     * the upload began.
     */
    private DatabaseReference databaseRef;
    private FirebaseAuth auth;
    /**
     * Read from the intent extras in onCreate. The save handler edits this object in place and
     * then writes the whole object back.
     */
    CatalogueItem catalogueModel;
    LinearLayout layoutBottomSheet;
    /**
     * Sheet holding the remove and replace buttons. Slot taps toggle its visibility, and each
     * successful pick hides it again.
     */
    LinearLayout editOptionsSheet;
    private StorageReference storageRef;
    private ImageView imageOne, imageTwo, imageThree, imageFour, imageFive, imageSix;
    private Button signUpButton;
    private ProgressBar progressBar;
    /**
     * Every successful pick is appended here in pick order, not slot order. A slot's earlier pick
     * is dropped when it is replaced or removed, and saving uploads all remaining entries.
     */
    private ArrayList<Uri> selectedUris = new ArrayList<Uri>();
    /**
     * The URI that each slot 0 to 5 currently holds from a pick. An entry is null when nothing was
     * picked for that slot or the pick was removed. trackPick reads the old entry to find which
     * pick to drop from selectedUris.
     */
    private Uri[] slotUris = new Uri[6];
    /**
     * The previewBitmap fields hold the loadScaledBitmap result, requested at 200 by 200, for the
     * latest pick in each slot.
     */
    Bitmap previewBitmapOne = null;
    Bitmap previewBitmapTwo = null;
    Bitmap previewBitmapThree = null;
    Bitmap previewBitmapFour = null;
    Bitmap previewBitmapFive = null;
    Bitmap previewBitmapSix = null;
    /**
     * Loop counter of the download loop in onDataChange. Because it is a field, it still equals
     * productImages.size() once that loop ends.
     */
    int loadIndex=0;
    /**
     * Rebuilt on every data change from the photo records of this product. A null fullImageUrl on
     * an entry marks that record for deletion on the next save.
     */
    ArrayList<ProductPhotoModel> productImages = new ArrayList<ProductPhotoModel>();



    /**
     * At most one flag is true after any slot tap, and all start false. The sheet can only become
     * visible through a slot tap, so a flag is always set before its buttons can be pressed.
     */
    boolean editingImageOne = false;
    boolean editingImageTwo = false;
    boolean editingImageThree = false;
    boolean editingImageFour = false;
    boolean editingImageFive = false;
    boolean editingImageSix = false;
    /**
     * Both are kept so that onDestroy can detach the exact listener registered in
     * loadCatalogueImages.
     */
    private Query photosQuery;
    private ValueEventListener photosListener;

    @Override
    protected void onDestroy() {
        // Detaching here stops further snapshots from reaching slot views of a destroyed activity.
        // The null guard covers a destroy that happens before loadCatalogueImages assigned the
        // query.
        if (photosQuery != null) photosQuery.removeEventListener(photosListener);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                Uri uri = data.getData();
                Uri uri1 = uri;
                trackPick(0, uri);
                // setImageURI shows the picked file briefly, and the scaled bitmap set two lines
                // later replaces it as the visible image.
                imageOne.setImageURI(uri1);
                previewBitmapOne = loadScaledBitmap(getApplicationContext(), uri1, 200, 200);
                imageOne.setImageBitmap(previewBitmapOne);
                editOptionsSheet.setVisibility(View.GONE);
                // The size check is needed because a slot can have no loaded record. For example,
                // with only two photos stored, a pick into slot 5 has nothing to mark.
                if (productImages.size() > 0) {
                    productImages.get(0).setFullImageUrl(null);
                }

            }

            // Request 200 to 600 repeat the steps of request 100 for slots 1 to 5, each with its
            // own view, preview field and index.
            if (requestCode == 200) {
                Uri uri = data.getData();
                Uri uri1 = uri;
                trackPick(1, uri);
                imageTwo.setImageURI(uri1);
                previewBitmapTwo = loadScaledBitmap(getApplicationContext(), uri1, 200, 200);
                imageTwo.setImageBitmap(previewBitmapTwo);
                editOptionsSheet.setVisibility(View.GONE);
                if (productImages.size() > 1) {
                    productImages.get(1).setFullImageUrl(null);
                }

            }

            if (requestCode == 300) {
                Uri uri = data.getData();
                Uri uri1 = uri;
                trackPick(2, uri);
                imageThree.setImageURI(uri1);
                previewBitmapThree = loadScaledBitmap(getApplicationContext(), uri1, 200, 200);
                imageThree.setImageBitmap(previewBitmapThree);
                editOptionsSheet.setVisibility(View.GONE);
                if (productImages.size() > 2) {
                    productImages.get(2).setFullImageUrl(null);
                }

            }

            if (requestCode == 400) {
                Uri uri = data.getData();
                Uri uri1 = uri;
                trackPick(3, uri);
                imageFour.setImageURI(uri1);
                previewBitmapFour = loadScaledBitmap(getApplicationContext(), uri1, 200, 200);
                imageFour.setImageBitmap(previewBitmapFour);
                editOptionsSheet.setVisibility(View.GONE);
                if (productImages.size() > 3) {
                    productImages.get(3).setFullImageUrl(null);
                }

            }

            if (requestCode == 500) {
                Uri uri = data.getData();
                Uri uri1 = uri;
                trackPick(4, uri);
                imageFive.setImageURI(uri1);
                previewBitmapFive = loadScaledBitmap(getApplicationContext(), uri1, 200, 200);
                imageFive.setImageBitmap(previewBitmapFive);
                editOptionsSheet.setVisibility(View.GONE);
                if (productImages.size() > 4) {
                    productImages.get(4).setFullImageUrl(null);
                }

            }

            if (requestCode == 600) {
                Uri uri = data.getData();
                Uri uri1 = uri;
                trackPick(5, uri);
                imageSix.setImageURI(uri1);
                previewBitmapSix = loadScaledBitmap(getApplicationContext(), uri1, 200, 200);
                imageSix.setImageBitmap(previewBitmapSix);
                editOptionsSheet.setVisibility(View.GONE);
                if (productImages.size() > 5) {
                    productImages.get(5).setFullImageUrl(null);
                }

            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.edit_catalogue_activity);

        // Keeps the keyboard closed when the screen opens, even though the form starts with
        // editable text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("Edit Catalogue");

        auth = FirebaseAuth.getInstance();

        ButterKnife.bind(this);

        // BottomSheetBehavior initializing.
        BottomSheetBehavior.from(layoutBottomSheet);
        editOptionsSheet = findViewById(R.id.bottom_sheet_catalogue_modification);

        ImageView imageRemove = editOptionsSheet.findViewById(R.id.image_remove);
        ImageView imageEdit = editOptionsSheet.findViewById(R.id.image_gallery);
        final TextView titleText = editOptionsSheet.findViewById(R.id.txt_edit_image);
        // Stays hidden until a slot is tapped.
        editOptionsSheet.setVisibility(View.GONE);

        // Clears only the selected slot: it shows the placeholder, drops any pending pick through
        // trackPick, and nulls the loaded record's URL so that save deletes it. The sheet stays
        // open after a removal.
        imageRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (editingImageOne == true) {
                    imageOne.setImageResource(R.drawable.ic_image_ash_24dp);
                    trackPick(0, null);
                    if (productImages.size() > 0) {
                        productImages.get(0).setFullImageUrl(null);
                    }
                }

                if (editingImageTwo == true) {
                    imageTwo.setImageResource(R.drawable.ic_image_ash_24dp);
                    trackPick(1, null);
                    if (productImages.size() > 1) {
                        productImages.get(1).setFullImageUrl(null);
                    }
                }

                if (editingImageThree == true) {
                    imageThree.setImageResource(R.drawable.ic_image_ash_24dp);
                    trackPick(2, null);
                    if (productImages.size() > 2) {
                        productImages.get(2).setFullImageUrl(null);
                    }
                }

                if (editingImageFour == true) {
                    imageFour.setImageResource(R.drawable.ic_image_ash_24dp);
                    trackPick(3, null);
                    if (productImages.size() > 3) {
                        productImages.get(3).setFullImageUrl(null);
                    }
                }

                if (editingImageFive == true) {
                    imageFive.setImageResource(R.drawable.ic_image_ash_24dp);
                    trackPick(4, null);
                    if (productImages.size() > 4) {
                        productImages.get(4).setFullImageUrl(null);
                    }
                }

                if (editingImageSix == true) {
                    imageSix.setImageResource(R.drawable.ic_image_ash_24dp);
                    trackPick(5, null);
                    if (productImages.size() > 5) {
                        productImages.get(5).setFullImageUrl(null);
                    }
                }
            }
        });

        // Opens the picker with the selected slot's request code, and the chosen image comes back
        // through onActivityResult.
        imageEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editingImageOne == true) {
                    openImagePicker(100);
                }

                if (editingImageTwo == true) {
                    openImagePicker(200);
                }

                if (editingImageThree == true) {
                    openImagePicker(300);
                }

                if (editingImageFour == true) {
                    openImagePicker(400);
                }

                if (editingImageFive == true) {
                    openImagePicker(500);
                }

                if (editingImageSix == true) {
                    openImagePicker(600);
                }
            }
        });


        // The launching intent must carry a CatalogueItem under "catalogueModel". The query below
        // uses that item's catalogue id as the product id it matches.
        catalogueModel = getIntent().getExtras().getParcelable("catalogueModel");
        loadCatalogueImages(catalogueModel.getCatalogueId());
        imageOne = findViewById(R.id.imageView1);
        imageTwo = findViewById(R.id.imageView2);
        imageThree = findViewById(R.id.imageView3);
        imageFour = findViewById(R.id.imageView4);
        imageFive = findViewById(R.id.imageView5);
        imageSix = findViewById(R.id.imageView6);

        // Each slot tap selects that slot and toggles the sheet. If the sheet is already open for
        // another slot, this tap closes it and a second tap reopens it with the new title, yet the
        // selection has already moved.
        imageOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editingImageOne = true;
                editingImageTwo = false;
                editingImageThree = false;
                editingImageFour = false;
                editingImageFive = false;
                editingImageSix = false;
                if (editOptionsSheet.getVisibility() == View.VISIBLE) {
                    editOptionsSheet.setVisibility(View.GONE);
                } else if (editOptionsSheet.getVisibility() == View.GONE) {
                    titleText.setText("Edit Image One");
                    editOptionsSheet.setVisibility(View.VISIBLE);
                }
            }
        });

        imageTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editingImageOne = false;
                editingImageTwo = true;
                editingImageThree = false;
                editingImageFour = false;
                editingImageFive = false;
                editingImageSix = false;

                if (editOptionsSheet.getVisibility() == View.VISIBLE) {
                    editOptionsSheet.setVisibility(View.GONE);
                } else if (editOptionsSheet.getVisibility() == View.GONE) {
                    titleText.setText("Edit Image Two");
                    editOptionsSheet.setVisibility(View.VISIBLE);
                }
            }
        });

        imageThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editingImageOne = false;
                editingImageTwo = false;
                editingImageThree = true;
                editingImageFour = false;
                editingImageFive = false;
                editingImageSix = false;

                if (editOptionsSheet.getVisibility() == View.VISIBLE) {
                    editOptionsSheet.setVisibility(View.GONE);
                } else if (editOptionsSheet.getVisibility() == View.GONE) {
                    titleText.setText("Edit Image Three");
                    editOptionsSheet.setVisibility(View.VISIBLE);
                }
            }
        });

        imageFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editingImageOne = false;
                editingImageTwo = false;
                editingImageThree = false;
                editingImageFour = true;
                editingImageFive = false;
                editingImageSix = false;

                if (editOptionsSheet.getVisibility() == View.VISIBLE) {
                    editOptionsSheet.setVisibility(View.GONE);
                } else if (editOptionsSheet.getVisibility() == View.GONE) {
                    titleText.setText("Edit Image Four");
                    editOptionsSheet.setVisibility(View.VISIBLE);
                }
            }
        });

        imageFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editingImageOne = false;
                editingImageTwo = false;
                editingImageThree = false;
                editingImageFour = false;
                editingImageFive = true;
                editingImageSix = false;

                if (editOptionsSheet.getVisibility() == View.VISIBLE) {
                    editOptionsSheet.setVisibility(View.GONE);
                } else if (editOptionsSheet.getVisibility() == View.GONE) {
                    titleText.setText("Edit Image Five");
                    editOptionsSheet.setVisibility(View.VISIBLE);
                }
            }
        });

        imageSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editingImageOne = false;
                editingImageTwo = false;
                editingImageThree = false;
                editingImageFour = false;
                editingImageFive = false;
                editingImageSix = true;

                if (editOptionsSheet.getVisibility() == View.VISIBLE) {
                    editOptionsSheet.setVisibility(View.GONE);
                } else if (editOptionsSheet.getVisibility() == View.GONE) {
                    titleText.setText("Edit Image Six");
                    editOptionsSheet.setVisibility(View.VISIBLE);
                }
            }
        });

        final EditText nameText = findViewById(R.id.name);
        nameText.setText(catalogueModel.getProductName());

        final EditText descriptionText = findViewById(R.id.description);
        descriptionText.setText(catalogueModel.getDescription());

        final EditText priceText = findViewById(R.id.txt_product_price);
        // Locale.ROOT keeps a dot as the decimal separator, which is what Double.parseDouble
        // expects on save. For example, 12.5 is shown as "12.50".
        priceText.setText(String.valueOf(String.format(Locale.ROOT, "%.2f", catalogueModel.getPrice())));

        final EditText offerPriceText = findViewById(R.id.txt_offer_price);
        offerPriceText.setText(String.valueOf(String.format(Locale.ROOT, "%.2f", catalogueModel.getOfferPrice())));

        final EditText deliveryTimeText = findViewById(R.id.txt_delivery_time);
        deliveryTimeText.setText(String.valueOf(catalogueModel.getDeliveryTime()));

        final EditText fixChargeText = findViewById(R.id.txt_fix_delivery_Charge);
        fixChargeText.setText(String.valueOf(catalogueModel.getFixDeliveryCharge()));

        final EditText chargeOnAmountText = findViewById(R.id.txt_delivery_Charge_on_amount);
        chargeOnAmountText.setText(String.valueOf(catalogueModel.getDeliveryChargeThreshold()));

        final EditText chargeAmountText = findViewById(R.id.txt_delivery_Charge_amount);
        chargeAmountText.setText(String.valueOf(catalogueModel.getDeliveryChargeAmount()));


        signUpButton = findViewById(R.id.sign_up_button);
        // The save button on this screen is the floating action button below, not this button.
        signUpButton.setVisibility(View.GONE);
        progressBar = findViewById(R.id.progressBar);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar.setVisibility(View.VISIBLE);

                catalogueModel.setProductName(nameText.getText().toString());
                catalogueModel.setDescription(descriptionText.getText().toString());
                // The price field must hold a number. Double.parseDouble throws
                // NumberFormatException on empty or non-numeric text, and the save stops there.
                catalogueModel.setPrice(Double.parseDouble(priceText.getText().toString()));
                // An empty offer price is stored as 0. A non-empty value must still be numeric.
                if (!TextUtils.isEmpty(offerPriceText.getText().toString())) {
                    catalogueModel.setOfferPrice(Double.parseDouble(offerPriceText.getText().toString()));
                } else {
                    catalogueModel.setOfferPrice(Double.parseDouble("0"));
                }

                catalogueModel.setDeliveryTime(deliveryTimeText.getText().toString());

                String fixCharge = fixChargeText.getText().toString().trim();
                String chargeOnAmount = chargeOnAmountText.getText().toString().trim();
                String chargeAmount = chargeAmountText.getText().toString().trim();

                // The delivery charge fields are parsed as whole numbers. An empty fixed charge
                // becomes 0.
                if (!TextUtils.isEmpty(fixCharge)) {
                    catalogueModel.setFixDeliveryCharge(Integer.parseInt(fixCharge));
                } else {
                    catalogueModel.setFixDeliveryCharge(0);
                }
                // The threshold and the amount are stored only as a pair. For example, threshold
                // "500" with an empty amount stores 0 for both.
                if (!TextUtils.isEmpty(chargeOnAmount) && !TextUtils.isEmpty(chargeAmount)) {
                    catalogueModel.setDeliveryChargeThreshold(Integer.parseInt(chargeOnAmount));
                    catalogueModel.setDeliveryChargeAmount(Integer.parseInt(chargeAmount));
                } else {
                    catalogueModel.setDeliveryChargeThreshold(0);
                    catalogueModel.setDeliveryChargeAmount(0);
                }

                // A single object is shared by every upload of this save. Each upload's success
                // callback sets photoId, description and URL on it just before writing it.
                final ProductPhotoModel productPhoto = new ProductPhotoModel();
                productPhoto.setCreatedDate(new Date().toString());
                // Requires a signed-in user, because getCurrentUser() is dereferenced directly.
                productPhoto.setCreatedBy(auth.getCurrentUser().getEmail());
                productPhoto.setProductId(catalogueModel.getCatalogueId());
                productPhoto.setStatus("A");

                // Remove photo entries whose image was cleared.
                for (int i = 0; i < productImages.size(); i++) {
                    if (productImages.get(i).getFullImageUrl() == null) {
                        databaseRef = FirebaseDatabase.getInstance().getReference("CATALOGUE_PHOTO_TEST");
                        databaseRef.child(productImages.get(i).getPhotoId()).setValue((Object) null);
                    }
                }

                // Uploads are staggered one second apart.
                if (selectedUris != null && selectedUris.size() > 0) {
                    Handler handler = new Handler();
                    for (int i = 1; i <= selectedUris.size(); i++) {
                        final Uri uri1 = selectedUris.get(i - 1);
                        final int x = i;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                uploadImage(productPhoto, uri1, "", x);
                            }
                        }, i * 1000);
                    }
                }

                // The item is written immediately, without waiting for the deletes or the
                // scheduled uploads. Those uploads still run on this activity after the
                // confirmation screen opens.
                databaseRef = FirebaseDatabase.getInstance().getReference("CATALOGUE_TEST");
                // setValue replaces the whole node under the catalogue id with the current state
                // of the model.
                databaseRef.child(catalogueModel.getCatalogueId()).setValue(catalogueModel);

                Intent intent = new Intent(getApplicationContext(), CatalogueConfirmActivity.class);
                intent.putExtra("Message", "Catalogue details successfully updated");
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the add_home menu but gives its add item a delete icon, so R.id.add acts as
        // delete on this screen.
        getMenuInflater().inflate(R.menu.add_home, menu);
        MenuItem item = menu.findItem(R.id.add);
        item.setIcon(android.R.drawable.ic_menu_delete);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {
        switch(mi.getItemId()) {
            //Respond to the action bar's Up/Home button
            case R.id.home:
                startActivity(new Intent(getApplicationContext(), FoodieMainActivity.class));
                return true;
            //Delete entry
            case R.id.add:
                // Asks for confirmation before anything is removed.
                confirmDelete(catalogueModel.getCatalogueId());
                return true;

        }
        return super.onOptionsItemSelected(mi);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View v) {

    }

    private void confirmDelete(final String catalogueId) {
        // The screen leaves only when deleteCatalogueEntry returns true. On false, the dialog
        // closes and this screen stays as it was, with no message shown.
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setTitle("Delete catalogue menu");
        bld.setMessage("Are you sure want to delete ?");


        bld.setIcon(android.R.drawable.ic_menu_delete);
        bld.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean result = new DatabaseWriter().deleteCatalogueEntry(catalogueId);

                if (result) {
                    Toast.makeText(getApplicationContext(), "Catalogue item " + "successfully deleted", Toast.LENGTH_SHORT).show();
                    // Opens the list screen and finishes this one, so back navigation does not
                    // return to the deleted item.
                    Intent intent = new Intent(getApplicationContext(), MyCatalogueListActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        bld.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        bld.show();

    }

    /**
     * Listens to every photo record whose productId equals the given id. The listener fires once
     * with the current matches and again after each change, including the deletes and uploads made
     * by save, so the slots refresh as uploads finish.
     */
    private void loadCatalogueImages(String productId) {

        final DatabaseReference mRootReference = FirebaseDatabase.getInstance().getReference();
        final FirebaseStorage storage;
        storage = FirebaseStorage.getInstance();

        photosQuery = mRootReference.child("CATALOGUE_PHOTO_TEST").orderByChild("productId").equalTo(productId);
        photosListener = photosQuery.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {


                        // Clearing first keeps repeated snapshots from appending duplicates to the
                        // list.
                        productImages.clear();

                        // Children come in query order. Records share the same productId, so ties
                        // fall back to key order, and that order decides which photo lands in
                        // which slot.
                        for (DataSnapshot itemSnapshot : dataSnapshot.getChildren()) {

                            ProductPhotoModel p2 = itemSnapshot.getValue(ProductPhotoModel.class);

                            productImages.add(p2);

                        }

                        // Only indices 0 to 5 have a branch. Any record beyond the sixth stays in
                        // productImages but is never shown.
                        for (loadIndex = 0; loadIndex < productImages.size(); loadIndex++) {
                            if (loadIndex == 0) {
                                // getReferenceFromUrl needs the full storage URL that uploadImage
                                // saved as fullImageUrl.
                                StorageReference image = storage.getReferenceFromUrl(productImages.get(0).getFullImageUrl());
                                try {
                                    // A new temp file is made for each download. The suffix has no
                                    // dot, so file names end in "jpg" rather than ".jpg".
                                    final File file = File.createTempFile("images", "jpg");
                                    StorageTask task = image.getFile(file);
                                    task.addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                                        @Override
                                        public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                                            // Runs after the loop has ended. The decoder uses the
                                            // file captured by this callback, not loadIndex, so
                                            // each download reaches its own slot.
                                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                            imageOne.setImageBitmap(bitmap);
                                        }
                                    });
                                    // A failed download leaves the slot with whatever it showed
                                    // before.
                                    task.addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(Exception e) {

                                        }
                                    });
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (loadIndex == 1) {
                                StorageReference image = storage.getReferenceFromUrl(productImages.get(1).getFullImageUrl());
                                try {
                                    final File file = File.createTempFile("images", "jpg");
                                    StorageTask task = image.getFile(file);
                                    task.addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                                        @Override
                                        public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                            imageTwo.setImageBitmap(bitmap);
                                        }
                                    });

                                    task.addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(Exception e) {

                                        }
                                    });
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (loadIndex == 2) {
                                StorageReference image = storage.getReferenceFromUrl(productImages.get(2).getFullImageUrl());
                                try {
                                    final File file = File.createTempFile("images", "jpg");
                                    StorageTask task = image.getFile(file);
                                    task.addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                                        @Override
                                        public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                            imageThree.setImageBitmap(bitmap);
                                        }
                                    });
                                    task.addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(Exception e) {

                                        }
                                    });
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (loadIndex == 3) {
                                StorageReference image = storage.getReferenceFromUrl(productImages.get(3).getFullImageUrl());
                                try {
                                    final File file = File.createTempFile("images", "jpg");
                                    StorageTask task = image.getFile(file);
                                    task.addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                                        @Override
                                        public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                            imageFour.setImageBitmap(bitmap);
                                        }
                                    });

                                    task.addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(Exception e) {

                                        }
                                    });
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (loadIndex == 4) {
                                StorageReference image = storage.getReferenceFromUrl(productImages.get(4).getFullImageUrl());
                                try {
                                    final File file = File.createTempFile("images", "jpg");
                                    StorageTask task = image.getFile(file);
                                    task.addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                                        @Override
                                        public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                            imageFive.setImageBitmap(bitmap);
                                        }
                                    });
                                    task.addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(Exception e) {

                                        }
                                    });
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (loadIndex == 5) {
                                StorageReference image = storage.getReferenceFromUrl(productImages.get(5).getFullImageUrl());
                                try {
                                    final File file = File.createTempFile("images", "jpg");
                                    StorageTask task = image.getFile(file);
                                    task.addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                                        @Override
                                        public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                            imageSix.setImageBitmap(bitmap);
                                        }
                                    });
                                    task.addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(Exception e) {

                                        }
                                    });
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // A cancelled or denied read is only logged, and the slots keep their
                        // current images.
                        Log.e("dd", "Failed to read user", databaseError.toException());
                    }
                });

    }


    /**
     * Asks for one image of any type through a chooser. The id comes back as the request code in
     * onActivityResult.
     */
    private void openImagePicker(int id) {

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), id);
    }

    /**
     * Replaces a slot's pending pick. Example: slot 0 picks A, giving [A]. Repicking B gives [B].
     * Picking C in slot 3 gives [B, C]. Removing slot 0 gives [C]. remove drops only the first
     * equal entry, so a URI picked into two slots is listed twice and each removal takes one copy
     * away.
     */
    private void trackPick(int slot, Uri uri) {
        if (slotUris[slot] != null) {
            selectedUris.remove(slotUris[slot]);
        }
        slotUris[slot] = uri;
        if (uri != null) {
            selectedUris.add(uri);
        }
    }

    /**
     * Maps the content type reported by the resolver to an extension, for example "image/jpeg" to
     * "jpg". When either lookup yields null, the null is concatenated into the storage path as the
     * text "null".
     */
    public String getFileExtension(Uri uri) {
        ContentResolver cR = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(cR.getType(uri));
    }

    /**
     * Uploads one picked file, then writes a new photo record that holds its download URL. The
     * record write happens only after both the upload and the URL lookup succeed.
     */
    private void uploadImage(final ProductPhotoModel productPhoto, final Uri filePath, final String photoDesc, final int i) {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Uploading");
        progressDialog.show();

        databaseRef = FirebaseDatabase.getInstance().getReference("CATALOGUE_PHOTO_TEST");
        storageRef = FirebaseStorage.getInstance().getReference();
        // File.pathSeparator is ":" on Android, so the object name is the product id, a colon, the
        // time text and the extension.
        final StorageReference photoRef = storageRef.child("CATALOGUE_PHOTO_TEST/" + productPhoto.getProductId() + File.pathSeparator + currentTimeWithMillis("S") + "." + getFileExtension(filePath));
        final StorageTask uploadTask = photoRef.putFile(filePath);
        uploadTask.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                // The dialog closes as soon as the bytes are sent, before the URL lookup and the
                // record write.
                progressDialog.dismiss();
                // The record is written with the photo's download URL, which the slots load.
                photoRef.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri downloadUri) {
                        // push() makes a unique key on the client. Storing that key as photoId as
                        // well lets a later save delete the record by its id.
                        String key = databaseRef.push().getKey();
                        productPhoto.setPhotoId(key);
                        productPhoto.setPhotoDesc(photoDesc);
                        productPhoto.setFullImageUrl(downloadUri.toString());

                        databaseRef.child(key).setValue(productPhoto);
                    }
                });

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                progressDialog.dismiss();
                // On failure, no record is written, and the pick is not kept for retry.
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }).addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {

                // The percentage comes from bytes sent over total bytes. For example, 512000 of
                // 2048000 bytes shows "Uploaded 25%...".
                double progress = (100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount();
                progressDialog.setMessage("Uploaded " + (int) progress + "%...");
            }

        });

    }
}
