/*
 * Shows the contact details of one service passed in the launching intent under "service", inside
 * a screen scoped to the user's chosen society. On start it reads the saved society from the
 * "MyPrefs" preferences. If none is saved, a dialog lists societies loaded live from the Firebase
 * "society_info" node, saves the choice and recreates the activity. Once a society is known, it
 * places RetailerFoodFragment in the main container with the society id, filter, admin value and
 * service as arguments. The bottom bar calls, messages or shares the service, writing an audit
 * entry for calls and messages, and the side drawer opens web pages, store pages and the share
 * sheet.
 */
package com.telnovo.mycommunityapp.more;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.app.MyApplication;
import com.telnovo.mycommunityapp.audit.AuditLog;
import com.telnovo.mycommunityapp.audit.AuditLogRepository;
import com.telnovo.mycommunityapp.company.WebViewActivity;
import com.telnovo.mycommunityapp.home1.MainActivity;
import com.telnovo.mycommunityapp.seller.Service;
import com.telnovo.mycommunityapp.seller.Society;
import com.telnovo.mycommunityapp.telnovo.ContactUsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registered as the connection-failure listener through createGoogleApiClient and as the drawer's
 * item listener in onCreate.
 */
public class ShopDetailsActivity extends BaseActivity implements
        GoogleApiClient.OnConnectionFailedListener, NavigationView.OnNavigationItemSelectedListener {
    private FirebaseAuth auth;
    Toolbar toolbar;
    String appAdmin;
    Service service;
    ImageView shareImage;
    BottomNavigationView bottomNav;

    Spinner societySpinner;
    /**
     * Loaded from preferences in onCreate; a null society means none has been chosen yet, which
     * triggers the selection dialog instead of the fragment.
     */
    String society = null;
    String societyId = null;
    /**
     * Maps each society display name to its Society record, so the dialog's OK handler can turn
     * the spinner's selected text back into an id; two societies with the same name keep only the
     * last one read.
     */
    HashMap<String, Society> societies = new HashMap<>();
    /**
     * Backing list of the spinner adapter; index 0 is always the "Select Society" placeholder that
     * the OK handler rejects.
     */
    List<String> societyNames = new ArrayList<>();
    /**
     * Passed unchanged to the fragment as "filterBy"; nothing in this class changes it from "AZ".
     */
    String filterBy = "AZ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.retailer_shop_details);
        com.google.firebase.FirebaseApp.initializeApp(this);

        // The intent must carry extras with a "service" Parcelable, because the title, share text,
        // call, message and audit paths all dereference it; a missing extra fails here or at the
        // title line below.
        service = getIntent().getExtras().getParcelable("service");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        TextView tvSociety = toolbar.findViewById(R.id.toolbar_right_subtitle);
        TextView sellerName = toolbar.findViewById(R.id.toolbar_login_in_as);
        TextView tvCatalogue = toolbar.findViewById(R.id.toolbar_catalogue);
        toolbarTitle.setText(service.getServiceName());
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        auth = FirebaseAuth.getInstance();
        auth.getCurrentUser();

        ((MyApplication) getApplication()).createGoogleApiClient(this, this);
        //SharedPreferences

        SharedPreferences sp = getSharedPreferences("MyPrefs", 0);
        SharedPreferences.Editor edit = sp.edit();
        society = sp.getString("society", null);
        societyId = sp.getString("societyId", null);
        String androidId = sp.getString("androidId", null);
        String appAdminReg = sp.getString("societyAdmin", null);
        appAdmin = sp.getString("admin", null);
        // On first run the fragment is not loaded in this pass; the dialog's OK handler stores the
        // society and calls recreate(), so the next onCreate takes the else branch.
        if (society == null)
            showSocietyDialog();
        else {
            tvSociety.setText(society);
            RetailerFoodFragment retailerFoodFragment = new RetailerFoodFragment();
            // loadFragment bundles societyId, filterBy, appAdmin and service as the fragment's
            // arguments.
            loadFragment(retailerFoodFragment, societyId,filterBy);
        }


        // Navigation bar
        bottomNav = (BottomNavigationView) findViewById(R.id.navigation_main);
        // Every branch, including unknown ids, returns true, so the tapped item is always shown as
        // selected.
        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_food_app:
                        // The audit entry is written before callNumber, so it is recorded even
                        // when callNumber only asks for the call permission and returns.
                        recordShare(service,"C");
                        callNumber(service.getMobile());
                        return true;
                    case R.id.navigation_shop:
                        openWhatsApp(service.getWhatsAppNo());
                        return true;
                    case R.id.navigation_services_app:
                        shareShop();
                        return true;
                }
                return true;
            }
        });

        tvCatalogue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens MainActivity with no extras, so it gets no society or service from this
                // screen.
                Intent it = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(it);
            }
        });

    }

    /**
     * Decodes the logo resource, saves it as a PNG through saveBitmapToUri, and offers it with a
     * recommendation text through an ACTION_SEND_MULTIPLE chooser.
     */
    private void shareLogo() {
        //share App logo
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // The permission request is asynchronous; the image is written and the share started
        // without waiting for the user's answer.
        requestStoragePermission(this);
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.logowhite);
        Uri bmpUri = null;
        try {
            bmpUri = saveBitmapToUri(icon);
            final Intent emailIntent1 = new Intent();
            ArrayList<Uri> imageUris = new ArrayList<>();
            // If saving failed, saveBitmapToUri returned null and the stream list stays empty, so
            // the share still goes out with text only.
            if (bmpUri != null) {
                imageUris.add(bmpUri);
            }
            emailIntent1.setAction(Intent.ACTION_SEND_MULTIPLE);
            emailIntent1.putExtra(Intent.EXTRA_TEXT, "" +
                    "\nHello," +
                    "\n\nRecommending Foodie Goodie Society App to easily order food and grocery products at your location.\n\n" +
                    "https://play.google.com/store/apps/details?id=com.example.mycommunityapp");
            emailIntent1.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            emailIntent1.setType("image/*");
            // Lets the receiving app read the FileProvider content URI, which it otherwise could
            // not open.
            emailIntent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(emailIntent1);

        } catch (ActivityNotFoundException ex) {
            // no app available to handle the share
        } catch (Exception e) {
            // Catches unchecked failures such as getUriForFile rejecting a path, so a failed share
            // is only logged.
            e.printStackTrace();
        }
    }

    /**
     * Same flow as shareLogo, but the text begins with the service's fields, e.g. "Name: Tiffins\n
     * Cook\n Details: Home meals\n Contact Number: 9000000000" followed by the recommendation.
     */
    private void shareShop() {
        //share shop and service logo
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        requestStoragePermission(this);
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.logowhite);
        Uri bmpUri = null;
        try {
            bmpUri = saveBitmapToUri(icon);
            final Intent emailIntent1 = new Intent();
            ArrayList<Uri> imageUris = new ArrayList<>();
            if (bmpUri != null) {
                imageUris.add(bmpUri);
            }
            emailIntent1.setAction(Intent.ACTION_SEND_MULTIPLE);
            String body = "Name: " + service.getServiceName() + "\n " + service.getServiceOccupation() + "\n Details: " +
                    service.getServiceDesc() + "\n Contact Number: " + service.getMobile();
            emailIntent1.putExtra(Intent.EXTRA_TEXT, body + "\n" + "" +
                    "\nHello," +
                    "\n\nRecommending Foodie Goodie Society App to easily order food and grocery products at your location.\n\n" +
                    "https://play.google.com/store/apps/details?id=com.example.mycommunityapp");
            emailIntent1.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            emailIntent1.setType("image/*");
            emailIntent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(emailIntent1);

        } catch (ActivityNotFoundException ex) {
            // no app available to handle the share
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a modal dialog with a society spinner, an OK button that saves the choice, and a
     * button opening the franchisee web page.
     */
    private void showSocietyDialog() {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_society, viewGroup, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();

        Button btnOk = dialogView.findViewById(R.id.buttonOk);
        Button btnFre = dialogView.findViewById(R.id.buttonFre);
        societySpinner = dialogView.findViewById(R.id.spinner);
        // Starts the asynchronous database listener; until it fires, the spinner holds only the
        // placeholder added below.
        currentTime();

        societyNames.add("Select Society");
        // The adapter wraps societyNames itself, so the listener can refill that list and call
        // notifyDataSetChanged.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item_black, societyNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        societySpinner.setAdapter(adapter);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the spinner's selected text; the placeholder is compared ignoring case and
                // rejected with a toast, leaving the dialog open.
                String society = ShopDetailsActivity.this.societySpinner.getSelectedItem().toString();
                if ("Select Society".equalsIgnoreCase(society)) {
                    Toast.makeText(getApplicationContext(), "Please select society", Toast.LENGTH_LONG).show();
                    return;
                }

                SharedPreferences sp = ShopDetailsActivity.this.getSharedPreferences("MyPrefs", 0);
                SharedPreferences.Editor edit = sp.edit();
                // Looks up the record by display name from the map filled by currentTime; the
                // selected name comes from the same listener pass, so it is present.
                Society soc = societies.get(society);
                edit.putString("society", society);
                edit.putString("societyId", soc.getSocietyId());
                edit.putString("societyImage", soc.getSocietyImage());
                // commit() writes synchronously, so the recreated activity's onCreate reads the
                // new society and societyId.
                edit.commit();
                alertDialog.dismiss();
                // Restarts the activity so onCreate runs again with a saved society and loads the
                // fragment.
                recreate();
            }
        });
        btnFre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getApplicationContext(), WebViewActivity.class);
                // WebViewActivity takes the page address from the "url" extra.
                in.putExtra("url", "https://communityapp.example/franchisee.html");
                startActivity(in);
            }
        });
        alertDialog.show();
    }

    private void openStoreListing() {
        // Opens the app's store page in a new task; any failure to start it, such as no handler,
        // is only logged.
        Intent share = new Intent(Intent.ACTION_SEND);
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.mycommunityapp"));
            rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(rateIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a "W" audit entry, then opens a chat with the given number in the messaging app,
     * showing a toast when it cannot.
     */
    private void openWhatsApp(String number) {
        recordShare(service,"W");
        PackageManager packageManager = getPackageManager();
        Intent i = new Intent(Intent.ACTION_VIEW);
        try {
            // The number is prefixed with "+91" and the text parameter is URL-encoded; e.g. number
            // "9876543210" gives phone=+919876543210.
            String url = "https://api.whatsapp.com/send?phone=" + "+91" + number + "&text=" + URLEncoder.encode("", "UTF-8");
            // Falls back to the business package when the consumer one is absent. If neither can
            // handle the link, resolveActivity returns null and the not-installed toast is shown.
            if (isPackageInstalled("com.whatsapp")) {
                i.setPackage("com.whatsapp");
            } else {
                // For Business App, if WhatsApp not installed
                i.setPackage("com.whatsapp.w4b");
            }

            i.setData(Uri.parse(url));
            // Because a package is set, resolveActivity only succeeds when that specific package
            // can handle the link.
            if (i.resolveActivity(packageManager) != null) {
                startActivity(i);
            } else {
                Toast.makeText(this.getApplicationContext(), "Whats app not installed", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Covers encoding errors and a failed startActivity with the same not-installed toast.
            Toast.makeText(this.getApplicationContext(), "Whats app not installed", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Places a call directly to the given number with ACTION_CALL, which needs the CALL_PHONE
     * permission.
     */
    private void callNumber(String mobile) {
        //call the seller mobile number
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = checkSelfPermission(Manifest.permission.CALL_PHONE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // Requests the permission with request code 100 and returns, so no call is placed
                // in this invocation.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 100);
                return;
            }
        }
        // Below API 23 this line is reached without a runtime check, since permissions are granted
        // at install time there.
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + mobile));
        startActivity(callIntent);
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not known to the package
     * manager, which maps to false here.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager packageManager = getPackageManager();
        boolean installed = false;
        try {
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    // Loads all societies into the spinner list and the name lookup map
    private void currentTime() {
        FirebaseDatabase.getInstance();
        // addValueEventListener stays attached, so every change under "society_info" rebuilds the
        // spinner list; map entries are overwritten by name rather than cleared.
        FirebaseDatabase.getInstance().getReference("society_info").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                ShopDetailsActivity.this.societyNames.clear();
                ShopDetailsActivity.this.societyNames.add("Select Society");
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    // Maps each child node onto a Society; the name read here becomes both the
                    // spinner text and the map key.
                    Society soc = data.getValue(Society.class);
                    ShopDetailsActivity.this.societyNames.add(soc.getSocietyName());
                    ShopDetailsActivity.this.societies.put(soc.getSocietyName(), soc);
                }
                ((ArrayAdapter<?>) ShopDetailsActivity.this.societySpinner.getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On a read failure only a log entry is written, and the spinner keeps just the
                // placeholder.
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow behave like the back button.
        onBackPressed();
        return true;
    }

    /**
     * Opens the developer's store page in a new task; start failures are only logged.
     */
    private void openDeveloperPage() {
        Intent share = new Intent(Intent.ACTION_SEND);

        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
            rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(rateIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.about_telnovo) {
            Intent in = new Intent(getApplicationContext(), WebViewActivity.class);
            in.putExtra("url", "https://communityapp.example/about.html");
            startActivity(in);
        } else if (id == R.id.nav_share) {
            shareLogo();
        } else if (id == R.id.nav_update) {
            openStoreListing();
        } else if (id == R.id.nav_more) {
            openDeveloperPage();
        } else if (id == R.id.nav_contact) {
            Intent in = new Intent(ShopDetailsActivity.this, ContactUsActivity.class);
            startActivity(in);
        } else if (id == R.id.terms) {
            Intent in = new Intent(getApplicationContext(), WebViewActivity.class);
            // Local pages are loaded from the app's assets folder through a file URL.
            in.putExtra("url", "file:///android_asset/Terms_Conditions.html");
            startActivity(in);
        } else if (id == R.id.privacy) {
            Intent in = new Intent(getApplicationContext(), WebViewActivity.class);
            in.putExtra("url", "file:///android_asset/Privacy_Policy.html");
            startActivity(in);
        }
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Replaces whatever is in the main container; the arguments are attached before commit, and
     * commit schedules the transaction rather than running it immediately.
     */
    public void loadFragment(Fragment fragment, String societyId, String filterBy) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame_container_main, fragment);
        Bundle bundle = new Bundle();
        bundle.putString("societyId", societyId);
        bundle.putString("filterBy", filterBy);
        // appAdmin is the "admin" preference read in onCreate and may be null.
        bundle.putString("appAdmin", appAdmin);
        bundle.putParcelable("service", service);
        fragment.setArguments(bundle);
        ft.commit();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Failure callback for the client created in onCreate; it only logs the result.
        Log.d("", "onConnectionFailed:" + connectionResult);
    }

    /**
     * The context must be an Activity because of the cast below; request code 1 is used, and below
     * API 23 nothing is requested.
     */
    public static void requestStoragePermission(Context mContext) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            }

        }
    }
    /**
     * Writes the bitmap to a timestamped PNG in the app's external Pictures directory, so each
     * share creates a new file, and returns a FileProvider content URI or null on an IOException.
     */
    public Uri saveBitmapToUri(Bitmap bitmap) {
        Uri uri = null;
        try {
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream outputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 90 does not affect the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
            outputStream.close();
            // The authority must match a FileProvider declared by the app; getUriForFile throws an
            // unchecked IllegalArgumentException for an unknown authority or an uncovered path,
            // which this catch does not handle.
            uri = FileProvider.getUriForFile(this, "com.telnovo.fileprovider.mycommunityapp", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }
    // Writes an audit entry for a contact action ("C" call, "W" WhatsApp)
    private void recordShare(Service service, String type){
        // Refreshes the shared auth field before reading the signed-in user.
        auth = FirebaseAuth.getInstance();
        AuditLog auditLog = new AuditLog();
        auditLog.setServiceId(service.getServiceId());
        auditLog.setServiceName(service.getServiceName());
        auditLog.setActionType(type);
        if (auth.getCurrentUser() != null)
            auditLog.setUserId(auth.getCurrentUser().getEmail());
        // Society values come from the inherited getSocietyName and getSocietyId, not from this
        // class's society fields.
        auditLog.setSocietyName(getSocietyName());
        auditLog.setSocietyId(getSocietyId());
        AuditLogRepository auditLogRepository = new AuditLogRepository();
        // A new repository is created for each entry, and save is called once per recorded action.
        auditLogRepository.save(auditLog);
    }
}
