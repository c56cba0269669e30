/*
 * Collects a catalogue service's details in a form, lets the user attach a photo from the gallery
 * or camera through a bottom sheet, and saves the service as a record. onCreate wires the views,
 * fills the city spinner from the database "city" node, and reloads the society spinner from
 * "society_info" each time a city is picked. The submit button checks the fields in a fixed order,
 * then copies them and fixed defaults into the shared sellerDetails record, stores the
 * confirmation intent in createdIntent and calls currentTime. currentTime uploads the photo to
 * Firebase Storage, writes the record through ServiceWriter with the photo's download URL, and
 * then opens the confirmation screen. The bottom sheet collapses when a touch lands outside it,
 * and the society listener is removed before a new city loads and when the activity is destroyed.
 */
package com.telnovo.mycommunityapp.catalogue;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.UploadTask;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.app.CatalogueConfirmActivity;
import com.telnovo.mycommunityapp.city.City;
import com.telnovo.mycommunityapp.seller.Service;
import com.telnovo.mycommunityapp.seller.ServiceWriter;
import com.telnovo.mycommunityapp.seller.Society;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreateServiceActivity extends BaseActivity {

    private EditText ownerNameInput, nameInput, whatsappInput, emailInput, sloganInput ;
    private ImageView photoView;

    private EditText mobileInput, descriptionInput, webUrlInput ;
    private EditText addressInput,pinCodeInput;

    /**
     * The photo the submit handler needs; null means no photo, which blocks submission, and the
     * remove button sets it back to null.
     */
    private Uri imageUri;
    /**
     * URI of the cache file the camera writes into; it is copied to imageUri only after a capture
     * whose file opens without error.
     */
    private Uri cameraImageUri;
    Spinner citySpinner,societySpinner;
    /**
     * Thumbnail of the gallery pick, made at the 100 by 100 size passed to loadThumbnail.
     */
    Bitmap selectedBitmap = null;
    private StorageReference storageRef;
    private FirebaseAuth firebaseAuth;
    private ProgressBar progressBar;
    /**
     * Set by the submit handler just before currentTime runs; showServiceCreated starts it, so it
     * must be set before any save can finish.
     */
    private Intent createdIntent;
    BottomSheetBehavior bottomSheetBehavior;
    LinearLayout bottomSheet;
    /**
     * The one record the form fills and saves; the same instance is reused on every submit, so
     * values set earlier stay until overwritten.
     */
    Service sellerDetails = new Service();
    /**
     * Society name to Society, used at submit to find the id of the chosen name; a name loaded
     * twice keeps the later Society.
     */
    HashMap<String,Society> societyMap = new HashMap<>();
    /**
     * Backs the city spinner's adapter; the city listener changes it in place and then notifies
     * the adapter.
     */
    List<String> cityNames = new ArrayList<>();
    /**
     * Loaded City objects, one index behind cityNames because cityNames starts with the
     * placeholder.
     */
    List<City> cities = new ArrayList<>();
    /**
     * Backs the society spinner's adapter, with "Select society" as its first entry.
     */
    List<String> societyNames = new ArrayList<>();
    List<Society> societies = new ArrayList<>();
    /**
     * The society_info listener now attached; kept so it can be removed before a new city's
     * listener is added and in onDestroy.
     */
    private ValueEventListener societyListener;

    /**
     * Set by ButterKnife.bind in onCreate; it is the same sheet that bottomSheet is later found
     * by, under the same id.
     */
    LinearLayout layoutBottomSheet;
    /**
     * External cache directory that camera captures are written into.
     */
    private File cacheDir;

    /**
     * Request code 234 is what onActivityResult matches to treat the result as a gallery pick.
     */
    private void openGallery(){
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 234);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        System.out.print("sdfsdfsdfsdfs");
        // Only a touch-down while the sheet is fully expanded is checked; raw screen coordinates
        // are compared with the sheet's on-screen rectangle, so a tap outside it collapses the
        // sheet, and the event is still passed on either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && bottomSheetBehavior.getState()== BottomSheetBehavior.STATE_EXPANDED) {
            Rect outRect = new Rect();
            bottomSheet.getGlobalVisibleRect(outRect);
            if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY()))
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A gallery pick (234) or a camera capture (1) sets imageUri, the photo the submit handler
     * requires and uploads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //if the code is correct
        if (requestCode == 234 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            //the uri of selected file
            imageUri = data.getData();
            // A gallery result reaches here only with non-null data, so the thumbnail path shows
            // the pick.
            if (null != imageUri) {
                selectedBitmap = loadThumbnail(CreateServiceActivity.this, imageUri, 100, 100);
                photoView.setImageBitmap(selectedBitmap);
            } else {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                photoView.setImageBitmap(bitmap);
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // Decodes the full image the camera wrote into cameraImageUri; if opening the stream
            // throws, the error is printed and imageUri keeps its earlier value.
            try (InputStream inputStream = getContentResolver().openInputStream(cameraImageUri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                photoView.setImageBitmap(bitmap);
                imageUri = cameraImageUri;
            } catch(Exception e){
                e.printStackTrace();
            }
        }
        // The sheet is hidden after every result, including a cancelled pick or capture.
        bottomSheet.setVisibility(View.GONE);
    }

    /**
     * With a photo, uploads it and writes the record only after both the upload and the
     * download-URL lookup succeed; without one, writes the record at once. The progress dialog
     * shows upload percent and is dismissed when the upload succeeds or fails.
     */
    private void currentTime() {
        if (imageUri != null) {
            //displaying a progress dialog while upload is going on
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Uploading");
            progressDialog.show();

            //adding the file to reference
            String fileName = "service_photos_TEST"+sellerDetails.getServiceName()+sellerDetails.getMobile()+currentTimeWithMillis("X")
                    +  "." + getFileExtension(imageUri);
            StorageReference sRef = storageRef.child(fileName);
            StorageTask<UploadTask.TaskSnapshot> uploadTask = sRef.putFile(imageUri);
            uploadTask.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    //dismissing the progress dialog
                    progressDialog.dismiss();

                    // The record id becomes the service sector, which the submit handler has just
                    // set to an empty string.
                    sellerDetails.setRecordId(sellerDetails.getServiceSector());
                    // Saved with the photo's download URL as the service image.
                    sRef.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                        @Override
                        public void onSuccess(Uri downloadUri) {
                            // The image id is stored as the download URL string, the form that
                            // onCreate passes to getReferenceFromUrl to show an existing image.
                            sellerDetails.setImageId(downloadUri.toString());
                            new ServiceWriter().createService(sellerDetails);
                            showServiceCreated();
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // The dialog was already dismissed when the upload succeeded; this
                            // reports the error and hides the bar, leaving the user on the form
                            // with the record unsaved.
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                            progressBar.setVisibility(View.GONE);
                        }
                    });

                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    //dismissing the progress dialog
                    progressDialog.dismiss();

                    // A failed upload writes nothing and does not open the confirmation screen.
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    progressBar.setVisibility(View.GONE);
                }
            }).addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                    //displaying the upload progress
                    double progress = (100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount();
                    progressDialog.setMessage("Uploaded " + ((int) progress) + "%...");
                }
            });
        } else {
            // Without a photo the record is written with no image id and the confirmation screen
            // opens at once.
            sellerDetails.setRecordId(sellerDetails.getServiceSector());
            new ServiceWriter().createService(sellerDetails);
            showServiceCreated();
        }
    }

    /**
     * Starts the intent the submit handler stored in createdIntent, after hiding the progress bar.
     */
    private void showServiceCreated() {
        progressBar.setVisibility(View.GONE);
        startActivity(createdIntent);
    }

    /**
     * The read is asynchronous. This returns the shared cities list right away and the listener
     * refills it later, with the "Select City" placeholder ahead of the loaded names.
     */
    private List<City> loadCities() {
        FirebaseDatabase.getInstance();
        FirebaseDatabase.getInstance().getReference("city").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each snapshot rebuilds both lists from scratch, so repeated updates add no
                // duplicates; because of the placeholder, spinner position 2 matches
                // cities.get(1).
                cities.clear();
                cityNames.clear();
                cityNames.add("Select City");
                for (DataSnapshot city: dataSnapshot.getChildren()) {
                    City city1 = city.getValue(City.class);
                    cities.add(city1);
                    cityNames.add(city1.getName());
                }
                ((ArrayAdapter<?>) citySpinner.getAdapter()).notifyDataSetChanged();
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });
        return cities;
    }

    /**
     * Replaces any earlier society listener with one that keeps only societies whose city matches
     * the given name, ignoring case, and rebuilds societyNames behind a "Select society"
     * placeholder. Its return value is the cities list.
     */
    private List<City> loadSocieties(String city) {
        FirebaseDatabase.getInstance();
        if (societyListener != null) {
            FirebaseDatabase.getInstance().getReference("society_info").removeEventListener(societyListener);
        }
        FirebaseDatabase.getInstance().getReference("society_info").addValueEventListener(societyListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A snapshot that arrives after the user has picked another city is ignored, so a
                // late answer can't fill the list with another city's societies.
                if (!city.equalsIgnoreCase(citySpinner.getSelectedItem().toString())) {
                    return;
                }
                societyNames.clear();
                societyNames.add("Select society");
                for (DataSnapshot society: dataSnapshot.getChildren()) {
                    Society society1 = society.getValue(Society.class);
                    if(city.equalsIgnoreCase(society1.getCity())) {
                        // societyMap is not cleared between cities, so entries from an earlier
                        // city stay until a society of the same name replaces them.
                        societyMap.put(society1.getSocietyName(), society1);
                        societies.add(society1);
                        societyNames.add(society1.getSocietyName());
                    }
                }
                ((ArrayAdapter<?>) societySpinner.getAdapter()).notifyDataSetChanged();
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });
        return cities;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.telnovo.mycommunityapp.R.layout.create_catalogue_service_activity);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Toolbar toolbar = findViewById(com.telnovo.mycommunityapp.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Catalogue Account Creation");

        //getting the firebase auth object
        firebaseAuth = FirebaseAuth.getInstance();
        // Must run before BottomSheetBehavior.from, which needs layoutBottomSheet already set.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        bottomSheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);

        bottomSheet = findViewById(com.telnovo.mycommunityapp.R.id.bottom_sheet_service_creation);
        ImageView removeImage = bottomSheet.findViewById(com.telnovo.mycommunityapp.R.id.image_remove);
        ImageView galleryImage = bottomSheet.findViewById(com.telnovo.mycommunityapp.R.id.image_gallery);
        ImageView cameraImage = bottomSheet.findViewById(com.telnovo.mycommunityapp.R.id.image_camera);

        citySpinner = findViewById(com.telnovo.mycommunityapp.R.id.spinner_city);
        // The read is asynchronous, so the placeholder added next is all the spinner shows until
        // the first snapshot clears and rebuilds cityNames with its own placeholder.
        loadCities();
        cityNames.add("Select City");
        // The adapter wraps cityNames itself, so the listener's in-place changes plus
        // notifyDataSetChanged update the spinner.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, com.telnovo.mycommunityapp.R.layout.spinner_item_black, cityNames);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        citySpinner.setAdapter(spinnerArrayAdapter);

        societySpinner = findViewById(com.telnovo.mycommunityapp.R.id.spinner_society);

        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection, including the first one the spinner reports for the placeholder,
                // gives the society spinner a fresh adapter that shows only "Select society" until
                // the society listener rebuilds the list.
                societyNames.clear();
                Object item = parent.getItemAtPosition(position);
                System.out.println(item.toString());
                loadSocieties(item.toString());
                societyNames.add("Select society");
                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getApplicationContext(), com.telnovo.mycommunityapp.R.layout.spinner_item_black, societyNames);
                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                societySpinner.setAdapter(spinnerArrayAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        cacheDir = getExternalCacheDir();
        bottomSheet.setVisibility(View.GONE);
        // With imageUri null, submit is refused until a new photo is chosen.
        removeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoView.setImageResource(com.telnovo.mycommunityapp.R.drawable.ic_image_ash_24dp);
                imageUri = null;
            }
        });
        galleryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
            }
        });
        cameraImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creates a fresh, timestamped empty file in the external cache and passes its URI
                // as EXTRA_OUTPUT so the camera writes the full image there; request code 1 sends
                // the result to the camera branch of onActivityResult.
                try {
                    String fileName = "outputImage_"+ System.currentTimeMillis()+ ".png";
                    //create parameters for Intent with filename
                    File file = new File(cacheDir,  fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                    //create Intent to take a picture and return control to the calling application
                    cameraImageUri = getFileUri(file);

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri); // set the image file name
                    startActivityForResult(intent, 1);
                } catch (IOException e) {
                    // If the file can't be created, the camera is not started and imageUri is
                    // unchanged.
                    Log.e("TAKE_PICTURE", e.getMessage(),e);
                }
            }
        });

        ownerNameInput = (EditText) findViewById(com.telnovo.mycommunityapp.R.id.ownerName);
        nameInput = (EditText) findViewById(com.telnovo.mycommunityapp.R.id.name);
        descriptionInput = (EditText) findViewById(com.telnovo.mycommunityapp.R.id.description);
        mobileInput = (EditText) findViewById(com.telnovo.mycommunityapp.R.id.mobile);
        whatsappInput = (EditText) findViewById(com.telnovo.mycommunityapp.R.id.whatsappNo);
        webUrlInput = (EditText) findViewById(com.telnovo.mycommunityapp.R.id.webUrl);
        addressInput = (EditText) findViewById(com.telnovo.mycommunityapp.R.id.address);
        emailInput = (EditText) findViewById(com.telnovo.mycommunityapp.R.id.email);
        sloganInput = (EditText) findViewById(com.telnovo.mycommunityapp.R.id.slogan);
        pinCodeInput = (EditText) findViewById(com.telnovo.mycommunityapp.R.id.txt_pin_code);
        photoView = (ImageView) findViewById(com.telnovo.mycommunityapp.R.id.imageView);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only GONE and VISIBLE are swapped; a sheet in any other visibility is left as it
                // is.
                if(bottomSheet.getVisibility()==View.VISIBLE){
                    bottomSheet.setVisibility(View.GONE);
                } else if(bottomSheet.getVisibility()==View.GONE){
                    bottomSheet.setVisibility(View.VISIBLE);
                }
            }
        });

        //if the service already has an image, download and show it
        String imageId = sellerDetails.getImageId();

        // The id must be a full storage URL for getReferenceFromUrl; the file is downloaded to a
        // temp file and decoded into photoView on success, and a failed download changes nothing.
        if (imageId != null) {
            StorageReference storageRef = FirebaseStorage.getInstance().getReferenceFromUrl(imageId);
            try {
                final File tempFile = File.createTempFile("images", "jpg");
                StorageTask<FileDownloadTask.TaskSnapshot> fileDownloadTask = storageRef.getFile(tempFile);
                fileDownloadTask.addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                        Bitmap bitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath());
                        photoView.setImageBitmap(bitmap);
                    }
                });
                fileDownloadTask.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {

                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        progressBar = (ProgressBar) findViewById(com.telnovo.mycommunityapp.R.id.progressBar);

        // Root storage reference; currentTime puts the generated file name under it.
        storageRef = FirebaseStorage.getInstance().getReference();

        FirebaseDatabase.getInstance().getReference("SERVICE_TEST");
        FloatingActionButton fab = findViewById(com.telnovo.mycommunityapp.R.id.fab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Most fields are trimmed; address, web URL and slogan are stored as typed.
                String ownerName = ownerNameInput.getText().toString().trim();
                String name = nameInput.getText().toString().trim();
                String mobile = mobileInput.getText().toString().trim();
                String whatsappNo = whatsappInput.getText().toString().trim();
                String description = descriptionInput.getText().toString().trim();
                String email = emailInput.getText().toString().trim();
                String pinCode = pinCodeInput.getText().toString().trim();
                String address = addressInput.getText().toString();
                String webUrl =webUrlInput.getText().toString();
                String slogan = sloganInput.getText().toString();
                String city = citySpinner.getSelectedItem().toString();
                String society = societySpinner.getSelectedItem().toString();

                // Checks stop at the first failure, in this order: city, society, photo, owner
                // name, service name, description, mobile, mobile length, address, pin code.
                // Email, WhatsApp number, web URL and slogan may be empty.
                if (getResources().getString(com.telnovo.mycommunityapp.R.string.select_city).equalsIgnoreCase(citySpinner.getSelectedItem().toString())) {
                    Toast.makeText(getApplicationContext(), "Please select City!", Toast.LENGTH_SHORT).show();
                    return;
                } if (getResources().getString(com.telnovo.mycommunityapp.R.string.select_society).equalsIgnoreCase(societySpinner.getSelectedItem().toString())) {
                    Toast.makeText(getApplicationContext(), "Please select Society!", Toast.LENGTH_SHORT).show();
                    return;
                } else if (imageUri==null) {
                    Toast.makeText(getApplicationContext(), "Please select Shop/Service Photo!", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(ownerName)) {
                    Toast.makeText(getApplicationContext(), "Enter Owner Name!", Toast.LENGTH_SHORT).show();
                    ownerNameInput.setError("Enter Owner Name!");
                    ownerNameInput.requestFocus(name.length());
                    return;
                } else if (TextUtils.isEmpty(name)) {
                    Toast.makeText(getApplicationContext(), "Enter Service Name!", Toast.LENGTH_SHORT).show();
                    nameInput.setError("Enter Service Name!");
                    nameInput.requestFocus(name.length());
                    return;
                }
                else if (TextUtils.isEmpty(description)) {
                    Toast.makeText(getApplicationContext(), "Enter Service Description !", Toast.LENGTH_SHORT).show();
                    descriptionInput.setError("Enter Service Description !");
                    descriptionInput.requestFocus(name.length());
                    return;
                }
                else if (TextUtils.isEmpty(mobile)) {
                    Toast.makeText(getApplicationContext(), "Enter Mobile no.!", Toast.LENGTH_SHORT).show();
                    mobileInput.setError("Enter Mobile no.!");
                    mobileInput.requestFocus(name.length());
                    return;
                }
                else if (mobile.length()< 10 || mobile.length() >10) {
                    Toast.makeText(getApplicationContext(), "Enter 10 Digit mobile no.", Toast.LENGTH_SHORT).show();
                    mobileInput.setError("Enter 10 Digit mobile no.");
                    mobileInput.requestFocus(name.length());
                    return;
                }
                else if (TextUtils.isEmpty(address)) {
                    Toast.makeText(getApplicationContext(), "Enter Service Address!", Toast.LENGTH_SHORT).show();
                    addressInput.setError("Enter Service Address!");
                    addressInput.requestFocus(name.length());
                    return;
                }
                else if (TextUtils.isEmpty(pinCode)) {
                    Toast.makeText(getApplicationContext(), "Enter PinCode!", Toast.LENGTH_SHORT).show();
                    pinCodeInput.setError("Enter PinCode!");
                    pinCodeInput.requestFocus(pinCode.length());
                    return;
                }
                else {
                    // Fields not taken from the form get fixed defaults below; serviceOccupation
                    // is set twice and the later call, "Catalogue", wins.
                    progressBar.setVisibility(ProgressBar.VISIBLE);

                    sellerDetails.setOwnerName(ownerName);
                    sellerDetails.setServiceName(name);
                    sellerDetails.setRecordId("");
                    sellerDetails.setEmail(email);
                    sellerDetails.setServiceDesc(description);
                    sellerDetails.setMobile(mobile);
                    sellerDetails.setWhatsAppNo(whatsappNo);
                    sellerDetails.setAddress(address);
                    sellerDetails.setShopNo("");
                    sellerDetails.setPinCode(pinCode);
                    sellerDetails.setServiceSector("");
                    sellerDetails.setCreatedDate(currentDate());
                    sellerDetails.setStatus("A");
                    sellerDetails.setOnlineMode("Y");
                    // A signed-in user is needed here, since getCurrentUser() returns null when no
                    // one is signed in.
                    sellerDetails.setCreatedBy(firebaseAuth.getCurrentUser().getEmail());
                    sellerDetails.setServiceOwnedBy(firebaseAuth.getCurrentUser().getEmail());
                    sellerDetails.setField1("O");
                    sellerDetails.setShopOpenTime("9:00 AM");
                    sellerDetails.setShopCloseTime("10:00 PM");
                    sellerDetails.setField4("0");
                    sellerDetails.setField5("0");
                    sellerDetails.setField6("");
                    sellerDetails.setField7("");
                    sellerDetails.setField8("");
                    sellerDetails.setField9("");
                    sellerDetails.setField10("");
                    sellerDetails.setMinDeliveryTime("30");
                    sellerDetails.setPayTM("");
                    sellerDetails.setGooglePay("");
                    sellerDetails.setPhonePay("");
                    sellerDetails.setUPI("");
                    sellerDetails.setServiceCategory("Catalogue");
                    sellerDetails.setServiceOccupation("");
                    sellerDetails.setSlotDeactivateTime("0");
                    sellerDetails.setServiceTag(slogan);
                    sellerDetails.setWebsite(webUrl);
                    sellerDetails.setServiceOccupation("Catalogue");
                    sellerDetails.setDeliveryType("A");
                    sellerDetails.setDeliveryOption("H");
                    sellerDetails.setServiceOccupationCode("CA");
                    sellerDetails.setServiceAlias("N");
                    sellerDetails.setServiceCode(description);
                    sellerDetails.setSocietyName(society);
                    // Finds the chosen name in societyMap, which loadSocieties filled with the
                    // same names it put in the spinner.
                    sellerDetails.setSocietyId(societyMap.get(society).getSocietyId());
                    sellerDetails.setCity(city);
                    // The confirmation screen opens once the record is written; a failed upload
                    // only shows a toast.
                    Intent intent1 = new Intent(getApplicationContext(), CatalogueConfirmActivity.class);
                    intent1.putExtra("Message","Your Service has been successfully created.");
                    intent1.putExtra("type", "Home");
                    createdIntent = intent1;
                    // currentTime runs the upload and write asynchronously; the bar stays visible
                    // until showServiceCreated or a failure listener hides it.
                    currentTime();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the bar on every resume, including the return from the camera or gallery.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the last society listener so it stops changing this activity's spinner after
        // destruction.
        if (societyListener != null) {
            FirebaseDatabase.getInstance().getReference("society_info").removeEventListener(societyListener);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The extension comes from the content type the resolver reports, e.g. image/jpeg gives jpg; a
     * URI with no known type gives null.
     */
    public String getFileExtension(Uri uri) {
        ContentResolver contentResolver = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(contentResolver.getType(uri));
    }

    private Uri getFileUri(File file){
        Uri photoURI;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Environment.getExternalStorageDirectory();
            getFilesDir();
            getCacheDir();
            photoURI = FileProvider.getUriForFile(getApplicationContext(),
                    "com.telnovo.fileprovider.mycommunityapp",
                    file);
        }else{
            photoURI = Uri.fromFile(file);
        }
        return photoURI;
    }

}
