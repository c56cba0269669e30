/*
 * Search screen that lists the user's saved searches and filters the service list from the search
 * box. Picking a service saves a history entry and opens RetailerAccountActivity for it. A
 * signed-out user is sent to login and the activity finishes without setup. Two Firebase
 * listeners, held in fields so that onDestroy can remove them, rebuild the adapters and fill
 * servicesByName and historyByKey. The tap handlers use these maps to find a service and to avoid
 * saving a term twice. History terms hold the service id, a space and the name, and a history tap
 * splits on that space.
 */
package com.telnovo.mycommunityapp.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.app.DatabaseWriter;
import com.telnovo.mycommunityapp.city.RecyclerTapListener;
import com.telnovo.mycommunityapp.retailer.RetailerAccountActivity;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.seller.Service;
import com.telnovo.mycommunityapp.seller.ServiceAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchListActivity extends AppCompatActivity {

    ServiceAdapter adapter;
    SearchHistoryAdapter searchAdapter;
    private FirebaseAuth auth;
    final List<Service> services = new ArrayList<>();
    final List<SearchHistory> historyItems = new ArrayList<>();
    RecyclerView recyclerView;
    RecyclerView searchRecyclerView;
    private Activity context;
    Service selectedService;
    HashMap<String, Service> servicesByName = new HashMap<>();
    HashMap<String, SearchHistory> historyByKey = new HashMap<>();
    private Query historyQuery, servicesQuery;
    private ValueEventListener historyListener, servicesListener;

    @Override
    protected void onDestroy() {
        // The queries stay null when the signed-out branch skipped loading, hence the checks.
        // Removing the listeners stops callbacks into this activity's views after it is destroyed.
        if (historyQuery != null) historyQuery.removeEventListener(historyListener);
        if (servicesQuery != null) servicesQuery.removeEventListener(servicesListener);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_list_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView message123 = findViewById(R.id.message123);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Search Profiles");
        auth = FirebaseAuth.getInstance();
        // The else branch keeps all further setup from running, including the auth.getCurrentUser().getEmail() calls
        // in the listeners and in loadSearchHistory.
        if (auth.getCurrentUser() == null) {
            //closing this activity
            startActivity(new Intent(getApplicationContext(), LoginActivity_Single_Sign_in.class));
            finish();
        }else {
            context = this;

            // Fills recyclerView and searchRecyclerView, so it must precede every use of them.
            ButterKnife.bind(this);
            searchRecyclerView.setHasFixedSize(true);
            searchRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            loadSearchHistory();
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));

            SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            loadServices();
            TextView searchBox = findViewById(R.id.txt_view_by_search_box);
            TextView crossButton = findViewById(R.id.txt_cross);

            searchBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Typing hides the history list and shows the cross; an empty box brings the
                    // history back.
                    if (!TextUtils.isEmpty(searchBox.getText().toString())) {
                        crossButton.setVisibility(View.VISIBLE);
                        searchRecyclerView.setVisibility(View.GONE);
                    } else {
                        crossButton.setVisibility(View.GONE);
                        searchRecyclerView.setVisibility(View.VISIBLE);
                    }
                    // The service list shows and filters from two characters on: "p" keeps it
                    // hidden and "pl" filters by "pl". While adapter is null no filter runs.
                    if (s != null && s.length() > 1) {
                        recyclerView.setVisibility(View.VISIBLE);
                        if (adapter != null) adapter.getFilter().filter(s.toString());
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
                    // Setting empty text fires onTextChanged, which already hides the cross and
                    // the service list and shows the history again.
                    searchBox.setText("");
                    crossButton.setVisibility(View.GONE);
                }
            });
            recyclerView.addOnItemTouchListener(new RecyclerTapListener(getApplicationContext(), new RecyclerTapListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    TextView serviceId = (TextView) view.findViewById(R.id.txt_service_id);
                    TextView serviceName = (TextView) view.findViewById(R.id.txt_service_name);
                    DatabaseWriter databaseWriter = new DatabaseWriter();
                    SearchHistory searchHistory = new SearchHistory();
                    // The term is id, space, name, for example "7 Plumbing". The history tap takes
                    // the text before the first space as the id, so this order must stay.
                    searchHistory.setSearchTerm(serviceId.getText().toString() + " " + serviceName.getText().toString());
                    searchHistory.setUserId(auth.getCurrentUser().getEmail());
                    searchHistory.setSearchDate(BaseActivity.currentDate());
                    // Skipped when historyByKey already holds the term. That map is filled only by
                    // the history listener and is never cleared, so a term deleted from history
                    // still counts as saved.
                    if(!historyByKey.containsKey(searchHistory.getSearchTerm()))
                    databaseWriter.saveSearchHistory(searchHistory);
                    // servicesByName is keyed by service id. A tap before the services listener
                    // delivers, or an unknown id, gives null.
                    selectedService = servicesByName.get(serviceId.getText().toString());
                    Intent intent = new Intent(getApplicationContext(), RetailerAccountActivity.class);
                    intent.putExtra("service", selectedService);
                    startActivity(intent);
                }
            }));
            searchRecyclerView.addOnItemTouchListener(new RecyclerTapListener(getApplicationContext(), new RecyclerTapListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    TextView name = (TextView) view.findViewById(R.id.txt_view_name);
                    // For "7 Plumbing" the key is "7"; a term with no space is used whole.
                    String str_service[] = name.getText().toString().split(" ");
                    selectedService = servicesByName.get(str_service[0]);
                    Intent intent = new Intent(getApplicationContext(), RetailerAccountActivity.class);
                    intent.putExtra("service", selectedService);
                    startActivity(intent);
                }
            }));
        }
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
        // Reads SEARCH_HISTORY_TEST narrowed by the searchUserId child and auth.getCurrentUser().getEmail().
        historyQuery = FirebaseDatabase.getInstance().getReference().child("SEARCH_HISTORY_TEST").orderByChild("searchUserId").equalTo(auth.getCurrentUser().getEmail());
        historyListener = historyQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                historyItems.clear();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    SearchHistory searchHistory = postSnapshot.getValue(SearchHistory.class);
                    historyItems.add(searchHistory);
                    // Keyed by term, so duplicates collapse into one entry. Unlike historyItems,
                    // the map is not cleared between deliveries.
                    historyByKey.put(searchHistory.getSearchTerm(),searchHistory);
                }
                // Rebuilt on each delivery so the list mirrors the latest snapshot.
                searchAdapter = new SearchHistoryAdapter(historyItems, context);
                searchRecyclerView.setAdapter(searchAdapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });
    }

    private void loadServices() {
        FirebaseDatabase.getInstance();
        servicesQuery = FirebaseDatabase.getInstance().getReference("SERVICE_TEST");
        servicesListener = servicesQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                services.clear();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    Service service = postSnapshot.getValue(Service.class);
                    services.add(service);
                    // Keyed by getServiceID, the id both tap handlers look up. Entries from
                    // earlier deliveries remain, because the map is never cleared.
                    servicesByName.put(service.getServiceID(),service);

                }
                adapter = new ServiceAdapter(services, context);
                recyclerView.setAdapter(adapter);
                // Hidden on each delivery; the text watcher shows the list again on the next
                // change that leaves two or more characters.
                recyclerView.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });
    }
}
