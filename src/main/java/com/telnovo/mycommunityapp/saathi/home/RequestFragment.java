/*
 * Shows a live list of interest records for the profile id stored in the "MyPrefs" shared
 * preferences, read from the PROFILE_INTEREST node of the Firebase Realtime Database. onCreateView
 * inflates the layout and binds recyclerView. If a user is signed in, it reads profileId and
 * gender, starts a one-time Firestore lookup through loadRegistration, and attaches a value
 * listener filtered by profileId. Each data change rebuilds the whole list and sets a new adapter.
 * onDestroyView detaches that listener, so interestsQuery and interestsListener are always
 * assigned together.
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

import com.fasterxml.jackson.databind.ObjectMapper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.saathi.interest.InterestModel;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;
import com.telnovo.mycommunityapp.saathi.request.InterestRequestAdapter;

import java.util.ArrayList;
import java.util.List;

public class RequestFragment extends Fragment {

    public RequestFragment() {
        firestore.collection("SERVICE_REGISTRATION_MALE");
    }

    RecyclerView recyclerView;
    private Activity activity;
    private FirebaseAuth auth;
    View rootView;
    UserRegistrationModel registrationModel;
    private Query interestsQuery;
    private ValueEventListener interestsListener;
    private FirebaseFirestore firestore = FirebaseFirestore.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.saathi_my_request_fragment, container, false);
        FirebaseAuth.getInstance();

        // This must run before recyclerView is used: the field is only set by
        // RequestFragment_ViewBinding, so without it the next line would hit a null recyclerView.
        ButterKnife.bind(this, rootView);
        auth = FirebaseAuth.getInstance();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // One list is captured by the listener below and reused across callbacks, which is why it
        // is final and cleared on each update.
        final List<InterestModel> interestModels = new ArrayList<>();

        FirebaseDatabase.getInstance();

        // When auth.getCurrentUser() is null, the login screen is started and no query is attached. The
        // inflated view is still returned, with an empty list.
        if (auth.getCurrentUser() == null) {
            Intent intent = new Intent(getContext(), LoginActivity_Single_Sign_in.class);
            startActivity(intent);

        } else {
            SharedPreferences preferences = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            preferences.edit();
            // Both values are null when nothing was stored, and they are passed on unchanged to
            // loadRegistration and to the query.
            final String profileId = preferences.getString("profileId", null);
            String gender = preferences.getString("gender", null);


            if (auth.getCurrentUser() != null) {
                loadRegistration(gender, profileId);
            }

            FirebaseDatabase mDatabase = FirebaseDatabase.getInstance();
            DatabaseReference mFriendRequestDatabase = mDatabase.getReference();

            // Interests whose profileId matches the stored profile
            DatabaseReference userRef = mFriendRequestDatabase.child("PROFILE_INTEREST");
            interestsQuery = userRef.orderByChild("profileId").equalTo(profileId);
            // The listener is assigned inline so the same instance can be removed in
            // onDestroyView. It fires once with the current matches and again after every change
            // to them.
            interestsQuery.addValueEventListener(interestsListener = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Each callback carries the full matching set, not only what changed. With 3
                    // matches followed by one new match, the second callback delivers 4; without
                    // clearing, the list would hold 7.
                    interestModels.clear();
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        InterestModel interestModel = postSnapshot.getValue(InterestModel.class);

                        interestModels.add(interestModel);
                    }
                    // A fresh adapter replaces the old one on every change instead of notifying
                    // the existing one.
                    InterestRequestAdapter mAdapter = new InterestRequestAdapter(interestModels, getActivity());
                    recyclerView.setAdapter(mAdapter);


                }

                @Override
                public void onCancelled(DatabaseError error) {
                    // On failure the error is only logged, and the list keeps whatever it last
                    // showed.
                    Log.e("dd", "Failed to read user", error.toException());
                }
            });

        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The query is null on the signed-out path, where nothing was attached. Resetting it
        // prevents a second removal if the view is destroyed again.
        if (interestsQuery != null) {
            interestsQuery.removeEventListener(interestsListener);
            interestsQuery = null;
        }
    }


    // Reads the registration of the given profile from the collection of the opposite gender
    private void loadRegistration(String gender, String profileid) {
        // Only "MALE", in any letter case, selects the female collection. "male" gives
        // SERVICE_REGISTRATION_FEMALE, while "FEMALE", any other text or null gives
        // SERVICE_REGISTRATION_MALE.
        String collectionName;
        if ("MALE".equalsIgnoreCase(gender)) {
            collectionName = "SERVICE_REGISTRATION_FEMALE";
        } else {
            collectionName = "SERVICE_REGISTRATION_MALE";
        }
        // The query is asynchronous, so registrationModel keeps its previous value until
        // onComplete runs.
        firestore.collection(collectionName).whereEqualTo("profileId", profileid).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {

                    // Starting from an empty model means zero matching documents leave an empty
                    // model. With several matches, each one overwrites the last, so the final
                    // document wins.
                    registrationModel = new UserRegistrationModel();
                    for (QueryDocumentSnapshot document : task.getResult()) {
                        ObjectMapper gsonUtil = new ObjectMapper();
                        // convertValue maps the document's field map onto UserRegistrationModel's
                        // properties. Under Jackson's default settings, a field with no matching
                        // property makes it throw IllegalArgumentException.
                        registrationModel = gsonUtil.convertValue(document.getData(), UserRegistrationModel.class);
                    }
                } else {
                    Log.d("robinrobin", "Error getting documents: ", task.getException());
                }
            }


        });
    }


}
