/*
 * Lets a signed-in user search opposite-gender profiles, keeps that user's search history live,
 * and opens a profile's details from either list. onCreate sends signed-out users to login.
 * Otherwise it binds both lists, starts a Realtime Database listener that rebuilds the history,
 * and reads profiles once from Firestore into a list and an id map. Tapping a search result
 * records "id name" as history unless that name is already present. Tapping a history row recovers
 * the id from the name's first word and looks the profile up. The text box switches between
 * history (empty) and filtered results (two or more characters).
 */
package com.telnovo.mycommunityapp.saathi.search;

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
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.saathi.city.RecyclerTouchListener;
import com.telnovo.mycommunityapp.saathi.home.MoreDetailsActivity;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchListActivity extends AppCompatActivity {


    private Activity activity;
    final List<UserRegistrationModel> profiles = new ArrayList<>();
    final List<SearchHistory> historyRecords = new ArrayList<>();
    /**
     * Keyed by profile id; the history tap handler uses it to turn a stored name back into a
     * profile. A repeated id keeps the later document here, while profiles keeps both.
     */
    HashMap<String,UserRegistrationModel> profilesById = new HashMap<>();
    /**
     * Keyed by search name and mirroring historyRecords; used to skip writing a name the user
     * already has. Duplicate names collapse to the snapshot's last child.
     */
    HashMap<String,SearchHistory> historyById = new HashMap<>();
    SearchAdapter profileAdapter;
    SearchHistoryAdapter historyAdapter;
    /**
     * Set on each tap just before the details screen is launched.
     */
    UserRegistrationModel selectedProfile;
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

        auth=FirebaseAuth.getInstance();
        // Everything after this is in the else branch, so a signed-out user gets no binding and no
        // queries; finish() alone would not stop the rest of onCreate.
        if(auth.getCurrentUser()==null)
        {
            startActivity(new Intent(getApplicationContext(), LoginActivity_Single_Sign_in.class));
            finish();
        }
        else {
            activity = this;
            // Must come before any use of recyclerView or searchRecyclerView below.
            ButterKnife.bind(this);

            searchRecyclerView.setHasFixedSize(true);

            searchRecyclerView.setLayoutManager(new LinearLayoutManager(activity));


            // auth.getCurrentUser() is known to be non-null here because of the check above.
            loadSearchHistory();
            recyclerView.setHasFixedSize(true);

            // use a linear layout manager
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));


            // A missing gender gives null, which makes loadProfilesByGender read
            // SERVICE_REGISTRATION_MALE.
            SharedPreferences pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE); // 0 - for private mode
            SharedPreferences.Editor editor = pref.edit();
            String gender = pref.getString("gender", null);
            loadProfilesByGender(gender);
            TextView searchBox = findViewById(R.id.txt_view_by_search_box);
            TextView crossButton = findViewById(R.id.txt_cross);

            searchBox.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                    // When user changed the Text

                    if (!TextUtils.isEmpty(searchBox.getText().toString())) {
                        crossButton.setVisibility(View.VISIBLE);
                        searchRecyclerView.setVisibility(View.GONE);
                    } else {
                        crossButton.setVisibility(View.GONE);
                        searchRecyclerView.setVisibility(View.VISIBLE);
                    }
                    // With "a", neither list is visible; with "ab", the filtered profiles appear.
                    // Before the Firestore read finishes, profileAdapter is null and results stay
                    // hidden.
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
                    // Triggers onTextChanged with empty text, which brings the history list back.
                    searchBox.setText("");
                    crossButton.setVisibility(View.GONE);

                }
            });
            recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), new RecyclerTouchListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    TextView profileIdView = view.findViewById(R.id.txt_profile_id);
                    TextView profileNameView = view.findViewById(R.id.txt_profile_name);
                    DataRepository dataRepository = new DataRepository();
                    SearchHistory searchHistoryListener = new SearchHistory();
                    // Example: id "P12" and name "Demo User" give "P12 Demo User". The id comes
                    // first so the history tap handler can read it back with split(" ").
                    searchHistoryListener.setSearchName(profileIdView.getText().toString() + " " + profileNameView.getText().toString());
                    searchHistoryListener.setSearchUserId(auth.getCurrentUser().getEmail());
                    searchHistoryListener.setSearchDate(BaseActivity.currentDate());

                    // historyById reflects only the latest snapshot, so every tap writes a record
                    // until the first snapshot arrives. After that, a name already stored is not
                    // written again.
                    if(!historyById.containsKey(searchHistoryListener.getSearchName())){
                        dataRepository.listenSearchHistory(searchHistoryListener);
                    }
                    // Null when the id is not in profilesById, and then the details screen
                    // receives a null extra.
                    selectedProfile = profilesById.get(profileIdView.getText().toString());
                    Intent intent = new Intent(getApplicationContext(), MoreDetailsActivity.class);
                    intent.putExtra("userRegistrationModel", selectedProfile);
                    startActivity(intent);

                }
            }));
            searchRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), new RecyclerTouchListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    TextView nameView = view.findViewById(R.id.txt_view_name);
                    // "P12 Demo User" splits into "P12", "Demo" and "User", and names[0] is the
                    // id. This only works if profile ids contain no spaces.
                    String[] names=nameView.getText().toString().split(" ");


                    selectedProfile = profilesById.get(names[0]);
                    Intent intent = new Intent(getApplicationContext(), MoreDetailsActivity.class);
                    intent.putExtra("userRegistrationModel", selectedProfile);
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
    private void loadProfilesByGender(String gender) {
        // "MALE" in any letter case reads SERVICE_REGISTRATION_FEMALE, and anything else, null
        // included, reads SERVICE_REGISTRATION_MALE.
        String parentCollection = "MALE".equalsIgnoreCase(gender) ? "SERVICE_REGISTRATION_FEMALE" : "SERVICE_REGISTRATION_MALE";
        firestore
                .collection(parentCollection)
                .get()
                .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {

                        if (task.isSuccessful()) {
                            UserRegistrationModel profile = new UserRegistrationModel();
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                profile = new ObjectMapper().convertValue(document.getData(), UserRegistrationModel.class);

                                profiles.add(profile);
                                // Each profile goes into both the list the adapter filters and the
                                // id map the tap handlers read.
                                profilesById.put(profile.getProfileId(),profile);

                            }
                            // Built once all documents are in, and hidden until the user types two
                            // characters.
                            profileAdapter = new SearchAdapter(profiles, activity);
                            recyclerView.setAdapter(profileAdapter);
                            recyclerView.setVisibility(View.GONE);


                        } else {
                            // On failure, profiles and profilesById stay empty, so searches show
                            // nothing and history taps resolve to a null profile.
                            Log.d("SearchLog", "Error getting documents: ", task.getException());
                        }
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    private void loadSearchHistory() {
        FirebaseDatabase.getInstance();


        // Requires a signed-in user. The query uses the same auth.getCurrentUser().getEmail() value that the click
        // handler stores as searchUserId.
        Query database = FirebaseDatabase.getInstance().getReference().child("SEARCH_HISTORY_TEST").orderByChild("searchUserId").equalTo(auth.getCurrentUser().getEmail());

        database.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
                // Both collections are cleared before the loop so they always describe one
                // snapshot. Unlike SearchHistoryListActivity, this listener leaves the profile
                // list's visibility alone.
                historyRecords.clear();
                historyById.clear();
                for (com.google.firebase.database.DataSnapshot user : dataSnapshot.getChildren()) {
                    SearchHistory value = user.getValue(SearchHistory.class);



                    historyRecords.add(value);
                    historyById.put(value.getSearchName(),value);
                }
                // A fresh adapter over the same list replaces the old one on each change.
                historyAdapter = new SearchHistoryAdapter(historyRecords, activity);
                searchRecyclerView.setAdapter(historyAdapter);


            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
                // Errors are only logged, and the last history shown stays on screen.
                Log.e("dd", "Failed to read user",
                        databaseError.toException());
            }
        });
    }
}
