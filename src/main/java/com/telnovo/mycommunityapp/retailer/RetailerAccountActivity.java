/*
 * Hosts the retailer account screen, a navigation drawer list beside a content frame that starts
 * with a RetailerProfileFragment. The Service parcelable from the launching intent's "service"
 * extra is handed to that fragment as its arguments. The drawer toggle is built in currentTime and
 * must exist before onCreate registers it and before onPostCreate and onOptionsItemSelected use
 * it. Drawer position 1 and the home menu item both start FoodieMainActivity and finish this
 * activity.
 */
package com.telnovo.mycommunityapp.retailer;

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
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.auth.FirebaseAuth;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.adv.DrawerItem;
import com.telnovo.mycommunityapp.adv.DrawerItemAdapter;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.app.MyApplication;
import com.telnovo.mycommunityapp.company.WebViewActivity;
import com.telnovo.mycommunityapp.home.FoodieMainActivity;
import com.telnovo.mycommunityapp.seller.Service;

public class RetailerAccountActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Used to store the last screen title. For use in
	 * {@link #setTitle(CharSequence)}.
	 */
	private CharSequence		title;
	/**
	 * Holds the strings from navigation_drawer_items_array, which selectItem uses for the title;
	 * the local DrawerItem array of the same name in onCreate shadows this field and feeds the
	 * list adapter instead.
	 */
	private String[]			drawerItems;
	private DrawerLayout		drawerLayout;
	private ListView			drawerList;
	ActionBarDrawerToggle		drawerToggle;
	/**
	 * Set in onCreate to the initial profile fragment; fragments created in selectItem are not
	 * stored here.
	 */
	Fragment					 contentFragment= null;
	Service						service;
	Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_navigation_retailer_account);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		title = getTitle();

		drawerItems = getResources().getStringArray(R.array.navigation_drawer_items_array);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ListView) findViewById(R.id.left_drawer);

		FirebaseAuth mauth = FirebaseAuth.getInstance();
		// getExtras returns null when the intent carries no extras, so the launcher must supply
		// the service extra or the next line throws NullPointerException.
		Bundle b = getIntent().getExtras();
		service = b.getParcelable("service");
		SharedPreferences user = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user.edit();
		String admin = user.getString("admin", null);
		String possession = user.getString("possessionType", null);

		String[] drawer_list_items = { "      Yo! Essentials  ","Home" };
		// Two entries, so drawer positions are 0 and 1, and selectItem acts only on 1.
		DrawerItem[] drawerItems = { new DrawerItem(drawer_list_items[0]),new DrawerItem(drawer_list_items[1]) };

		((MyApplication) this.getApplication()).createGoogleApiClient(this, this);

		DrawerItemAdapter adapter = new DrawerItemAdapter(this, R.layout.list_view_item_row, drawerItems);
		drawerList.setAdapter(adapter);
		drawerList.setOnItemClickListener(new DrawerItemClickListener());

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// currentTime creates drawerToggle; it has to run before setDrawerListener, or a null
		// listener is registered and the syncState call in onPostCreate throws.
		currentTime();
		drawerLayout.setDrawerListener(drawerToggle);
		contentFragment = new RetailerProfileFragment();
		if (contentFragment != null) {
			FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
			fragmentManager.replace(R.id.content_frame, contentFragment);
			Bundle bundle=new Bundle();
			bundle.putParcelable("service", service);
			// The arguments are attached before commit, so the fragment can read service in
			// onCreateView.
			contentFragment.setArguments(bundle);
			fragmentManager.commit();
			drawerLayout.closeDrawer(drawerList);
		} else {
			// error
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
		// The action bar home/up action should open or close the drawer.
		// ActionBarDrawerToggle will take care of this.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		// Handle action buttons
		switch (item.getItemId()) {
			case R.id.home:
				startActivity(new Intent(this,FoodieMainActivity.class));
				this.finish();
				return true;
			case R.id.help:
				Intent intent12 = new Intent(this,WebViewActivity.class);
				// The page address is handed to WebViewActivity under the url extra key.
				intent12.putExtra("url","https://app.example/myaccount.html");
				startActivity(intent12);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		drawerToggle.syncState();
	}



	@Override
	public void setTitle(CharSequence title) {
		// Keeps the title field in step with the action bar; selectItem calls this with a label
		// from the drawer array.
		this.title = title;
		getSupportActionBar().setTitle(title);
	}

	void currentTime() {
		// nav_header_desc serves as both the open and the close content description.
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.nav_header_desc, R.string.nav_header_desc);
		drawerToggle.syncState();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// Only logs the failed connection; no retry or UI change follows.
		Log.d("", "onConnectionFailed:" + result);
	}

	private class DrawerItemClickListener implements ListView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// position is the index of the tapped drawer row, forwarded unchanged.
			selectItem(position);
		}

	}

	private void selectItem(int position) {

		// update the main content by replacing fragments

		Fragment fragment = null;

		// Only position 1 sets a fragment; position 0 leaves it null and falls through to the
		// error log.
		switch (position) {

			case 1:
				fragment = new RetailerProfileFragment();
				// The new activity is started and this one finished before the transaction below
				// runs, so the replace and the title update still execute on the finishing
				// activity.
				startActivity(new Intent(this,FoodieMainActivity.class));
				this.finish();
				break;

		}

		if (fragment != null) {
			FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
			fragmentManager.replace(R.id.content_frame, fragment);
			fragmentManager.commit();

			// update selected item and title, then close the drawer
			drawerList.setItemChecked(position, true);
			drawerList.setSelection(position);
			// The title comes from the resource array field, so position must be within its
			// length; for position 1 it is that array's second entry.
			setTitle(drawerItems[position]);
			drawerLayout.closeDrawer(drawerList);
		} else {
			// error
			Log.e("DisplaySellerServic", "Error in creating fragment");
		}
	}




}
