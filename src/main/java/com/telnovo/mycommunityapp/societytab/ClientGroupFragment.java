/*
 * Shows the groups of one society in a list, read live from the Firebase Realtime Database node
 * SOCIETY_GROUPS_TEST and narrowed either by a category spinner or by free-text search.
 * onCreateView reads the societyId argument, shows a loading dialog and starts loadGroups.
 * loadGroups attaches one value listener, and each snapshot it delivers rebuilds the groups list
 * and a fresh SocietyGroupListViewAdapter, then hides the dialog. The spinner and the search and
 * cross buttons switch between the two modes and reload through loadGroups, which detaches any
 * earlier listener before attaching a new one. onDestroyView detaches the current listener, so
 * groupsQuery and groupsListener must be replaced together.
 */
package com.telnovo.mycommunityapp.societytab;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.group.GroupInfo;
import com.telnovo.mycommunityapp.city.RecyclerTapListener;

import java.util.ArrayList;
import java.util.List;

public class ClientGroupFragment extends Fragment {
    /**
     * Replaced with a new list on every load and then filled by the listener, and the adapter is
     * built over whichever list is current.
     */
    List<GroupInfo> groups = new ArrayList<>();
    RecyclerView recyclerView;
    View rootView;
    private Activity activity;

    /**
     * Stays null until the first snapshot arrives, so text typed into the search box before then
     * filters nothing.
     */
    SocietyGroupListViewAdapter adapter;
    ProgressDialog progressDialog;
    String  societyId;
    Spinner categorySpinner;

    List<String> categories = new ArrayList<>();
    /**
     * Null at start means no category filter, and the label is kept so the cross button can
     * restore the spinner's filter after a search.
     */
    String selectedCategory = null;
    /**
     * Holds the query that has the live listener, so the next load or onDestroyView can detach
     * exactly that one.
     */
    private Query groupsQuery;
    private ValueEventListener groupsListener;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.group_home_fragment, container, false);
        // Binding must run before recyclerView is touched, because the generated binding is what
        // assigns that field.
        ButterKnife.bind(this, rootView);

        FirebaseApp.initializeApp(this.getContext());
        FirebaseAuth.getInstance();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        Bundle bundle = this.getArguments();
        // The fragment has to be created with an arguments bundle that carries societyId, since
        // every query here matches on it.
        societyId = bundle.getString("societyId");
        bundle.getString("filterBy");

        progressDialog = new ProgressDialog(this.getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        // First load passes null, which takes the unfiltered branch and lists every group of the
        // society.
        loadGroups(selectedCategory);

        categorySpinner = (Spinner) rootView.findViewById(R.id.spinner_category);

        categories.clear();
        // The first entry is a placeholder, and loadGroups treats it, case-insensitively, the same
        // as no filter.
        categories.add("Group Category");
        categories.add("Food");
        categories.add("Fashion");
        categories.add("General Shop");
        categories.add("Grocery");
        categories.add("Society");
        categories.add("Education");
        categories.add("Events");
        categories.add("Sports");
        categories.add("Health and Wellness");
        categories.add("Stock market");
        categories.add("Tax and GST");
        categories.add("Offers and deals");
        categories.add("Car pool");
        categories.add("Hobby Classes");
        categories.add("Buy Sell");


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this.getActivity(),
                R.layout.spinner_item_black, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(dataAdapter);
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen label becomes the suffix of the combined key that loadGroups queries
                // on.
                selectedCategory = categorySpinner.getSelectedItem().toString();
                loadGroups(selectedCategory);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        TextView viewBySearch = (TextView) rootView.findViewById(R.id.txt_view_by_search);
        final TextView crossButton = (TextView) rootView.findViewById(R.id.txt_cross);
        final EditText viewBySearchBox = (EditText) rootView.findViewById(R.id.txt_view_by_search_box);

        crossButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Leaves search mode by showing the spinner again and reloading with the
                // remembered category. A new dialog is shown first because the listener hides it
                // once the data arrives.
                categorySpinner.setVisibility(View.VISIBLE);
                viewBySearchBox.setVisibility(View.GONE);
                crossButton.setVisibility(View.GONE);
                viewBySearch.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                loadGroups(selectedCategory);
            }
        });

        viewBySearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Search mode hides the spinner and reloads with no category, so the text filter
                // works over all of the society's groups. No loading dialog is shown for this
                // reload.
                categorySpinner.setVisibility(View.GONE);
                viewBySearchBox.setVisibility(View.VISIBLE);
                crossButton.setVisibility(View.VISIBLE);
                viewBySearch.setVisibility(View.GONE);
                loadGroups(null);
            }
        });

        viewBySearchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Only the adapter from the latest snapshot is filtered, and the typed text is
                // passed unchanged to its filter.
                if (adapter != null) {
                    adapter.getFilter().filter(sequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerTapListener(rootView.getContext(), new RecyclerTapListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        }));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Detaching here stops later snapshots from reaching a recyclerView whose view has been
        // destroyed.
        super.onDestroyView();
        if (groupsQuery != null) {
            groupsQuery.removeEventListener(groupsListener);
            // Clearing the field means a later loadGroups call does not try to detach this
            // listener a second time.
            groupsQuery = null;
        }
    }

    /**
     * Builds one of two equality queries, swaps the live listener over to it and lets each
     * snapshot repopulate the list.
     */
    private void loadGroups(String categoryFilter) {
        groups = new ArrayList<>();
        Query query = null;
        // A real category matches the combined "key" child. For example, societyId "S1" with
        // category "Food" looks for key "S1Food", while null or "Group Category" matches on the
        // societyId child alone.
        if(categoryFilter != null && !"Group Category".equalsIgnoreCase(categoryFilter)) {
            query = FirebaseDatabase.getInstance().getReference("SOCIETY_GROUPS_TEST").orderByChild("key").equalTo(societyId + categoryFilter);
        } else {
            query = FirebaseDatabase.getInstance().getReference("SOCIETY_GROUPS_TEST").orderByChild("societyId").equalTo(societyId);
        }
        // Removing the old listener first ensures only one query feeds the shared groups list at a
        // time.
        if (groupsQuery != null) {
            groupsQuery.removeEventListener(groupsListener);
        }
        groupsQuery = query;
        groupsListener = query.addValueEventListener(new ValueEventListener() {
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Each snapshot holds the full result set, so clearing the list first keeps
                // repeated updates from adding duplicates.
                groups.clear();
                for (DataSnapshot nameDataSnapshot : dataSnapshot.getChildren()) {
                    GroupInfo groupInfo = nameDataSnapshot.getValue(GroupInfo.class);
                    groups.add(groupInfo);
                }
                // A new adapter is created on every update, and the field is pointed at it so the
                // search box filters the list being shown.
                adapter = new SocietyGroupListViewAdapter(groups, getContext());
                recyclerView.setAdapter(adapter);
                // The dialog is hidden after a successful read, and also in onCancelled.
                progressDialog.hide();
            }

            public void onCancelled(DatabaseError databaseError) {
                // On a failed or denied read the dialog is closed and a short toast is shown, and
                // the list is left as it was.
                Log.e("dd", "Failed to read user", databaseError.toException());
                progressDialog.hide();
                Toast.makeText(getContext(), "Failed to load groups", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
