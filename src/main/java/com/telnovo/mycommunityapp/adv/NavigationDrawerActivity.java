/*
 * Hosts a screen with a two-row navigation drawer and a content frame that opens on
 * CustomerFragment. onCreate reads the drawer titles, fills the drawer list through
 * DrawerItemAdapter, has MyApplication create a Google API client with this activity as its
 * failure listener, builds the drawer toggle through currentTime and commits CustomerFragment. Row
 * taps reach selectItem through DrawerItemClickListener. The Home row and the home menu item both
 * start FoodieMainActivity and finish this activity.
 */
package com.telnovo.mycommunityapp.adv;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.auth.FirebaseAuth;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.app.MyApplication;
import com.telnovo.mycommunityapp.company.WebViewActivity;
import com.telnovo.mycommunityapp.home.FoodieMainActivity;

public class NavigationDrawerActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener {
    Toolbar toolbar;
    /**
     * Holds the fragment placed in content_frame when the activity is created.
     */
    Fragment currentFragment = null;

    androidx.appcompat.app.ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    /**
     * Last title passed to setTitle, first taken from the activity title.
     */
    private CharSequence title;
    /**
     * selectItem reads drawerTitles[position], so the array resource needs an entry for each
     * drawer row.
     */
    private String[] drawerTitles;

    /**
     * Only position 1 is handled, so a tap on position 0 leaves fragment null and just logs.
     */
    private void selectItem(int position) {
        Fragment fragment = null;
        switch (position) {

            case 1:
                fragment = new CustomerFragment();
                // Execution continues after finish(), so the block below still commits this
                // fragment and updates the list and title.
                startActivity(new Intent(NavigationDrawerActivity.this, FoodieMainActivity.class));
                finish();

                break;


        }

        if (fragment != null) {
            androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.content_frame, fragment);
            ft.commit();

            drawerList.setItemChecked(position, true);
            drawerList.setSelection(position);
            // Goes through the overridden setTitle, which also updates the support action bar.
            setTitle(drawerTitles[position]);
            drawerLayout.closeDrawer(drawerList);

        } else {

            Log.e("DisplaySellerServic", "Error in creating fragment");

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_navigation_myaccount);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        title = getTitle();
        drawerTitles = getResources().getStringArray(R.array.navigation_drawer_items_array);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.left_drawer);
        FirebaseAuth auth = FirebaseAuth.getInstance();

        SharedPreferences getShared = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = getShared.edit();

        String admin = getShared.getString("admin", null);
        String possssionType = getShared.getString("possessionType", null);
        DrawerItem[] drawerItem;
        drawerItem = new DrawerItem[]{
                new DrawerItem("      Yo! Essentials  "),
                new DrawerItem("Home")};

        MyApplication application = (MyApplication) getApplication();
        // Failed Google API connections are then reported to onConnectionFailed, which logs them.
        application.createGoogleApiClient(this, this);

        // The row layout must contain imageViewIcon and textViewName for the adapter to find them.
        DrawerItemAdapter adapter = new DrawerItemAdapter(this, R.layout.list_view_item_row, drawerItem);
        drawerList.setAdapter(adapter);
        drawerList.setOnItemClickListener(new NavigationDrawerActivity.DrawerItemClickListener());
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerListener(drawerToggle);

        // Builds drawerToggle, which onOptionsItemSelected and onPostCreate call, so it must exist
        // before they run.
        currentTime();
        // Closing the drawer after the commit makes the screen open on the content, not the list.
        currentFragment = new CustomerFragment();
        if (currentFragment != null) {
            androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.content_frame, currentFragment);
            ft.commit();

            drawerLayout.closeDrawer(drawerList);

        } else {

            Log.e("DisplaySellerServiceA", "Error in creating fragment");

        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to the drawer toggle first; if it handled it, stop here.

        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        // Home and help are consumed here and return true; any other id goes to the superclass.
        switch (item.getItemId()) {

            case R.id.home:

                startActivity(new Intent(NavigationDrawerActivity.this, FoodieMainActivity.class));
                finish();
                break;
            case R.id.help:

                Intent myIntent12 = new Intent(NavigationDrawerActivity.this, WebViewActivity.class);
                // WebViewActivity receives the page to open in the "url" extra.
                myIntent12.putExtra("url", "https://vendor.example/help_myaccount.html");
                NavigationDrawerActivity.this.startActivity(myIntent12);
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Brings the toggle indicator in line with the drawer's open or closed state after state
        // restore.
        drawerToggle.syncState();
    }

    @Override
    public void setTitle(CharSequence title) {

        // getSupportActionBar() must be non-null when this runs.
        this.title = title;
        getSupportActionBar().setTitle(title);
    }

    // Creates the drawer toggle for the drawer layout and toolbar.
    void currentTime() {
        // nav_header_desc serves as both the open and the close accessibility description.
        drawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.nav_header_desc, R.string.nav_header_desc);
        drawerToggle.syncState();
    }

    // Called when the connection to Google APIs fails.
    @Override
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult result) {
        Log.d("", "onConnectionFailed:" + result);

    }

    /**
     * Forwards each drawer row tap to selectItem with the tapped position.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectItem(position);

        }

    }

}
