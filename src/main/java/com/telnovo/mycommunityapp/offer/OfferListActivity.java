/*
 * Lists the offers of one service. onCreate binds the views, then queries the SERVICE_OFFER_TEST
 * children whose serviceId equals the serviceId extra. On each change the listener rebuilds the
 * list and sets a new OfferAdapter. The query and listener are kept in fields so onDestroy can
 * detach the listener.
 */
package com.telnovo.mycommunityapp.offer;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;

import java.util.ArrayList;
import java.util.List;

public class OfferListActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, which must run before the layout manager is set on
     * it.
     */
    RecyclerView recyclerView;

    private Activity activity;
    private Query offersQuery;
    private ValueEventListener offersListener;

    @Override
    protected void onDestroy() {
        // Detaching stops later database updates from reaching a destroyed activity. The null
        // check covers a destroy that happens before the query was built.
        if (offersQuery != null) offersQuery.removeEventListener(offersListener);
        super.onDestroy();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uploaded_offer_list_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView message = findViewById(R.id.message123);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Offers List");
        activity = this;
        ButterKnife.bind(this);

        Bundle extra = getIntent().getExtras();

        String serviceId = getIntent().getStringExtra("serviceId");

        FirebaseAuth auth = FirebaseAuth.getInstance();

        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        List<Offer> offers = new ArrayList<Offer>();

        // For example, a serviceId of S1 matches every offer whose serviceId child is exactly S1.
        // Offers with another serviceId, or none, are left out.
        offersQuery = FirebaseDatabase.getInstance().getReference().child("SERVICE_OFFER_TEST").orderByChild("serviceId").equalTo(serviceId);
        // Fires once with the current matches and again on each change, until onDestroy removes
        // it.
        offersListener = offersQuery.addValueEventListener(new ValueEventListener()
        {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Each child snapshot is converted to an Offer. A new OfferAdapter is set after
                // every onDataChange call, so the list is cleared first.
                offers.clear();
                for (DataSnapshot postSnapshot : snapshot.getChildren())
                {
                    Offer offer = postSnapshot.getValue(Offer.class);
                    offers.add(offer);
                }

                OfferAdapter fireBaseAdapter = new OfferAdapter(offers, activity);
                recyclerView.setAdapter(fireBaseAdapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });

    }

    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the options menu has no entries.
        return true;
    }
}
