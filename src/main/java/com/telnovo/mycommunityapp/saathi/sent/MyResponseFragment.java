/*
 * Lists the interests the signed-in user has sent, read live from the Firebase Realtime Database
 * node PROFILE_INTEREST where interestedBy equals the user's email. onCreateView inflates the
 * layout and lets ButterKnife fill recyclerView through the generated binding. It then gives the
 * list a vertical linear layout and either opens the login screen or attaches the listener. Each
 * data change rebuilds the list and installs a fresh InterestAdapter.
 */
package com.telnovo.mycommunityapp.saathi.sent;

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

import butterknife.ButterKnife;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.saathi.interest.InterestAdapter;
import com.telnovo.mycommunityapp.saathi.interest.InterestModel;

import java.util.ArrayList;
import java.util.List;

public class MyResponseFragment extends Fragment {
    View rootView;
    RecyclerView recyclerView;
    private Activity activity;
    private FirebaseAuth auth;

    private FirebaseFirestore firestore = FirebaseFirestore.getInstance();

    public MyResponseFragment() {
        firestore.collection("SERVICE_REGISTRATION_MALE");
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_response_fragment, container, false);

        auth = FirebaseAuth.getInstance();
        // bind butter knife
        ButterKnife.bind(this, rootView);

        // set layout for recycler view
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // With no signed-in user, the login screen is started, and this fragment still returns its
        // view with no adapter set.
        if (auth.getCurrentUser() == null) {
            startActivity(new Intent(getContext(), LoginActivity_Single_Sign_in.class));
        } else {

            final List<InterestModel> interests = new ArrayList<>();
            // addValueEventListener stays attached: onDataChange fires once with the current
            // matches and again after every change under this query.
            FirebaseDatabase.getInstance().getReference()
                    .child("PROFILE_INTEREST")
                    .orderByChild("interestedBy")
                    .equalTo(auth.getCurrentUser().getEmail())
                    .addValueEventListener(



                            new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot snapshot) {

                                    // Clearing first makes each snapshot replace the list instead
                                    // of appending duplicates of records already shown.
                                    interests.clear();
                                    for (DataSnapshot data : snapshot.getChildren()) {
                                        InterestModel modal = data.getValue(InterestModel.class);
                                        interests.add(modal);
                                    }
                                    // A new adapter is built per snapshot, using the host activity
                                    // as its context.
                                    InterestAdapter adapter = new InterestAdapter(interests, getActivity());
                                    recyclerView.setAdapter(adapter);

                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                    // A failed or cancelled read is only logged, so the list keeps
                                    // whatever it last showed.
                                    Log.e("dd", "Failed to read user", databaseError.toException());
                                }
                            }
                    );
        }
        return rootView;
    }
}
