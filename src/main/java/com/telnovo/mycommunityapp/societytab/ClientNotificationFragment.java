/*
 * Shows the notifications of one society, read live from the Firebase Realtime Database node
 * SOCIETY_NOTIFICATIONS_TEST. onCreateView reads the societyId argument, shows a loading dialog
 * and calls loadNotifications once. Each snapshot replaces the list contents, reverses their order
 * and installs a new ClientNotificationAdapter, then hides the dialog. onDestroyView removes the
 * stored listener from the stored query before calling super.
 */
package com.telnovo.mycommunityapp.societytab;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.telnovo.mycommunityapp.city.RecyclerTapListener;
import com.telnovo.mycommunityapp.notification.SocietyNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClientNotificationFragment extends Fragment {
    /**
     * Filled by the listener and handed to a new adapter on each update.
     */
    List<SocietyNotification> notifications = new ArrayList<>();
    RecyclerView recyclerView;
    View rootView;
    private Activity activity;

    ProgressDialog progressDialog;
    String  societyId;
    private Query notificationQuery;
    private ValueEventListener notificationListener;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.notification_fragment, container, false);
        ButterKnife.bind(this, rootView);

        FirebaseApp.initializeApp(this.getContext());
        FirebaseAuth.getInstance();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        Bundle bundle = this.getArguments();
        // The arguments bundle must contain societyId, because the query matches the societyId
        // child against it.
        societyId = bundle.getString("societyId");
        bundle.getString("filterBy");

        progressDialog = new ProgressDialog(this.getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        loadNotifications();

        recyclerView.addOnItemTouchListener(new RecyclerTapListener(rootView.getContext(), new RecyclerTapListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        }));
        return rootView;
    }

    private void loadNotifications() {
        // A new list is made before the query is attached, so the listener fills that list from
        // the first snapshot on.
        notifications = new ArrayList<>();
        // The query returns only children whose societyId equals this fragment's id. Since they
        // all share that value, Firebase orders them by key.
        Query query = FirebaseDatabase.getInstance().getReference("SOCIETY_NOTIFICATIONS_TEST").orderByChild("societyId").equalTo(societyId);
        notificationQuery = query;

        // The listener stays attached while the view exists, so every later change rebuilds the
        // list and the adapter.
        notificationListener = query.addValueEventListener(new ValueEventListener() {
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Each snapshot is a complete result, so clearing first prevents duplicates when
                // data changes.
                notifications.clear();
                for (DataSnapshot nameDataSnapshot : dataSnapshot.getChildren()) {
                    SocietyNotification notification = nameDataSnapshot.getValue(SocietyNotification.class);
                    notifications.add(notification);
                }
                // Reversing puts the last child in key order first. For example, keys a, b, c are
                // shown as c, b, a.
                Collections.reverse(notifications);
                ClientNotificationAdapter clientNotificationAdapter = new ClientNotificationAdapter(notifications, getContext());
                recyclerView.setAdapter(clientNotificationAdapter);
                progressDialog.hide();
            }

            public void onCancelled(DatabaseError databaseError) {
                // A failed read only logs the error and closes the dialog, with no message to the
                // user.
                Log.e("dd", "Failed to read user", databaseError.toException());
                progressDialog.hide();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Detaching before super.onDestroyView keeps snapshots from reaching a recyclerView whose
        // view is being destroyed.
        if (notificationQuery != null) {
            notificationQuery.removeEventListener(notificationListener);
        }
        super.onDestroyView();
    }
}
