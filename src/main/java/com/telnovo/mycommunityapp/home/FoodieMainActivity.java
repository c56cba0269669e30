/*
 * Home screen that makes sure a society is chosen and then shows member, goods or services lists
 * for it. onCreate reads the saved society from the MyPrefs preferences. If none is saved, it
 * opens a picker dialog filled from the society_info database node, stores the choice and
 * recreates the activity, so the next onCreate finds it and loads MemberFragment. The first load
 * and the bottom tabs go through loadFragment, which passes the society id, filter and admin value
 * to each fragment as arguments. The drawer menu opens web pages, the share sheet, store pages or
 * the contact screen.
 */
package com.telnovo.mycommunityapp.home;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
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
import com.telnovo.mycommunityapp.company.WebViewActivity;
import com.telnovo.mycommunityapp.headline.HeadlineItem;
import com.telnovo.mycommunityapp.home1.MainActivity;
import com.telnovo.mycommunityapp.seller.Society;
import com.telnovo.mycommunityapp.telnovo.ContactUsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FoodieMainActivity extends BaseActivity implements
        GoogleApiClient.OnConnectionFailedListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Shown by showSocietyPicker and cancelled in each society listener callback; it stays null
     * until the picker runs.
     */
    ProgressDialog progressDialog;
    private FirebaseAuth auth;
    /**
     * Name-description text of the chosen society from preferences; null means none has been
     * picked, which makes onCreate open the picker.
     */
    String society = null;
    /**
     * Id saved with the chosen society and passed as societyId to every fragment; it is null while
     * no society is saved.
     */
    String societyId = null;
    String facebookUserId;
    Spinner societySpinner;
    /**
     * Maps each spinner entry text (name and description joined by a hyphen) to its Society, so
     * the OK handler can get the id and image.
     */
    HashMap<String,Society> societyMap = new HashMap();
    /**
     * Backing list of the spinner adapter; it is cleared and refilled in place rather than
     * replaced, because the adapter holds this same list object.
     */
    List<String> societyNames = new ArrayList<>();
    /**
     * Filter value passed unchanged to every fragment; nothing in this class changes it.
     */
    String filterBy = "AZ";
    BottomNavigationView bottomNavigation;
    Toolbar toolbar;
    /**
     * Value of the admin preference, read in onCreate before the first loadFragment so that the
     * fragments receive it in their arguments.
     */
    String appAdmin;

    /**
     * Opens the developer's store listing through ACTION_VIEW; any failure, including no app to
     * handle the link, is only printed.
     */
    private void openDeveloperStore(){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        try {
            Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent1);
        } catch (Exception e1){
            e1.printStackTrace();
        }
    }

    private void shareApp(){
        // An empty VmPolicy replaces any VM policy set before, so no StrictMode VM checks run
        // afterwards in this process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // The permission request is asynchronous, so the share goes on without waiting for the
        // answer; the image is written to this app's own external files folder.
        FoodieMainActivity.requestStoragePermission(this);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logowhite);
        try {
            // saveBitmap returns null when writing fails; the null is kept out of the list, so the
            // share then carries only the text.
            Uri imageUri = saveBitmap(bitmap);
            Intent shareIntent = new Intent();
            ArrayList<Uri> imageUris = new ArrayList<>();
            if (imageUri != null) {
                imageUris.add(imageUri);
            }
            String content = "\nHello,\n\n" +
                    "Recommending My Community App to create events and blog and many more.\n\n"+
                    "https://play.google.com/store/apps/details?id=com.example.mycommunityapp";
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.putExtra(Intent.EXTRA_TEXT, content);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            shareIntent.setType("image/*");
            // The read grant lets the receiving app open the FileProvider content URI of the
            // image.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(shareIntent);
        } catch (android.content.ActivityNotFoundException ex) {
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showSocietyPicker(){
        // The progress dialog stays up until the society listener first answers, while the spinner
        // shows only the placeholder entry.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        ViewGroup viewGroupDailog = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_society, viewGroupDailog, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        Button buttonOk = (Button)dialogView.findViewById(R.id.buttonOk);
        Button buttonFranchisees = (Button)dialogView.findViewById(R.id.buttonFre);
        societySpinner = (Spinner)dialogView.findViewById(R.id.spinner);
        // The listener is attached before the adapter is set below; Firebase calls it later on the
        // main thread, after this method returns, and by then societySpinner holds the adapter the
        // callback casts.
        currentTime();
        // Placeholder kept at position 0 and re-added on every refresh; the OK handler treats it
        // as no choice.
        societyNames.add("Select Society");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.spinner_item_black,societyNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        societySpinner.setAdapter(adapter);

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String selectedItemText = societySpinner.getSelectedItem().toString();
                // Case-insensitive match against the placeholder, so picking it only shows a toast
                // and keeps the dialog open.
                if(!"Select Society".equalsIgnoreCase(selectedItemText)){
                    SharedPreferences pref = getSharedPreferences("MyPrefs", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    // Spinner entries are built as name-description, and so is the map key.
                    Society society1 = societyMap.get(selectedItemText);
                    // The lookup depends on that exact key, e.g. name Alpha and description North
                    // give the entry Alpha-North, and the map returns the Society stored under
                    // that text.
                    String id=society1.getId();
                    editor.putString("society", selectedItemText);
                    editor.putString("societyId", id);
                    editor.putString("societyImage", society1.getImage());
                    // commit writes synchronously, so the values are stored before recreate runs
                    // below.
                    editor.commit();
                    alertDialog.dismiss();
                    // recreate rebuilds the activity; the new onCreate reads society as non-null,
                    // sets the subtitle and loads MemberFragment.
                    recreate();
                }else{
                    Toast.makeText(getApplicationContext(),"Please select society",Toast.LENGTH_LONG).show();
                }
            }
        });

        buttonFranchisees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The franchisee button opens a web page in WebViewActivity without dismissing the
                // picker dialog.
                Intent i = new Intent(getApplicationContext(),WebViewActivity.class);
                i.putExtra("url","https://company.example/franchisee.html");
                startActivity(i);
            }
        });
        alertDialog.show();
    }

    private void openAppStorePage() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        try {
            // Opens this app's own store listing; as in openDeveloperStore, failures are printed
            // and otherwise ignored.
            Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.mycommunityapp"));
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent1);
        } catch (Exception e1){
            e1.printStackTrace();
        }
    }

    // Loads the societies from the database into the picker list.
    private void currentTime(){
        // addValueEventListener stays attached, so onDataChange gets the whole society_info node
        // now and again after every change while the listener lives.
        FirebaseDatabase firebaseDatabase=FirebaseDatabase.getInstance();
        firebaseDatabase.getReference("society_info").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Cleared on every update so repeated snapshots don't duplicate entries. Map
                // entries are keyed by the entry text, so two with the same text keep only the
                // last one read.
                societyNames.clear();
                societyNames.add("Select Society");
                for (DataSnapshot productSnapshot: dataSnapshot.getChildren()) {
                    // Each child is mapped onto Society by field names; its name and description,
                    // joined by a hyphen, form both the list entry and the map key.
                    Society societyObj = productSnapshot.getValue(Society.class);
                    societyNames.add(societyObj.getName()+"-"+societyObj.getDescription());
                    societyMap.put(societyObj.getName()+"-"+societyObj.getDescription(),societyObj);
                }
                ((ArrayAdapter<?>) societySpinner.getAdapter()).notifyDataSetChanged();
                progressDialog.cancel();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
                // A failed read still closes the progress dialog, which leaves the spinner with
                // only the placeholder.
                progressDialog.cancel();
            }
        });
    }

    private void loadHeadlines(){
        FirebaseDatabase firebaseDatabase=FirebaseDatabase.getInstance();
        // A persistent listener on the HEAD_LINE_TEST node converts each child to a HeadlineItem
        // on every update.
        firebaseDatabase.getReference("HEAD_LINE_TEST").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot productSnapshot: dataSnapshot.getChildren()) {
                    HeadlineItem headlineItem = productSnapshot.getValue(HeadlineItem.class);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each branch starts one screen or action; every path, including ids that match no branch,
        // closes the drawer and returns true so the item counts as handled.
        int id = item.getItemId();
        if (id == R.id.about_telnovo) {
            Intent i = new Intent(getApplicationContext(),WebViewActivity.class);
            i.putExtra("url","https://company.example/about.html");
            startActivity(i);
        }else if (id == R.id.nav_share) {
            shareApp();
        }else if (id == R.id.nav_update) {
            openAppStorePage();
        }else if (id == R.id.nav_more) {
            openDeveloperStore();
        }else if (id == R.id.nav_contact) {
            Intent contactUsIntent = new Intent(this, ContactUsActivity.class);
            startActivity(contactUsIntent);
        }else if (id == R.id.terms) {
            Intent i = new Intent(getApplicationContext(),WebViewActivity.class);
            i.putExtra("url","file:///android_asset/Terms_Conditions.html");
            startActivity(i);
        }else if (id == R.id.privacy) {
            Intent i = new Intent(getApplicationContext(),WebViewActivity.class);
            i.putExtra("url","file:///android_asset/Privacy_Policy.html");
            startActivity(i);
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foodie_main_activity);
        // Firebase is set up before loadHeadlines and the auth and picker code below make use of
        // it.
        com.google.firebase.FirebaseApp.initializeApp(this);
        loadHeadlines();
        toolbar = findViewById(R.id.toolbar);
        TextView toolbar_title = (TextView)toolbar.findViewById(R.id.toolbar_title);
        TextView toolbar_right_subtitle = (TextView)toolbar.findViewById(R.id.toolbar_right_subtitle);
        TextView toolbar_login_in_as = (TextView)toolbar.findViewById(R.id.toolbar_login_in_as);
        TextView toolbar_catalogue = (TextView)toolbar.findViewById(R.id.toolbar_catalogue);
        toolbar_title.setText("Foodie Goodie");
        // The empty action bar title leaves only the custom toolbar_title text visible.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState matches the toggle icon to the drawer's current open or closed state.
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list shows the menu icons in their own colors instead of the default tint.
        navigationView.setItemIconTintList(null);
        View headerView = navigationView.getHeaderView(0);
        TextView loggedInUser = (TextView)headerView.findViewById(R.id.logged_in_user);
        loggedInUser.setText("Login as Guest");
        auth = FirebaseAuth.getInstance();
        // The label stays "Login as Guest" when auth.getCurrentUser() returns null. The second value is shown
        // only when the first is null.
        if (auth.getCurrentUser() != null) {
            if(auth.getCurrentUser().getDisplayName()==null){
                loggedInUser.setText("Login as "+auth.getCurrentUser().getEmail());
            }else{
                loggedInUser.setText("Login as "+auth.getCurrentUser().getDisplayName());
            }
        }
        ((MyApplication) getApplication()).createGoogleApiClient(this, this);
        SharedPreferences pref = getSharedPreferences("MyPrefs", 0);
        SharedPreferences.Editor editor = pref.edit();
        // society and societyId are written together by the picker's OK button, and the branch
        // below depends on them.
        society = pref.getString("society", null);
        societyId = pref.getString("societyId", null);
        String androidId = pref.getString("androidId", null);
        String societyAdmin = pref.getString("societyAdmin", null);
        appAdmin = pref.getString("admin", null);
        facebookUserId = pref.getString("facebookUsrId", null);
        System.out.println("facebookUsrIdfacebookUsrId"+facebookUserId);

        // With a saved society the subtitle shows its name-description text and the member list
        // loads; without one the picker opens, and the tabs below pass a null societyId until a
        // choice is made.
        if(society==null){
            showSocietyPicker();
        }else{
            toolbar_right_subtitle.setText(society);
            loadFragment(new MemberFragment(),societyId,filterBy);
        }

        bottomNavigation = findViewById(R.id.navigation_main);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Every tab builds a new fragment with the current societyId and filterBy; unknown
                // ids still return true, so that tab is shown as selected.
                int i = menuItem.getItemId();
                if (i == R.id.navigation_food_app) {
                    loadFragment(new MemberFragment(),societyId,filterBy);
                    return true;
                } else  if (i == R.id.navigation_shop) {
                    loadFragment(new GoodsFragment(),societyId,filterBy);
                    return true;
                } else  if (i == R.id.navigation_services_app) {
                    loadFragment(new ServicesFragment(),societyId,filterBy);
                    return true;
                }
                else {
                    return true;
                }
            }
        });

        toolbar_catalogue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The catalogue label opens MainActivity from the home1 package on top of this
                // screen.
                Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation only shows a toast and reports the event as handled; the activity stays
        // open.
        Toast.makeText(getApplicationContext(), "Want to close this app", Toast.LENGTH_LONG).show();
        return  true;
    }

    public void loadFragment(Fragment fragment,String value,String filterBy){
        // replace removes whatever fragment is in frame_container_main; the arguments are set
        // before commit, which runs later and throws IllegalStateException if the activity state
        // has already been saved.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_container_main,fragment);
        Bundle bundle = new Bundle();
        bundle.putString("societyId", value);
        // The filterBy parameter shadows the field, so the caller picks the filter, while appAdmin
        // always comes from the field.
        bundle.putString("filterBy", filterBy);
        bundle.putString("appAdmin", appAdmin);
        fragment.setArguments(bundle);
        fragmentTransaction.commit();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A connection failure is only logged.
        Log.d("", "onConnectionFailed:" + connectionResult);
    }

    /**
     * Overriding without calling super makes the Back key do nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    public static void requestStoragePermission(Context context) {
        // Below API 23 permissions are granted at install, so nothing runs; from API 23 on the
        // request is sent only if not yet granted, with request code 1. The context must be an
        // Activity, or the cast throws ClassCastException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 1);
            }
        }
    }

    public Uri saveBitmap(Bitmap bitmap) {
        Uri bmpUri = null;
        try {
            // The file name ends in the current time in milliseconds, so each share writes a new
            // file.
            File file =  new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // The authority must match a FileProvider declared for this app whose paths cover this
            // folder; otherwise getUriForFile throws IllegalArgumentException, which is not an
            // IOException and so passes to the caller.
            bmpUri =FileProvider.getUriForFile(this, "com.telnovo.fileprovider.mycommunityapp", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null means writing the file failed.
        return bmpUri;
    }
}
