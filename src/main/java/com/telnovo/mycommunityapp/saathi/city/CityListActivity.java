/*
 * Shows every child of the "city" database node as a scrolling list and keeps it current.
 * ButterKnife.bind fills recyclerView through CityListActivity_ViewBinding, and this must happen
 * before the view is configured. A value listener rebuilds one shared list and sets a fresh
 * CityAdapter on each database change. A touch listener looks up the tapped City in that same
 * list.
 */
package com.telnovo.mycommunityapp.saathi.city;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.city.City;

import java.util.ArrayList;
import java.util.List;

public class CityListActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_list_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView message = findViewById(R.id.message123);

        // Toolbar will now take on default Action Bar characteristics
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Cities List");
        activity = this;
        // The recyclerView field stays null until this call fills it, so the binding must come
        // before the recyclerView calls below.
        ButterKnife.bind(this);
        FirebaseAuth firebaseAuth;
        firebaseAuth = FirebaseAuth.getInstance();
        recyclerView.setHasFixedSize(true);


// use a linear layout manager
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Both anonymous listeners share this one list instance, so a tap always indexes the list
        // built from the latest data change.
        final List<City> cities = new ArrayList<City>();
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("city");
        // Fires once with the current data and again after every change to the node, for as long
        // as the listener stays registered.
        databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                cities.clear();
                // Children are read in snapshot order, and each is mapped onto City, which
                // needs a no-argument constructor for that.
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    City comm = data.getValue(City.class);

                    cities.add(comm);

                }

                // Creates a new adapter on each change instead of notifying the old one; each
                // adapter wraps the same list instance.
                CityAdapter niceAdapter = new CityAdapter(cities, activity);
                recyclerView.setAdapter(niceAdapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                City city = cities.get(position);

            }
        }));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items, so the options menu is shown empty.
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

}
