/*
 * Lists cities with their member counts and lets the user pick one to message. onCreate binds the
 * RecyclerView through ButterKnife, then listens to the Realtime Database city node; each callback
 * appends the cities to the shared cities list and calls loadCityUserCounts. That method reads
 * every Firestore MEMBER_PROFILE document, counts them per location in userCountByCity, gives each
 * city the count stored under its exact name, and installs a new CityAdapter. Tapping a row sends
 * the City at that position to AndroidMsgActivity as the "city" extra.
 */
package com.telnovo.mycommunityapp.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fasterxml.jackson.databind.ObjectMapper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.city.CityAdapter;
import com.telnovo.mycommunityapp.city.City;
import com.telnovo.mycommunityapp.city.RecyclerTapListener;
import com.telnovo.mycommunityapp.home1.MainActivity;
import com.telnovo.mycommunityapp.registration.MemberProfileModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotificationCityListActivity extends AppCompatActivity {
    RecyclerView recyclerView;

    /**
     * Set to this activity in onCreate; serves as the context for the layout manager and the
     * adapter.
     */
    private Activity hostActivity;
    /**
     * Maps a location string to the number of member profiles with that location, e.g. three
     * members in X give X -> 3.
     */
    HashMap<String, Integer> userCountByCity =new HashMap<String ,Integer>();
    /**
     * The city listener fills it and the tap handler indexes it by adapter position, so its order
     * must match the rows shown.
     */
    final List<City> cities = new ArrayList<City>();
    // Counts members per location and shows the cities with their member counts
    private void loadCityUserCounts(){
        FirebaseFirestore db = FirebaseFirestore.getInstance();

        db.collection("MEMBER_PROFILE").get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                MemberProfileModel txnDetail = new ObjectMapper().convertValue(document.getData(), MemberProfileModel.class);

                                // The first time a location is seen it gets 1, and each later
                                // sighting adds 1: members in A, B, A give A -> 2 and B -> 1. A
                                // null location is counted under the null key, which HashMap
                                // allows.
                                if (userCountByCity.containsKey(txnDetail.getLocation())) {
                                    int count = userCountByCity.get(txnDetail.getLocation());
                                    userCountByCity.put(txnDetail.getLocation(), count+1);
                                }
                                else {
                                    userCountByCity.put(txnDetail.getLocation(), 1);
                                }
                            }
                            System.out.println("citiescitiescities"+userCountByCity.toString());


                            for(int i=0;i<cities.size();i++) {
                                // get returns null for a name no member has, so that city gets 0;
                                // names must match exactly, including case.
                                if(userCountByCity.get(cities.get(i).getName())==null) {
                                    cities.get(i).setUsrCount(0);
                                }else{
                                    cities.get(i).setUsrCount(userCountByCity.get(cities.get(i).getName()));
                                }

                            }

                            // The adapter is built after all counts are set, so the rows show the
                            // counts from this query.
                            final CityAdapter adapter = new CityAdapter(cities,hostActivity);

                            recyclerView.setAdapter(adapter);

                        } else {
                            // On failure this call sets no adapter, so the list is not updated.
                            Log.d("memberquery", "Error getting documents: ", task.getException());
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_list_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView message =(TextView) findViewById(R.id.message123);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("Select City for notification");
        hostActivity = this;
        // bind assigns recyclerView, so it has to run before recyclerView is configured below.
        ButterKnife.bind(this);
        FirebaseAuth firebaseAuth;
        firebaseAuth = FirebaseAuth.getInstance();


        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        DatabaseReference messageHistoryRef;

        FirebaseDatabase.getInstance();
        // The listener on this node fires with the current cities and again after every change.
        messageHistoryRef = FirebaseDatabase.getInstance().getReference("city");



        messageHistoryRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {


                // Each child is converted to a City in the node's child order, which sets the row
                // order.
                for (DataSnapshot noteSnapshot : dataSnapshot.getChildren()) {


                    City city = noteSnapshot.getValue(City.class);

                    cities.add(city);

                }

                // Counts are requested only after the cities are read, so loadCityUserCounts has
                // cities to fill in.
                loadCityUserCounts();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
            }


        });

        // Click them!
        recyclerView.addOnItemTouchListener(new RecyclerTapListener(getApplicationContext(), new RecyclerTapListener.OnItemClickListener() {
            // position indexes cities directly; City travels as a Parcelable, matching
            // getParcelable in AndroidMsgActivity.
            @Override public void onItemClick(View view, int position) {

                final City location = cities.get(position);

                Intent activityChangeIntent = new Intent(getApplicationContext(),AndroidMsgActivity.class);
                activityChangeIntent.putExtra("city", location);

                startActivity(activityChangeIntent);

            }
        }));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves the same as the back button.
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {
            // The home menu item opens MainActivity and finishes this screen.
            case R.id.home:

                startActivity(new Intent(this, MainActivity.class));
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
