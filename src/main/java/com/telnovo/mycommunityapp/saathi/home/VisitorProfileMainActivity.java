/*
 * Hosts the signed-in home screen: a toolbar, a drawer menu and bottom navigation that swap
 * fragments into frame_container through showFragment, which passes the stored gender and a
 * "listOfIds" string as arguments. onCreate reads settings from the "MyPrefs" preferences and
 * applies the saved language to the toolbar and tab titles. When a Firebase user is signed in, it
 * calls loadProfile to find that user's registration by email. loadProfile stores the profileId
 * for other screens, picks the first fragment and starts loadInterests, whose result the search
 * tab passes on. Changing the language saves the choice and restarts the activity so
 * attachBaseContext can apply it.
 */
package com.telnovo.mycommunityapp.saathi.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.FirebaseApp;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.MyApplication;
import com.telnovo.mycommunityapp.base.BaseActivity;
import com.telnovo.mycommunityapp.common.locale.LocaleHelper;
import com.telnovo.mycommunityapp.company.WebViewActivity;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.saathi.interest.InterestModel;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;
import com.telnovo.mycommunityapp.saathi.registration.ProfileSignupActivity_SSO;
import com.telnovo.mycommunityapp.saathi.sent.MyResponseFragment;
import com.telnovo.mycommunityapp.telnovo.ContactUsActivity;

import java.util.ArrayList;
import java.util.List;

