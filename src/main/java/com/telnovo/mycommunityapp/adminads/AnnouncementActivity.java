/*
 * Lets a user pick a city and a society and create an announcement record under the ADVERTISEMENT
 * node of Firebase Realtime Database, optionally with an image stored in Firebase Storage.
 * onCreate wires the views and registers a persistent listener that fills the city spinner from
 * the city node. Each city selection rebuilds the society spinner through loadSocieties, which
 * filters society_info by city name. The picked image is kept in selectedImageUri. The add button
 * needs a signed-in user and a non-empty name; it builds an Advertisement and passes it to
 * saveAdvertisement, which either writes at once or uploads the image first, writes the record
 * with its download URL and then opens the confirmation screen.
 */
package com.telnovo.mycommunityapp.adminads;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.adv.Advertisement;
import com.telnovo.mycommunityapp.app.Confirm;
import com.telnovo.mycommunityapp.city.City;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.seller.Society;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class AnnouncementActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Backs the city spinner's adapter directly; index 0 is always the select-city prompt, so
     * cities.get(i) pairs with cityNames.get(i + 1).
     */
    List<String> cityNames= new ArrayList<>();
    /**
     * Backs the society spinner's adapter; index 0 is the select-society prompt, and entries
     * follow in the order of the matching society_info children.
     */
    List<String> societyNames= new ArrayList<>();
    List<City> cities= new ArrayList<>();
    List<Society> societies= new ArrayList<>();

    /**
     * Society name to id; if two societies share a name, the later one's id replaces the earlier
     * one while societyNames lists the name twice.
     */
    HashMap<String,String> societyIds=new HashMap<String,String>();
    /**
     * Raised by each loadSocieties call; every society listener keeps the value from its own call
     * and ignores data once a newer call has raised it.
     */
    private int societyLoadCount;
    private StorageReference storageReference;
    private DatabaseReference advertisementRef;
    private Button chooseButton;

    Spinner citySpinner,societySpinner;

    private Button addButton;
    private EditText nameInput,descriptionInput;

    private ProgressBar progressBar;
    private FirebaseAuth firebaseAuth;
    private ImageView imageView;

    /**
     * Set by onActivityResult from the picker; null means no image, and saveAdvertisement then
     * writes the record without uploading.
     */
    private Uri selectedImageUri;

    /**
     * Attaches a listener to the city node that stays attached, then returns the shared cities
     * list at once, while it is still unfilled by this read; the list is filled later in the
     * callback. Each callback refills cityNames and notifies the adapter that onCreate sets right
     * after this call.
     */
    private List<City> currentTime()
    {

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference myRef = database.getReference("city");

        myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The listener fires again on every change to the node, so both lists are cleared
                // to replace the data rather than append a second copy.
                cities.clear();
                cityNames.clear();
                // The prompt is re-added first so it stays at position 0 after each refresh.
                cityNames.add(getResources().getString(R.string.select_city));
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    City cityInfo = postSnapshot.getValue(City.class);
                    cities.add(cityInfo);
                    cityNames.add(cityInfo.getName());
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
     * Asks for any image through a chooser; request code 234 must match the check in
     * onActivityResult.
     */
    private void openImagePicker()
    {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 234);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 234 that carries a content Uri takes this branch;
        // any other result falls through to the bitmap-extra handling below.
        if (requestCode == 234 && resultCode == RESULT_OK && data != null && data.getData() != null)
        {
            Uri filePath = data.getData();
           // Stored before decoding, so the Uri is still uploaded later even if building the
           // preview bitmap throws.
           selectedImageUri =filePath;
            Log.i("filePath",filePath.toString());
            try {
                if (filePath!= null) {
                    //Getting the Bitmap from Gallery
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                    //Setting the Bitmap to ImageView
                    imageView.setImageBitmap(bitmap);
                }
                else
                {
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    imageView.setImageBitmap(photo); }
            }
            catch (IOException e)
            {
                // A failed decode leaves the old preview in place while selectedImageUri already
                // points at the new image.
                e.printStackTrace();
            }
        }
        else
        {
            // Any other result that carries a data bitmap is only previewed; selectedImageUri is
            // left as it was, so this bitmap is not what gets uploaded.
            if(data!=null && data.getExtras()!=null){
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                imageView.setImageBitmap(photo);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only chooseButton is registered with this listener, which opens the picker.
        if(view==chooseButton)
        {
            openImagePicker();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product_pramotion);
        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        String serviceName = getIntent().getStringExtra("serviceName");
        String serviceId = getIntent().getStringExtra("serviceId");
        // The action bar exists here because the toolbar was installed just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add announcement");

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.full_transparent));

        Drawable background = getResources().getDrawable(R.drawable.bg_toolbar);
        getWindow().setBackgroundDrawable(background);

        SharedPreferences preferencesSubscribe = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor subscribeEditor = preferencesSubscribe.edit();
        //Firebase Auth object
        firebaseAuth = FirebaseAuth.getInstance();

        chooseButton = (Button)findViewById(R.id.buttonChoose);
        chooseButton.setOnClickListener(this);

        imageView = (ImageView) findViewById(R.id.imageView);

        nameInput=(EditText)findViewById(R.id.name);
        descriptionInput=(EditText)findViewById(R.id.description);

        addButton =(Button)findViewById(R.id.add_button);
        progressBar =(ProgressBar) findViewById(R.id.progressBar);
        Button signLogin =(Button) findViewById(R.id.btn_login);
        LinearLayout loginLayout=(LinearLayout)findViewById(R.id.layout_login);

        // Hide the login prompt when a user is signed in
        if(firebaseAuth.getCurrentUser()!=null)
        {
            loginLayout.setVisibility(View.GONE);
        }
        signLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent loginIntent = new Intent(AnnouncementActivity.this, LoginActivity_Single_Sign_in.class);
                loginIntent.putExtra("action","BP");
                startActivity(loginIntent);
            }
        });

        //Spinner city selection
        citySpinner  = (Spinner) findViewById(R.id.spinner_city);

        List<City> list= currentTime();

        // Gives the spinner a prompt entry before any city data arrives; the listener later clears
        // and re-adds it.
        cityNames.add(getResources().getString(R.string.select_city));

        // The adapter wraps cityNames itself, so the listener's edits show once it calls
        // notifyDataSetChanged.
        ArrayAdapter dataAdapter = new ArrayAdapter(this, R.layout.spinner_item, cityNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        citySpinner.setAdapter(dataAdapter);

        //Society Spinner
        societySpinner  = (Spinner) findViewById(R.id.spinner_society);


        // On API 23 and above, write and read storage permissions are each requested if missing,
        // with request codes 100 and 1.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ( this.checkSelfPermission( Manifest.permission.WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED )){
            requestPermissions(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,

            },100);
        }

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ( this.checkSelfPermission( Manifest.permission.READ_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED )){
            requestPermissions(new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE
            },1);
        }

        //getting storage reference
        storageReference = FirebaseStorage.getInstance().getReference();

        // Announcement records live under ADVERTISEMENT; the Storage path in saveAdvertisement
        // uses the same prefix.
        advertisementRef = FirebaseDatabase.getInstance().getReference("ADVERTISEMENT");

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-checked here because the user may have signed in after this screen was
                // created.
                if (!(firebaseAuth.getCurrentUser()!=null)) {
                    Toast.makeText(getApplicationContext(), "Please login to create promotion !", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Both fields are trimmed, so a name of only spaces counts as empty and is
                // rejected below.
                String  name = nameInput.getText().toString().trim();
                String  description = descriptionInput.getText().toString().trim();


                if(TextUtils.isEmpty(name)){
                    Toast.makeText(getApplicationContext(),"Enter Name!",Toast.LENGTH_SHORT).show();
                    nameInput.setError("Enter Name!");
                    nameInput.requestFocus(name.length());
                }
                else {

                    Advertisement advertisement=new Advertisement();
                    advertisement.setName(name);
                    advertisement.setDescription(description);
                    advertisement.setDate(BaseActivity.currentDate());
                    // The user id stored on the record is the signed-in account's email, which
                    // also prefixes the image file name.
                    advertisement.setUserId(firebaseAuth.getCurrentUser().getEmail());
                    advertisement.setStatus("A");

                    // saveAdvertisement returns true when the record is written right away (no image);
                    // with an image the confirmation opens once the upload has completed.
                    if(saveAdvertisement(advertisement))
                    {
                        startActivity(new Intent(AnnouncementActivity.this, Confirm.class).putExtra("Message","News HighLight Successfully Created."));
                        finish();

                    }
                }
            }
        });

        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {
                // Emptied at once so the society spinner shows only the prompt until this city's
                // data arrives.
                societyNames.clear();
                societies.clear();
                societyIds.clear();
                // The selected row's text, the city name or the prompt, is what loadSocieties
                // compares with each society's city.
                Object item = arg0.getItemAtPosition(position);
                System.out.println(item.toString());

                // Registers an asynchronous listener; the value it returns is the cities list.
                List<City> list= loadSocieties(item.toString());


                societyNames.add(getResources().getString(R.string.select_society));

                // A new adapter over societyNames is set right after the listener is registered,
                // so the listener's notifyDataSetChanged reaches this adapter when data comes in.
                ArrayAdapter dataAdapter = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item, societyNames);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                societySpinner.setAdapter(dataAdapter);
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {

        // On selecting a spinner item
        String city_item = arg0.getItemAtPosition(position).toString();

        switch (city_item)
        {
            case "Select one State":
                break;
            case "Samsung":
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The progress bar is hidden each time the screen comes back to the foreground.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return true;
    }

    /**
     * Reads all of society_info and keeps societies whose city equals cityName ignoring case.
     * Listeners from earlier calls stay attached and still fire on later changes, so loadId guards
     * them: choosing city A (load 1) then city B (load 2) leaves societyLoadCount at 2, and
     * listener 1 returns early whenever it fires. The returned value is the cities list.
     */
    private List<City> loadSocieties(final String cityName)
    {

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference myRef = database.getReference("society_info");
        final int loadId = ++societyLoadCount;

        myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Drops callbacks from a superseded city selection so they cannot overwrite the
                // current city's societies.
                if (loadId != societyLoadCount) {
                    return;
                }
                societyNames.clear();
                societies.clear();
                societyIds.clear();
                societyNames.add(getResources().getString(R.string.select_society));
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    Society society = postSnapshot.getValue(Society.class);
                    // A society with a null city never matches, since equalsIgnoreCase(null)
                    // returns false.
                    if(cityName.equalsIgnoreCase(society.getCity()))
                    {
                        societies.add(society);
                        societyIds.put(society.getName(),society.getId());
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
        });

        return cities;
    }


    /**
     * Looks up the Uri's MIME type through the content resolver and maps it to an extension, so
     * image/jpeg gives jpg; a type unknown to MimeTypeMap gives null, which becomes the text null
     * in a concatenated path.
     */
    public String getFileExtension(Uri uri) {
        ContentResolver cR = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(cR.getType(uri));
    }

    /**
     * Writes the advertisement, uploading the selected image first if one was chosen. Returns true
     * without an image; with an image it returns false and opens the confirmation after the write.
     */
    private boolean saveAdvertisement(final Advertisement advertisement)
    {
        if (selectedImageUri != null) {

            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Uploading");

            // The path is ADVERTISEMENT/<userId>_<random>.<ext>, so a later upload by the same
            // user gets its own file and does not replace the earlier one.
            final StorageReference fileRef = storageReference.child("ADVERTISEMENT/" + advertisement.getUserId() + "_" + UUID.randomUUID().toString() + "." + getFileExtension(selectedImageUri));

            // Logs the root Storage reference, not the file's own path.
            Log.i("storageReference", storageReference.toString());

            // The continuation rethrows an upload failure so it reaches onComplete as a failed
            // task; otherwise it asks for the file's download URL. Either failure ends in the
            // toast.
            fileRef.putFile(selectedImageUri).continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                @Override
                public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }

                    // Continue with the task to get the download URL
                    return fileRef.getDownloadUrl();

                }
            }).addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(Task<Uri> task) {
                    if (task.isSuccessful()) {
                        Uri await = task.getResult();
                        System.out.println("Upload " + await);

                        if (await != null)
                        {
                            String createdImageStr = await.toString();
                            System.out.println("Upload " + createdImageStr);
                            advertisement.setImageUrl(createdImageStr);
                            // push().getKey() makes a new unique key locally; it is stored as the
                            // record's id and used as its child key, so the two always match.
                            String userId = advertisementRef.push().getKey();
                            advertisement.setId(userId);
                            // The write is not awaited; the confirmation opens as soon as it is
                            // issued.
                            advertisementRef.child(userId).setValue(advertisement);
                            startActivity(new Intent(AnnouncementActivity.this, Confirm.class).putExtra("Message","News HighLight Successfully Created."));
                            finish();
                        }
                    }
                    else
                    {
                        // On failure nothing is written and selectedImageUri stays set, so another
                        // click retries with a fresh random file name.
                        Toast.makeText(getApplicationContext(), "Image upload failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // False tells the caller not to open the confirmation, because the upload callback
            // does that after the write.
            return false;
        }
        else
        {
            // Without an image the record is written at once under a new pushed key, with no image
            // URL set.
            String userId = advertisementRef.push().getKey();

            advertisement.setId(userId);
            advertisementRef.child(userId).setValue(advertisement);
        }


        return true;

    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
