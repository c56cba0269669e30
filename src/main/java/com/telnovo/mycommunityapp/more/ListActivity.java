/*
 * Shows a fixed two-entry list of lookup categories for a service passed in by the starting
 * intent, and routes taps onward with that service attached. onCreate sets up the toolbar, binds
 * recyclerView, reads the service, fills the list and wires two listeners. Both listeners later
 * read the service field and the shared list when the user acts. Tapping a row opens the menu list
 * screen for that category, while the bottom bar opens the activity, add-offer or offer-list
 * screens.
 */
package com.telnovo.mycommunityapp.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.city.RecyclerTapListener;
import com.telnovo.mycommunityapp.home.FoodieMainActivity;
import com.telnovo.mycommunityapp.lookup.LookupAdapter;
import com.telnovo.mycommunityapp.lookup.LookupModel;
import com.telnovo.mycommunityapp.menu.MenuListActivity;
import com.telnovo.mycommunityapp.offer.AddOfferActivity;
import com.telnovo.mycommunityapp.offer.OfferListActivity;
import com.telnovo.mycommunityapp.seller.Service;
import com.telnovo.mycommunityapp.welcome.ActivityListActivity;

import java.util.ArrayList;
import java.util.List;

public class ListActivity extends AppCompatActivity {

    /**
     * Null until ButterKnife.bind assigns it through ListActivity_ViewBinding.
     */
    RecyclerView recyclerView;
    /**
     * Holds this activity as the Context for the layout manager and the adapter.
     */
    private Activity activity;
    /**
     * Read from the intent in onCreate. It is passed on whole to most target screens, and only its
     * id is passed to the offer list.
     */
    Service service;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lookup_list_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView textViewOptions = findViewById(R.id.message123);
        setSupportActionBar(toolbar);
        /*
         * Supporting ActionBar
         * */
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        /*
         * Adding Title to ActionBar
         * */
        setTitle("Add Menu For");


        activity = this;
        // Must run before the recyclerView calls below, which would otherwise hit a null field.
        ButterKnife.bind(this);

        FirebaseAuth.getInstance();

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // get the bundle
        Bundle bundle = getIntent().getExtras();
        // The starting intent must carry extras holding a Parcelable under "service". With no
        // extras at all, bundle is null and this line throws.
        service = bundle.getParcelable("service");
        List<LookupModel> lookupList = new ArrayList<>();
        String[] lookupName = {"Society", "WhatsApp Groups"};

        // Builds one model per name in array order, so row position 0 is "Society" and position 1
        // is "WhatsApp Groups".
        for (int i = 0; i < lookupName.length; i++) {
            LookupModel lookupModel = new LookupModel();
            lookupModel.setLookupName(lookupName[i]);
            lookupList.add(lookupModel);
        }

        LookupAdapter adapter = new LookupAdapter(lookupList, activity);
        recyclerView.setAdapter(adapter);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                Intent intent;
                switch (item.getItemId()) {
                    case R.id.navigation_activity:
                        intent = new Intent(getApplicationContext(), ActivityListActivity.class);
                        intent.putExtra("service", service);
                        startActivity(intent);
                        return true;
                    case R.id.navigation_offers_1:
                        intent = new Intent(getApplicationContext(), AddOfferActivity.class);
                        intent.putExtra("service", service);
                        startActivity(intent);
                        return true;
                    case R.id.navigation_view_offers:
                        intent = new Intent(getApplicationContext(), OfferListActivity.class);
                        // Sends only the service id; if no service was found in the extras, this
                        // call throws.
                        intent.putExtra("serviceId", service.getServiceID());
                        startActivity(intent);
                        return true;
                }
                // Ids not matched above still return true, so the bar marks any tapped item as
                // selected.
                return true;
            }

        });


        recyclerView.addOnItemTouchListener(new RecyclerTapListener(getApplicationContext(), new RecyclerTapListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the same list the adapter shows. Tapping the second row, for
                // example, sends the "WhatsApp Groups" model together with the service to
                // MenuListActivity.
                LookupModel lookupModel = lookupList.get(position);
                Intent intent = new Intent(getApplicationContext(), MenuListActivity.class);
                intent.putExtra("lookupModel", lookupModel);
                intent.putExtra("service", service);
                startActivity(intent);
            }
        }));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.home) {
            Intent BandMA = new Intent(ListActivity.this, FoodieMainActivity.class);
            // The new screen opens on top of this one, which stays on the back stack.
            startActivity(BandMA);

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves exactly like the back button, returning to whatever screen started
        // this one.
        onBackPressed();
        return true;
    }

}
