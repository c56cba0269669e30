/*
 * Lets a seller create a menu entry for one service and copy it to several societies that share
 * the service's pin code. onCreate reads the service and lookup from the launching intent. It
 * starts two live database queries, one for the seller's catalogue service and one for the nearby
 * societies, and wires up the image picker, the PDF picker and the save button. On save, the form
 * is checked and one MenuItemModel is built for each checked society. Each model is either written
 * at once or written after its file upload returns a download URL. The pendingUploads counter ties
 * these uploads together: the last success opens the confirmation screen, and a failure stops it.
 */
package com.telnovo.mycommunityapp.menu;

import android.Manifest;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.app.Confirm;
import com.telnovo.mycommunityapp.lookup.LookupModel;
import com.telnovo.mycommunityapp.seller.Service;
import com.telnovo.mycommunityapp.seller.Society;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddMenuActivity extends BaseActivity {
    private ProgressBar progressBar;
    /**
     * Content URIs of the chosen menu file. Each picker clears the other URI when it succeeds, and
     * the save uploads the PDF when pdfUri is set, otherwise the image.
     */
    private Uri imageUri = null;
    private Uri pdfUri = null;
    private EditText nameEditText;
    private EditText descriptionEditText;
    private EditText whatsAppEditText;
    private EditText phoneEditText;
    private EditText deliveryTimeEditText;
    private EditText serviceNameEditText;
    private EditText fixedChargeEditText;
    private EditText chargeOnAmountEditText;
    private EditText chargeAmountEditText;
    LookupModel lookupModel;
    Service service;
    private FirebaseAuth auth;
    private ImageView imageView;
    private ImageView pdfView;
    private SelectableServiceAdapter adapter;
    Map<String, Map<Integer, MenuItemModel>> menuItemIdMap = new HashMap<>();
    Map<String, Map<Integer, MenuItemModel>> menuItemMap = new HashMap<>();
    RadioGroup radioGroup;
    RadioButton selectedRadio;
    private TextView catalogueTextView;
    CardView catalogueCard;
    private String catalogueId;
    String catalogueName;
    boolean catalogueFound = false;
    /**
     * Rebuilt on each save from the checkboxes. It holds the same Society objects as the adapter's
     * list, added by reference.
     */
    ArrayList<Society> selectedItems = new ArrayList<>();
    // Uploads of the current save still running; the last one to succeed opens the confirmation.
    private int pendingUploads;

    /**
     * Request codes that onActivityResult uses to tell the two picker results apart.
     */
    private static final int SELECT_PICTURE = 234;
    private static final int SELECT_PDF = 235;
    /**
     * Root storage reference, set in onCreate; each upload path is built as a child of it.
     */
    private StorageReference storageRef;

    private ArrayList<Society> sellers = new ArrayList<Society>();
    private RecyclerView recyclerView;


    /**
     * Opens a system chooser for apps that can supply a PDF; the result comes back to
     * onActivityResult under SELECT_PDF.
     */
    private void choosePdf() {
        Intent intent = new Intent();
        intent.setType("application/pdf");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select PDF File"), SELECT_PDF);
    }


    /**
     * Same as choosePdf, but for any image type, returning under SELECT_PICTURE.
     */
    private void pickImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes picker results by request code. A successful image choice sets imageUri and shows
        // a decoded preview, and a successful PDF choice sets pdfUri and resets the image preview,
        // so each fresh choice drops the other kind. Cancelled or failed results fall to the last
        // branch, which changes the preview only when the result carries a bitmap extra.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imageUri = data.getData();
            Log.i("filePath", imageUri.toString());
            try {
                if (null != imageUri) {
                    // getBitmap decodes the whole image on the main thread. If it throws
                    // IOException, the preview and any earlier PDF choice stay as they were, while
                    // imageUri keeps the new value.
                    Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    imageView.setImageBitmap(bm);
                } else {
                    final Bundle extras = data.getExtras();
                    final Bitmap bmp = (Bitmap) extras.get("data");
                    imageView.setImageBitmap(bmp);
                }
                // an image replaces a previously chosen PDF
                pdfView.setImageResource(R.mipmap.logowhite);
                pdfUri = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if(requestCode == SELECT_PDF && resultCode == RESULT_OK && data != null && data.getData() != null) {
                // A PDF gets no content preview; the view only switches to a fixed icon.
                pdfView.setImageResource(R.mipmap.logowhite);
                pdfUri = data.getData();
                imageView.setImageResource(R.drawable.ic_image_ash_24dp);
                imageUri = null;
        }
        else {

            if(data!=null && data.getExtras()!=null) {
                final Bundle extras = data.getExtras();
                final Bitmap bmp = (Bitmap) extras.get("data");
                imageView.setImageBitmap(bmp);
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters in onCreate. service and lookupModel must be read before loadNearbyShops,
        // which filters by the service's pin code, and auth must be set before currentTime, which
        // filters by the user's email. Both extras must be present, because they are dereferenced
        // at once. The query listeners fire later on the main thread, after the views they update
        // have been found below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_menu_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Menu");
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        Bundle bundle = getIntent().getExtras();
        service = bundle.getParcelable("service");
        lookupModel = bundle.getParcelable("lookupModel");
        getSupportActionBar().setTitle("Add Menu for " + lookupModel.getLookupName());
        auth = FirebaseAuth.getInstance();
        loadNearbyShops(false);
        currentTime();

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));

        imageView = (ImageView) findViewById(R.id.imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                pickImage();
            }
        });

        pdfView = (ImageView) findViewById(R.id.img_pdf);
        pdfView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                choosePdf();
            }
        });
        nameEditText = (EditText) findViewById(R.id.name);
        descriptionEditText = (EditText) findViewById(R.id.description);
        whatsAppEditText = (EditText) findViewById(R.id.txt_whatsApp_no);
        // The contact fields and display name start from the service, but the save stores whatever
        // text the user leaves in them.
        whatsAppEditText.setText(service.getWhatsAppNo());
        phoneEditText = (EditText) findViewById(R.id.txt_phone_no);
        phoneEditText.setText(service.getMobile());
        deliveryTimeEditText = (EditText) findViewById(R.id.txt_delivery_time);
        serviceNameEditText = (EditText) findViewById(R.id.txt_service_display_name);
        serviceNameEditText.setText(service.getServiceName());
        fixedChargeEditText = (EditText) findViewById(R.id.txt_fix_delivery_Charge);
        chargeOnAmountEditText = (EditText) findViewById(R.id.txt_delivery_Charge_on_amount);
        chargeAmountEditText = (EditText) findViewById(R.id.txt_delivery_Charge_amount);
        catalogueCard = (CardView) findViewById(R.id.rootViewCatalogue);
        catalogueTextView = (TextView) findViewById(R.id.txt_catalogue);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // requestPermissions returns at once; the user's answer arrives later through the
        // permission callback, and the pickers are wired up either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (result != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

            if (result != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        }
        storageRef = FirebaseStorage.getInstance().getReference();

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every input is trimmed, so a name made only of spaces counts as empty below.
                String name = nameEditText.getText().toString().trim();
                String description = descriptionEditText.getText().toString().trim();
                String whatsAppNo = whatsAppEditText.getText().toString().trim();
                String phoneNo = phoneEditText.getText().toString().trim();
                String deliveryTime = deliveryTimeEditText.getText().toString().trim();
                String fixedCharge = fixedChargeEditText.getText().toString().trim();
                String amountChargeOn = chargeOnAmountEditText.getText().toString().trim();
                String chargeAmount = chargeAmountEditText.getText().toString().trim();
                String serviceName = serviceNameEditText.getText().toString().trim();

                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(getApplicationContext(), "Enter Menu Name!", Toast.LENGTH_SHORT).show();
                    nameEditText.setError("Enter Menu Name!");
                    nameEditText.requestFocus(name.length());
                    return;
                }

                // The checked flags live on the Society objects in the adapter's static list, and
                // the list's checkboxes toggle them.
                selectedItems.clear();
                for (int i = 0; i < SelectableServiceAdapter.items.size(); i++) {
                    if (SelectableServiceAdapter.items.get(i).isChecked()) {
                        selectedItems.add(SelectableServiceAdapter.items.get(i));
                    }
                }
                Log.d("societyMapsocietyMap", selectedItems.toString());
                if (selectedItems.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Select at least one society!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // One record per checked society, each its own model: the uploads below write it
                // later, from their listeners. At least one society must be checked to get here.
                pendingUploads = (pdfUri != null || imageUri != null) ? selectedItems.size() : 0;
                // Example: with two checked societies S1 and S2 and the lookup name Pizza, two
                // records are built, with menuKey S1Pizza and S2Pizza, and both get menuId equal
                // to the service id followed by Pizza.
                for (int i = 0; i < selectedItems.size(); i++) {
                MenuItemModel menuItem = new MenuItemModel();
                menuItem.setMenuName(name);
                menuItem.setDescription(description);
                // An empty field leaves the fixed charge unset. Non-empty text must be digits that
                // fit an int, or the save is refused.
                try {
                if (!TextUtils.isEmpty(fixedCharge)) {
                    menuItem.setFixedCharge(Integer.parseInt(fixedCharge));
                }
                // The charge-on-amount pair is stored only when both fields are filled; if only
                // one is filled, both are dropped.
                if (!TextUtils.isEmpty(amountChargeOn) && !TextUtils.isEmpty(chargeAmount)) {
                    menuItem.setChargeOnAmount(Integer.parseInt(amountChargeOn));
                    menuItem.setChargeAmount(Integer.parseInt(chargeAmount));
                }
                } catch (NumberFormatException e) {
                    // The charge texts are the same for every society, so a parse error stops the
                    // save on the first pass, before any record is written or any upload starts.
                    Toast.makeText(getApplicationContext(), "Enter charges as whole numbers!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Any checked button not labelled No attaches catalogueId. currentTime sets that
                // id only when the user owns a service coded CA, so it can still be null here.
                // When no button is checked, the id is set to null explicitly.
                radioGroup = (RadioGroup) findViewById(R.id.radioGroupCat);
                selectedRadio = (RadioButton) findViewById(radioGroup.getCheckedRadioButtonId());
                if (selectedRadio != null) {
                    System.out.println("selectedRadioButton" + selectedRadio.getText().toString());

                    if (!"No".equalsIgnoreCase(selectedRadio.getText().toString())) {
                        menuItem.setCatalogueId(catalogueId);
                    }
                }else
                {
                    menuItem.setCatalogueId(null);
                }
                // catalogueName is stored whatever the radio choice, so it can be set on a record
                // whose catalogue id is not.
                menuItem.setCatalogueName(catalogueName);
                    menuItem.setDeliveryTime(deliveryTime);
                    menuItem.setLookupName(lookupModel.getLookupName());
                    menuItem.setServiceId(service.getServiceID());
                    menuItem.setServiceName(serviceName);
                    menuItem.setSlogan(service.getSlogan());
                    menuItem.setSocietyId(selectedItems.get(i).getSocietyId());
                    menuItem.setSocietyName(selectedItems.get(i).getSocietyName());
                    menuItem.setImageId(service.getImageId());
                    menuItem.setPhone(phoneNo);
                    menuItem.setWhatsApp(whatsAppNo);
                    menuItem.setW4bAppNo(service.getW4bAppNo());
                    menuItem.setServiceType(lookupModel.getServiceType());
                    menuItem.setCreatedDate(currentDate());
                    menuItem.setModifiedDate(currentDate());
                    menuItem.setTimestamp(currentTimeMillis());
                    menuItem.setTimeLabel(currentTimeAmPm());
                    // Needs a signed-in user; the same email keys the catalogue query in
                    // currentTime.
                    menuItem.setUserId(auth.getCurrentUser().getEmail());
                    menuItem.setStatus("A");
                    menuItem.setHasOffer("N");
                    menuItem.setActive("N");
                    menuItem.setQuantity(99);
                    menuItem.setPinCode(service.getPinCode());
                    // menuKey differs for each society, but menuId is the same for the whole save.
                    // Uploads name their storage object after menuId, so every upload in one save
                    // targets the same path.
                    menuItem.setMenuKey(selectedItems.get(i).getSocietyId() + lookupModel.getLookupName());
                    menuItem.setMenuId(service.getServiceID() + lookupModel.getLookupName());

                    // A PDF takes precedence over an image. When neither is chosen,
                    // uploadMenuImage writes the record at once and pendingUploads stays at zero.
                    if (pdfUri != null) {
                        uploadPdf(menuItem);
                    } else {
                        uploadMenuImage(menuItem);
                    }

                }
                // Without a file every record is already written; otherwise the confirmation
                // waits for the uploads, and the button stays off until they end.
                if (pendingUploads == 0) {
                    showCreated();
                } else {
                    view.setEnabled(false);
                }
            }
        });
    }

    private void showCreated() {
        // finish() takes this form off the back stack, so pressing back on the confirmation does
        // not return to it.
        Intent intent = new Intent(AddMenuActivity.this, Confirm.class);
        intent.putExtra("Message", "Menu Successfully Created");
        startActivity(intent);
        finish();
    }

    /**
     * Called once per finished upload of the current save.
     */
    private void uploadFinished(boolean written, Exception e) {
        // written is true only when a download URL came back and the record was written. Example
        // with three societies: pendingUploads starts at 3 and reaches 0 on the third success. A
        // failure sets it to -1, so later completions of that save push it further below zero and
        // the confirmation never opens. Pressing the re-enabled button starts a new save, which
        // resets the counter.
        if (written) {
            if (--pendingUploads == 0) {
                showCreated();
            }
            return;
        }
        Log.e("Upload", "Menu file upload failed", e);
        Toast.makeText(getApplicationContext(), "Menu upload failed, please try again", Toast.LENGTH_SHORT).show();
        pendingUploads = -1;
        findViewById(R.id.fab).setEnabled(true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The bar is hidden every time the screen comes back to the front.
        progressBar.setVisibility(View.GONE);
    }

    public void currentTime() {
        // Keeps a live listener on the current user's services in SERVICE_TEST and takes the one
        // with occupation code CA, in any case, as the catalogue. If several match, the last child
        // read wins. Each change resets catalogueFound before scanning again, and when nothing
        // matches the catalogue card is hidden.
        FirebaseDatabase.getInstance().getReference().child("SERVICE_TEST").orderByChild("serviceOwnedBy").equalTo(auth.getCurrentUser().getEmail()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                catalogueFound = false;
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    // This local service shadows the field only inside the loop; the field keeps
                    // the service passed in through the intent.
                    Service service = child.getValue(Service.class);
                    if ("CA".equalsIgnoreCase(service.getServiceOccupationCode())) {
                        catalogueTextView.setText("My Catalogue :" + service.getServiceName());
                        catalogueFound = true;
                        catalogueId = service.getServiceID();
                        catalogueName = service.getServiceName();

                    }
                }
                if (!catalogueFound) {
                    catalogueCard.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });
    }

    public void loadNearbyShops(final boolean isChecked) {
         // Keeps a live listener on societies whose pinCode equals the service's pin code. On
         // every change it rebuilds the list, gives each society the isChecked flag, and builds a
         // new adapter. A remote change therefore resets every checkbox to that flag. Building the
         // adapter also replaces the static list that the save button reads.
         FirebaseDatabase firebaseDB  = FirebaseDatabase.getInstance();
        sellers.clear();
        FirebaseDatabase.getInstance().getReference().child("society_info").orderByChild("pinCode").equalTo(service.getPinCode())
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Cleared again here because this callback runs on every change, not just
                        // once.
                        sellers.clear();
                        for (DataSnapshot child : dataSnapshot.getChildren()) {
                            Society shop = child.getValue(Society.class);
                            shop.setChecked(isChecked);
                            sellers.add(shop);
                        }
                        adapter = new SelectableServiceAdapter(AddMenuActivity.this, sellers);
                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Log.e("dd", "Failed to read user", databaseError.toException());
                    }
                });

    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private boolean uploadMenuImage(MenuItemModel menuModel) {
        // Uploads the chosen image and then chains a request for its download URL.
        // continueWithTask rethrows an upload failure, so the chained task fails with that cause.
        // On success with a URL, the record is written with imageUrl set, and every completion is
        // reported to uploadFinished. Without an image, the record is written at once and nothing
        // is reported, which matches a pendingUploads of zero.
        if (imageUri != null) {
            final ProgressDialog pd = new ProgressDialog(this);
            pd.setTitle("Uploading");
            // The object is named after menuId plus the extension of the content type; for
            // example, menuId SV9Pizza and type image/png give MENU_MASTER_TEST/SV9Pizza.png.
            final StorageReference fileRef = storageRef.child("MENU_MASTER_TEST/" + menuModel.getMenuId() + "." + getFileExtension(imageUri));
            fileRef.putFile(imageUri).continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                @Override
                public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }
                    return fileRef.getDownloadUrl();
                }
            })
                    .addOnCompleteListener(new OnCompleteListener<Uri>() {
                        @Override
                        public void onComplete(Task<Uri> task) {
                            if (task.isSuccessful()) {
                                Uri downloadUri = task.getResult();
                                System.out.println("Upload " + downloadUri);
                                if (downloadUri != null) {
                                    String url = downloadUri.toString();

                                    menuModel.setImageUrl(url);
                                    new MenuFirebaseWriter().addMenuItem(menuModel);
                                }
                            }
                            // The && checks isSuccessful() before getResult() is read, so a failed
                            // task does not throw here. getException() is null on success.
                            uploadFinished(task.isSuccessful() && task.getResult() != null, task.getException());
                        }
                    });
        }else{
            new MenuFirebaseWriter().addMenuItem(menuModel);
        }
        return true;

    }


    public String getFileExtension(Uri uri) {
        // Maps the content resolver's MIME type to a file extension, for example image/jpeg to
        // jpg; MimeTypeMap returns null for a type it does not know.
        ContentResolver cR = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(cR.getType(uri));
    }


    private boolean uploadPdf(MenuItemModel menuModel) {
        // Same chain as uploadMenuImage, but it uploads pdfUri under a fixed pdf extension and
        // stores the URL as pdfUrl.
        if (pdfUri != null) {
            final ProgressDialog pd = new ProgressDialog(this);
            pd.setTitle("Uploading");
            final StorageReference fileRef = storageRef.child("MENU_MASTER_TEST/" + menuModel.getMenuId() + "." + "pdf");
            fileRef.putFile(pdfUri).continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                @Override
                public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }
                    return fileRef.getDownloadUrl();
                }
            })
                    .addOnCompleteListener(new OnCompleteListener<Uri>() {
                        @Override
                        public void onComplete(Task<Uri> task) {
                            if (task.isSuccessful()) {
                                Uri downloadUri = task.getResult();
                                System.out.println("Upload " + downloadUri);
                                if (downloadUri != null) {
                                    String url = downloadUri.toString();

                                    menuModel.setPdfUrl(url);
                                    new MenuFirebaseWriter().addMenuItem(menuModel);
                                }
                            }
                            // Reports every completion, successful or not, so the pendingUploads
                            // counter advances or stops for each upload.
                            uploadFinished(task.isSuccessful() && task.getResult() != null, task.getException());
                        }
                    });
        }else{
            new MenuFirebaseWriter().addMenuItem(menuModel);
        }
        return true;

    }
}
