/*
 * Runs the app's main screen. onCreate reads the saved user and society values from the "MyPrefs"
 * preferences, sets up the toolbar, navigation drawer and bottom bar, and shows Home1Fragment with
 * the saved society id and the "AZ" filter. Options-menu and drawer items lead to other
 * activities, dialogs, share intents or store-page intents. The society dialog fills a spinner
 * from a live database listener through the shared societyNames list and societyMap; confirming a
 * choice saves it to the preferences and recreates the activity, so onCreate reads it again.
 * Whether a FirebaseAuth user is signed in decides the labels and whether a menu action opens a
 * login screen or the feature itself.
 */
package com.telnovo.mycommunityapp.home1;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.AccessToken;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.app.MyApplication;
import com.telnovo.mycommunityapp.business.BusinessDashboardActivity;
import com.telnovo.mycommunityapp.city.AddCitySocietyActivity;
import com.telnovo.mycommunityapp.company.WebViewActivity;
import com.telnovo.mycommunityapp.contact.AddContactActivity;
import com.telnovo.mycommunityapp.event.EventListActivity;
import com.telnovo.mycommunityapp.headline.HeadlineItem;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.login.OTPLoginActivity;
import com.telnovo.mycommunityapp.myprofile.DisplayMyProfileActivity;
import com.telnovo.mycommunityapp.notification.AddNotificationActivity;
import com.telnovo.mycommunityapp.registration.OTPSignupActivity;
import com.telnovo.mycommunityapp.seller.Society;
import com.telnovo.mycommunityapp.share.ShareVendorListActivity;
import com.telnovo.mycommunityapp.welcome.SellerWelcomeActivity;
import com.telnovo.mycommunityapp.telnovo.ContactUsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener,
        NavigationView.OnNavigationItemSelectedListener{
    BottomNavigationView bottomNavigation;
    Spinner societySpinner;
    /**
     * Filled from preferences in onCreate and passed on as the "societyId" argument or extra to
     * the fragment and to the events, notifications, contacts and vendor-list screens. It is null
     * until a society has been saved.
     */
    String societyId=null;
    Toolbar toolbar;
    /**
     * Keyed by name + " " + city, which is the same text shown in the spinner. The OK handler can
     * therefore find the Society from the selected text alone. A later child with the same name
     * and city replaces the earlier map entry.
     */
    HashMap<String,Society> societyMap =new HashMap<>();
    /**
     * This list object backs the spinner adapter, so later changes show up after
     * notifyDataSetChanged. Index 0 holds the "Select Society" placeholder.
     */
    List<String> societyNames =new ArrayList<>();
    private GoogleApiClient googleApiClient;
    private FirebaseAuth firebaseAuth;
    /**
     * Sent as the "filterBy" argument when the first fragment is loaded in onCreate.
     */
    String defaultFilter = "AZ";
    /**
     * Read from the preference key "facebookUsrId" and used as the first segment of the Graph path
     * in the logout branch of onOptionsItemSelected.
     */
    String facebookUserId;
    String userName;
    String userCity;
    /**
     * Opens the developer's store page through an ACTION_VIEW intent in a new task. If any
     * exception occurs, for example when no app can handle the link, its stack trace is printed
     * and the user stays on this screen.
     */
    private void openMoreApps(){
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        try {
            Intent web = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id="+"ExampleSoft"));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(web);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void showProductPriceDialog(){
        // The content root is passed only so the inflated layout gets proper layout params.
        // Because attachToRoot is false, the view is added to the dialog alone and not to the
        // screen.
        ViewGroup viewGroup = findViewById(android.R.id.content);

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_product_price, viewGroup, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        // The builder's default leaves this dialog cancelable, so back or an outside tap closes it
        // as well as the OK button.
        final AlertDialog dialog = builder.create();

        Button okButton = dialogView.findViewById(R.id.buttonOk);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Shares a PNG copy of the launcher foreground image together with a recommendation text.
     * saveShareImage writes the bitmap to a file and returns a content URI for it. That URI goes
     * into an ACTION_SEND_MULTIPLE intent, and the read-URI grant flag lets the receiving app open
     * it.
     */
    private void shareApp(){
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Asks for write permission when it is missing, but does not wait for the answer before
        // the image is saved below.
        requestStoragePermission(MainActivity.this);
        final Bitmap image = BitmapFactory.decodeResource(
                MainActivity.this.getResources(),
                R.mipmap.ic_launcher_logo_foreground);
        try {
            Uri uri = saveShareImage(image);
            ArrayList<Uri> uris = new ArrayList<Uri>();
            // If saving failed, the URI is null and the stream list stays empty, so only the text
            // is shared.
            if (uri != null) uris.add(uri);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);

            shareIntent.putExtra(Intent.EXTRA_TEXT, "\n" +
                    "Hello,\n\n" +
                    "Recommending My Community App to create events and blog and many more.\n\n"+
                    "https://play.google.com/store/apps/details?id="+"com.example.mycommunityapp");

            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(shareIntent);

        } catch (ActivityNotFoundException ex) {
            // pass
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows a society picker that cannot be cancelled. It closes only when OK is pressed with a
     * real society selected.
     */
    private void showSocietyDialog(){
        ViewGroup viewGroup = findViewById(android.R.id.content);

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_society, viewGroup, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();

        Button okButton = dialogView.findViewById(R.id.buttonOk);
        Button freeButton = dialogView.findViewById(R.id.buttonFre);
        // Stored in the field so that the database listener in currentTime can refresh this
        // spinner's adapter when data arrives.
        societySpinner = (Spinner) dialogView.findViewById(R.id.spinner);
        // The read is asynchronous, so the placeholder added next normally lands first in the
        // list. The list is refilled, placeholder first, each time the data arrives. The adapter
        // shares the same list object.
        currentTime();
        societyNames.add("Select Society");
        // The closed spinner uses the black item layout, while the open list uses the platform
        // dropdown layout.
        ArrayAdapter dataAdapter = new ArrayAdapter(this, R.layout.spinner_item_black, societyNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        societySpinner.setAdapter(dataAdapter);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String society=societySpinner.getSelectedItem().toString();
                // Comparing against the placeholder text, ignoring case, stops the user from
                // confirming without making a real choice.
                if("Select Society".equalsIgnoreCase(society)){
                    Toast.makeText(getApplicationContext(),"Please select society",Toast.LENGTH_LONG).show();
                }else{
                    SharedPreferences pref = getSharedPreferences("MyPrefs",MODE_PRIVATE);
                    SharedPreferences.Editor prefE= pref.edit();
                    // The spinner text has the same name + " " + city form that currentTime uses
                    // as the map key.
                    Society s=societyMap.get(society);
                    prefE.putString("society", s.getName());
                    prefE.putString("societyId", s.getId());
                    prefE.putString("societyImage", s.getImage());
                    // commit writes the values synchronously, so the onCreate that runs after
                    // recreate() reads the new society and passes its id to a fresh Home1Fragment.
                    prefE.commit();
                    dialog.dismiss();
                    recreate();
                }
            }
        });

        // Starts the add-society screen without dismissing this dialog, so the dialog is still
        // showing when the user comes back.
        freeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addSocietyIntent = new Intent(getApplicationContext(), AddCitySocietyActivity.class);
                startActivity(addSocietyIntent);
            }
        });
        dialog.show();
    }
    /**
     * Opens this app's own store details page in a new task. Any exception is printed and
     * otherwise ignored.
     */
    private void openAppUpdate(){
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        try {
            Intent web = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="+ "com.example.mycommunityapp"));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(web);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // Loads the societies into the spinner list and the name-to-society map
    private void currentTime(){
        FirebaseDatabase df = FirebaseDatabase.getInstance();
        // addValueEventListener keeps listening after the first result, so onDataChange runs on
        // the first load and again after every change under "society_info".
        FirebaseDatabase.getInstance().getReference("society_info").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The list is cleared and rebuilt with the placeholder first on every update, so
                // entries are not repeated. The map is only added to, and an entry with the same
                // key is replaced.
                societyNames.clear();
                societyNames.add("Select Society");
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    Society s = data.getValue(Society.class);
                    societyNames.add(s.getName() +" "+s.getCity());
                    societyMap.put(s.getName() +" "+s.getCity(),s);
                }
                // The spinner is null until the dialog has been shown, and a refresh is needed
                // only when an adapter is attached.
                if (societySpinner != null && societySpinner.getAdapter() != null) {
                    ((ArrayAdapter) societySpinner.getAdapter()).notifyDataSetChanged();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A read that is denied or cancelled is only logged, and the spinner keeps
                // whatever it already holds.
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });
    }

    private void loadHeadlines(){
        FirebaseDatabase df = FirebaseDatabase.getInstance();
        // Subscribes to the headline node and maps each child to a HeadlineItem on every change. A
        // cancelled read is logged together with its exception.
        FirebaseDatabase.getInstance().getReference("HEAD_LINE_TEST").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    HeadlineItem s = data.getValue(HeadlineItem.class);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true consumes the up action, so this screen only shows a toast and does not
        // navigate away.
        Toast.makeText(getApplicationContext(),"Want to close this app",Toast.LENGTH_LONG).show();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // firebaseAuth is assigned in onCreate, which runs before the framework builds the options
        // menu.
        if(firebaseAuth.getCurrentUser()!=null) {
            // Item ids 1 to 3 and 5 to 13 added here are the ids handled in onOptionsItemSelected. The label
            // of item 1 depends on whether a user is signed in when the menu is built.
            menu.add(1, 1, 1,buildMenuTitle(getResources().getDrawable(R.drawable.ic_action_login),
                    "LogOut"));
        }else{
            menu.add(1, 1, 1,buildMenuTitle(getResources().getDrawable(R.drawable.ic_action_login),
                    "Login"));
        }
        menu.add(1, 2, 2,buildMenuTitle(getResources().getDrawable(R.drawable.ic_app_share),
                "Share App"));
        menu.add(1, 3, 3,buildMenuTitle(getResources().getDrawable(R.drawable.ic_person_white_24dp),
                "My Profile"));
        // Item ids come from index + 5: "Change Society" is 5, "Product Price" 6, "Refund Policy"
        // 7, "Update App" 8, "Events" 9, "Notifications" 10, "Contacts" 11, "Share Vendor List" 12
        // and "My Services" 13. These are the case labels in onOptionsItemSelected, so changing
        // the order of this array changes what each item does.
        String[] titles = {"Change Society", "Product Price", "Refund Policy", "Update App", "Events",
                "Notifications", "Contacts", "Share Vendor List", "My Services"};
        // The order value matches the id, so the items appear after items 1 to 3 in array order.
        // Id 4 is not used.
        for (int i = 0; i < titles.length; i++) menu.add(1, i + 5, i + 5, titles[i]);
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_catalogue_app);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // This flag lets the window draw behind the system bars, which is needed for the
        // transparent status-bar colour set next to take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.full_transparent));
        Drawable background = getResources().getDrawable(R.drawable.bg_toolbar);
        getWindow().setBackgroundDrawable(background);
        // Firebase is initialised before loadHeadlines, which uses the database straight away.
        FirebaseApp.initializeApp(this);
        loadHeadlines();
        // These keys are written elsewhere, except "society" and "societyId", which the society
        // dialog writes. Each value is null if it was never saved.
        SharedPreferences pref = getSharedPreferences("MyPrefs",MODE_PRIVATE);
        SharedPreferences.Editor prefE= pref.edit();
        String society=pref.getString("society",null);
         societyId=pref.getString("societyId",null);
        String androidId=pref.getString("androidId", null);
        String societyAdmin=pref.getString("societyAdmin",null);
        String admin=pref.getString("admin",null);
         facebookUserId=pref.getString("facebookUsrId",null);
         userName=pref.getString("name",null);
          userCity=pref.getString("city",null);

        toolbar = findViewById(R.id.toolbar);
        final TextView titleTextView = toolbar.findViewById(R.id.toolbar_title);
        final TextView subtitleTextView = toolbar.findViewById(R.id.toolbar_right_subtitle);
        final TextView loginInAs = toolbar.findViewById(R.id.toolbar_login_in_as);
        final TextView joinUs = toolbar.findViewById(R.id.toolbar_join_us);
        // Assigned here, before the sign-in checks below and before the menu and click handlers
        // that use it.
        firebaseAuth = FirebaseAuth.getInstance();

        titleTextView.setText("हमारा समुदाय");
        subtitleTextView.setText(userCity);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // When no user is signed in, the label keeps the text from the layout.
        if(firebaseAuth.getCurrentUser()!=null){
            joinUs.setText("Account");
        }

        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar's navigation button. syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Passing a null tint keeps the drawer icons in their own colours instead of tinting them.
        navigationView.setItemIconTintList(null);
        View headerView = navigationView.getHeaderView(0);

        TextView loggedInUser =  headerView.findViewById(R.id.logged_in_user);
        loggedInUser.setText("Login as guest");
        if(firebaseAuth.getCurrentUser()!=null){
            loggedInUser.setText("Login as "+userName);
        }
        // This client is needed later for the Google sign-out in the logout branch of
        // onOptionsItemSelected.
        googleApiClient = ((MyApplication) getApplication()).createGoogleApiClient(this,this);
        // Loads the default fragment
        loadFragment(new Home1Fragment(),societyId,defaultFilter);


        bottomNavigation = (BottomNavigationView) findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Only the home item opens a screen. Every item still returns true, so the bar
                // shows whichever item was tapped as selected.
                if (item.getItemId() == R.id.navigation_home) {
                    Intent login = new Intent(getApplicationContext(), BusinessDashboardActivity.class);
                    startActivity(login);
                }
                return true;
            }
        });

        joinUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sign-in state is checked when the label is clicked, not when the listener is
                // set, so it reflects any sign-in or sign-out since onCreate.
                if(firebaseAuth.getCurrentUser() == null) {
                    Intent siginIntent = new Intent(getApplicationContext(), OTPSignupActivity.class);
                    startActivity(siginIntent);
                }else{
                    Intent siginIntent = new Intent(getApplicationContext(), MyAccountActivity.class);
                    startActivity(siginIntent);
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
         Intent newIntent = null;
        // Case labels are the item ids from onCreateOptionsMenu. Most feature cases send a guest
        // to the sign-in screen and finish this activity, while a signed-in user gets the feature
        // with the current societyId.
        switch(item.getItemId()) {
            case 1:
                // LogOut Process
                if(firebaseAuth.getCurrentUser() == null) {
                    // A guest choosing "Login" goes to the OTP login screen, and this activity is
                    // finished.
                    newIntent = new Intent(this, OTPLoginActivity.class);
                    startActivity(newIntent);
                    finish();
                }else{
                    // Firebase sign-out happens at once. The Google sign-out is asynchronous, and
                    // its callback opens the sign-in screen and finishes this activity.
                    firebaseAuth.signOut();
                    Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new ResultCallback<Status>() {
                        @Override
                        public void onResult(Status status) {
                            Intent intent1 = new Intent(MainActivity.this, LoginActivity_Single_Sign_in.class);
                            startActivity(intent1);
                            finish();
                        }
                    });
                    //Facebook logout for reset everything
                    GraphRequest request = new GraphRequest(
                            AccessToken.getCurrentAccessToken(),
                            "/"+facebookUserId +"/permissions/",
                            null,
                            HttpMethod.DELETE,
                            new GraphRequest.Callback() {
                                @Override
                                public void onCompleted(GraphResponse response) {
                                    /* handle the result */
                                    if(response!=null) {
                                        FacebookRequestError error = response.getError();
                                        if (error != null) {
                                            Log.e("", error.toString());
                                        } else {
                                            finish();
                                        }
                                    }
                                }
                            }
                    );
                    String name="";
                    Log.d(name, "Executing revoke permissions with graph path" + request.getGraphPath());
                    // executeAsync returns at once. This callback and the Google sign-out callback
                    // can finish in either order.
                    request.executeAsync();
                }
                return true;
            case 2:
                shareApp();
                return true;
            case 3:
                if(firebaseAuth.getCurrentUser() == null) {
                    newIntent = new Intent(MainActivity.this, LoginActivity_Single_Sign_in.class);
                    // The "CA" extra is passed to the sign-in screen along with the profile
                    // request.
                    newIntent.putExtra("action", "CA");
                    startActivity(newIntent);
                    finish();
                }else{
                    newIntent = new Intent(MainActivity.this, DisplayMyProfileActivity.class);
                    startActivity(newIntent);
                }

                return true;
            case 10:
                if(firebaseAuth.getCurrentUser()==null){
                    startActivity(new Intent(this, LoginActivity_Single_Sign_in.class));
                    finish();
                }else{
                    Intent eventIntent = new Intent(getApplicationContext(),AddNotificationActivity.class);
                    eventIntent.putExtra("societyId",societyId);

                    startActivity(eventIntent);
                }
                return true;
            case 8:
                openAppUpdate();
                return true;
            case 6:
                showProductPriceDialog();
                return true;
            case 5:
                showSocietyDialog();
                return true;
            case 7:
                newIntent = new Intent(getApplicationContext(), WebViewActivity.class);
                // The refund policy is a page bundled in the app's assets, shown in the in-app web
                // view.
                newIntent.putExtra("url", "file:///android_asset/Refund_Policy.html");
                startActivity(newIntent);
                return true;
            case 9: if(firebaseAuth.getCurrentUser()==null){
                startActivity(new Intent(this, LoginActivity_Single_Sign_in.class));
                finish();
            }else{
                Intent eventIntent = new Intent(getApplicationContext(),EventListActivity.class);
                eventIntent.putExtra("societyId",societyId);

                startActivity(eventIntent);
            }
                return true;
            case 11: if(firebaseAuth.getCurrentUser()==null){
                startActivity(new Intent(this, LoginActivity_Single_Sign_in.class));
                finish();
            }else{
                Intent contactIntent = new Intent(getApplicationContext(),AddContactActivity.class);
                contactIntent.putExtra("societyId",societyId);

                startActivity(contactIntent);
            }
                return true;
            case 12: if(firebaseAuth.getCurrentUser()==null){
                startActivity(new Intent(this, LoginActivity_Single_Sign_in.class));
                finish();
            }else{
                Intent eventIntent = new Intent(getApplicationContext(),ShareVendorListActivity.class);
                eventIntent.putExtra("societyId",societyId);

                startActivity(eventIntent);
            }
                return true;
            // Unlike the other guest branches, this one passes the "SA" extra and does not finish
            // this activity, so back returns here.
            case 13: if(firebaseAuth.getCurrentUser()==null){
                newIntent = new Intent(MainActivity.this, LoginActivity_Single_Sign_in.class);
                newIntent.putExtra("action", "SA");
                startActivity(newIntent);
            }else{
                Intent eventIntent = new Intent(this,SellerWelcomeActivity.class);

                startActivity(eventIntent);
            }
                return true;
            default:
                // Any id not created above is left to the superclass.
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each drawer item opens a web page, a share, a store link or the contact screen. The
        // drawer is then closed even when the id matches no branch.
        int id = item.getItemId();
        Intent newIntent=null;
        if (id == R.id.about_telnovo) {
            newIntent = new Intent(getApplicationContext(), WebViewActivity.class);
            // An external page loaded in the same in-app web view used for the bundled asset
            // pages.
            newIntent.putExtra("url", "https://vendor.example/about_us.html");
            startActivity(newIntent);
        } else if (id == R.id.nav_share) {
          shareApp();
        } else if (id == R.id.nav_update) {
          openAppUpdate();
        } else if (id == R.id.nav_more) {
         openMoreApps();
        } else if (id == R.id.nav_contact) {
            startActivity(new Intent(this, ContactUsActivity.class));
        } else if (id == R.id.terms) {
            newIntent = new Intent(getApplicationContext(), WebViewActivity.class);
            newIntent.putExtra("url", "file:///android_asset/Terms_Conditions.html");
            startActivity(newIntent);
        } else if (id == R.id.privacy) {
            newIntent = new Intent(getApplicationContext(), WebViewActivity.class);
            newIntent.putExtra("url", "file:///android_asset/Privacy_Policy.html");
            startActivity(newIntent);
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        // Returning true marks the tapped drawer item as selected.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }


    /**
     * Replaces whatever is in frame_container with the given fragment and gives it "societyId" and
     * "filterBy" as arguments. A null societyId is stored as a null value under its key.
     */
    public void loadFragment(Fragment fragment,String societyId,String filterBy){
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, fragment);
        // pass arguments
        Bundle bundle = new Bundle();
        bundle.putString("societyId", societyId);
        bundle.putString("filterBy", filterBy);
        // The arguments are attached before commit, while the fragment is not yet added;
        // setArguments must be called before the fragment's state is saved.
        fragment.setArguments(bundle);
        fragmentTransaction.commit();

    }
    // It sets the drawable into the menu text item
    private CharSequence buildMenuTitle(Drawable drw_icon, String strTitle) {
        // Without bounds an ImageSpan's drawable has zero size and draws nothing, so the intrinsic
        // size is applied here.
        drw_icon.setBounds(0, 0, drw_icon.getIntrinsicWidth(), drw_icon.getIntrinsicHeight());
        SpannableString strComplete = new SpannableString("    " + strTitle);
        ImageSpan imgSpan = new ImageSpan(drw_icon, ImageSpan.ALIGN_BOTTOM);
        // The span covers only index 0, so the icon replaces the first of the four spaces and the
        // other three leave a gap before the title. For "Login" the text is four spaces followed
        // by "Login", with the icon drawn at character 0.
        strComplete.setSpan(imgSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return strComplete;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A failed connection is only logged, and the screen goes on without Google services.
        Log.d("", "onConnectionFailed:" + connectionResult);
    }

    /**
     * Checks for the permission only on API 23 and above, where runtime permissions exist. The
     * context is cast to Activity, so passing a non-Activity context throws ClassCastException.
     * The request uses request code 1.
     */
    public static void requestStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    public Uri saveShareImage(Bitmap bitmap){
        Uri bmpUri = null;
        try {
            // The millisecond timestamp gives each share its own file, such as
            // share_image_<millis>.png in the app's pictures directory.
            File file =  new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // The authority must match a FileProvider declared in the manifest whose paths cover
            // this directory. Only IOException is caught here; other failures reach the general
            // catch in shareApp.
            bmpUri = FileProvider.getUriForFile(this, "com.telnovo.fileprovider.mycommunityapp", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This is null when writing the file failed, and shareApp then shares only the text.
        return bmpUri;
    }


}
