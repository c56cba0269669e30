/*
 * Lets a signed-in user search the profiles of the opposite gender and shows that user's stored
 * search history. onCreate binds the two lists and starts a live Realtime Database listener for
 * the history. It also starts a one-time Firestore read of profiles. It then wires a text box that
 * filters the profile list and a tap handler that records the tapped profile's name as history.
 * Both loads fill fields that the callbacks share, and the profile list stays hidden until at
 * least two characters are typed.
 */
package com.telnovo.mycommunityapp.saathi.search;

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

import com.fasterxml.jackson.databind.ObjectMapper;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.search.SearchHistory;
import com.telnovo.mycommunityapp.base.BaseActivity;
import com.telnovo.mycommunityapp.base.DataRepository;
import com.telnovo.mycommunityapp.saathi.city.RecyclerTouchListener;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryListActivity extends AppCompatActivity {


    private Activity activity;
    /**
     * Filled once by loadProfilesByGender and handed by reference to the profile adapter.
     */
    final List<UserRegistrationModel> profiles = new ArrayList<>();
    /**
     * Rebuilt in place on every history snapshot, and each new history adapter receives this same
     * list.
     */
    final List<SearchHistory> historyRecords = new ArrayList<>();
    /**
     * Null until the Firestore read succeeds; the text watcher checks for this before filtering.
     */
    SearchAdapter profileAdapter;
    SearchHistoryAdapter historyAdapter;
    /**
     * recyclerView holds the profile search results and searchRecyclerView holds the history.
     * ButterKnife.bind assigns both in onCreate, and they are null before that.
     */
    RecyclerView recyclerView;
    RecyclerView searchRecyclerView;
    private FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    private FirebaseAuth auth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_list_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView textView = findViewById(R.id.message123);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Search Profiles");
        activity = this;
        // Must run before either list is touched below, because it assigns recyclerView and
        // searchRecyclerView through SearchHistoryListActivity_ViewBinding.
        ButterKnife.bind(this);
        // Set before loadSearchHistory and the tap handler, which both read the current user's
        // email and so need someone signed in.
        auth=FirebaseAuth.getInstance();
        searchRecyclerView.setHasFixedSize(true);

        searchRecyclerView.setLayoutManager(new LinearLayoutManager(activity));


        // Only registers a listener; snapshots arrive later, after recyclerView has its layout
        // manager.
        loadSearchHistory();
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));


        // A missing "gender" key yields null, which loadProfilesByGender treats like any value
        // other than "MALE".
        SharedPreferences pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        String gender = pref.getString("gender", null);
        loadProfilesByGender(gender);
        TextView searchBox = findViewById(R.id.txt_view_by_search_box);
        TextView crossButton = findViewById(R.id.txt_cross);

        // crossButton shows whenever the box has any text, while the profile list follows a
        // separate two-character threshold.
        searchBox.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text

                if (!TextUtils.isEmpty(searchBox.getText().toString())) {
                    crossButton.setVisibility(View.VISIBLE);
                } else {
                    crossButton.setVisibility(View.GONE);
                }
                // Example: "a" hides the list, and "ab" shows it filtered by "ab". Typing before
                // the profiles have loaded keeps the list hidden, because profileAdapter is still
                // null.
                if (cs != null && cs.length() > 1 && profileAdapter != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    profileAdapter.getFilter().filter(cs.toString());
                } else {
                    recyclerView.setVisibility(View.GONE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
        crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text also fires onTextChanged, which hides the profile list.
                searchBox.setText("");
                crossButton.setVisibility(View.GONE);

            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The history entry's name comes from the tapped row's profile name.
                TextView cityNameView = view.findViewById(R.id.txt_profile_name);
                DataRepository dataRepository = new DataRepository();
                SearchHistory searchHistoryListener = new SearchHistory();
                searchHistoryListener.setSearchName(cityNameView.getText().toString());
                // Each tap passes a new record to the repository without checking names already in
                // historyRecords. The email matches the searchUserId value that loadSearchHistory
                // queries on.
                searchHistoryListener.setSearchUserId(auth.getCurrentUser().getEmail());
                searchHistoryListener.setSearchDate(BaseActivity.currentDate());
                dataRepository.listenSearchHistory(searchHistoryListener);

            }
        }));

    }

    /**
     * The toolbar's Up arrow, enabled in onCreate, acts like Back; returning true marks the
     * navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    private void loadProfilesByGender(String gender) {
        // "MALE" in any letter case selects SERVICE_REGISTRATION_FEMALE, and anything else, null
        // included, selects SERVICE_REGISTRATION_MALE. Calling equalsIgnoreCase on the literal
        // keeps a null gender from throwing.
        String parentCollection = "MALE".equalsIgnoreCase(gender) ? "SERVICE_REGISTRATION_FEMALE" : "SERVICE_REGISTRATION_MALE";
        // A single get rather than a listener, so profiles added later appear only when the
        // activity is created again.
        firestore
                .collection(parentCollection)
                .get()
                .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {

                        if (task.isSuccessful()) {
                            UserRegistrationModel bookingDetails = new UserRegistrationModel();
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                bookingDetails = new ObjectMapper().convertValue(document.getData(), UserRegistrationModel.class);

                                profiles.add(bookingDetails);

                            }
                            // The adapter is created only after every document is added, so
                            // filtering never runs on a partial list.
                            profileAdapter = new SearchAdapter(profiles, activity);
                            recyclerView.setAdapter(profileAdapter);
                           // Hidden even if text is already typed; results appear on the next text
                           // change.
                           recyclerView.setVisibility(View.GONE);


                        } else {
                            // On failure profileAdapter stays null, so the search box never shows
                            // results in this activity instance.
                            Log.d("SearchLog", "Error getting documents: ", task.getException());
                        }
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Reads the signed-in user's entries under SEARCH_HISTORY_TEST and appends each one to
     * historyRecords.
     */
    private void loadSearchHistory() {
        FirebaseDatabase.getInstance();


        // equalTo is an exact string match, so records saved under a differently cased email are
        // not returned.
        Query database = FirebaseDatabase.getInstance().getReference("SEARCH_HISTORY_TEST").orderByChild("searchUserId").equalTo(auth.getCurrentUser().getEmail());

        // A persistent listener: onDataChange runs once with the current matches and again after
        // each change to them, for as long as it stays registered.
        database.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
                // Cleared first so each callback rebuilds the list from the snapshot.
                historyRecords.clear();
                for (com.google.firebase.database.DataSnapshot user : dataSnapshot.getChildren()) {
                    SearchHistory value = user.getValue(SearchHistory.class);


                    historyRecords.add(value);
                }
                // A new adapter is built on each snapshot over the same historyRecords list.
                // Hiding the profile list here means any change to the matching history records
                // collapses the visible search results.
                historyAdapter = new SearchHistoryAdapter(historyRecords, activity);
                searchRecyclerView.setAdapter(historyAdapter);
                recyclerView.setVisibility(View.GONE);


            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
                // A failed or cancelled query is only logged, and historyRecords and the adapter
                // keep their last state.
                Log.e("dd", "Failed to read user",
                        databaseError.toException());
            }
        });
    }
}
