/*
 * Drives a seller's service-registration form. It loads cities, and then the societies of the
 * chosen city, from Firebase Realtime Database into spinners, and tracks the device position to
 * prefill the address and pin code. The floating button validates the fields, fills the shared
 * Service object, uploads the chosen photo to Firebase Storage, writes the record and then opens
 * SubscriptionActivity. Location state (requestingLocationUpdates, lastKnownLocation,
 * lastUpdatedOn) is shared by the lifecycle callbacks and carried across recreation through the
 * saved-state Bundle. The upload, the download-URL fetch and the record write run in sequence
 * through chained task listeners, so createdIntent must be set before uploadPhotoAndSave runs.
 */
package com.telnovo.mycommunityapp.seller;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.UploadTask;
import com.google.firebase.storage.OnProgressListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.city.City;
import com.telnovo.mycommunityapp.location.GpsTracker;
import com.telnovo.mycommunityapp.subscribe.SubscriptionActivity;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Keeps views, spinner data lists and location clients in fields because Firebase and location
 * callbacks fill or read them long after onCreate returns; all those callbacks land on the main
 * thread.
 */
public class AddServiceActivity_Map extends BaseActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    private static final String TAG = ServiceRegistrationActivity.class.getSimpleName();
    private static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    Spinner citySpinner;
    Spinner societySpinner;
    Spinner salesSpinner;
    Button btnStartUpdates, btnStopUpdates, btnLastUpdates;
    TextView txtLocationResult, txtUpdatedOn;
    private EditText ownerNameEditText;
    private EditText nameEditText;
    private EditText shortDescEditText;
    private EditText descEditText;
    private EditText mobileEditText;
    private EditText emailEditText;
    private EditText whatsappEditText;
    private EditText addressEditText;
    private EditText pinCodeEditText;
    private FirebaseAuth firebaseAuth;
    private ProgressBar progressBar;
    private Uri imageUri;
    private Intent createdIntent;
    private ImageView imageView;
    private StorageReference storageRef;
    /**
     * Backs the city spinner's adapter, so it is only ever cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    List<String> cityNames = new ArrayList<>();
    /**
     * Parallel to cityNames without the placeholder, so cities index i matches cityNames index i +
     * 1.
     */
    List<City> cities = new ArrayList<>();
    List<Society> societies = new ArrayList<>();
    private ValueEventListener societyListener;
    /**
     * Replaced in onCreate by the caller's "salesList" extra, which the sales spinner then shows
     * as given.
     */
    List<String> salesList = new ArrayList<>();
    /**
     * Backs whichever adapter the city listener last gave the society spinner; index 0 is the
     * "Select society" placeholder.
     */
    List<String> societyNames = new ArrayList<>();
    private GpsTracker gpsTracker;
    GpsTracker gpsTrackerRetry;
    private FusedLocationProviderClient fusedLocationClient;
    private SettingsClient settingsClient;
    private LocationRequest locationRequest;
    private LocationSettingsRequest locationSettingsRequest;
    private LocationCallback locationCallback;

    private Location lastKnownLocation;

    /**
     * Boxed, and read with auto-unboxing in onPause and onResume, so it must be non-null by then;
     * setupLocationClients sets it during onCreate.
     */
    private Boolean requestingLocationUpdates;
    private String lastUpdatedOn;
    /**
     * One instance for the whole screen: currentTime writes latitude and longitude into it on each
     * location refresh, and the floating button overwrites the remaining fields before saving.
     */
    Service service = new Service();
    String serviceType;
    /**
     * Looks up a Society by its display name so the save step can read its id. Two societies with
     * the same name keep only the one stored last.
     */
    HashMap<String , Society> societyMap = new HashMap<>();
    /**
     * Holds the last geocoded address line; getAddressFromCoordinates returns it unchanged when a
     * lookup finds nothing. currentTime declares a local with the same name that hides this field
     * there.
     */
    String fullAddress = null;
    /**
     * Written only by getAddressFromCoordinates and read by updateLocationFields; it is null until
     * a geocoded address carries a postal code.
     */
    String postalCode;

    /**
     * Checks fine location only; onResume uses it so updates are never requested before the
     * permission is granted.
     */
    private boolean hasLocationPermission() {
        return androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reads asynchronously. The returned list is the same one filled later, so right after return
     * it usually holds no cities from this read. Each delivery refills both lists, the placeholder
     * first.
     */
    private List<City> loadCities() {
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();

        // Attach a listener to read the city list
        FirebaseDatabase.getInstance().getReference("city").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Both lists are emptied and the placeholder is re-added first on every delivery,
                // so a changed city tree never leaves stale or duplicate entries and the index
                // offset of one stays intact.
                cities.clear();
                cityNames.clear();
                cityNames.add("Select City");
                for (DataSnapshot child : snapshot.getChildren()) {
                    City city = child.getValue(City.class);
                    cities.add(city);
                    cityNames.add(city.getName());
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
     * Builds the fused-location and settings clients, the callback that stores each fix, and the
     * request that startLocationUpdates checks and then subscribes with. It must run before
     * startLocationUpdates or stopLocationUpdates, both of which use these fields.
     */
    private void setupLocationClients() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        settingsClient = LocationServices.getSettingsClient(this);

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                // Every fix replaces the stored location and its wall-clock time and then
                // refreshes the form. That refresh rebuilds GpsTracker objects and geocodes on the
                // looper the callback was registered with.
                lastKnownLocation = locationResult.getLastLocation();
                lastUpdatedOn = DateFormat.getTimeInstance().format(new Date());

                updateLocationFields();
            }
        };

        // Updates run while the form shows, once location is permitted (onResume), so the
        // position (and, where the geocoder knows it, the address and pin) come from the device.
        requestingLocationUpdates = true;

        locationRequest = new LocationRequest();
        // Both values are in milliseconds: 100000 gives a 100 s interval and 500000 gives a 500 s
        // fastest interval.
        locationRequest.setInterval(100000L);
        locationRequest.setFastestInterval(500000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Wraps this single request so the settings check asks for exactly what it needs, such as
        // high-accuracy mode.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        locationSettingsRequest = builder.build();
    }

    /**
     * Opens this app's system details screen, addressed by a package: URI, which is the only place
     * a permanently denied permission can be granted again.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Asks for storage read, storage write and fine location together when the screen opens. Only
     * a permanent denial leads to the settings dialog, and a granted location permission is picked
     * up later by the check in onResume. A rationale request is continued at once without any
     * explanation to the user, and onSameThread delivers the results on the calling thread.
     */
    private void requestStoragePermissions() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        report.areAllPermissionsGranted();

                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showPermissionDeniedDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).
                withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                    }
                })
                .onSameThread()
                .check();
    }

    /**
     * Opens a chooser for any image type. Request code 234 is the one onActivityResult matches to
     * take the picked Uri.
     */
    private void openImagePicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 234);
    }

    /**
     * The positive button closes the dialog before leaving for app settings, so the dialog is not
     * still showing when the user comes back.
     */
    private void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openAppSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Updates are requested only after the device settings are found to match
     * locationSettingsRequest. On failure a resolvable problem opens the system dialog under
     * request code 1000, an unfixable one shows a long toast, and any other status code only
     * refreshes the fields.
     */
    private void startLocationUpdates() {

        settingsClient.checkLocationSettings(locationSettingsRequest).addOnSuccessListener(this, new com.google.android.gms.tasks.OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                Log.i(TAG, "All location settings are satisfied.");

                Toast.makeText(getApplicationContext(), "Started location updates!", Toast.LENGTH_SHORT).show();

                //noinspection MissingPermission
                fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());

                updateLocationFields();
            }
        }).addOnFailureListener(this, new com.google.android.gms.tasks.OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                int statusCode = ((ApiException) e).getStatusCode();
                switch (statusCode) {
                    case CommonStatusCodes.RESOLUTION_REQUIRED:
                        Log.i(TAG, "Location settings are not satisfied. Attempting to upgrade location settings ");
                        try {
                            ResolvableApiException rae = (ResolvableApiException) e;
                            rae.startResolutionForResult(AddServiceActivity_Map.this, 1000);
                        } catch (IntentSender.SendIntentException sie) {
                            Log.i(TAG, "PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        String errorMessage = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                        Log.e(TAG, errorMessage);
                        Toast.makeText(AddServiceActivity_Map.this, errorMessage, Toast.LENGTH_LONG).show();
                }

                // Runs whatever the outcome, so a location restored from saved state or received
                // earlier still fills the form while settings remain unresolved.
                updateLocationFields();
            }
        });
    }

    private void updateStartButtonState() {
        if (requestingLocationUpdates) {
            btnStartUpdates.setEnabled(false);
        } else {
            btnStartUpdates.setEnabled(true);
        }
    }

    /**
     * Does nothing until a fix exists. After that, each call goes through currentTime, which
     * re-reads GPS and geocodes, and then overwrites the address and pin fields, replacing
     * anything the user typed. A null from currentTime leaves the address field empty, because
     * TextView treats null text as empty.
     */
    private void updateLocationFields() {
        if (lastKnownLocation != null) {
            String addressStreet = currentTime();
            addressEditText.setText(addressStreet);
            // postalCode comes from the most recent successful geocode and may be null, in which
            // case the pin field is emptied.
            pinCodeEditText.setText(postalCode);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        //when image is picked
        if (requestCode == 234 && resultCode == RESULT_OK && intent != null && intent.getData() != null) {

            //getting the image Uri
            imageUri = intent.getData();
            try {
                //getting bitmap object from uri
                if (imageUri != null) {
                    // Decodes the full-size image on the main thread just for the preview. An
                    // IOException leaves the preview unchanged and is only printed.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    //displaying selected image to imageview
                    imageView.setImageBitmap(bitmap);
                } else {
                    Bitmap photo = (Bitmap) intent.getExtras().get("data");
                    imageView.setImageBitmap(photo);

                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is set. Dexter shows its own system dialogs, so the form is built
        // underneath them.
        requestStoragePermissions();

        setContentView(R.layout.activity_service_map);

        // Keeps the keyboard closed at first, so the form opens with its fields unfocused.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        ButterKnife.bind(this);
        // Used for the title, and as the default category when saving. If the extra is absent, the
        // title reads "null registration".
        serviceType = getIntent().getStringExtra("serviceType");
        getSupportActionBar().setTitle(serviceType + " registration");

        toolbar.setTitleTextAppearance(this, R.style.ToolbarTheme);
        firebaseAuth = FirebaseAuth.getInstance();
        salesList = getIntent().getStringArrayListExtra("salesList");
        RadioButton rdoShop = findViewById(R.id.txt_shop);

        // setupLocationClients sets requestingLocationUpdates, so it has to run before
        // restoreSavedState; in the other order a restored flag would be overwritten.
        setupLocationClients();
        citySpinner = (Spinner) findViewById(R.id.spinner_city);
        // The read is asynchronous and results always arrive on the main thread after onCreate, so
        // the placeholder added just below is all the spinner shows until the first delivery
        // replaces the list's contents.
        loadCities();

        cityNames.add("Select City");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_black, cityNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Must be in place before the first city delivery, because that callback casts this
        // adapter and notifies it.
        citySpinner.setAdapter(dataAdapter);


        societySpinner = (Spinner) findViewById(R.id.spinner_society);
        salesSpinner = (Spinner) findViewById(R.id.spinner_sales_service);
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this, R.layout.spinner_item_black, salesList);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        salesSpinner.setAdapter(dataAdapter1);


        ownerNameEditText = (EditText) findViewById(R.id.ownerName);
        nameEditText = (EditText) findViewById(R.id.name);
        shortDescEditText = (EditText) findViewById(R.id.service_short_desc);
        descEditText = (EditText) findViewById(R.id.service_desc);
        mobileEditText = (EditText) findViewById(R.id.mobile);
        whatsappEditText = (EditText) findViewById(R.id.whatsappNo);
        pinCodeEditText = (EditText) findViewById(R.id.pinCode);
        addressEditText = (EditText) findViewById(R.id.address);
        emailEditText = (EditText) findViewById(R.id.email);
        // After the fields it fills are looked up.
        restoreSavedState(savedInstanceState);

        imageView = (ImageView) findViewById(R.id.imageView);
        // Tapping the preview image is the only way to start picking a photo.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagePicker();
            }
        });

        //initializing views
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        //getting firebase storage reference
        storageRef = FirebaseStorage.getInstance().getReference();

        FirebaseDatabase.getInstance().getReference("SERVICE_TEST");

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // Runs the checks in a fixed order and stops at the first failure with a toast, and for
        // text fields an inline error too, before any work starts. Only after every check passes
        // does it show the progress bar, fill the Service object and begin the upload.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String ownerNameStr = ownerNameEditText.getText().toString().trim();
                String nameStr = nameEditText.getText().toString().trim();
                String mobileNoStr = mobileEditText.getText().toString().trim();
                String whatsAppNoStr = whatsappEditText.getText().toString().trim();
                String shortDescStr = shortDescEditText.getText().toString().trim();
                String descStr = descEditText.getText().toString().trim();
                String emailStr = emailEditText.getText().toString().trim();
                String cityStr = citySpinner.getSelectedItem().toString();
                String societyStr = societySpinner.getSelectedItem().toString();
                String address = addressEditText.getText().toString();
                String pinCodeStr = pinCodeEditText.getText().toString();

                // Placeholders are recognised by a case-insensitive comparison with string
                // resources, so choosing a real city is what lets the form proceed.
                if (getResources().getString(R.string.select_city).equalsIgnoreCase(citySpinner.getSelectedItem().toString())) {
                    Toast.makeText(getApplicationContext(), "Please select City!", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (getResources().getString(R.string.select_society).equalsIgnoreCase(societySpinner.getSelectedItem().toString())) {
                    Toast.makeText(getApplicationContext(), "Please select Society!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A photo is required before the upload runs, so from this button the record is
                // always saved with an image.
                if (imageUri == null) {
                    Toast.makeText(getApplicationContext(), "Please select Shop/Service Photo!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (salesSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.select_sales_for))) {
                    Toast.makeText(getApplicationContext(), "Please select Sales For!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(ownerNameStr)) {
                    Toast.makeText(getApplicationContext(), "Enter Owner Name!", Toast.LENGTH_SHORT).show();
                    ownerNameEditText.setError("Enter Owner Name!");
                    ownerNameEditText.requestFocus(nameStr.length());
                    return;
                }
                if (TextUtils.isEmpty(nameStr)) {
                    Toast.makeText(getApplicationContext(), "Enter Service Name!", Toast.LENGTH_SHORT).show();
                    nameEditText.setError("Enter Service Name!");
                    nameEditText.requestFocus(nameStr.length());
                    return;
                }
                if (TextUtils.isEmpty(shortDescStr)) {
                    Toast.makeText(getApplicationContext(), "Enter Service Short Description !", Toast.LENGTH_SHORT).show();
                    shortDescEditText.setError("Enter Service Short Description !");
                    shortDescEditText.requestFocus(shortDescStr.length());
                    return;
                }

                if (TextUtils.isEmpty(descStr)) {
                    Toast.makeText(getApplicationContext(), "Enter Service Description !", Toast.LENGTH_SHORT).show();
                    descEditText.setError("Enter Service Description !");
                    descEditText.requestFocus(nameStr.length());
                    return;
                }
                if (TextUtils.isEmpty(mobileNoStr)) {
                    Toast.makeText(getApplicationContext(), "Enter Mobile no.!", Toast.LENGTH_SHORT).show();
                    mobileEditText.setError("Enter Mobile no.!");
                    mobileEditText.requestFocus(nameStr.length());
                    return;
                }

                // Requires exactly ten characters after trimming; the characters themselves are
                // not checked, so "98765 4321" passes.
                if (mobileNoStr.length() < 10 || mobileNoStr.length() > 10) {
                    Toast.makeText(getApplicationContext(), "Enter 10 Digit mobile no.", Toast.LENGTH_SHORT).show();
                    mobileEditText.setError("Enter 10 Digit mobile no.");
                    mobileEditText.requestFocus(nameStr.length());
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    Toast.makeText(getApplicationContext(), "Enter Shop Address!", Toast.LENGTH_SHORT).show();
                    addressEditText.setError("Enter Shop Address!");
                    addressEditText.requestFocus(nameStr.length());
                    return;
                }
                // The pin code is only checked for being non-empty; its length and digits are not
                // validated.
                if (TextUtils.isEmpty(pinCodeStr)) {
                    Toast.makeText(getApplicationContext(), "Enter Pin Code!", Toast.LENGTH_SHORT).show();
                    pinCodeEditText.setError("Enter Pin Code!");
                    pinCodeEditText.requestFocus(pinCodeStr.length());
                    return;
                }
                // Hidden again by showServiceCreated on success or by either failure listener in
                // uploadPhotoAndSave.
                progressBar.setVisibility(View.VISIBLE);

                service.setOwnerName(ownerNameStr);
                service.setServiceName(nameStr);
                // A blank placeholder; uploadPhotoAndSave replaces it with service.getServiceId()
                // before the record is written.
                service.setRecordId("");
                service.setEmail(emailStr);
                service.setServiceCode(shortDescStr);
                service.setServiceDesc(descStr);
                service.setMobile(mobileNoStr);
                service.setWhatsAppNo(whatsAppNoStr);
                service.setAddress(address);
                service.setShopNo("");
                service.setServiceSector("");
                service.setCreatedDate(currentDate());
                service.setStatus("A");
                // Assumes a signed-in user, since getCurrentUser() is dereferenced directly; the
                // same email fills both createdBy and the owner.
                service.setCreatedBy(firebaseAuth.getCurrentUser().getEmail());
                service.setServiceOwnedBy(firebaseAuth.getCurrentUser().getEmail());
                service.setPinCode(pinCodeStr);
                service.setField1("O");//Open
                service.setShopOpenTime("9:00 AM");
                service.setShopCloseTime("10:00 PM");
                service.setField4("0");//normal Shop
                service.setField5("0");//normal Shop
                service.setMinDeliveryTime("45");
                service.setPayTM("");
                service.setGooglePay("");
                service.setPhonePay("");
                service.setUPI("");
                service.setServiceScore(99.0F);
                service.setServiceAlias("N");
                service.setOnlineMode("N");
                // The default category is the screen's serviceType, and the check below may
                // override it.
                service.setServiceCategory(serviceType);
                service.setSocietyName(societyStr);
                // The selected name has passed the placeholder check, so it came from a society
                // delivery that also stored it in societyMap.
                service.setSocietyId(societyMap.get(societyStr).getSocietyId());
                service.setCity(cityStr);
                // Four sales choices, matched case-insensitively, move the category to "Grocery"
                // while occupation keeps the exact choice. For example, selecting "Vegetable"
                // saves category "Grocery" and occupation "Vegetable".
                if ("Fruit".equalsIgnoreCase(salesSpinner.getSelectedItem().toString())
                        || "Vegetable".equalsIgnoreCase(salesSpinner.getSelectedItem().toString())
                        || "Kirana".equalsIgnoreCase(salesSpinner.getSelectedItem().toString())
                        || "HomeMade".equalsIgnoreCase(salesSpinner.getSelectedItem().toString())) {
                    service.setServiceCategory("Grocery");
                }
                service.setServiceOccupation(salesSpinner.getSelectedItem().toString());
                service.setSlotDeactivateTime("0");


                // Built before the upload starts and stored in a field, because the asynchronous
                // success path in showServiceCreated starts it later.
                Intent intent = new Intent(getApplicationContext(), SubscriptionActivity.class);
                intent.putExtra("Message", "Your Service has been successfully created.");
                intent.putExtra("mobileNo", mobileNoStr);
                intent.putExtra("whatsapp", "Y");
                createdIntent = intent;

                //Save data in Firebase
                uploadPhotoAndSave(service);
            }

        });

        // Each selection, including the placeholder at index 0, resets the society choices to the
        // placeholder under a new adapter. The query started by loadSocieties is answered only
        // after this handler returns, so the new adapter is in place by then.
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                societyNames.clear();
                String cityName = parent.getItemAtPosition(position).toString();
                System.out.println(cityName.toString());
                // Also runs for the "Select City" placeholder, whose query lists only societies
                // whose city field equals that text.
                loadSocieties(cityName.toString());
                societyNames.add("Select society");
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item_black, societyNames);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                societySpinner.setAdapter(dataAdapter);


            }

            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // An item was selected. You can retrieve the selected item using
        // parent.getItemAtPosition(pos)
        String itemSelected = parent.getItemAtPosition(pos).toString();


        switch (itemSelected) {
            case "Select one Product":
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
     * The flag is left as it is, so onResume restarts the updates that were stopped here.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // Remove location updates while paused.
        if (requestingLocationUpdates) {
            stopLocationUpdates();
        }
    }

    /**
     * Refreshes the fields on every resume even when no updates start, so a saved or earlier
     * location still fills the form after returning from settings.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (requestingLocationUpdates && hasLocationPermission()) {
            startLocationUpdates();
        }

        updateLocationFields();
    }

    /**
     * These keys must match the ones restoreSavedState reads. A null lastUpdatedOn or
     * lastKnownLocation is stored as null.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putBoolean("is_requesting_updates", requestingLocationUpdates);
        savedInstanceState.putParcelable("last_known_location", lastKnownLocation);
        savedInstanceState.putString("last_updated_on", lastUpdatedOn);
    }

    /**
     * Shows the raw coordinates of the last fix, or a notice when no fix has arrived or been
     * restored yet.
     */
    public void showLastKnownLocation() {
        if (lastKnownLocation != null) {
            Toast.makeText(getApplicationContext(), "Lat: " + lastKnownLocation.getLatitude()
                    + ", Lng: " + lastKnownLocation.getLongitude(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getApplicationContext(), "Last known location is not available!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for fine location on its own. Granting it sets the flag and starts updates, a permanent
     * denial opens app settings directly, and an ordinary denial changes nothing.
     */
    public void startLocationButtonClick() {

        Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        requestingLocationUpdates = true;
                        startLocationUpdates();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied()) {
                            openAppSettings();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Clearing the flag first means onPause and onResume no longer stop or start updates until
     * startLocationButtonClick sets it again.
     */
    public void stopLocationButtonClick() {
        requestingLocationUpdates = false;
        stopLocationUpdates();
    }

    /**
     * Builds two separate GpsTracker instances and needs both to report canGetLocation before
     * geocoding. Latitude and longitude go onto the shared service first, so they are set even
     * when the second check fails. On either failure it shows the settings alert and returns null.
     */
    public String currentTime() {
        gpsTracker = new GpsTracker(AddServiceActivity_Map.this);
        String fullAddress = null;
        // check if GPS enabled
        if (gpsTracker.canGetLocation()) {

            // The coordinates from the first tracker are the ones stored and geocoded; the second
            // tracker only gates the lookup.
            double latitude = gpsTracker.getLatitude();
            double longitude = gpsTracker.getLongitude();
            service.setLatitude(latitude);
            service.setLongitude(longitude);
            gpsTrackerRetry = new GpsTracker(AddServiceActivity_Map.this);
            // check if GPS enabled
            if (gpsTrackerRetry.canGetLocation()) {
                fullAddress = getAddressFromCoordinates(latitude, longitude);
            }
            else {

                gpsTrackerRetry.showSettingsAlert();
                // onResume runs this check again once the user returns from the settings.
            }


        } else {
            gpsTracker.showSettingsAlert();
        }
        return fullAddress;
    }

    public void stopLocationUpdates() {
        // The completion listener runs whether the removal succeeded or failed, so the toast
        // appears either way.
        fusedLocationClient.removeLocationUpdates(locationCallback).addOnCompleteListener(this, new com.google.android.gms.tasks.OnCompleteListener<Void>() {
            @Override
            public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                // This form has no start button whose state would follow.
                Toast.makeText(getApplicationContext(), "Location updates stopped!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Subscribes to the whole "society_info" node and filters by city on the device,
     * case-insensitively. Only one such listener exists at a time, because the previous one is
     * detached first.
     */
    private List<City> loadSocieties(String city) {
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();

        // Attach a listener to read the societies of the selected city, in place of the last one
        if (societyListener != null) {
            FirebaseDatabase.getInstance().getReference("society_info").removeEventListener(societyListener);
        }
        FirebaseDatabase.getInstance().getReference("society_info").addValueEventListener(societyListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // A delivery for a city that is no longer selected is dropped, so a late answer
                // for an earlier choice cannot fill the spinner.
                if (!city.equalsIgnoreCase(citySpinner.getSelectedItem().toString())) {
                    return;
                }
                // Only societyNames is reset. societyMap keeps entries from earlier cities, with a
                // repeated name overwriting the older entry, and societies grows by the matches on
                // every delivery.
                societyNames.clear();
                societyNames.add("Select society");
                for (DataSnapshot child : snapshot.getChildren()) {
                    Society society = child.getValue(Society.class);
                    if (city.equalsIgnoreCase(society.getCity())) {
                        societyMap.put(society.getSocietyName(), society);
                        societies.add(society);
                        societyNames.add(society.getSocietyName());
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

    /**
     * Detaches the society listener so later database changes stop reaching this destroyed
     * screen's views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (societyListener != null) {
            FirebaseDatabase.getInstance().getReference("society_info").removeEventListener(societyListener);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;

    }

    //this method will get the extension of an image
    //example. png, jpeg, jpg
    public String getFileExtension(Uri uri) {
        // The extension comes from the MIME type the content resolver reports; for example,
        // "image/jpeg" gives "jpg". An unknown type gives null, which then appears as the text
        // "null" in the upload path.
        ContentResolver cR = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(cR.getType(uri));
    }

    /**
     * With a photo, it uploads the file and then fetches the download URL, and only after both
     * succeed writes the record and moves on. A failure at either stage shows the error and hides
     * the progress views without writing anything. Without a photo, it writes the record at once
     * with no image set here.
     */
    private void uploadPhotoAndSave(Service service) {
        //checking if file is available
        if (imageUri != null) {
            //displaying progress dialog while image is uploading
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Uploading");
            progressDialog.show();

            //adding the file to reference
            StorageReference photoReference = storageRef.child("service_photos_TEST" + service.getPhotoNamePrefix() + service.getPhotoNameSuffix() + "." + getFileExtension(imageUri));
            StorageTask fileUpload = photoReference.putFile(imageUri);
            fileUpload.addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    //dismissing the progress dialog
                    progressDialog.dismiss();

                    // Set as soon as the upload succeeds, so the record id is already in place
                    // whether or not the URL fetch that follows succeeds.
                    service.setRecordId(service.getServiceId());
                    // The service is saved with the photo's download URL as its image.
                    photoReference.getDownloadUrl().addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<Uri>() {
                        @Override
                        public void onSuccess(Uri downloadUri) {
                            // The record is written only after the download URL is known, so every
                            // record saved through this path carries its image URL.
                            service.setImageId(downloadUri.toString());
                            new ServiceWriter().createService(service);
                            showServiceCreated();
                        }
                    }).addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener() {
                        @Override
                        public void onFailure(Exception exception) {
                            Toast.makeText(getApplicationContext(), exception.getMessage(), Toast.LENGTH_LONG).show();
                            progressBar.setVisibility(View.GONE);
                        }
                    });
                }
            });
            //if the upload is not successful
            //the failure listener will be called
            fileUpload.addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    //dismissing the progress dialog
                    progressDialog.dismiss();

                    //displaying the error message
                    Toast.makeText(getApplicationContext(), exception.getMessage(), Toast.LENGTH_LONG).show();
                    progressBar.setVisibility(View.GONE);
                }
            });

            //this will be called on progress change when the file is uploading
            fileUpload.addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                    //displaying percentage in progress dialog
                    double progress = (100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount();
                    progressDialog.setMessage("Uploaded " + ((int) progress) + "%...");
                }
            });

        } else {
            // Writes the record directly, with no image id set in this method.
            service.setRecordId(service.getServiceId());
            new ServiceWriter().createService(service);
            showServiceCreated();
        }


    }

    /**
     * Depends on createdIntent from the floating button's handler; the progress bar is hidden
     * before SubscriptionActivity opens.
     */
    private void showServiceCreated() {
        progressBar.setVisibility(View.GONE);
        startActivity(createdIntent);
    }

    /**
     * Each key is restored only if present, so a missing key keeps the value set by
     * setupLocationClients or the field's default. The final refresh then fills the fields from a
     * restored fix.
     */
    private void restoreSavedState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("is_requesting_updates")) {
                requestingLocationUpdates = savedInstanceState.getBoolean("is_requesting_updates");
            }

            if (savedInstanceState.containsKey("last_known_location")) {
                lastKnownLocation = savedInstanceState.getParcelable("last_known_location");
            }

            if (savedInstanceState.containsKey("last_updated_on")) {
                lastUpdatedOn = savedInstanceState.getString("last_updated_on");
            }
        }

        updateLocationFields();
    }

    /**
     * Makes a blocking Geocoder lookup for at most one result. It stores the postal code in
     * postalCode as a side effect and returns the fullAddress field rather than a local.
     */
    public String getAddressFromCoordinates(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(AddServiceActivity_Map.this, Locale.getDefault());
        Log.d("IGA", "Address" + latitude);
        Log.d("IGA", "Address" + longitude);
        try {
            // Can throw IOException when the geocoding service is unavailable. The catch below
            // toasts the message and returns the previous address.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            // No address is known for the place: the fields keep what they hold.
            if (addresses == null || addresses.isEmpty()) {
                return fullAddress;
            }
            Address obj = addresses.get(0);
            fullAddress = obj.getAddressLine(0);


            String add = obj.getSubAdminArea() + "," + obj.getAdminArea();

            double lat = obj.getLatitude();
            double lng = obj.getLongitude();
            String city = obj.getSubAdminArea();
            String state = obj.getAdminArea();
            // May be null when the address has no postal code; updateLocationFields then empties
            // the pin field.
            postalCode = obj.getPostalCode();


            System.out.println("obj.getCountryName()" + obj.getCountryName());
            System.out.println("obj.getCountryCode()" + obj.getCountryCode());
            System.out.println("obj.getAdminArea()" + obj.getAdminArea());
            System.out.println("obj.getPostalCode()" + obj.getPostalCode());
            System.out.println("obj.getSubAdminArea()" + obj.getSubAdminArea());
            System.out.println("obj.getLocality()" + obj.getLocality());
            System.out.println("obj.getSubThoroughfare()" + obj.getSubThoroughfare());

            Log.v("IGA", "Address" + fullAddress);


        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return fullAddress;
    }
}
