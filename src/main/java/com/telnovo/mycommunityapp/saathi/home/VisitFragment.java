/*
 * Shows a live list of visit records from the PROFILE_VISIT node of the Realtime Database whose
 * visitorProfileID equals the profile id stored in "MyPrefs". It follows the same flow as
 * RequestFragment: bind recyclerView, check the signed-in user, attach a value listener, rebuild
 * the list and adapter on every change, and detach the listener in onDestroyView. Unlike
 * RequestFragment, it makes no Firestore lookup.
 */
package com.telnovo.mycommunityapp.saathi.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.saathi.visit.VisitCountModel;
import com.telnovo.mycommunityapp.saathi.visit.VisitListAdapter;

import java.util.ArrayList;
import java.util.List;

public class VisitFragment extends Fragment {

    public VisitFragment() {
        firestore.collection("SERVICE_REGISTRATION_MALE");
    }

    RecyclerView recyclerView;
    private Activity activity;
    private FirebaseAuth auth;
    View rootView;
    String profileId;
    private Query visitsQuery;
    private ValueEventListener visitsListener;


    private FirebaseFirestore firestore = FirebaseFirestore.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.saathi_my_response_fragment, container, false);


        auth = FirebaseAuth.getInstance();

        // Binding must come before the recyclerView calls below, because VisitFragment_ViewBinding
        // is what sets that field.
        ButterKnife.bind(this, rootView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        SharedPreferences preferences = getContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        preferences.edit();
        // This is read before the auth.getCurrentUser() check. It is null when no profile was stored and is
        // then used in the query as it is.
        profileId = preferences.getString("profileId", null);

        // When auth.getCurrentUser() is null, the login screen is started and the view is returned without a
        // list.
        if (auth.getCurrentUser() == null) {
            Intent intent = new Intent(getContext(), LoginActivity_Single_Sign_in.class);
            startActivity(intent);

        } else {

            // The list is captured by the listener and reused by every callback, so it is cleared
            // before each refill.
            final List<VisitCountModel> interestModels = new ArrayList<>();

            FirebaseDatabase mDatabase = FirebaseDatabase.getInstance();


            DatabaseReference mFriendRequestDatabase = mDatabase.getReference();

            // Visits whose visitorProfileID matches the stored profile
            DatabaseReference userRef = mFriendRequestDatabase.child("PROFILE_VISIT");
            visitsQuery = userRef.orderByChild("visitorProfileID").equalTo(profileId);
            // The listener is kept in visitsListener so onDestroyView can remove this exact
            // instance from visitsQuery.
            visitsQuery.addValueEventListener(visitsListener = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Each snapshot holds every matching visit, so clearing first keeps entries
                    // from piling up across updates.
                    interestModels.clear();
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        VisitCountModel interestModel = postSnapshot.getValue(VisitCountModel.class);

                        interestModels.add(interestModel);
                    }
                    // A new adapter is built and set on each change rather than updating the old
                    // one.
                    VisitListAdapter mAdapter = new VisitListAdapter(interestModels, getActivity());
                    recyclerView.setAdapter(mAdapter);


                }

                @Override
                public void onCancelled(DatabaseError error) {
                    // Read failures are only logged, and the last list shown stays in place.
                    Log.e("dd", "Failed to read user", error.toException());
                }
            });


        }
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // visitsQuery stays null when the login screen was started instead, so there is then
        // nothing to remove.
        if (visitsQuery != null) {
            visitsQuery.removeEventListener(visitsListener);
            visitsQuery = null;
        }
    }


}
