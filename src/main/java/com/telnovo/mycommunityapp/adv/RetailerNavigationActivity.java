/*
 * Shows the retailer account screen: a navigation drawer beside a content frame that starts with
 * RetailerProfileFragment. onCreate fills the drawer ListView from a two-entry DrawerItem array,
 * hands this activity to MyApplication for its Google API client, builds the ActionBarDrawerToggle
 * in currentTime() and commits the first fragment. Drawer taps go through DrawerItemClickListener
 * to selectItem. Action-bar taps go to the drawer toggle first, then to the home and help cases.
 * drawerToggle has to exist, by way of currentTime(), before onPostCreate and
 * onOptionsItemSelected use it.
 */
package com.telnovo.mycommunityapp.adv;

import android.content.Context;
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

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.auth.FirebaseAuth;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.app.MyApplication;
import com.telnovo.mycommunityapp.company.WebViewActivity;
import com.telnovo.mycommunityapp.home.FoodieMainActivity;

public class RetailerNavigationActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Holds the fragment committed into content_frame during onCreate.
     */
    Fragment currentFragment = null;
    private CharSequence title;
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private String[] drawerItems;
    ActionBarDrawerToggle drawerToggle;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_navigation_retailer_account);

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        );
        title = getTitle();
        // selectItem indexes this array by the tapped row, so it needs an entry for every drawer
        // row that reaches the title update.
        drawerItems = getResources().getStringArray(R.array.navigation_drawer_items_array);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.left_drawer);
        FirebaseAuth auth = FirebaseAuth.getInstance();
        SharedPreferences userPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userPreferences.edit();
        String admin = userPreferences.getString("admin", null);
        String s = userPreferences.getString("possessionType", null);

        // Position 0 is the heading row and has no case in selectItem, so tapping it only logs.
        // Position 1, "Home", leaves for FoodieMainActivity.
        DrawerItem[] drawerItem = new DrawerItem[]{
                new DrawerItem("      Yo! Essentials  "),
                new DrawerItem("Home"),

        };

        MyApplication application = (MyApplication) getApplication();
        // This activity is passed for both arguments; because it implements
        // OnConnectionFailedListener, it can serve as the receiver of onConnectionFailed below.
        application.createGoogleApiClient(this, this);
        DrawerItemAdapter adapter = new DrawerItemAdapter(this, R.layout.list_view_item_row, drawerItem);
        drawerList.setAdapter(adapter);
        drawerList.setOnItemClickListener(new DrawerItemClickListener());

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerListener(drawerToggle);

        // currentTime() creates and syncs drawerToggle, which onPostCreate and
        // onOptionsItemSelected read later.
        currentTime();

        // The profile fragment is the first content, replacing whatever content_frame already
        // holds.
        currentFragment = new RetailerProfileFragment();


        if (currentFragment != null) {

            FragmentManager mFragmentManager = getSupportFragmentManager();
            FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
            mFragmentTransaction.replace(R.id.content_frame, currentFragment);
            mFragmentTransaction.commit();
            // close the drawer
            drawerLayout.closeDrawer(drawerList);
        } else {
            Log.e("DisplaySellerServiceA", "Error in creating fragment");
        }

    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Syncing after the state restore keeps the toggle's indicator in step with whether the
        // drawer is open.
        drawerToggle.syncState();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes taps on its own home icon and returns true. Every other item falls
        // through to the switch below.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        int id = item.getItemId();


        switch (id) {
            case R.id.home:
                // Finishing after the start removes this screen from the back stack, so Back from
                // the home screen doesn't return here.
                Intent intent = new Intent(this, FoodieMainActivity.class);
                startActivity(intent);
                finish();
                return true;

            case R.id.help:
                // Help keeps this activity open and passes the page address to WebViewActivity in
                // the "url" extra.
                Intent i = new Intent(RetailerNavigationActivity.this, WebViewActivity.class);
                String url2 = "https://help.example/myaccount.html";
                i.putExtra("url", url2);

                startActivity(i);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Keeps the field in step with what the support action bar shows.
        this.title = title;
        getSupportActionBar().setTitle(title);
    }

    void currentTime() {


        // The same string resource serves as the accessibility text for both opening and closing
        // the drawer.
        drawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.nav_header_desc,
                R.string.nav_header_desc
        );
        drawerToggle.syncState();
    }


    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectItem(position);
        }
    }


    /**
     * Only position 1 has a case. It starts FoodieMainActivity, finishes this activity and also
     * sets fragment, so the replace, check, title drawerItems[1] and drawer close still run
     * afterwards. Any other position leaves fragment null and only logs.
     */
    private void selectItem(int position) {
        Fragment fragment = null;


        switch (position) {

            case 1:
                fragment = new RetailerProfileFragment();
                Intent intent = new Intent(this, FoodieMainActivity.class);

                startActivity(intent);
                finish();
                break;


        }
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, fragment);
            fragmentTransaction.commit();
            // update selected item, title, then close the drawer
            drawerList.setItemChecked(position, true);
            drawerList.setSelection(position);
            setTitle(drawerItems[position]);
            drawerLayout.closeDrawer(drawerList);
        } else {
            Log.e("DisplaySellerServic", "Error in creating fragment");
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Connection failures are only logged, with an empty tag, and nothing is retried.
        Log.d("", "onConnectionFailed:" + connectionResult);
    }
}
