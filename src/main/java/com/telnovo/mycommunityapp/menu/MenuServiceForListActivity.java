/*
 * Hosts a services menu screen. onCreate reads a Service and a LookupModel from the launching
 * intent, titles the toolbar, and shows ServicesForListFragment in the frame container. A bottom
 * navigation bar swaps that container between the services list, a photo upload fragment and a
 * photo list fragment. Every swap goes through showFragment, which passes each new fragment the
 * service, the lookup model and the service id as product id. Row taps open ModifyMenuActivity for
 * the matching entry in menuItems.
 */
package com.telnovo.mycommunityapp.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.city.RecyclerTapListener;
import com.telnovo.mycommunityapp.lookup.LookupModel;
import com.telnovo.mycommunityapp.menuproduct.ProductPhotoListFragment;
import com.telnovo.mycommunityapp.menuproduct.ProductPhotoUploadFragment;
import com.telnovo.mycommunityapp.seller.Service;
import com.telnovo.mycommunityapp.servicesfor.ServicesForListFragment;

import java.util.ArrayList;
import java.util.List;

public class MenuServiceForListActivity extends AppCompatActivity {


    private Activity activity;

    RecyclerView recyclerView;
    Service service;
    LookupModel lookupModel;
    final List<MenuItemModel> menuItems = new ArrayList<>();

    /**
     * Replaces the content of frame_container without adding a back stack entry, so Back leaves
     * the activity rather than returning to a previous tab.
     */
    public void showFragment(Fragment fragment) {
        FragmentManager fm1 = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm1.beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, fragment);
        Bundle bundle = new Bundle();
        bundle.putParcelable("service", service);
        bundle.putParcelable("lookupModel", lookupModel);
        // The photo tabs keep the service's product photos under its service id.
        bundle.putString("productId", service.getServiceID());

        // Arguments are set before commit so the fragment finds them when it is created. Each call
        // builds a new Bundle for its own fragment.
        fragment.setArguments(bundle);
        fragmentTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_list_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView messageTextView = (TextView) findViewById(R.id.message123);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = MenuServiceForListActivity.this;
        // Must run after setContentView so note_recycler_view exists, and before recyclerView is
        // configured below, since the binding assigns it.
        ButterKnife.bind(this);
        FirebaseAuth mAuth = FirebaseAuth.getInstance();


        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        FirebaseDatabase mDatabase = FirebaseDatabase.getInstance();
        // The intent must carry both extras: lookupModel feeds the title, so "Pizza" gives "Pizza
        // Menu", and service.getServiceID() is read in showFragment.
        Bundle extras = getIntent().getExtras();
        service = extras.getParcelable("service");
        lookupModel = extras.getParcelable("lookupModel");

        setTitle(lookupModel.getLookupName() + " Menu");


        showFragment(new ServicesForListFragment());


        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);

        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override

            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                // Every tab creates a new fragment instance, so returning to a tab starts it over.
                // Returning true, even for unmatched ids, keeps the tapped item selected.
                switch (item.getItemId()) {
                    case R.id.navigation_upload:
                        showFragment(new ProductPhotoUploadFragment());
                        return true;

                    case R.id.navigation_view:
                        showFragment(new ProductPhotoListFragment());
                        return true;
                    case R.id.navigation_list:
                        showFragment(new ServicesForListFragment());
                        return true;

                }
                return true;
            }


        });

        recyclerView.addOnItemTouchListener(new RecyclerTapListener(getApplicationContext(), new RecyclerTapListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MenuItemModel menuModel = menuItems.get(position);
                Intent intent = new Intent(getApplicationContext(), ModifyMenuActivity.class);
                intent.putExtra("menuModel", menuModel);
                startActivity(intent);
            }
        }));
    }


    /**
     * The Up arrow reuses Back, and with no fragment back stack it finishes this activity and
     * returns to the screen that launched it.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
