/*
 * Shows the active events stored under the "SOCIETY_EVENT" node of the Firebase Realtime Database
 * as a vertical list, with an add-event action and a link to the home screen. onCreate reads the
 * "societyId" extra and binds the recycler through its generated binding. It then registers a
 * value listener that rebuilds the event list, and a fresh adapter, every time the database node
 * changes. The society id is used only when the add menu item forwards it to AddEventActivity.
 */
package com.telnovo.mycommunityapp.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.home.FoodieMainActivity;
import com.telnovo.mycommunityapp.city.RecyclerTapListener;

import java.util.ArrayList;
import java.util.List;

public class EventListActivity extends BaseActivity {

    RecyclerView recyclerView;
    private Activity activity;
    /**
     * Read from the launching intent's "societyId" extra and passed on unchanged to
     * AddEventActivity; it is null if the caller did not set it.
     */
    String societyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        final TextView messageView = (TextView) findViewById(R.id.message123);

        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setSubtitle("Events");
        activity = this;
        // This must run before the recycler is configured below, because recyclerView is assigned
        // only by the generated binding; moving it later would leave the field null at
        // setHasFixedSize.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        societyId = intent.getStringExtra("societyId");

        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        final List<Event> eventList = new ArrayList<>();
        DatabaseReference myRef = FirebaseDatabase.getInstance().getReference("SOCIETY_EVENT");

        // The listener stays registered, so onDataChange fires once with the current contents of
        // the node and again after every later change.
        myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.i("dataSnapshot", dataSnapshot.toString());
                // The list is cleared first so that each snapshot replaces the displayed events
                // instead of appending duplicates of events already shown.
                eventList.clear();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    Log.i("dataSnapshot1", ds.toString());
                    Event eventModel = ds.getValue(Event.class);
                    String status = eventModel.getStatus();


                    // Only events whose status equals "A", ignoring case, are kept; for example
                    // "a" passes, while "I" or a null status is dropped.
                    if ("A".equalsIgnoreCase(status)) {
                        Log.i("Name", String.valueOf(eventModel.getName()));
                        eventList.add(eventModel);
                    }
                }
                // This covers both an empty node and a node whose events all fail the status
                // check.
                if (eventList.size() == 0) {
                    messageView.setText("    No Information found for the Events..");
                }

                // A new adapter is built from the same list object for every snapshot instead of
                // notifying the old adapter of the change.
                EventAdapter eventAdapter = new EventAdapter(eventList, activity);
                recyclerView.setAdapter(eventAdapter);

            }


            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });


        recyclerView.addOnItemTouchListener(new RecyclerTapListener(this.getApplicationContext(),
                new RecyclerTapListener.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {

                    }
                }));


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.add:
                Intent intent = new Intent(getApplicationContext(), AddEventActivity.class);
                intent.putExtra("societyId", societyId);
                startActivity(intent);
                finish();
                return true;
            // This branch has no return, so after starting FoodieMainActivity and finishing,
            // execution continues into default and returns the superclass result.
            case R.id.home:
                Intent intent1 = new Intent(getApplicationContext(), FoodieMainActivity.class);
                startActivity(intent1);
                finish();
            default:

                return super.onOptionsItemSelected(item);

        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


}
