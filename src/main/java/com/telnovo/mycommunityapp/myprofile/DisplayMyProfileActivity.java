/*
 * Screen that shows the user's profile inside a bottom-navigation layout. onCreate sets up the
 * toolbar, a transparent status bar and the window background, reads societyId from the MyPrefs
 * shared preferences, and then shows a UserProfileFragment in frame_container. replaceFragment
 * hands societyId to every fragment it shows as the "societyId" argument, so societyId has to be
 * read before the first call. Bottom navigation taps are accepted but switch no fragment.
 */
package com.telnovo.mycommunityapp.myprofile;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.telnovo.mycommunityapp.R;

import java.util.ArrayList;
import java.util.HashMap;

public class DisplayMyProfileActivity extends AppCompatActivity {

    BottomNavigationView bottomNavigation;
    Toolbar toolbar;
    /**
     * Null until onCreate reads preferences, and still null if no "societyId" was stored;
     * fragments then receive a null argument.
     */
    String societyId = null;

    public DisplayMyProfileActivity() {
        new HashMap<>();
        new ArrayList<>();
    }



    /**
     * Swaps whatever sits in frame_container for the given fragment and gives it a new Bundle,
     * replacing any arguments it already had. setArguments runs before commit, and commit only
     * schedules the transaction, so the fragment is not yet attached when its arguments are set.
     */
    public void replaceFragment(Fragment someFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, someFragment);
        Bundle args = new Bundle();
        args.putString("societyId", societyId);
        someFragment.setArguments(args);
        transaction.commit();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_profile_activity);
        // Firebase is initialized before FirebaseAuth.getInstance is called below.
        FirebaseApp.initializeApp(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FirebaseAuth mFireBaseAuthT = FirebaseAuth.getInstance();
        bottomNavigation = (BottomNavigationView) findViewById(R.id.navigation);
        SharedPreferences prefs = getSharedPreferences("MyPrefs",MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String restoredText = prefs.getString("society", null);
        societyId = prefs.getString("societyId", null);
        Window window = getWindow();
        // This flag must be set for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getResources().getColor(R.color.full_transparent));
        Resources res = getResources();
        Drawable drawable = res.getDrawable(R.drawable.bg_toolbar);
        getWindow().setBackgroundDrawable(drawable);

        UserProfileFragment userProfileFragment = new UserProfileFragment();
        // societyId was read above, so this first fragment already gets the stored value.
        replaceFragment(userProfileFragment);
        toolbar.setSubtitle("My Profile");
        // Returning true marks the tapped item as selected, but the shown fragment stays the same.
        bottomNavigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {

                        item.getItemId();

                        return true;
                    }
                });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up only shows a toast; returning true reports it as handled, so the activity stays open.
        Toast.makeText(getApplicationContext(), "Want to close this app",
                Toast.LENGTH_LONG).show();
        return true;
    }


}
