/*
 * Shows the contacts of one society from the SOCIETY_CONTACT_TEST node, ordered as chosen by
 * filterBy and searchable through the adapter's filter. Every load goes through loadContacts,
 * which swaps in a new query listener. The sort buttons, the search toggle and the clear button
 * only change visibility or filterBy and then reload. The data callback sorts, builds a fresh
 * adapter and hides the progress dialog, so the text watcher always filters the latest adapter.
 * onDestroyView detaches the last listener.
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
import android.widget.EditText;
import android.widget.TextView;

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
import com.telnovo.mycommunityapp.comparator.ContactNameComparator;
import com.telnovo.mycommunityapp.contact.ContactModel;
import com.telnovo.mycommunityapp.city.RecyclerTapListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClientContactFragment extends Fragment {


    RecyclerView recyclerView;

    View rootview;
    private Activity activity;
    String societyId;
    /**
     * Shown before the first load and before each reload from the clear button, and hidden by both
     * listener callbacks.
     */
    ProgressDialog progressDialog;
    /**
     * Null until the first snapshot arrives, then replaced on every snapshot.
     */
    ClientContactListAdapter adapter;
    /**
     * Only one listener is attached at a time, because loadContacts removes the previous one
     * before adding the next.
     */
    private Query contactsQuery;
    private ValueEventListener contactsListener;

    /**
     * "AZ" or "ZA", compared ignoring case, picks the sort in onDataChange. Any other value, or
     * null, leaves the database order.
     */
    String filterBy;


    List<ContactModel> contacts = new ArrayList<>();

    public ClientContactFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {


        rootview = inflater.inflate(R.layout.contact_home_fragment, container,
                false);
        ButterKnife.bind(this, rootview);
        FirebaseApp.initializeApp(getActivity());
        FirebaseAuth.getInstance();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The arguments bundle is required; societyId selects the contacts and filterBy sets the
        // initial order.
        final Bundle args = getArguments();
        societyId = args.getString("societyId");
        filterBy = args.getString("filterBy");
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading...");
        progressDialog.show();


        // First load; the dialog shown above is hidden when this listener's first callback runs.
        loadContacts();

        TextView viewByNameAZ = (TextView) rootview.findViewById(R.id.txt_view_by_name_a_z);
        TextView viewByNameZA = (TextView) rootview.findViewById(R.id.txt_view_by_name_z_a);
        TextView viewBySearch = (TextView) rootview.findViewById(R.id.txt_view_by_search);
        TextView crossView = (TextView) rootview.findViewById(R.id.txt_cross);

        EditText searchBox =  (EditText) rootview.findViewById(R.id.txt_view_by_search_box);


        viewBySearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewByNameAZ.setVisibility(View.GONE);
                viewByNameZA.setVisibility(View.GONE);
                searchBox.setVisibility(View.VISIBLE);
                crossView.setVisibility(View.VISIBLE);
                viewBySearch.setVisibility(View.GONE);

                // Reloading gives the search box a fresh adapter built on the complete list.
                loadContacts();
            }
        });


        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                // Typing before the first snapshot has arrived finds no adapter and is ignored.
                if (adapter != null) {
                    adapter.getFilter().filter(cs.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });

        crossView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewByNameAZ.setVisibility(View.VISIBLE);
                viewByNameZA.setVisibility(View.VISIBLE);
                searchBox.setVisibility(View.GONE);
                crossView.setVisibility(View.GONE);
                viewBySearch.setVisibility(View.VISIBLE);
                // The old dialog is dismissed before a new one is made, so the callback's hide
                // reaches the dialog now on screen.
                progressDialog.dismiss();
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                loadContacts();
            }
        });

        viewByNameAZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sort happens in the data callback, so changing filterBy alone does nothing
                // until the reload.
                filterBy = "AZ";
                loadContacts();
            }
        });
        viewByNameZA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterBy = "ZA";
                loadContacts();
            }
        });


        recyclerView.addOnItemTouchListener(new RecyclerTapListener(
                rootview.getContext(), new RecyclerTapListener.OnItemClickListener() {

            @Override
            public void onItemClick(final View view, final int position) {
            }
        }));
        return rootview;
    }

    private void loadContacts() {
        // A new list leaves the list held by the previous adapter untouched while the new query
        // loads.
        contacts = new ArrayList<>();
        if (contactsQuery != null) {
            // Removing the old listener first keeps the earlier query from overwriting the list
            // after this one.
            contactsQuery.removeEventListener(contactsListener);
        }
        contactsQuery = FirebaseDatabase.getInstance().getReference("SOCIETY_CONTACT_TEST").orderByChild("societyId").equalTo(societyId);
        contactsListener = new ValueEventListener() {
                    @Override
                    public void onDataChange(final DataSnapshot snapshot) {
                        // Each snapshot replaces the contents, so deleted contacts also disappear.
                        contacts.clear();

                        for (final DataSnapshot ds : snapshot.getChildren()) {
                            final ContactModel s = ds.getValue(ContactModel.class);
                            contacts.add(s);

                        }

                        if("AZ".equalsIgnoreCase(filterBy)) {
                            Collections.sort(contacts, new ContactNameComparator());
                        }
                        else if("ZA".equalsIgnoreCase(filterBy)) {
                            // Z–A is the comparator's order reversed: an order [a, b, c] becomes
                            // [c, b, a].
                            Collections.sort(contacts, new ContactNameComparator());
                            Collections.reverse(contacts);
                        }

                        // A new adapter per snapshot also drops any search filtering until the
                        // search text changes again.
                        adapter = new ClientContactListAdapter(
                                contacts, getActivity());
                        recyclerView.setAdapter(adapter);
                        progressDialog.hide();
                    }

                    @Override
                    public void onCancelled(final DatabaseError databaseError) {
                        Log.e("dd",
                                "Failed to read user", databaseError.toException());
                        progressDialog.hide();
                    }
                };
        contactsQuery.addValueEventListener(contactsListener);
    }

    @Override
    public void onDestroyView() {
        // Detaching before super stops further callbacks from touching this view's recycler or
        // dialog.
        if (contactsQuery != null) {
            contactsQuery.removeEventListener(contactsListener);
            contactsQuery = null;
        }
        super.onDestroyView();
    }




}
