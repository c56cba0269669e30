/*
 * Lets a seller write one offer (name, description, optional image) for the service passed in the
 * launching intent and publish a copy of it to each society they tick in a list. onCreate reads
 * that service, and loadOffers fills the RecyclerView with the societies that share the service's
 * pin code. The picker results land in onActivityResult, which stores the chosen Uri and a preview
 * bitmap in fields. The add button then reads the selection from SelectableServiceAdapter's static
 * item list and builds one Offer per society. For each offer it schedules uploadImage and then
 * uploadPdf, and it opens Confirm and finishes without waiting for that scheduled work.
 */
package com.telnovo.mycommunityapp.offer;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.app.Confirm;
import com.telnovo.mycommunityapp.menu.MenuFirebaseWriter;
import com.telnovo.mycommunityapp.menu.SelectableServiceAdapter;
import com.telnovo.mycommunityapp.seller.Service;
import com.telnovo.mycommunityapp.seller.Society;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddOfferActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    HashMap<String, String> reqList = new HashMap<>();
    List<String> pinCode = new ArrayList<>();
    ArrayList<String> spinnerList = new ArrayList<>();
    private EditText nameInput;
    private EditText descriptionInput;

    private EditText groupLinkInput;
    private EditText instagramInput;
    private StorageReference storageRef;
    private Button chooseImageButton;
    private Button choosePdfButton;

    private ImageView imagePreview;
    private ProgressBar progressBar;
    private Button addButton;
    /**
     * Set by the image picker and read by uploadImage; while it is null, offers are saved with no
     * image.
     */
    private Uri fileUri = null;
    private Uri pdfUri = null;
    private FirebaseAuth auth;
    /**
     * The preview decoded when an image is picked; uploadImage uploads these bytes rather than the
     * picked file itself.
     */
    Bitmap bitmap = null;
    private RecyclerView recyclerView;

    private ArrayList<Society> offers = new ArrayList<>();
    private SelectableServiceAdapter offerAdapter;
    Service service;
    String imageUrl, pdfUrl;
    /**
     * Filled from the adapter's selection when the add button is pressed, with one entry per
     * society that gets an offer.
     */
    ArrayList<Society> selectedItems = new ArrayList<>();

    private void openImagePicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        // The request code 234 ties this picker to the first branch of onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 234);
    }

    private void openPdfPicker() {
        Intent intent = new Intent();
        intent.setType("application/pdf");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The request code 235 ties this picker to the PDF branch of onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "Select PDF File"), 235);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An image result needs RESULT_OK and a data Uri; a cancelled picker falls to the last
        // branch and leaves fileUri as it was.
        if (requestCode == 234 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            fileUri =
                    data.getData();
            Log.i("filePath", fileUri.toString());
            if (fileUri != null) {
                // The same bitmap is shown as the preview here and later uploaded by uploadImage.
                bitmap = loadScaledBitmap(this, fileUri, 100, 100);
                imagePreview.setImageBitmap(bitmap);
            } else {
                Bitmap Image = (Bitmap) data.getExtras().get("data");
                imagePreview.setImageBitmap(Image);
            }
        } else if (requestCode == 235 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Only the Uri is kept; the PDF is read later by putFile in uploadPdf.
            pdfUri = data.getData();
        } else {
            // Any other result that carries extras is shown through its "data" extra as a bitmap,
            // and no Uri is stored for it.
            if (data != null && data.getExtras() != null) {
                Bitmap Image = (Bitmap) data.getExtras().get("data");
                imagePreview.setImageBitmap(Image);

            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == chooseImageButton) {
            openImagePicker();
        } else if (v == choosePdfButton) {
            openPdfPicker();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.add_offers_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The "service" Parcelable must be present; loadOffers on the next lines and every Offer
        // built later read the seller, category and pin code from it.
        service = getIntent().getExtras().getParcelable("service");
        getSupportActionBar().setTitle("Create Today's Offer");
        auth = FirebaseAuth.getInstance();
        // Called before the layout manager is set; this works because the data arrives later in a
        // callback that attaches the adapter.
        loadOffers(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        chooseImageButton = findViewById(R.id.buttonChoose);
        chooseImageButton.setOnClickListener(this);
        choosePdfButton = findViewById(R.id.buttonChooseForPDF);
        choosePdfButton.setOnClickListener(this);
        imagePreview = findViewById(R.id.imageView);
        nameInput = findViewById(R.id.name);
        descriptionInput = findViewById(R.id.description);
        instagramInput = findViewById(R.id.txt_insta);

        // With the PDF button hidden and disabled, openPdfPicker cannot be reached, so pdfUri
        // stays null and uploadPdf does nothing.
        instagramInput.setVisibility(View.GONE);
        groupLinkInput = findViewById(R.id.txt_group_link);
        groupLinkInput.setVisibility(View.GONE);
        choosePdfButton.setEnabled(false);
        choosePdfButton.setVisibility(View.GONE);
        addButton = findViewById(R.id.add_button);
        progressBar = findViewById(R.id.progressBar);
        // Write and read storage permissions are asked for separately, with request codes 100 and
        // 1, and only on API 23 and above, where runtime permissions exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        }

        storageRef = FirebaseStorage.getInstance().getReference();
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String name = nameInput.getText().toString().trim();
                final String description = descriptionInput.getText().toString().trim();
                final String groupLink = groupLinkInput.getText().toString().trim();
                final String instagram = instagramInput.getText().toString().trim();

                // Only the name is required; an empty description is accepted and stored as an
                // empty string.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(getApplicationContext(), "Enter Menu Name!", Toast.LENGTH_SHORT).show();
                    nameInput.setError("Enter Menu Name!");
                    nameInput.requestFocus(name.length());
                    return;
                }

                // The selection is read from the adapter's static items list rather than from
                // offers, so it reflects the checkboxes the user toggled.
                for (int i = 0; i < SelectableServiceAdapter.items.size(); i++) {
                    if (SelectableServiceAdapter.items.get(i).isSelected()) {
                        selectedItems.add(SelectableServiceAdapter.items.get(i));
                    }
                }
                Handler handler = new Handler();

                // One offer per selected society, uploads staggered one second apart
                for (int i = 1; i <= selectedItems.size(); i++) {
                    // The loop counter starts at 1 so that it can serve directly as the delay
                    // multiplier, and i - 1 indexes the list.
                    final Society Message = selectedItems.get(i - 1);

                    final Offer offer = new Offer();

                    offer.setName(name);
                    offer.setDescription(description);
                    offer.setSellerId(service.getSellerId());
                    offer.setSellerName(service.getSellerName());
                    offer.setCategory(service.getCategory());
                    offer.setServiceName(service.getServiceName());
                    offer.setServiceId(service.getServiceId());
                    offer.setCreatedDate(currentDate());
                    offer.setUserId(auth.getCurrentUser().getEmail());
                    offer.setStatus("A");
                    // The offer id is the society id followed by the currentDate() text, so offers
                    // for different societies get different ids even when they are created at the
                    // same moment.
                    offer.setOfferId(Message.getSocietyId() + currentDate());
                    offer.setSocietyId(Message.getSocietyId());
                    offer.setSocietyName(Message.getSocietyName());
                    // With three societies selected, the posts run at 1000, 2000 and 3000 ms; each
                    // one saves its own Offer object.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (uploadImage(offer)) {
                                uploadPdf(offer);
                            }
                        }
                    }, 1000 * i);
                }
                // The confirmation screen opens right away, before any post has run, and it opens
                // even when nothing was selected and no offer was scheduled.
                Intent intent = new Intent(AddOfferActivity.this, Confirm.class);
                intent.putExtra("Message", "Offer Successfully Created");
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        switch (parent.getItemAtPosition(position).toString()) {
            case "Samsung":
                break;
            case "Select one State":
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The progress bar is hidden each time the screen returns to the foreground.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts the same as the back button.
        onBackPressed();
        return true;
    }

    /**
     * refresh sets the starting selected flag of every society loaded; onCreate passes false, so
     * all societies start unticked.
     */
    public void loadOffers(final boolean refresh) {
        FirebaseDatabase.getInstance();
        offers.clear();
        // addValueEventListener stays attached, so any change under society_info for this pin code
        // rebuilds the list and its adapter.
        FirebaseDatabase.getInstance().getReference().child("society_info").orderByChild("pinCode").equalTo(service.getPinCode()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
                // The list is cleared again inside the callback so that each snapshot replaces the
                // previous rows instead of adding to them.
                offers.clear();
                for (com.google.firebase.database.DataSnapshot data : dataSnapshot.getChildren()) {
                    Society group = data.getValue(Society.class);
                    group.setSelected(refresh);
                    offers.add(group);
                }
                // A new adapter is created on every snapshot, so any ticks made before an update
                // are lost when the update arrives.
                offerAdapter = new SelectableServiceAdapter(AddOfferActivity.this, offers);
                recyclerView.setAdapter(offerAdapter);
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError error) {
                Log.e("dd", "Failed to read user", error.toException());
            }
        });
    }

    /**
     * With no picked image, the offer is saved at once. With one, the offer is saved only after
     * the upload produces a non-null download Uri, so a failed upload saves nothing and says so.
     * Either branch returns true.
     */
    private boolean uploadImage(final Offer offer) {
        if (fileUri != null) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Uploading");
            // The storage path is MENU_MASTER_TEST/ followed by the user's email, the current
            // millis and the file extension; for an image/jpeg pick it ends with the millis and
            // then .jpg.
            final StorageReference ref = storageRef.child("MENU_MASTER_TEST/" + offer.getUserId() + System.currentTimeMillis() + "." + getFileExtension(fileUri));
            ref.putBytes(bitmapToBytes(this, bitmap))
                    .continueWithTask(new com.google.android.gms.tasks.Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                        @Override
                        public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
                            // A failed upload is rethrown here so that the chained task fails and
                            // onComplete shows the failure toast instead of asking for a URL.
                            if (!task.isSuccessful()) {
                                throw task.getException();
                            }
                            return ref.getDownloadUrl();
                        }
                    })
                    .addOnCompleteListener(new OnCompleteListener<Uri>() {
                        @Override
                        public void onComplete(Task<Uri> task) {
                            if (task.isSuccessful()) {
                                Uri downloadUri = task.getResult();
                                System.out.println("Upload " + downloadUri);
                                // The offer is written only once its URL is known, so the saved
                                // record already includes imageUrl.
                                if (downloadUri != null) {
                                    imageUrl = downloadUri.toString();
                                    offer.setImageUrl(imageUrl);
                                    MenuFirebaseWriter menuFirebaseWriter = new MenuFirebaseWriter();
                                    menuFirebaseWriter.updateOffer(offer);
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Image upload failed", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } else {
            MenuFirebaseWriter menuFirebaseWriter = new MenuFirebaseWriter();
            menuFirebaseWriter.updateOffer(offer);
        }
        return true;
    }

    /**
     * Maps the content type that the ContentResolver reports for the Uri to an extension through
     * MimeTypeMap.
     */
    public String getFileExtension(Uri uri) {
        ContentResolver cR = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(cR.getType(uri));
    }

    /**
     * Does nothing when pdfUri is null. Otherwise it uploads the file at pdfUri and calls
     * updateOffer only after a non-null download Uri arrives.
     */
    private boolean uploadPdf(final Offer offer) {
        if (pdfUri != null) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Uploading");

            // This uses the same path scheme as uploadImage, but the extension comes from the
            // PDF's content type.
            final StorageReference ref = storageRef.child("MENU_MASTER_TEST/" + offer.getUserId() + System.currentTimeMillis() + "." + getFileExtension(pdfUri));
            ref.putFile(pdfUri)
                    .continueWithTask(new com.google.android.gms.tasks.Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                        @Override
                        public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
                            // As in uploadImage, a failure is rethrown so that the listener takes
                            // the toast branch.
                            if (!task.isSuccessful()) {
                                throw task.getException();
                            }
                            return ref.getDownloadUrl();
                        }
                    })
                    .addOnCompleteListener(new OnCompleteListener<Uri>() {
                        @Override
                        public void onComplete(Task<Uri> task) {
                            if (task.isSuccessful()) {
                                Uri downloadUri = task.getResult();
                                System.out.println("Upload " + downloadUri);
                                if (downloadUri != null) {
                                    pdfUrl = downloadUri.toString();
                                    // This sets pdfUrl on the same Offer object that uploadImage
                                    // filled, so the second updateOffer writes every field that
                                    // has been set by then.
                                    offer.setPdfUrl(pdfUrl);
                                    MenuFirebaseWriter menuFirebaseWriter = new MenuFirebaseWriter();
                                    menuFirebaseWriter.updateOffer(offer);
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "PDF upload failed", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
        return true;
    }
}
