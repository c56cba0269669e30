/*
 * Picks one of two Realtime Database queries from the launch extras, keeps a live listener on it,
 * and rebuilds catalogueList and the adapter on every change. The same list backs both the adapter
 * and the tap handler. The listener is registered in loadCatalogue and removed in onDestroy, and
 * adding is only offered when a service came with the launch, since the new item needs it.
 */
package com.telnovo.mycommunityapp.catalogue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.city.RecyclerTapListener;
import com.telnovo.mycommunityapp.home.FoodieMainActivity;
import com.telnovo.mycommunityapp.seller.Service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The seller's own catalogue (CATALOGUE_TEST): the items of the "service" extra when given, else
 * every item the signed-in user added. A tapped row opens EditCatalogueActivity; "add" opens
 * AddCatalogueActivity for the service.
 */
public class MyCatalogueListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private Activity activity;
    /**
     * Null when launched without the "service" extra; that decides both the query and whether
     * adding is allowed.
     */
    private Service service;
    private Query catalogueQuery;
    private ValueEventListener catalogueListener;
    /**
     * Refilled in place, never replaced, so the adapter and the tap listener keep pointing at the
     * same list.
     */
    final List<CatalogueItem> catalogueList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_catalogue_list_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Catalogue");
        activity = this;
        if (getIntent().getExtras() != null) {
            service = getIntent().getExtras().getParcelable("service");
        }

        // The recycler view must be set before loadCatalogue, because its callback assigns the
        // adapter to it.
        recyclerView = (RecyclerView) findViewById(R.id.note_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        loadCatalogue();
        recyclerView.addOnItemTouchListener(new RecyclerTapListener(getApplicationContext(), new RecyclerTapListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getApplicationContext(), EditCatalogueActivity.class);
                // position indexes catalogueList, which has the same order as the adapter because
                // both use this list.
                intent.putExtra("catalogueModel", catalogueList.get(position));
                startActivity(intent);
            }
        }));
    }

    private void loadCatalogue() {
        // With a service, items are matched on its serviceId; without one, on userId equal to the
        // id getCurrentUserId returns.
        Query query = service != null
                ? FirebaseDatabase.getInstance().getReference("CATALOGUE_TEST").orderByChild("serviceId").equalTo(service.getServiceID())
                : FirebaseDatabase.getInstance().getReference("CATALOGUE_TEST").orderByChild("userId").equalTo(getCurrentUserId());
        catalogueQuery = query;
        // addValueEventListener returns the listener, and keeping it with its query lets onDestroy
        // detach exactly this registration.
        catalogueListener = query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each callback carries the whole result, so the list is cleared first; without
                // that, every change would append duplicates.
                catalogueList.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    catalogueList.add(snapshot.getValue(CatalogueItem.class));
                }
                // Children matching equalTo arrive in key order, so reversing shows the highest
                // key first; keys a, b, c appear as c, b, a.
                Collections.reverse(catalogueList);
                recyclerView.setAdapter(new CatalogueAdapter(catalogueList, activity));
                if (catalogueList.isEmpty()) {
                    // The toast shows on every update that leaves the list empty, including the
                    // first load.
                    Toast.makeText(getApplicationContext(), "No product in your catalogue", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read catalogue", databaseError.toException());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removing the listener stops database callbacks from touching this screen's views after
        // it is destroyed.
        if (catalogueQuery != null && catalogueListener != null) {
            catalogueQuery.removeEventListener(catalogueListener);
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add:
                // AddCatalogueActivity receives the service as its extra, so without one the
                // action only shows a hint and stops.
                if (service == null) {
                    Toast.makeText(getApplicationContext(), "Open the catalogue from your service to add products", Toast.LENGTH_SHORT).show();
                    return true;
                }
                Intent intent = new Intent(getApplicationContext(), AddCatalogueActivity.class);
                intent.putExtra("service", service);
                startActivity(intent);
                return true;
            case R.id.home:
                startActivity(new Intent(getApplicationContext(), FoodieMainActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
