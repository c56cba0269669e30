/*
 * Shows a live, name-sorted list of services read from the SERVICE_TEST database node and lets the
 * user open an approved one to add a menu. onCreate binds the views, attaches a ValueEventListener
 * that refills a shared list and sets a new adapter on every change, and adds a tap listener that
 * reads from that same list. onDestroy detaches the database listener. The options menu leads to
 * service registration, which also finishes this screen, or to the home screen.
 */
package com.telnovo.mycommunityapp.seller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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
import com.telnovo.mycommunityapp.city.RecyclerTapListener;
import com.telnovo.mycommunityapp.comparator.SellerNameComparator;
import com.telnovo.mycommunityapp.home.FoodieMainActivity;
import com.telnovo.mycommunityapp.lookup.AddMenuActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ServiceListActivity extends AppCompatActivity {


    /**
     * Assigned by ButterKnife.bind in onCreate through ServiceListActivity_ViewBinding, so it is
     * null until that call runs.
     */
    RecyclerView recyclerView;

    private Activity activity;

    private DatabaseReference serviceRef;

    /**
     * Kept beside serviceRef so onDestroy can remove exactly this listener; otherwise the database
     * would keep calling back into a destroyed activity.
     */
    private ValueEventListener serviceListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_list_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView emptyMsgTextview= (TextView) findViewById(R.id.message123);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("My Services");
        activity = this;
        // Must come before the RecyclerView setup below, because recyclerView is only filled here.
        ButterKnife.bind(this);
        FirebaseAuth firebaseauth = FirebaseAuth.getInstance();


        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));


        // One list shared by the database callback, which rewrites it, and the tap listener, which
        // reads it by position, so a tap indexes the latest snapshot.
        final List<Service> services = new ArrayList<>();


        FirebaseDatabase.getInstance();
        serviceRef = FirebaseDatabase.getInstance().getReference("SERVICE_TEST");
        serviceRef.addValueEventListener(serviceListener = new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) {
                // Each onDataChange delivers the whole node, not a delta, so clearing first keeps
                // entries from repeating on every update.
                services.clear();
                for (DataSnapshot userSnapshot : snapshot.getChildren()) {
                    Service seller = userSnapshot.getValue(Service.class);
                    services.add(seller);
                }

                // Sorting happens before the new adapter is set, so row positions match the list
                // indexes the tap listener uses.
                Collections.sort(services, new SellerNameComparator());
                ServiceAdapter adapter = new ServiceAdapter(services, activity);
                recyclerView.setAdapter(adapter);
            }

            @Override public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user",
                        databaseError.toException());
            }
    });

        recyclerView.addOnItemTouchListener(new RecyclerTapListener(getApplicationContext(), new RecyclerTapListener.OnItemClickListener() {
            @Override
            public void onItemClick(View childView, int position) {

              final  Service service=services.get(position);

                // Only status "A" in any case opens AddMenuActivity with the Service as an extra;
                // any other value, null included, shows a pending-approval toast. For example "a"
                // opens the screen, "P" shows the toast.
                if("A".equalsIgnoreCase(service.getStatus())){

                    Intent intent = new Intent(getApplicationContext(),
                            AddMenuActivity.class);

                    intent.putExtra("service", service);
                    startActivity(intent);

                }
                else{

                    Toast.makeText(getApplicationContext(), "Service Approval Pending", Toast.LENGTH_LONG).show();
                }



            }
        })
        );





    }


    @Override
    public boolean onCreateOptionsMenu(Menu m) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_home, m);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // finish() takes this screen off the back stack, so going back from registration does
            // not return here.
            case R.id.add:
                Intent sintent = new Intent(ServiceListActivity.this, ServiceRegistrationActivity.class);
                ServiceListActivity.this.startActivity(sintent);
                this.finish();
                return true;
            case R.id.home:
                Intent hintent = new Intent(ServiceListActivity.this, FoodieMainActivity.class);
                ServiceListActivity.this.startActivity(hintent);
                return true;

            default:

        }


        // Items not matched above, including the default case, are handled by the superclass.
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Guarded because either field is still null if onCreate never reached the listener
        // registration.
        if (serviceRef != null && serviceListener != null) {
            serviceRef.removeEventListener(serviceListener);
        }
        super.onDestroy();
    }


}
