/*
 * Collects a seller's shop, service or food listing through a form, checks it, uploads the chosen
 * photo to Firebase Storage, then saves the record through ServiceWriter and opens
 * SubscriptionActivity. onCreate attaches live Firebase Realtime Database listeners that fill the
 * shared lists behind the city and sales-type spinners. Picking a city attaches a listener that
 * fills the society spinner, and checking a radio button rebuilds the sales spinner from that
 * category's type list. The submit button reads the fields, stops with a toast at the first failed
 * check, and fills the shared service object. It then stores the next screen's intent in
 * createdIntent and calls uploadAndSave, whose callbacks finish the flow by starting that intent.
 */
package com.telnovo.mycommunityapp.seller;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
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
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.city.City;
import com.telnovo.mycommunityapp.subscribe.SubscriptionActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceRegistrationActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Bound in onCreate and read only when the submit button is pressed; every field except
     * address and pin code is trimmed first.
     */
    private EditText mobileField, ownerField, emailField, nameField, descField, addressField, pinField, whatsappField;

    private ProgressBar progressBar;
    private FirebaseAuth auth;
    private ImageView imageView;

    /**
     * City drives society: each city pick rebuilds the society list. The checked radio in
     * typeGroup decides which type list backs salesSpinner.
     */
    Spinner societySpinner, citySpinner, salesSpinner;
    RadioGroup typeGroup;

    /**
     * Set at submit from typeGroup's checked id; its label text becomes the service category.
     */
    RadioButton selectedRadio;
    Map<String, String> cityMap = new HashMap<>();
    /**
     * Society by name for the chosen city, used at submit to turn the selected society name into
     * its id; entries from cities picked earlier are kept because nothing here clears the map.
     */
    HashMap<String, Society> societyMap = new HashMap<String, Society>();
    /**
     * Backs citySpinner's adapter directly, so position 0 is the "Select City" placeholder that
     * submit rejects.
     */
    List<String> cityNames = new ArrayList<>();
    List<String> imagePathList = new ArrayList<>();
    List<City> cityList = new ArrayList<City>();
    /**
     * Each Shop SalesType object read by loadShopTypes is appended here.
     */
    List<SalesType> salesTypes = new ArrayList<>();
    List<City> cities = new ArrayList<>();
    /**
     * These three type lists are each rebuilt by their loader on every database update and end
     * with "Others"; the radio listener copies one of them into salesForItems.
     */
    List<String> foodTypes = new ArrayList<>();
    List<String> shopTypes = new ArrayList<>();
    List<String> serviceTypes = new ArrayList<>();
    /**
     * One list reused by whichever adapter the radio listener installs; cleared and refilled on
     * each radio change.
     */
    List<String> salesForItems = new ArrayList<>();
    /**
     * Backs the society adapter built in the city listener, so loadSocieties can refill it in
     * place and just call notifyDataSetChanged.
     */
    List<String> societyNames = new ArrayList<>();
    List<Society> societies = new ArrayList<>();
    /**
     * The single live listener on "society_info"; replaced on each city pick and removed in
     * onDestroy, so only the latest city's listener stays attached.
     */
    private ValueEventListener societyListener;


    /**
     * Root of Firebase Storage; uploadAndSave builds the photo's object path under it.
     */
    private StorageReference storageRef;

    /**
     * One Service object reused across submits; the click handler overwrites its fields before
     * each upload.
     */
    Service service = new Service();

    private static final String[] Permission = {
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * Listens to SALES_TYPE_MASTER children whose "type" equals "Shop"; each update rebuilds
     * shopTypes from their names.
     */
    private void loadShopTypes(){

        DatabaseReference mSocietyDatabase = FirebaseDatabase.getInstance().getReference().child("SALES_TYPE_MASTER");
        // Read from the database
        mSocietyDatabase.orderByChild("type").equalTo("Shop").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Clearing first keeps repeated callbacks from piling up duplicate names in
                // shopTypes.
                shopTypes.clear();
                // This method is called once with the initial value and again
                // whenever data at this location is updated.
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    SalesType salesType = postSnapshot.getValue(SalesType.class);
                    shopTypes.add(salesType.getName());
                    salesTypes.add(salesType);
                }
                // Appended after the database names, so the list holds at least "Others" even when
                // no Shop entries exist.
                shopTypes.add("Others");
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.e("dd", "Failed to read user",error.toException());

            }
        });

    }


    /**
     * Same query as loadShopTypes but for type "Service"; only the names are kept, no SalesType
     * objects.
     */
    private void loadServiceTypes(){

        DatabaseReference mSocietyDatabase = FirebaseDatabase.getInstance().getReference().child("SALES_TYPE_MASTER");
        // Read from the database
        mSocietyDatabase.orderByChild("type").equalTo("Service").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                serviceTypes.clear();
                // This method is called once with the initial value and again
                // whenever data at this location is updated.
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    SalesType salesType = postSnapshot.getValue(SalesType.class);
                    serviceTypes.add(salesType.getName());
                }
                serviceTypes.add("Others");

            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.e("dd", "Failed to read user",error.toException());

            }
        });

    }


    /**
     * Opens this app's system settings page, where a permanently denied permission can be granted
     * by hand. onActivityResult acts only on PICK_IMAGE_REQUEST, so coming back from settings
     * changes nothing on screen.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Asks through Dexter for storage read, storage write and fine location in one request. The
     * outcome matters only when some permission is permanently denied, which opens the dialog
     * pointing to settings.
     */
    private void requestPermissions() {

        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {

                        report.areAllPermissionsGranted();

                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showPermissionDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // Continuing the request lets the system permission dialog appear without
                        // a custom rationale screen first.
                        permissionToken.continuePermissionRequest();
                    }


                }).withErrorListener(new PermissionRequestErrorListener() {
            @Override
            public void onError(DexterError dexterError) {
                Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
            }
        }).onSameThread()
                .check();


    }


    /**
     * Opens a chooser over apps that return image content; the chosen Uri comes back to
     * onActivityResult under PICK_IMAGE_REQUEST.
     */
    private void pickImage() {

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);

    }

    /**
     * The picked image; set only in onActivityResult and required by submit before anything is
     * saved.
     */
    Uri imageUri;
    /**
     * Built by the submit handler before uploadAndSave runs, and started by showServiceCreated
     * once the record has been written.
     */
    private Intent createdIntent;
    /**
     * Matched in onActivityResult to tell the picker's result apart from the settings screen's
     * request code 101.
     */
    private static final int PICK_IMAGE_REQUEST = 234;

    /**
     * Shown only from the permission check when something is permanently denied. GOTO SETTINGS
     * closes the dialog and opens the app settings page; Cancel just closes it.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs Storage permission for shop image to use this feature. " +
                "You can grant them in app settings.");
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
     * Attaches a live listener to the "city" node; each update rebuilds cities and cityNames and
     * refreshes citySpinner's adapter. The returned list is the shared cities field, still empty
     * when this returns because data arrives later.
     */
    private List<City> currentTime() {

        DatabaseReference firebaseDatabase = FirebaseDatabase.getInstance().getReference("city");
        firebaseDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the initial value and again
                // whenever data at this location is updated.
                cities.clear();
                cityNames.clear();
                // Re-added after the clear so position 0 stays "Select City" on every update,
                // which the submit handler rejects.
                cityNames.add("Select City");
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    City city = postSnapshot.getValue(City.class);
                    cities.add(city);
                    cityNames.add(city.getName());
                }
                ((ArrayAdapter<?>) citySpinner.getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.e("dd", "Failed to read user", error.toException());

            }

        });
        return cities;
    }

    /**
     * Same query as loadShopTypes but for type "Food"; foodTypes is cleared on each update, which
     * also drops the placeholder onCreate adds to it.
     */
    private void loadFoodTypes(){

        DatabaseReference mSocietyDatabase = FirebaseDatabase.getInstance().getReference().child("SALES_TYPE_MASTER");
        // Read from the database
        mSocietyDatabase.orderByChild("type").equalTo("Food").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                foodTypes.clear();
                // This method is called once with the initial value and again
                // whenever data at this location is updated.
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    SalesType salesType = postSnapshot.getValue(SalesType.class);
                    foodTypes.add(salesType.getName());
                }
                foodTypes.add("Others");

            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.e("dd", "Failed to read user", error.toException());

            }
        });

    }

    // shows the image picked by the user
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful picker result carrying a data Uri is handled; a cancelled pick leaves
        // imageUri and the preview unchanged.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK
                && data != null && data.getData() != null) {
            imageUri = data.getData();
            try {

                if (null != imageUri) {
                    // Decodes the whole image for the preview. An IOException is only printed, but
                    // imageUri is already set, so submit still uploads that image.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),
                            imageUri);
                    imageView.setImageBitmap(bitmap);
                } else {
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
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

        // Permissions are requested first; the rest of setup goes on without waiting for the
        // user's answer.
        requestPermissions();

        setContentView(R.layout.activity_service_map);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.food_service_registration);
        toolbar.setTitleTextAppearance(this, R.style.ToolbarTheme);

        //Get Firebase auth instance
        auth = FirebaseAuth.getInstance();

        citySpinner = (Spinner) findViewById(R.id.spinner_city);
        // Called before the placeholder and adapter are set. The callback arrives later, clears
        // cityNames and adds "Select City" again, so the placeholder is not doubled and the
        // adapter exists by then.
        currentTime();
        cityNames.add("Select City");
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,
                R.layout.spinner_item_black,cityNames);
        dataAdapter1.setDropDownViewResource (android.R.layout.simple_spinner_dropdown_item);
        citySpinner.setAdapter(dataAdapter1);

        societySpinner = (Spinner) findViewById(R.id.spinner_society);

        salesSpinner = (Spinner) findViewById(R.id.spinner_sales_service);

        loadFoodTypes();
        loadShopTypes();
        loadServiceTypes();

        // Until a radio button is checked, salesSpinner shows foodTypes itself. The food
        // listener's first update clears this placeholder together with the rest of the list.
        foodTypes.add("Select Food for");
        ArrayAdapter<String> salesAdapter1 = new ArrayAdapter<String>(this,
                R.layout.spinner_item_black,foodTypes);
        salesAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        salesSpinner.setAdapter(salesAdapter1);

        typeGroup = (RadioGroup) findViewById(R.id.radioGroup);

        // Each category choice copies the current type list behind a category-specific placeholder
        // into salesForItems and installs a new adapter. The spinner therefore shows a snapshot
        // taken at the click; later database updates reach it only on the next radio change.
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if(checkedId == R.id.txt_shop)
                {
                    salesForItems.clear();
                    // The shop placeholder comes from a string resource while the other two are
                    // literals; submit compares the selection against these same three values.
                    salesForItems.add(getResources().getString(R.string.select_sales_for));
                    salesForItems.addAll(shopTypes);
                    ArrayAdapter<String> salesAdapter2 = new ArrayAdapter<String>(getApplicationContext(),
                            R.layout.spinner_item_black,salesForItems);
                    salesAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    salesSpinner.setAdapter(salesAdapter2);
                }
                else if(checkedId == R.id.txt_service)
                {
                    salesForItems.clear();
                    salesForItems.add("Select Service for");
                    salesForItems.addAll(serviceTypes);
                    ArrayAdapter<String> salesAdapter1 = new ArrayAdapter<String>(getApplicationContext(),
                            R.layout.spinner_item_black,salesForItems);
                    salesAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    salesSpinner.setAdapter(salesAdapter1);
                }
                else if(checkedId == R.id.txt_food)
                {
                    salesForItems.clear();
                    salesForItems.add("Select Food Service for");
                    salesForItems.addAll(foodTypes);
                    ArrayAdapter<String> salesAdapter1 = new ArrayAdapter<String>(getApplicationContext(),
                            R.layout.spinner_item_black,salesForItems);
                    salesAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    salesSpinner.setAdapter(salesAdapter1);
                }
            }
        });
        ownerField = (EditText) findViewById(R.id.ownerName);
        nameField = (EditText) findViewById(R.id.name);
        descField = (EditText) findViewById(R.id.service_desc);
        mobileField = (EditText) findViewById(R.id.mobile);
        whatsappField = (EditText) findViewById(R.id.whatsappNo);
        pinField = (EditText) findViewById(R.id.pinCode);
        addressField = (EditText) findViewById(R.id.address);
        emailField = (EditText) findViewById(R.id.email);

        imageView = (ImageView) findViewById(R.id.imageView);

        // Tapping the preview opens the image picker; the chosen image replaces the preview in
        // onActivityResult.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        });


        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        storageRef = FirebaseStorage.getInstance().getReference();

        DatabaseReference serviceRef = FirebaseDatabase.getInstance().getReference("SERVICE_TEST");

        //Create Floating Action Button
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);

        //Onclick Event for Floating Action Button
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String ownerName = ownerField.getText().toString().trim();
                String name = nameField.getText().toString().trim();
                String mobile = mobileField.getText().toString().trim();
                String whatsApp = whatsappField.getText().toString().trim();
                String serviceDesc = descField.getText().toString().trim();
                String email = emailField.getText().toString().trim();
                String city = citySpinner.getSelectedItem().toString();
                String society = societySpinner.getSelectedItem().toString();
                String address = addressField.getText().toString();
                String pinCode = pinField.getText().toString();

                // Checks run in a fixed order and each returns at its first failure, so the user
                // sees one message at a time: image, city, society, sales type, then the text
                // fields.
                if(imageUri == null)
                {
                    Toast.makeText(getApplicationContext(), "Please provide image!", Toast.LENGTH_SHORT).show();
                    return;
                }

                if("Select City".equalsIgnoreCase(citySpinner.getSelectedItem().toString()))
                {
                    Toast.makeText(getApplicationContext(), "Please select City!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The society placeholder is "Select society"; equalsIgnoreCase makes it match
                // "Select Society" here despite the different capital.
                if("Select Society".equalsIgnoreCase(societySpinner.getSelectedItem().toString()))
                {
                    Toast.makeText(getApplicationContext(), "Please select Society!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // get selected radio button from radioGroup
                int selectedId = typeGroup.getCheckedRadioButtonId();

                // find the radiobutton by returned id
                selectedRadio = (RadioButton) findViewById(selectedId);
                // The checked button's label text, not its id, is what gets stored as the service
                // category.
                String type = selectedRadio.getText().toString();

                String salesFor = salesSpinner.getSelectedItem().toString();
                // Rejects whichever of the three placeholders the radio listener put at position
                // 0.
                if(salesFor.equalsIgnoreCase(getResources().getString(R.string.select_sales_for))
                        || salesFor.equalsIgnoreCase("Select Service for")
                        || salesFor.equalsIgnoreCase("Select Food Service for"))
                {
                    Toast.makeText(getApplicationContext(), "Please select Sales For!", Toast.LENGTH_SHORT).show();
                    return;
                }


                if (TextUtils.isEmpty(ownerName)) {
                    Toast.makeText(getApplicationContext(), "Enter Owner Name!", Toast.LENGTH_SHORT).show();
                    ownerField.setError("Enter Owner Name!");
                    ownerField.requestFocus(name.length());
                    return;
                }

                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(getApplicationContext(), "Enter Service Name!", Toast.LENGTH_SHORT).show();
                    nameField.setError("Enter Service Name!");
                    nameField.requestFocus(name.length());
                    return;
                }

                if (TextUtils.isEmpty(serviceDesc)) {
                    Toast.makeText(getApplicationContext(), "Enter Service Description !", Toast.LENGTH_SHORT).show();
                    descField.setError("Enter Service Description !");
                    descField.requestFocus(name.length());
                    return;
                }

                if (TextUtils.isEmpty(mobile)) {
                    Toast.makeText(getApplicationContext(), "Enter Mobile no.!", Toast.LENGTH_SHORT).show();
                    mobileField.setError("Enter Mobile no.!");
                    mobileField.requestFocus(name.length());
                    return;
                }
                // Only the length is checked: after trimming, 9 or 11 characters are rejected and
                // exactly 10 pass.
                if (mobile.length() < 10 || mobile.length() > 10) {
                    Toast.makeText(getApplicationContext(), "Enter 10 Digit mobile no.", Toast.LENGTH_SHORT).show();
                    mobileField.setError("Enter 10 Digit mobile no.");
                    mobileField.requestFocus(name.length());
                    return;
                }

                // Email and WhatsApp number have no check and may be saved empty.
                if (TextUtils.isEmpty(address)) {
                    Toast.makeText(getApplicationContext(), "Enter Shop Address!", Toast.LENGTH_SHORT).show();
                    addressField.setError("Enter Shop Address!");
                    addressField.requestFocus(name.length());
                    return;
                }
                if (TextUtils.isEmpty(pinCode)) {
                    Toast.makeText(getApplicationContext(), "Enter Pin Code!", Toast.LENGTH_SHORT).show();
                    pinField.setError("Enter Pin Code!");
                    pinField.requestFocus(pinCode.length());
                    return;
                }

                // Hidden again by showServiceCreated, by either failure handler in uploadAndSave,
                // or by onResume.
                progressBar.setVisibility(View.VISIBLE);
                service.setOwnerName(ownerName);
                service.setServiceName(name);
                // Set to "" here, and uploadAndSave later copies serviceSector into it, which is
                // also set to "" below, so the stored record id is empty.
                service.setRecordId("");
                service.setEmail(email);
                service.setServiceDesc(serviceDesc);
                service.setMobile(mobile);
                service.setWhatsAppNo(whatsApp);
                service.setAddress(address);
                service.setShopNo("");
                service.setServiceSector("");
                service.setCreatedDate(currentDate());
                service.setStatus("A");
                service.setOnlineMode("Y");
                // The signed-in user's email marks both creator and owner; ServiceWriter indexes
                // the new record by createdBy.
                service.setCreatedBy(auth.getCurrentUser().getEmail());
                service.setServiceOwnedBy(auth.getCurrentUser().getEmail());
                service.setPinCode(pinCode);
                // Coordinates start at 0.0; nothing on this screen sets a location.
                service.setLatitude(0.0);
                service.setLongitude(0.0);
                // Fixed defaults for status codes, opening hours, minimum delivery time and the
                // numbered fields; the form has no inputs for them.
                service.setField1("O");
                service.setShopOpenTime("9:00 AM");
                service.setShopCloseTime("10:00 PM");
                service.setField4("0");
                service.setField5("0");
                service.setField6("");
                service.setField7("");
                service.setField8("");
                service.setField9("");
                service.setField10("");
                service.setMinDeliveryTime("30");
                service.setPayTM("");
                service.setGooglePay("");
                service.setPhonePay("");
                service.setUPI("");
                service.setSocietyName(society);
                // The id is looked up by the selected name; if two societies in the city share a
                // name, the map holds only the last one read.
                service.setSocietyId(societyMap.get(society).getId());
                service.setCity(city);
                service.setServiceCategory(type);
                // The sales spinner's selected text, such as a shop type or "Others", is stored as
                // the occupation.
                service.setServiceOccupation(salesSpinner.getSelectedItem().toString());
                service.setSlotDeactivateTime("0");

                // This screen opens once uploadAndSave has written the service record.
                Intent i = new Intent(getApplicationContext(), SubscriptionActivity.class);
                i.putExtra("Message", "Your Service has been successfully created.");
                i.putExtra("mobileNo", mobile);
                i.putExtra("whatsapp", "Y");
                // Kept in a field because uploadAndSave's callbacks start it later, after this
                // handler has returned.
                createdIntent = i;

                uploadAndSave(service);



            }
        });

        // Each pick clears societyNames, installs a fresh adapter showing only "Select society",
        // and calls loadSocieties, whose callback fills the list in place. Selecting the "Select
        // City" placeholder also runs this and asks for societies whose city equals that text.
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                societyNames.clear();
                Object o = parent.getItemAtPosition(position);
                System.out.println(o.toString());
                loadSocieties(o.toString());
                societyNames.add("Select society");
                ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(getApplicationContext(),
                        R.layout.spinner_item_black,societyNames);

                // Drop down layout style - list view with radio button
                dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                societySpinner.setAdapter(dataAdapter1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos,
                               long id) {
        String item = parent.getItemAtPosition(pos).toString();
        switch (item) {
            case "Samsung":

                break;
            case "Select one Product":

                break;

        }


    }


    /**
     * Hides the bar each time the screen returns to the foreground, for example after the picker
     * or SubscriptionActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the society listener is detached here; the city and type listeners attached in
        // onCreate are not.
        if (societyListener != null) {
            FirebaseDatabase.getInstance().getReference("society_info").removeEventListener(societyListener);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts exactly like the back button.
        onBackPressed();
        return true;

    }

    /**
     * Replaces any earlier society listener with one for cityName. It reads the whole
     * "society_info" node and filters by city on the device, not in the query. The returned list
     * is cities and has nothing to do with societies; the caller ignores it.
     */
    private List<City> loadSocieties(String cityName) {

        DatabaseReference firebaseDatabase = FirebaseDatabase.getInstance().getReference("society_info");

        if (societyListener != null) {
            firebaseDatabase.removeEventListener(societyListener);
        }
        societyListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the initial value and again
                // whenever data at this location is updated.
                if (!cityName.equalsIgnoreCase(citySpinner.getSelectedItem().toString())) {
                    return;
                }
                societyNames.clear();
                societyNames.add("Select society");
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    Society society = postSnapshot.getValue(Society.class);
                    // City matching ignores case, so a society stored with city "pune" is listed
                    // under "Pune".
                    if(cityName.equalsIgnoreCase(society.getCity())) {
                        societyMap.put(society.getName(), society);
                        societies.add(society);

                        societyNames.add(society.getName());
                    }
                }
                ((ArrayAdapter<?>) societySpinner.getAdapter()).notifyDataSetChanged();

            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.e("dd", "Failed to read user", error.toException());

            }

        };
        firebaseDatabase.addValueEventListener(societyListener);
        return cities;
    }


    /**
     * Maps the content's MIME type to an extension, e.g. "image/jpeg" gives "jpg". If the resolver
     * reports no type, the result is null and concatenation writes the text "null" into the path.
     */
    public String getFileExtension(Uri uri) {
        ContentResolver cR = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(cR.getType(uri));
    }

    /**
     * With an image, it uploads the file, then asks for its download URL, and only then saves and
     * opens the next screen. A failed upload or URL lookup shows the error and saves nothing.
     * Without an image, it saves at once with no image id.
     */
    private void uploadAndSave(final Service service){
        if (imageUri != null) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Uploading");
            progressDialog.show();

            // Prefix, service name and mobile are joined with no separator, e.g. "Cakes",
            // "9876543210" and a JPEG give "service_photos_TESTCakes9876543210.jpg". A later
            // submit with the same name and mobile writes to the same object.
            StorageReference  imageReference   = storageRef .child(
                    "service_photos_TEST" + service.getServiceName() + service.getMobile()
                            + "." + getFileExtension(imageUri));

            // The three listeners are attached after putFile starts; Firebase tasks still call
            // listeners added after the upload has finished.
            StorageTask uploadTask = imageReference.putFile(imageUri);

             uploadTask.addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    // The dialog closes on upload success, while progressBar stays visible until
                    // the download-URL step ends.
                    progressDialog.dismiss();
                    service.setRecordId(service.getServiceSector());
                    // The database record is written only here or in the no-image branch below.
                    // With an image, it is created after this upload callback fires, not when the
                    // submit handler returns, with the photo's download URL as its image.
                    imageReference.getDownloadUrl().addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<Uri>() {
                        @Override
                        public void onSuccess(Uri downloadUri) {
                            service.setImageId(downloadUri.toString());
                            new ServiceWriter().createService(service);
                            showServiceCreated();
                        }
                    }).addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // The upload dialog is already closed at this point; nothing is saved
                            // and the form stays filled, so the user can submit again.
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                            progressBar.setVisibility(View.GONE);
                        }
                    });

                }
            });

            uploadTask.addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener() { // if fails display toast and dismiss
                @Override
                public void onFailure(Exception e) {
                    // handle unsuccessful uploads
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    progressBar.setVisibility(View.GONE);
                }
            });

            uploadTask.addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                    // For example 512 KB of 2 MB sent gives 25.0 and shows "Uploaded 25%..."; the
                    // int cast truncates, so 99.9 shows 99.
                    double progress = (100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot
                            .getTotalByteCount();
                    progressDialog.setMessage(
                            "Uploaded " + (int) progress + "%...");
                }
            });

        } else {
            service.setRecordId(service.getServiceSector());
            new ServiceWriter().createService(service);
            showServiceCreated();
        }
    }

    /**
     * Starts the intent built at submit without finishing this activity, so back returns to the
     * still-filled form.
     */
    private void showServiceCreated() {
        progressBar.setVisibility(View.GONE);
        startActivity(createdIntent);
    }


}
