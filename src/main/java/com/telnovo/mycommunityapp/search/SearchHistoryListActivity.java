/*
 * Shows the user's saved searches and a service list that the search box filters, and records a
 * history entry when a service is tapped. onCreate binds both lists through ButterKnife, then
 * starts two live Firebase listeners. One rebuilds the history adapter from the user's
 * SEARCH_HISTORY_TEST entries. The other rebuilds the service adapter from SERVICE_TEST and keeps
 * that list hidden until the text watcher shows it. The watcher filters through whichever adapter
 * the latest service delivery built.
 */
package com.telnovo.mycommunityapp.search;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.app.DatabaseWriter;
import com.telnovo.mycommunityapp.city.RecyclerTapListener;
import com.telnovo.mycommunityapp.seller.Service;
import com.telnovo.mycommunityapp.seller.ServiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryListActivity extends AppCompatActivity {


    private Activity context;
    /**
     * Null until the first SERVICE_TEST delivery, and replaced on every later one.
     */
    ServiceAdapter adapter;
    SearchHistoryAdapter searchAdapter;
    private FirebaseAuth auth;
    final List<SearchHistory> registrations = new ArrayList<>();
    final List<Service> services = new ArrayList<>();
    final List<SearchHistory> historyItems = new ArrayList<>();
    RecyclerView recyclerView;
    RecyclerView searchRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_list_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView message123 = findViewById(R.id.message123);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Search Profiles");

        context = this;

        // Must run before the recycler views are touched, since the generated binding assigns
        // them. auth is set before loadSearchHistory because that method reads the current user's
        // email.
        ButterKnife.bind(this);
        auth = FirebaseAuth.getInstance();
        searchRecyclerView.setHasFixedSize(true);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        loadSearchHistory();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        loadServices();

        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        String mystring = sharedPreferences.getString("gender",       /* key */
                null);      /* default */

        TextView searchBox = findViewById(R.id.txt_view_by_search_box);
        TextView crossButton = findViewById(R.id.txt_cross);

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(searchBox.getText().toString())) {
                    crossButton.setVisibility(View.VISIBLE);
                } else {
                    crossButton.setVisibility(View.GONE);
                }
                // The list shows and filters from two characters on: "a" hides it and "ab" filters
                // by "ab". Before the first service delivery adapter is null, so no filter runs.
                if (s != null && s.length() > 1) {
                    recyclerView.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        adapter.getFilter().filter(s.toString());
                    }
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires onTextChanged, which already hides the cross and the
                // service list.
                searchBox.setText("");
                crossButton.setVisibility(View.GONE);
            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerTapListener(getApplicationContext(), new RecyclerTapListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The saved term is the service name alone, whereas SearchListActivity saves the
                // id, a space and the name. Every tap writes a new entry.
                TextView serviceName = (TextView) view.findViewById(R.id.txt_service_name);
                DatabaseWriter databaseWriter = new DatabaseWriter();
                SearchHistory searchHistory = new SearchHistory();
                searchHistory.setSearchTerm(serviceName.getText().toString());
                searchHistory.setUserId(auth.getCurrentUser().getEmail());
                searchHistory.setSearchDate(BaseActivity.currentDate());
                databaseWriter.saveSearchHistory(searchHistory);
            }
        }));

    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    private void loadSearchHistory() {
        FirebaseDatabase.getInstance();
        // Only the signed-in user's entries, as SearchListActivity reads them.
        FirebaseDatabase.getInstance().getReference("SEARCH_HISTORY_TEST").orderByChild("searchUserId").equalTo(auth.getCurrentUser().getEmail()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Cleared first so that a repeated delivery (after a delete or a new search)
                // replaces the list.
                historyItems.clear();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    SearchHistory searchHistory = postSnapshot.getValue(SearchHistory.class);
                    historyItems.add(searchHistory);
                }
                // A new adapter for each delivery makes the list show exactly the latest snapshot.
                searchAdapter = new SearchHistoryAdapter(historyItems, context);
                searchRecyclerView.setAdapter(searchAdapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Errors are only logged, and the list keeps its last contents.
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });
    }

    /**
     * Loads the services the search box filters, as SearchListActivity does.
     */
    private void loadServices() {
        FirebaseDatabase.getInstance().getReference("SERVICE_TEST").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Cleared first, so each delivery replaces the list instead of appending to it.
                services.clear();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    services.add(postSnapshot.getValue(Service.class));
                }
                adapter = new ServiceAdapter(services, context);
                recyclerView.setAdapter(adapter);
                // Hidden after every delivery, so a database change while the user types hides the
                // results until the next keystroke.
                recyclerView.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });
    }
}
