/*
 * Shows the events of one society, read live from the Firebase Realtime Database node
 * SOCIETY_EVENT, with free-text search over the loaded list. It reuses the group list layout and
 * hides the category spinner, because events are only filtered by societyId. onCreateView reads
 * the societyId argument, shows a loading dialog and calls loadEvents. Each snapshot rebuilds the
 * list and a SocietyEventListViewAdapter, and the search box passes its text to that adapter's
 * filter. The search and cross buttons only toggle the views and reload, and loadEvents and
 * onDestroyView detach the previous listener so only one stays attached.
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
import com.telnovo.mycommunityapp.event.Event;

import java.util.ArrayList;
import java.util.List;

public class ClienteEventFragment extends Fragment {
    List<Event> events = new ArrayList<>();
    RecyclerView recyclerView;
    View rootView;
    private Activity activity;

    /**
     * Null until the first snapshot, so typing in the search box before then has no effect.
     */
    SocietyEventListViewAdapter adapter;
    ProgressDialog progressDialog;
    String  societyId;
    /**
     * The stored query and listener are replaced together and are read later to detach the
     * listener.
     */
    private Query eventsQuery;
    private ValueEventListener eventsListener;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, final ViewGroup container, Bundle savedInstanceState) {
        // This layout is shared with the group screen, which is why the spinner is looked up and
        // hidden below.
        rootView = layoutInflater.inflate(R.layout.group_home_fragment, container, false);
        ButterKnife.bind(this, rootView);

        FirebaseApp.initializeApp(this.getContext());
        FirebaseAuth.getInstance();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        Bundle bundle = this.getArguments();
        // The arguments must include societyId, because the event query matches on it.
        societyId = bundle.getString("societyId");
        bundle.getString("filterBy");

        progressDialog = new ProgressDialog(this.getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        loadEvents();

        Spinner categorySpinner = rootView.findViewById(R.id.spinner_category);
        // Hiding the spinner removes the category control that this screen has no query for.
        categorySpinner.setVisibility(View.GONE);

        TextView viewBySearch = (TextView) rootView.findViewById(R.id.txt_view_by_search);
        final TextView crossButton = (TextView) rootView.findViewById(R.id.txt_cross);
        final EditText viewBySearchBox = (EditText) rootView.findViewById(R.id.txt_view_by_search_box);

        crossButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Leaving search mode shows a new dialog before reloading, because the listener
                // hides it when the data arrives.
                viewBySearchBox.setVisibility(View.GONE);
                crossButton.setVisibility(View.GONE);
                viewBySearch.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                loadEvents();
            }
        });

        viewBySearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Entering search mode reloads the same unfiltered query without a loading dialog,
                // so filtering starts from the full event list.
                viewBySearchBox.setVisibility(View.VISIBLE);
                crossButton.setVisibility(View.VISIBLE);
                viewBySearch.setVisibility(View.GONE);
                loadEvents();
            }
        });

        viewBySearchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // The text is applied to the adapter from the latest snapshot, and replacing the
                // adapter discards the earlier filtered view.
                if (adapter != null) {
                    adapter.getFilter().filter(sequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return rootView;
    }

    /**
     * Fetches every event whose societyId child equals this society's id. The listener stays
     * attached until the next load or the view's teardown, and rebuilds the adapter on each change.
     */
    private void loadEvents() {
        // A new list is created on every load, and the listener fills whichever list is current
        // when the snapshot arrives.
        events = new ArrayList<>();
        // Detaching here, before the field is overwritten, is the only chance to reach the old
        // listener. Without it, two listeners would write into the shared list.
        if (eventsQuery != null) {
            eventsQuery.removeEventListener(eventsListener);
        }
        eventsQuery = FirebaseDatabase.getInstance().getReference("SOCIETY_EVENT").orderByChild("societyId").equalTo(societyId);

        eventsListener = new ValueEventListener() {
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Each snapshot carries the full set of matching events, so the list is cleared
                // before it is filled again.
                events.clear();
                for (DataSnapshot nameDataSnapshot : dataSnapshot.getChildren()) {
                    Event event = nameDataSnapshot.getValue(Event.class);
                    events.add(event);
                }
                adapter = new SocietyEventListViewAdapter(events, getContext());
                recyclerView.setAdapter(adapter);
                // The dialog is hidden after a read; onCancelled also hides it.
                progressDialog.hide();
            }

            public void onCancelled(DatabaseError databaseError) {
                // On failure the dialog is closed and a toast is shown, and the list keeps its
                // previous contents.
                Log.e("dd", "Failed to read user", databaseError.toException());
                progressDialog.hide();
                Toast.makeText(getContext(), "Failed to load events", Toast.LENGTH_SHORT).show();
            }
        };
        // The listener is stored before it is attached, so loadEvents and onDestroyView can always
        // detach the one that is live.
        eventsQuery.addValueEventListener(eventsListener);
    }

    @Override
    public void onDestroyView() {
        if (eventsQuery != null) {
            eventsQuery.removeEventListener(eventsListener);
            // Clearing the field lets a later load skip detaching a listener that has already been
            // removed.
            eventsQuery = null;
        }
        super.onDestroyView();
    }
}
