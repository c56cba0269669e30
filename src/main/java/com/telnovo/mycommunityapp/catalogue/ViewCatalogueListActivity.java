/*
 * Shows catalogue entries from the CATALOGUE_TEST node of the Firebase Realtime Database in a
 * list, in reverse of the order the database returns them. Tapping a row opens a product details
 * screen. An optional "serviceId" extra limits the list to that service. One value listener
 * registered in loadCatalogue refills the shared list on every change and is removed in onDestroy.
 * The tap handler indexes that same list, so row positions and list entries stay aligned.
 */
package com.telnovo.mycommunityapp.catalogue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.city.RecyclerTapListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ViewCatalogueListActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate, so it is null before that call.
     */
    RecyclerView recyclerView;

    /**
     * Shared by the database callback, which rebuilds it, the adapter, which displays it, and the
     * tap handler, which looks up the tapped position in it.
     */
    final List<CatalogueItem> catalogueList = new ArrayList<>();
    List<String> arrayList = new ArrayList<>();
    private Activity activity;
    private FirebaseAuth mAuth;

    String serviceId = null;
    /**
     * Kept with its listener so onDestroy can detach exactly the listener it registered.
     */
    private Query catalogueQuery;
    private ValueEventListener catalogueListener;

    @Override
    protected void onDestroy() {
        // Detaching stops database callbacks from touching views of a destroyed activity.
        if (catalogueQuery != null) catalogueQuery.removeEventListener(catalogueListener);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_catalogue_list_activity);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView message = (TextView) findViewById(R.id.message123);

        LinearLayout linearLayout=(LinearLayout) findViewById(R.id.linearLayout_service);
        ImageView serviceImage=(ImageView)findViewById(R.id.service_image);
        TextView serviceNameTxt=(TextView)findViewById(R.id.txt_service_name);
        TextView serviceForTxt=(TextView)findViewById(R.id.txt_service_for);
        Intent in=getIntent();

        serviceId=in.getStringExtra("serviceId");


        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Catalogue List");

        activity = ViewCatalogueListActivity.this;
        // Must run before the recyclerView calls below, as it is what assigns that field.
        ButterKnife.bind(ViewCatalogueListActivity.this);
        mAuth = FirebaseAuth.getInstance();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        loadCatalogue();
        recyclerView.addOnItemTouchListener(new RecyclerTapListener(getApplicationContext(), new RecyclerTapListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the adapter, which shows this same list, so it selects
                // the tapped item.
                CatalogueItem catalogueModel = catalogueList.get(position);
                Intent in = new Intent(getApplicationContext(), ViewProductDetailsActivity.class);
                in.putExtra("catalogueModel", catalogueModel);
                overridePendingTransition(R.animator.lefttorigthin, R.animator.lefttorightout);
                startActivity(in);
            }
        }));
    }



    private void loadCatalogue() {

        final DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();

        // Without a service id all catalogue entries are listed, otherwise only that service's
        catalogueQuery = serviceId == null
                ? mDatabase.child("CATALOGUE_TEST")
                : mDatabase.child("CATALOGUE_TEST").orderByChild("serviceId").equalTo(serviceId);
        catalogueListener = catalogueQuery.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Clearing first makes each callback a full reload rather than an append.
                catalogueList.clear();
                for(DataSnapshot postSnapshot: dataSnapshot.getChildren()) {
                    CatalogueItem catalogue = postSnapshot.getValue(CatalogueItem.class);
                    catalogueList.add(catalogue);
                }
                // Children arrive in the query's order, by key for the whole node or by serviceId
                // then key for the filtered query, so reversing puts the last key first.
                Collections.reverse(catalogueList);
                // A new adapter is set on each change, so the list is redrawn from scratch.
                CatalogueAdapter recy = new CatalogueAdapter(catalogueList, activity);
                recyclerView.setAdapter(recy);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On failure the error is logged and the list keeps whatever it last showed.
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });


    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

}
