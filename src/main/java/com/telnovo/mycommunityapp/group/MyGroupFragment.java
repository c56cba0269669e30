/*
 * Lists the groups owned by the signed-in user and opens EditGroupActivity for a tapped group.
 * onCreateView sets up the RecyclerView and calls loadGroups, which queries SOCIETY_GROUPS_TEST
 * for children whose ownerId equals the user's email and keeps a live listener. Each snapshot
 * rebuilds two parallel lists, so adapter position i shows lookupModels[i] and a tap opens
 * groups[i]. With no signed-in user, the fragment starts the login screen and finishes its
 * activity instead. onDestroyView detaches the listener.
 */
package com.telnovo.mycommunityapp.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.city.RecyclerTapListener;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.lookup.LookupAdapter;
import com.telnovo.mycommunityapp.lookup.LookupModel;

import java.util.ArrayList;
import java.util.List;

public class MyGroupFragment extends Fragment {
    View rootView;

    /**
     * Display wrappers that hold only each group's name, kept index-aligned with groups.
     */
    final List<LookupModel> lookupModels = new ArrayList<>();
    @BindView(R.id.note_recycler_view)
    RecyclerView recyclerView;
    private Activity activity;
    final List<GroupInfo> groups = new ArrayList<>();
    private FirebaseAuth auth;
    private Query groupsQuery;
    private ValueEventListener groupsListener;

    private void loadGroups() {
        // The owner match uses the account email, so groups stored with any other ownerId value
        // never appear here.
        if(auth != null && auth.getCurrentUser() != null) {
            groupsQuery = FirebaseDatabase.getInstance().getReference("SOCIETY_GROUPS_TEST").orderByChild("ownerId").equalTo(auth.getCurrentUser().getEmail());
            groupsQuery.addValueEventListener(groupsListener = new ValueEventListener() {
                @Override
                public void onDataChange( DataSnapshot snapshot) {
                    // Both lists are cleared and filled together, so they keep the same length and
                    // order after every update.
                    lookupModels.clear();
                    groups.clear();
                    for (DataSnapshot ds : snapshot.getChildren()) {
                        GroupInfo group = ds.getValue(GroupInfo.class);

                        LookupModel model = new LookupModel();
                        // Only the name is copied into the display model; other LookupModel fields
                        // keep their defaults.
                        model.setLookupName(group.getName());
                        groups.add(group);
                        lookupModels.add(model);
                    }
                    LookupAdapter dptAdapter = new LookupAdapter(lookupModels, getActivity());
                    recyclerView.setAdapter(dptAdapter);
                }

                @Override
                public void onCancelled( DatabaseError databaseError) {
                    Log.e("dd", "Failed to read user", databaseError.toException());
                }
            });
        } else {
            startActivity(new Intent(rootView.getContext(), LoginActivity_Single_Sign_in.class));
            // Finishing the host activity removes it from the back stack, so back from the login
            // screen does not return here.
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.offer_fragment, container, false);
        ButterKnife.bind(this, rootView);
        FirebaseApp.initializeApp(getActivity());
        auth = FirebaseAuth.getInstance();
        new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        Bundle bundle = getArguments();

        // The arguments must be present; a null bundle throws here.
        String userSocietyName = bundle.getString("societyId");

        loadGroups();

        recyclerView.addOnItemTouchListener(new RecyclerTapListener(rootView.getContext(), new RecyclerTapListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                // Position indexes groups, which matches the adapter because both lists are filled
                // in the same loop.
                GroupInfo mygroup = groups.get(position);
                Intent intent = new Intent(view.getContext(), EditGroupActivity.class);
                intent.putExtra("groupModel", mygroup);
                startActivity(intent);
            }
        }));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener stops snapshots reaching a destroyed view; resetting groupsQuery
        // makes a repeated call do nothing.
        if (groupsQuery != null) {
            groupsQuery.removeEventListener(groupsListener);
            groupsQuery = null;
        }
    }

}
