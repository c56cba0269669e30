/*
 * Shows every city stored under the city node of the Firebase Realtime Database and keeps the list
 * live. A value listener rebuilds the list and sets a new CityAdapter whenever the node changes.
 * ButterKnife fills the RecyclerView through CityListActivity_ViewBinding. In the menu, add opens
 * AddCitySocietyActivity, which comes back here after a save, and home opens MainActivity; both
 * finish this screen.
 */
package com.telnovo.mycommunityapp.city;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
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
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.home1.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class CityListActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind and null before that call.
     */
    RecyclerView recyclerView;
    private Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_list_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView message123=(TextView)findViewById(R.id.message123);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Cities List");
        // Kept so the database callback can give the activity to the adapter as its Glide context.
        activity = this;
        // Must run before recyclerView is used below, or the field is still null.
        ButterKnife.bind(this);
        FirebaseAuth auth =FirebaseAuth.getInstance();
        // Tells RecyclerView that changes to the adapter's content don't change its own size, so
        // it doesn't re-measure itself on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Final so the callback can refill it. Cities keep the order of the children in the
        // snapshot.
        final List<City> cities = new ArrayList<>();
        FirebaseDatabase.getInstance();
        com.google.firebase.database.DatabaseReference myRef = FirebaseDatabase.getInstance().getReference("city");
        // The listener fires once with the current data and again after every change to the node.
        myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Clearing first keeps exactly one copy of each city across repeated callbacks.
                cities.clear();
                for (DataSnapshot cityShot : dataSnapshot.getChildren()) {
                    // Each child is mapped onto City by matching its keys to City's properties.
                    City city = cityShot.getValue(City.class);
                    cities.add(city);

                }
                // A new adapter on each callback makes the list redraw from scratch with the
                // current cities.
                CityAdapter adapter =new CityAdapter(cities, CityListActivity.this.activity);
                recyclerView.setAdapter(adapter);
                 }
            @Override
            public void onCancelled(DatabaseError error) {
                // A cancelled read, e.g. denied by database rules, is only logged, and the list
                // keeps what it last showed.
                Log.e("dd", "Failed to read user", error.toException());
            }
        });
}
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_home, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.add:
                startActivity(new Intent(this, AddCitySocietyActivity.class));
                finish();
                return true;
            case R.id.home:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }


}