public class VisitorProfileMainActivity extends BaseActivity implements
        GoogleApiClient.OnConnectionFailedListener,
        NavigationView.OnNavigationItemSelectedListener
 {
    Toolbar toolbar;
    TextView languageToggle;
    Context localeContext;
    BottomNavigationView bottomNavigation;
    TextView subtitleView;
    /**
     * Null until loadProfile's query succeeds; the search tab reads it to decide whether searching
     * is allowed.
     */
    UserRegistrationModel myProfile;

    private FirebaseAuth auth;
    String localeCode, gender;
    /**
     * Comma-separated ids built by loadInterests; null until the first snapshot arrives, and "xyz"
     * when there are none.
     */
    String interestedProfileIds = null;
    String societyId = null;
    /**
     * Sent as the listOfIds argument by loadProfile and by the home, sent, received and profile
     * tabs.
     */
    String sortOrder = "AZ";
    /**
     * Set by the first Back press and cleared 2000 ms later; a second press while it is set exits.
     */
    boolean exitPending = false;

    private FirebaseFirestore firestore;
    private com.google.firebase.firestore.CollectionReference registrationQuery;

    public VisitorProfileMainActivity() {
        new ArrayList<String>();
        firestore = FirebaseFirestore.getInstance();
        registrationQuery = firestore.collection("SERVICE_REGISTRATION_MALE");
        // Sort by creation date, newest first
        registrationQuery.orderBy("createdDate", Query.Direction.DESCENDING);
    }

    // opens this app's store page
    private void openAppStoreListing() {

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);

        // Any exception from startActivity, such as no app able to handle the link, is printed and
        // swallowed, so the drawer action fails quietly.
        try {
            Intent i = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.example.mycommunityapp.saathi"));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Listens to PROFILE_INTEREST children whose interestedBy equals the given value; loadProfile
     * passes its createdBy email. addValueEventListener fires for the first data and again for
     * every later change, and each call rebuilds interestedProfileIds. Example: children with
     * profileIds A and B give "A,B".
     */
    private void loadInterests(String profileId) {
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference().child("PROFILE_INTEREST").orderByChild("interestedBy").equalTo(profileId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull com.google.firebase.database.DataSnapshot dataSnapshot) {
                // Reset first so each snapshot replaces the previous list rather than extending
                // it.
                interestedProfileIds = null;
                for (com.google.firebase.database.DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    InterestModel model = postSnapshot.getValue(InterestModel.class);
                    if (interestedProfileIds == null) {
                        interestedProfileIds = model.getProfileId();
                    } else {
                        interestedProfileIds = interestedProfileIds + "," + model.getProfileId();
                    }
                }
                // An empty result becomes "xyz" so the field is non-null after the first snapshot;
                // before that, showFragment substitutes "XYZ".
                if (interestedProfileIds == null) {
                    interestedProfileIds = "xyz";
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // On cancel only an error is logged, and the field keeps its previous value.
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });
    }

    /**
     * Any gender other than "MALE" (case-insensitive), including null, reads the female
     * collection. Requires auth.getCurrentUser() to be non-null, which onCreate checks before calling.
     */
    private void loadProfile(String gender) {

        // To Google FireStore
        String databaseName = "MALE".equalsIgnoreCase(gender) ? "SERVICE_REGISTRATION_MALE" : "SERVICE_REGISTRATION_FEMALE";

        // Finds the signed-in user's registration by the email that created it; the completion
        // callback runs on the main thread, so it can change fragments directly.
        firestore.collection(databaseName)
                .whereEqualTo("createdBy",auth.getCurrentUser().getEmail())
                .get().addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {

                    // Starting from an empty model means that with no matching document myProfile
                    // is non-null but has an empty profileId; with several matches, the last one
                    // read wins.
                    myProfile = new UserRegistrationModel();
                    for (DocumentSnapshot document : task.getResult()) {
                        ObjectMapper gson = new ObjectMapper();
                         myProfile = gson.convertValue(document.getData(), UserRegistrationModel.class);


                    }
                    // Without an own profile, the visitor list is shown instead of the home feed
                    // and no profileId is stored.
                    if (TextUtils.isEmpty(myProfile.getProfileId())){
                        showFragment(new VisitProfileFragment(), societyId, sortOrder);
                    }else{
                        // Passes the creator email, which loadInterests matches against
                        // interestedBy.
                        loadInterests(myProfile.getCreatedBy());
                        SharedPreferences prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        // ProfileCardViewHolder reads this key before it opens profile details.
                        // commit writes synchronously, so the value is in place before the
                        // fragment is shown.
                        editor.putString("profileId", myProfile.getProfileId()); // Storing profileId
                        editor.commit();

                        showFragment(new homeFragment(), societyId, sortOrder);
                    }

                } else {
                    // On failure only a log line is written, so no fragment is shown and myProfile
                    // stays null.
                    Log.d("debugtag", "Error getting documents: ", task.getException());
                }
            }
        });
    }

    /**
     * Opens the developer's page in the store app
     * */
    private void currentTime() {

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);

        try {
            Intent i = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=AppMaker"));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a plain-text share with a subject and a recommendation text, shown through a chooser
     * so the user picks the target app.
     */
    private void shareApp() {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "AppMaker ");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                "\nHello,\n\nRecommending Chaurasia Saathi app " +
                        "where you can find trusted details of Chaurasia Bride and Groom.\n" +
                        "Biodata,Work Profile, Horoscope (Kundali) and other details. This " +
                        "is the perfect place to find your soulmate.\n\n" +
                        "https://play.google.com/store/apps/details?id=com.example.mycommunityapp.saathi");
        startActivity(Intent.createChooser(sharingIntent, "Share With"));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the locale from LocaleHelper, which is what lets the restart
        // from the language toggle take effect.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the first goes back normally; the first press only sets
        // exitPending and shows a hint.
        if (exitPending) {
            super.onBackPressed();
            return;
        }
        exitPending = true;
        Toast.makeText(
                this,
                "Please click Back again to exit",
                Toast.LENGTH_SHORT).show();

        // The no-argument Handler posts to this thread's looper, here the main thread, so the
        // reset runs on the same thread as the Back presses.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                exitPending = false;
            }
        }, 2000);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visit_activity_7phere_app);
        FirebaseApp.initializeApp(this);

        List<String> myInterestedCourses  = new ArrayList<String>();
        myInterestedCourses.add("efb2346f-4eea-4f39-ae1b-68e9ee010dfe");

        List<String> myDeletedCourses  = new ArrayList<String>();
        myDeletedCourses.add("Hello");

        // custom toolbar as the action bar
        toolbar = findViewById(R.id.toolbar);
        // Title, right subtitle and language toggle all live inside the custom toolbar; the
        // subtitle later follows the selected tab.
        TextView myTitle      = toolbar.findViewById(R.id.toolbar_title);
        this.subtitleView     = toolbar.findViewById(R.id.toolbar_right_subtitle);
        this.languageToggle   = toolbar.findViewById(R.id.toolbar_search);

        setSupportActionBar(toolbar);

        // Drawing system bar backgrounds is required for setStatusBarColor to apply; the
        // transparent color lets the window background drawable show behind the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.full_transparent));
        Drawable draw = getResources().getDrawable(R.drawable.bg_toolbar);
        getWindow().setBackgroundDrawable(draw);

        auth = FirebaseAuth.getInstance();

        MyApplication myApp = ((MyApplication)getApplication());
        // Registers this activity as the connection-failure listener, which is why
        // onConnectionFailed is implemented below.
        myApp.createGoogleApiClient(this, this);


        // Create an object for SharedPreferences Class
        SharedPreferences prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);//Creating the SharedPreferences object
        SharedPreferences.Editor editor = prefs.edit();
        // Of these values, only societyId, localeCode and gender are kept in fields, where they
        // feed showFragment arguments and the language setup.
        String society    = prefs.getString("society",null);
        this.societyId    = prefs.getString("societyId",null);
        String androidId  = prefs.getString("androidId",null);
        String society_admin  = prefs.getString("societyAdmin",null);
        String profileId  = prefs.getString("profileId",null);

        this.localeCode   = prefs.getString("localeCode",null);
        String admin      = prefs.getString("admin",null);
        this.gender       = prefs.getString("gender",null);

        // loadProfile runs only when auth.getCurrentUser() is non-null. Otherwise onCreate puts no fragment in
        // the frame until a tab is chosen.
        if (this.auth.getCurrentUser() != null) {
            loadProfile(this.gender);
        }

        System.out.println("localeCodelocaleCode" + this.localeCode);
        // No saved code means English, and the toggle then offers the Hindi label. With "hi" saved
        // it offers "English"; any other saved code offers Hindi and is applied as is.
        if (this.localeCode == null) {
            localeContext = LocaleHelper.setLocale(getApplicationContext(), "en");
            this.languageToggle.setText("हिन्दी");
        }else{

            if ("hi".equalsIgnoreCase(this.localeCode)) {
                this.languageToggle.setText("English");
            } else {
                this.languageToggle.setText("हिन्दी");
            }

            localeContext = LocaleHelper.setLocale(getApplicationContext(), this.localeCode);
        }

        // Strings come from localeContext rather than the activity, so titles follow the chosen
        // language even before a restart.
        Resources res = this.localeContext.getResources();


        this.subtitleView.setText(res.getString(R.string.home));

        myTitle.setText( res.getString(R.string.app_name));


        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        bottomNavigation = findViewById(R.id.navigation);
        Menu menu        = bottomNavigation.getMenu();

        // Bottom tab titles are replaced with the localized strings, overriding whatever the menu
        // resource holds.
        menu.findItem(R.id.navigation_home)    .setTitle(res.getString(R.string.marriage_profile));
        menu.findItem(R.id.navigation_search)  .setTitle(res.getString(R.string.search_bottom));
        menu.findItem(R.id.navigation_sent)    .setTitle(res.getString(R.string.sent_bottom));
        menu.findItem(R.id.navigation_received).setTitle(res.getString(R.string.received_bottom));
        menu.findItem(R.id.navigation_profile) .setTitle(res.getString(R.string.profile_bottom));

        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Every branch returns true, so the tapped item is shown selected even when the
                // search tab only shows a toast or the profile tab opens login.
                switch (item.getItemId()) {
                   case R.id.navigation_home:
                        subtitleView.setText(res.getString(R.string.home));
                        showFragment(new homeFragment(), gender, sortOrder);
                        return true;
                   case R.id.navigation_search:
                        subtitleView.setText(res.getString(R.string.search_bottom));
                       // myProfile is null until loadProfile finishes, so tapping search before
                       // then, or with a status other than "A", gives the pending toast. Otherwise
                       // listOfIds is interestedProfileIds, e.g. "A,B", or "xyz" or "XYZ" when
                       // empty or not yet loaded.
                       if(myProfile != null && "A".equalsIgnoreCase(myProfile.getStatus())){
                           showFragment(new NewSearchProfileFragment(), gender, interestedProfileIds);
                       }else{
                           BaseActivity.showCustomToast(VisitorProfileMainActivity.this, "Your profile is pending for Approval");
                       }
                        return true;
                   case R.id.navigation_sent:
                        subtitleView.setText(res.getString(R.string.sent_bottom));
                        showFragment(new MyResponseFragment(), gender, sortOrder);
                        return true;
                   case R.id.navigation_received:
                        subtitleView.setText(res.getString(R.string.received_bottom));
                        showFragment(new RequestFragment(), gender, sortOrder);
                        return true;
                   case R.id.navigation_profile:
                       // Without auth.getCurrentUser() the login screen opens and the subtitle stays unchanged.
                       if (auth.getCurrentUser() == null) {
                           Intent intent = new Intent(getApplicationContext(), LoginActivity_Single_Sign_in.class);
                           startActivity(intent);
                           return true;
                       }
                        subtitleView.setText(res.getString(R.string.biodata));
                        showFragment(new MyProfileFragment(), societyId, sortOrder);
                        return true;
                }
                return true;
            }
        });

        this.languageToggle.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {
               // The toggle's own label decides the new language: the Hindi label switches to
               // "hi", any other label to "en". commit writes the code before the restarted
               // activity reads it.
               if ("हिन्दी".equalsIgnoreCase(languageToggle.getText().toString())) {
                    localeContext = LocaleHelper.setLocale(getApplicationContext(), "hi");
                   // Create an object for SharedPreferences Class
                   SharedPreferences prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);//Creating the SharedPreferences object
                   SharedPreferences.Editor editor = prefs.edit();

                   editor.putString("localeCode","hi"); // Storing localeCode

                   editor.commit();
                } else {
                   localeContext = LocaleHelper.setLocale(getApplicationContext(), "en");
                   // Create an object for SharedPreferences Class
                   SharedPreferences prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);//Creating the SharedPreferences object
                   SharedPreferences.Editor editor = prefs.edit();

                   editor.putString("localeCode","en"); // Storing localeCode

                   editor.commit();
               }

                // restart the screen to apply the chosen language
                Intent intent = new Intent(getApplicationContext(), VisitorProfileMainActivity.class);
                startActivity(intent);
                // finish() removes the old instance, so Back does not return to the screen in the
                // previous language.
                finish();

            }
        });

         //open registration page
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab_chat);
        // Without auth.getCurrentUser() this opens login; otherwise it opens profile signup.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (auth.getCurrentUser() == null) {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity_Single_Sign_in.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), ProfileSignupActivity_SSO.class);
                    // The signed-in email is passed so the signup screen knows which account it
                    // registers.
                    intent.putExtra("email", auth.getCurrentUser().getEmail());
                    startActivity(intent);
                }
            }
        });
    }


     @Override
     public boolean onSupportNavigateUp() {
         // Only a toast is shown; returning true reports the up action as handled without
         // navigating anywhere.
         Toast.makeText(
                 getApplicationContext(),
                 "Want to close this app",
                 Toast.LENGTH_LONG).show();
         return true;
     }


     @Override
     public boolean onNavigationItemSelected(MenuItem item) {
         // Handle navigation view item clicks here.
         int id = item.getItemId();

         // Each drawer item starts an activity or an external intent; ids with no branch fall
         // through to closing the drawer.
         if (id == R.id.about_telnovo) {
             Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
             intent.putExtra("url", "https://appmaker.example/about.html");
             startActivity(intent);
         } else if (id == R.id.nav_share) {
             shareApp();
         } else if (id == R.id.nav_update) {
             openAppStoreListing();
         } else if (id == R.id.nav_more) {
             currentTime();
         } else if (id == R.id.nav_contact) {
             startActivity(new Intent(this, ContactUsActivity.class));
         } else if (id == R.id.terms) {
             Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
             intent.putExtra("url", "file:///android_asset/Terms_Conditions.html");
             startActivity(intent);
         } else if (id == R.id.privacy) {
             Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
             intent.putExtra("url", "file:///android_asset/Privacy_Policy.html");
             startActivity(intent);
         }

         // The drawer is closed after every item, including ones with no branch above.
         DrawerLayout drawer = findViewById(R.id.drawer_layout);
         drawer.closeDrawer(Gravity.START);
         return true;
     }

    /**
     * The gender parameter is not read: the bundle's "gender" comes from the field. sortedBy
     * becomes "listOfIds", with null replaced by "XYZ"; e.g. the home tab sends sortOrder, so
     * listOfIds is "AZ".
     */
    public void showFragment(Fragment fragment, String gender, String sortedBy) {

        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.frame_container, fragment);

        // Arguments are attached before the commit, so they are in place when the fragment is
        // created in the container.
        Bundle args = new Bundle();
        // pass data to the Fragment as argument
        args.putString("gender", this.gender);
        if(sortedBy == null){
            args.putString("listOfIds", "XYZ");
        }else{
            args.putString("listOfIds", sortedBy);
        }
        fragment.setArguments(args);

        // The profile lookup may end after the screen was stopped or rotated away.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onConnectionFailed(@NonNull com.google.android.gms.common.ConnectionResult connectionResult) {
        // Only logs the result; no recovery is attempted.
        Log.d("", "onConnectionFailed:" + connectionResult);
    }

}
