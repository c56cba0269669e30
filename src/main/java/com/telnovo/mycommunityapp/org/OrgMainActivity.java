/*
 * Hosts the organization screens: onCreate styles the toolbar, reads society, societyId and admin
 * from the "MyPrefs" preferences and shows a core-member list in frame_container_main. Bottom
 * navigation swaps among three member-list fragments through showFragment, which passes societyId,
 * filterBy and appAdmin to each one as arguments. The side drawer opens web pages, sharing, store
 * pages or the contact screen, then closes itself. Sharing writes the app icon to a PNG file and
 * sends it with a text message through a FileProvider content uri. A Realtime Database listener is
 * also attached to HEAD_LINE_TEST at startup.
 */
package com.telnovo.mycommunityapp.org;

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
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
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
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.FirebaseApp;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.app.MyApplication;
import com.telnovo.mycommunityapp.company.WebViewActivity;
import com.telnovo.mycommunityapp.home1.MainActivity;
import com.telnovo.mycommunityapp.telnovo.ContactUsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class OrgMainActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener, NavigationView.OnNavigationItemSelectedListener {
    String society = null;
    String societyId = null;
     /**
      * Fixed at "AZ" and passed unchanged to every fragment this activity shows.
      */
     String filterBy = "AZ";
    /**
     * Read in onCreate before any fragment is shown; showFragment copies it into each fragment's
     * arguments.
     */
    String appAdmin;
    BottomNavigationView bottomNavigation;
    Toolbar toolbar;

    public OrgMainActivity() {
        new HashMap<>();
        new ArrayList<>();
    }

    @Override
     protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.org_structure_activity);
        // Firebase is initialized before currentTime, which uses FirebaseDatabase.
        FirebaseApp.initializeApp(this);
        currentTime();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        final TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // Shows the society name from preferences; it is replaced with "Users" only when the
        // core-member tab is picked.
        final TextView toolbarLeftSubtitle = (TextView) toolbar.findViewById(R.id.toolbar_right_subtitle);
        final TextView loginInAs = (TextView) toolbar.findViewById(R.id.toolbar_login_in_as);
        final TextView catalogue = (TextView) toolbar.findViewById(R.id.toolbar_catalogue);
        toolbarTitle.setText("Organization");
        // An empty title stops the action bar from drawing its default title beside toolbar_title.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // setStatusBarColor takes effect only while this flag is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.full_transparent));
        Drawable background = getResources().getDrawable(R.drawable.bg_toolbar);
        getWindow().setBackgroundDrawable(background);
        //initialize firebase auth
        FirebaseAuth.getInstance();

        //initialize google api
        ((MyApplication) getApplication()).createGoogleApiClient(this, this);

        final SharedPreferences eCommercePrefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = eCommercePrefs.edit();

        // Each value is null if it was never stored. A null societyId is passed into fragment
        // arguments unchanged.
        society = eCommercePrefs.getString("society", null);
        societyId = eCommercePrefs.getString("societyId", null);
        String androidId = eCommercePrefs.getString("androidId", null);
        String societyAdmin = eCommercePrefs.getString("societyAdmin", null);
        appAdmin = eCommercePrefs.getString("admin", null);
        String facebookUsrId =eCommercePrefs.getString("facebookUsrId", null);
        toolbarLeftSubtitle.setText(society);

        CoreMemberProfileFragment memberFragment = new CoreMemberProfileFragment ();
        showFragment(memberFragment, societyId, filterBy);


        bottomNavigation = (BottomNavigationView) findViewById(R.id.navigation_main);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                int itemId = item.getItemId();
                // Only this tab changes the subtitle; the other tabs keep whatever text it already
                // shows.
                if (itemId == R.id.navigation_core_member) {
                    toolbarLeftSubtitle.setText("Users");
                    showFragment(new CoreMemberProfileFragment(), societyId, filterBy);
                    return true;
                }
                if (itemId == R.id.navigation_all_time_member) {
                    showFragment(new AllTimeMemberProfileFragment(), societyId, filterBy);
                    return true;
                }
                if (itemId == R.id.navigation_normal_member) {
                    showFragment(new MemberProfileFragment(), societyId, filterBy);
                    return true;
                }

                // Unmatched item ids still return true, so the item is shown as selected without
                // any fragment change.
                return true;

            }
        });
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        // The catalogue label opens MainActivity from the home1 package on top of this activity.
        catalogue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);

            }
        });
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.about_telnovo) {
            Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
            intent.putExtra("url", "https://developer.example/about.html");
            startActivity(intent);

        } else if (id == R.id.nav_share) {
            shareApp();
        } else if (id == R.id.nav_update) {

            openAppStorePage();

        } else if (id == R.id.nav_more) {
            openDeveloperPage();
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

        // The drawer closes after every item, including ids that matched no branch.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    public boolean onExitAttempt(){
        // Always returns true after showing a long toast.
        Toast.makeText(getApplicationContext(), "Want to close this app", Toast.LENGTH_LONG).show();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Don't allow your activity to be closed
    }

    public void showFragment(Fragment fragment, String societyId,String filterBy) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment the container holds before the new one is added.
        transaction.replace(R.id.frame_container_main, fragment);
        Bundle args = new Bundle();
        args.putString("societyId", societyId);
        args.putString("filterBy", filterBy);
        args.putString("appAdmin", appAdmin);

        // Arguments are attached before commit, while the fragment is not yet added, which is when
        // setArguments is allowed.
        fragment.setArguments(args);
        transaction.commit();
    }


    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("", "onConnectionFailed:" + connectionResult);
    }

    //Request storage permission
    public static void requestStoragePermission(final Context context) {
        //make sure the SDK version is 6.0 or higher
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API 23, permissions are granted at install time, so there is nothing to
            // request.
            return;
        }
        //If the Permission is denied try to Request the permission
        if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    //Share Icon
    private void shareApp() {
        // Relaxed VM policy so a file:// uri can be handed to other apps
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // The permission request is asynchronous, so saving continues without waiting for the
        // user's answer.
        requestStoragePermission(this);
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.logowhite);


        try {
            // Holds null if saveBitmap hit an IOException, and that null still goes into the
            // stream list.
            Uri uri = saveBitmap(icon);
            ArrayList < Uri > files = new ArrayList<>();
            files.add(uri);

            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND_MULTIPLE);

            String textToSend = "\nHello,\n\nRecommending Foodie Goodie Society App to easily order food and grocery products at your location.\n\n";
            String appPackageName = "https://play.google.com/store/apps/details?id=com.telnovo.mycommunityapp";
            i.putExtra(Intent.EXTRA_TEXT, textToSend + appPackageName);
            i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
            i.setType("image/*");
            // Lets the receiving app read the FileProvider content uri.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(i);
        } catch (ActivityNotFoundException e) {

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Open Play/App store
    private void openAppStorePage() {

        Intent share = new Intent(Intent.ACTION_SEND);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.telnovo.mycommunityapp"));
            // NEW_TASK starts the store page in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches a listener that stays active and fires with the full HEAD_LINE_TEST snapshot once
     * at start and again after each change. Each child node is converted into a HeadlineItem.
     */
    private void currentTime() {
        FirebaseDatabase.getInstance();
        FirebaseDatabase.getInstance().getReference("HEAD_LINE_TEST").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                for (com.google.firebase.database.DataSnapshot postSnapshot : snapshot.getChildren()) {
                    com.telnovo.mycommunityapp.headline.HeadlineItem curModel = postSnapshot.getValue(com.telnovo.mycommunityapp.headline.HeadlineItem.class);
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read, such as one denied by database rules, is logged with its
                // exception.
                Log.e("dd", "Failed to read user", databaseError.toException());
            }

        });

    }

    //Open Developer App store
    private void openDeveloperPage() {

        Intent share = new Intent(Intent.ACTION_SEND);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Uri saveBitmap(Bitmap bitmap) {
        Uri bmpUri = null;
        try {

            //gives output to /storage/emulated/0/Android/data/your.app.package.name/files/Pictures.
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value of 90 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();

            // The authority must match a provider declared in the manifest. Otherwise
            // getUriForFile throws IllegalArgumentException, which this IOException catch does not
            // handle and which reaches shareApp's general catch.
            bmpUri = FileProvider.getUriForFile(this, "com.telnovo.fileprovider.mycommunityapp", file);

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns null when writing the file failed.
        return bmpUri;
    }
}
