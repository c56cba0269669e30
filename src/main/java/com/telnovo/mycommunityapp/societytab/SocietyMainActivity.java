/*
 * Shows the screen for one society. It reads the chosen society's name and id from the "MyPrefs"
 * shared preferences, puts the name in the toolbar subtitle and loads the events fragment into
 * frame_container. The bottom navigation then swaps between the events, contacts and notifications
 * fragments. Each of them gets the same society id and filter through openFragment's argument
 * bundle. The activity passes itself to the application's Google API client setup as the
 * connection-failure listener, and only logs failures.
 */
package com.telnovo.mycommunityapp.societytab;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.FirebaseApp;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.MyApplication;
import com.telnovo.mycommunityapp.home1.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SocietyMainActivity extends AppCompatActivity
        implements GoogleApiClient.OnConnectionFailedListener{

    String societyName = null;
    String societyId  = null;
    BottomNavigationView bottomNavigation;

    /**
     * Replaces whatever fragment is in frame_container with the given one and attaches a new
     * Bundle holding "societyId" and "filterBy". Either value may be null. Every caller passes a
     * freshly built fragment, so the arguments are set before the fragment is attached.
     */
    public void openFragment(Fragment fragment,String societyId,String filterBy) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        Bundle args = new Bundle();
        args.putString("societyId", societyId);
        args.putString("filterBy", filterBy);
        fragment.setArguments(args);
        transaction.commit();
    }

    Map<String, String> societyMap = new HashMap<>();
    private ArrayList<String> SOCIETIESTOCHOOSE = new ArrayList<>();

    /**
     * Sent unchanged to every fragment; nothing in this class changes it after this point.
     */
    String filterBy = "AZ";

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.society_activity_main);
        FirebaseApp.initializeApp(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        TextView rightSubTitle = (TextView) toolbar.findViewById(R.id.toolbar_right_subtitle);
        TextView txtLoginInTextView = (TextView) toolbar.findViewById(R.id.toolbar_login_in_as);

        Switch simpleSwitch = (Switch) toolbar.findViewById(R.id.simpleSwitch1);
        titleTextView.setText("Society App");
        setSupportActionBar(toolbar);
        final FirebaseAuth mAuth = FirebaseAuth.getInstance();
        ((MyApplication) getApplication()).createGoogleApiClient(SocietyMainActivity.this,
                this);

        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();


        // Both keys may be absent, and then both values are null. The null id is then passed on to
        // every fragment this activity opens.
        societyName = prefs.getString("society", null);
        societyId = prefs.getString("societyId", null);

        rightSubTitle.setText(societyName);
        // The first screen is always events, whatever item the bottom navigation shows as
        // selected.
        openFragment(new ClienteEventFragment(),societyId,filterBy);

        bottomNavigation = (BottomNavigationView) findViewById(R.id.navigation);



        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                int i = menuItem.getItemId();
                if (i == R.id.navigation_events) {
                    openFragment(new ClienteEventFragment(), societyId,filterBy);
                    return true;
                } else if (i == R.id.navigation_contacts) {
                    openFragment(new ClientContactFragment(), societyId,filterBy);
                    return true;
                } else if (i == R.id.navigation_notifications) {
                    openFragment(new ClientNotificationFragment(), societyId,filterBy);
                }
                return true;
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.home: {
                // Starts MainActivity without finishing this activity, so it stays on the back
                // stack.
                startActivity(new Intent(SocietyMainActivity.this, MainActivity.class));
            }
            return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Shows a toast and reports the event as handled without navigating, so the up arrow never
        // leaves this screen.
        Toast.makeText(getApplicationContext(), "Want to close this app", Toast.LENGTH_LONG).show();

        return true;
    }



    @Override
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {
        // The log tag is empty, so these entries can only be found by their message text.
        Log.d("", "onConnectionFailed:" + connectionResult);
    }
}
