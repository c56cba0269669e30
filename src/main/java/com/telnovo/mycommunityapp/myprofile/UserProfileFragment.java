/*
 * Fragment that shows the signed-in user's name and mobile number. onCreateView inflates the
 * layout and registers a live listener on USER_MASTER records whose email equals the current
 * Firebase user's email. Each data change rebuilds the users list and writes the first match into
 * two TextViews. onDestroyView removes that listener, so the query and listener fields tie the
 * registration to the view's lifetime.
 */
package com.telnovo.mycommunityapp.myprofile;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.login.LoginUserModel;

import java.util.ArrayList;
import java.util.List;

public class UserProfileFragment extends Fragment {
    private FirebaseAuth firebaseAuth;
    View rootView;
    /**
     * Kept together with profileListener so onDestroyView can remove the same listener from the
     * same query.
     */
    private Query profileQuery;
    private ValueEventListener profileListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.user_profile_fragment, container, false);
        // Final so the listener can use it; cleared on each callback so it holds only the latest
        // snapshot's records.
        final List<LoginUserModel> users = new ArrayList<LoginUserModel>();
        firebaseAuth = FirebaseAuth.getInstance();

        getArguments();

        final TextView nameView = (TextView) rootView.findViewById(R.id.txt_name);
        final TextView mobileView = (TextView) rootView.findViewById(R.id.txt_mobile);

        // Look up the signed-in user's record by e-mail
        profileQuery = FirebaseDatabase.getInstance()
                .getReference("USER_MASTER")
                .orderByChild("email")
                .equalTo(firebaseAuth.getCurrentUser().getEmail());
        // getCurrentUser above must be non-null, so a user has to be signed in before this view is
        // created. The listener fires once with current data and again on each change until
        // removed.
        profileQuery
                .addValueEventListener(profileListener = new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        users.clear();
                        for (DataSnapshot noteSnapshot : dataSnapshot.getChildren()) {
                            LoginUserModel user = noteSnapshot.getValue(LoginUserModel.class);
                            users.add(user);

                        }
                        // No matching record leaves the TextViews unchanged; with several matches
                        // only the first one is shown.
                        if (users.isEmpty()) return;
                        nameView.setText(users.get(0).getName());
                        mobileView.setText(users.get(0).getMobile());

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Log.e("dd", "Failed to read user", databaseError.toException());
                    }

                });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a second call do nothing.
        if (profileQuery != null) {
            profileQuery.removeEventListener(profileListener);
            profileQuery = null;
        }
    }
}
