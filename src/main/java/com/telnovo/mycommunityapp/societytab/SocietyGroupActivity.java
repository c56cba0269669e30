/*
 * Hosts the groups screen. It sets up a toolbar showing the signed-in user and the saved society
 * name, then swaps fragments in frame_container as bottom-navigation items are picked. The society
 * name and id are read once in onCreate from the MyPrefs preferences. Each fragment shown receives
 * that id and the filterBy value through its arguments. ClientGroupFragment is shown first; the
 * other items show MyGroupFragment or AddGroupFragment, each as a new instance.
 */
package com.telnovo.mycommunityapp.societytab;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.FirebaseApp;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.MyApplication;
import com.telnovo.mycommunityapp.group.AddGroupFragment;
import com.telnovo.mycommunityapp.group.MyGroupFragment;
import com.telnovo.mycommunityapp.home1.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocietyGroupActivity extends AppCompatActivity
        implements GoogleApiClient.OnConnectionFailedListener
{
    Map<String, Object> userDataMap = new HashMap<>();
    List<Object> groupIds = new ArrayList<>();
    /**
     * Puts the given fragment in place of whatever is in frame_container and hands it the society
     * id and filter under the keys societyId and filterBy. The arguments are set before commit,
     * while the fragment is not yet added; commit runs the swap asynchronously.
     */
    public void showFragment(Fragment fragment, String societyId2, String filterBy)
    {
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.replace(R.id.frame_container, fragment);
        Bundle bundle = new Bundle();
        bundle.putString("societyId", societyId2);
        bundle.putString("filterBy", filterBy);
        fragment.setArguments(bundle);
        fragmentManager.commit();
    }
    private FirebaseAuth firebaseAuth;
     Toolbar toolbar;
     /**
      * Both stay null when MyPrefs lacks the keys, and the fragments then receive a null
      * societyId.
      */
     String societyName=null,societyId=null;

    BottomNavigationView bottomNavigation;

    /**
     * The filter key passed to every fragment; nothing in this class changes it from AZ.
     */
    String filterBy="AZ";


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_activity_main);
       // Firebase is initialized before FirebaseAuth.getInstance is called below.
       FirebaseApp.initializeApp(this);
        toolbar = findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        TextView right_subtitle = (TextView) toolbar.findViewById(R.id.toolbar_right_subtitle);
        TextView login_in_as = (TextView) toolbar.findViewById(R.id.toolbar_login_in_as);
        Switch forwardSwitch = (Switch) toolbar.findViewById(R.id.simpleSwitch1);

        title.setText("Groups");
        // Clears the default title so only the custom toolbar_title text shows.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Shows the up arrow; tapping it reaches onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        firebaseAuth = FirebaseAuth.getInstance();
        // When getCurrentUser() is null the label stays unset. getDisplayName() is shown when present, otherwise getEmail().
        if (firebaseAuth.getCurrentUser() != null)
        {
            if (firebaseAuth.getCurrentUser().getDisplayName() == null)
            {
                login_in_as.setText("Login as "+firebaseAuth.getCurrentUser().getEmail());
            }
            else
            {
                login_in_as.setText("Login as "+firebaseAuth.getCurrentUser().getDisplayName());
            }
        }
        ((MyApplication) getApplication()).createGoogleApiClient(this, this);
        SharedPreferences sharedPref = SocietyGroupActivity.this.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPref.edit();
        societyName =sharedPref.getString("society", null);
        societyId = sharedPref.getString("societyId", null);
        // A missing society name leaves the subtitle blank.
        right_subtitle.setText(societyName);
        // The client group list is the first screen, shown before any navigation item is picked.
        showFragment(new ClientGroupFragment(), societyId,filterBy);
        bottomNavigation = (BottomNavigationView) findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener()
        {
            @Override
            public boolean onNavigationItemSelected(MenuItem item)
            {
                // Every branch returns true, so the tapped item, including any id not matched
                // here, is marked selected. Each pick builds a fresh fragment, so the previous
                // fragment's state is not kept.
                int id = item.getItemId();
                if (id == R.id.navigation_notifications)
                {
                    showFragment(new ClientGroupFragment(), societyId,filterBy);

                    return true;
                }
                else if (id == R.id.navigation_contacts)
                {
                    showFragment(new MyGroupFragment(), societyId,filterBy);

                    return true;
                }
                else if (id == R.id.navigation_groups)
                {
                    showFragment(new AddGroupFragment(), societyId,filterBy);
                    return true;
                }
                return true;
            }
        });


    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // Matches the home item from R.menu.home, not the up arrow. It starts MainActivity with a
        // plain intent and leaves this activity on the back stack.
        if (id == R.id.home)
        {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        // Up behaves like back and returns to whatever screen is below this one.
        onBackPressed();
        return true;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only logs the connection result, with an empty tag.
        Log.d("", "onConnectionFailed:" + connectionResult);
    }


}
