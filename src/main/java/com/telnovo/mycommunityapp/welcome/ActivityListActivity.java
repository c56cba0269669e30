/*
 * Shows the closed menu entries of one service. onCreate reads the Service parcel from the
 * launching intent and queries the SERVICE_MENU_CLOSE_TEST node for children whose serviceId
 * matches. It keeps a live listener that rebuilds the list and installs a fresh MenuCloseAdapter
 * on each change. The query and listener are kept in fields so onDestroy can detach the listener.
 * Up navigation goes back, and the home menu item opens FoodieMainActivity.
 */
package com.telnovo.mycommunityapp.welcome;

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

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.city.RecyclerTapListener;
import com.telnovo.mycommunityapp.close.MenuCloseAdapter;
import com.telnovo.mycommunityapp.home.FoodieMainActivity;
import com.telnovo.mycommunityapp.menu.MenuModel;
import com.telnovo.mycommunityapp.seller.Service;

import java.util.ArrayList;
import java.util.List;

public class ActivityListActivity extends AppCompatActivity {

    /**
     * Filled from note_recycler_view by ButterKnife.bind in onCreate; it is null until then.
     */
    RecyclerView recyclerView;



    private Activity  activity;

    Service selectedService;
    private Query closedMenusQuery;
    private ValueEventListener closedMenusListener;

    @Override
    protected void onDestroy() {
        // Removing the listener stops onDataChange from touching this activity's recyclerView
        // after it is destroyed; the null check covers an onCreate that never got as far as
        // building the query.
        if (closedMenusQuery != null) closedMenusQuery.removeEventListener(closedMenusListener);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_open_close_list);



        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView msg1 = (TextView) findViewById(R.id.message123);


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("My Activity List");



        activity = this;



        // Must run after setContentView, since the lookup searches the content view, and before
        // recyclerView is used below.
        ButterKnife.bind(this);
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        recyclerView.setHasFixedSize(true);
        // The listener shares this one list across every onDataChange call; it is cleared and
        // refilled each time rather than replaced.
        final List<MenuModel> menus = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        new ArrayList<>();
        FirebaseDatabase.getInstance();





        // The launching intent must carry a parcelable Service under "service"; with no extras,
        // getExtras() returns null and this line throws.
        selectedService = getIntent().getExtras().getParcelable("service");

        // closed menu entries of the selected service
        closedMenusQuery = FirebaseDatabase.getInstance().getReference().child("SERVICE_MENU_CLOSE_TEST").orderByChild("serviceId").equalTo(selectedService.getServiceID());
        // addValueEventListener returns the listener it was given, so storing the result keeps it
        // for removal in onDestroy.
        closedMenusListener = closedMenusQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Each snapshot holds the full current result of the query, so the list is rebuilt
                // from scratch; e.g. if three matching entries become two, the list ends with two.
                menus.clear();
                for (DataSnapshot city : snapshot.getChildren()) {
                    MenuModel menu = city.getValue(MenuModel.class);
                    menus.add(menu);
                }

                System.out.println("citiescitiescities"+menus.size());
                // A new adapter is built on every change instead of notifying the previous one.
                MenuCloseAdapter adapter = new MenuCloseAdapter(menus,activity);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.e("dd", "Failed to read user", error.toException());
            }
        });



        // Row taps are detected, but the handler takes no action.
        recyclerView.addOnItemTouchListener(new RecyclerTapListener(getApplicationContext(), new RecyclerTapListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        }));








    }


    @Override
    public boolean onCreateOptionsMenu(Menu menuItem) {

        getMenuInflater().inflate(R.menu.home, menuItem);
        return true;
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed(); //go back to the previous Activity
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu) {
        // The home item starts FoodieMainActivity without finishing this activity, so back returns
        // here; other items get the default handling.
        switch (menu.getItemId()) {
            case R.id.home:


                Intent homeIntent = new Intent(ActivityListActivity.this, FoodieMainActivity.class);
                startActivity(homeIntent);


                return true;
            default:
                return super.onOptionsItemSelected(menu);
        }
    }

}
