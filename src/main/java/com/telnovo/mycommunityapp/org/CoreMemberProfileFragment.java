/*
 * Shows a paged vertical list of MEMBER_PROFILE documents from Cloud Firestore with membershipType
 * "CM", newest lastUpdateDate first. Three tab views pick status "A", "P" or "I". Each choice,
 * including the first one made in onCreateView, assigns membersQuery, shows a fresh loading dialog
 * and calls setupAdapter, which wraps the current query in a new FirestorePagingAdapter. The
 * adapter's callbacks hide that shared dialog once rows bind, loading settles or an error occurs.
 */
package com.telnovo.mycommunityapp.org;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.paging.PagedList;

import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.LoadingState;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.registration.MemberProfileModel;

public class CoreMemberProfileFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Each setupAdapter call replaces this with a new adapter bound to the latest membersQuery.
     */
    private FirestorePagingAdapter<MemberProfileModel, MemberViewHolder> adapter;

    private FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    private com.google.firebase.firestore.CollectionReference membersCollection;
    /**
     * setupAdapter reads this, so every path assigns it first.
     */
    private Query membersQuery;

    View rootView;
    LinearLayoutManager layoutManager;
    /**
     * currentMember and userId are handed unchanged to each MemberViewHolder.bind call.
     */
    MemberProfileModel currentMember;
    String userId;
    /**
     * The adapter callbacks call hide on this without a null check, so it must exist before
     * setupAdapter runs.
     */
    ProgressDialog progressDialog;

    private void setupAdapter() {

        // Loads 4 documents per page with no placeholders, and fetches the next page when the
        // visible rows come within 2 items of the loaded end.
        PagedList.Config mConfig = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPrefetchDistance(2)
                .setPageSize(4)
                .build();

        // With this fragment as lifecycle owner, FirebaseUI starts and stops the adapter along
        // with the fragment, so nothing here starts listening by hand.
        FirestorePagingOptions<MemberProfileModel> options = new FirestorePagingOptions.Builder<MemberProfileModel>()
                .setLifecycleOwner(this)
                .setQuery(membersQuery, mConfig, MemberProfileModel.class)
                .build();
        if(options==null){
            progressDialog.hide();
        }

        adapter = new FirestorePagingAdapter<MemberProfileModel, MemberViewHolder>(options) {
            @Override
            protected void onBindViewHolder(MemberViewHolder holder, int pos,
                                    MemberProfileModel memberProfileModel) {

                Context context = CoreMemberProfileFragment.this.getContext();
                holder.bind(memberProfileModel, context, userId, currentMember );
                // hide makes the dialog invisible but keeps it alive. Later rows calling hide
                // again change nothing, and the tab handlers and detach listener still dismiss it
                // before replacing it or leaving.
                progressDialog.hide();

            }

            @Override
            public MemberViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
                // Inflating with attachToRoot false applies the parent's layout params and leaves
                // adding the row to RecyclerView.
                View view = CoreMemberProfileFragment.this.getLayoutInflater().inflate(R.layout.member_profile_row_list, parent, false);
                return new MemberViewHolder(view);
            }
            @Override
            protected void onError(Exception e) {
                super.onError(e);
                progressDialog.hide();
                // String.valueOf turns a null message into the text "null" before logging.
                Log.e("MainActivity", String.valueOf(e.getMessage()), e);
            }

            @Override
            protected void onLoadingStateChanged(LoadingState state) {
                super.onLoadingStateChanged(state);
                // Any state other than the two loading states hides the dialog, for example after
                // a page has loaded or when nothing more remains.
                if (state != LoadingState.LOADING_INITIAL && state != LoadingState.LOADING_MORE)
                    progressDialog.hide();
            }
        };

        recyclerView.setAdapter(adapter);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView =  inflater.inflate(R.layout.member_fragment, container, false);

        recyclerView = (RecyclerView)rootView.findViewById(R.id.main_recycler);

        // Adapter changes never resize the RecyclerView itself, so it can skip relayout of itself.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);


        recyclerView.setLayoutManager(layoutManager);

        SharedPreferences preferences = getContext().getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        preferences.getString("profileId", null);
        String localeCode = preferences.getString("localeCode","en");

        TextView buttonActive = (TextView)rootView.findViewById(R.id.txt_active);
        TextView buttonPending = (TextView)rootView.findViewById(R.id.txt_pending);
        TextView buttonInactive = (TextView)rootView.findViewById(R.id.txt_inactive);
        membersCollection = firestore.collection("MEMBER_PROFILE");

        // This is the query the txt_active handler also builds, so the first screen matches that
        // tab.
        membersQuery = membersCollection
                    .whereEqualTo("status","A")
                    .whereEqualTo("membershipType","CM")
                    .orderBy("lastUpdateDate",Query.Direction.DESCENDING)
                    .limit(10L)
                    ;

        // The dialog exists before setupAdapter because the adapter callbacks hide it.
        progressDialog =  new ProgressDialog(getContext());
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        setupAdapter();


        // Dismisses the dialog when the root view detaches, so a hidden or showing dialog does not
        // outlive the fragment's view.
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
            }

            public void onViewDetachedFromWindow(View v) {
                if (progressDialog != null) progressDialog.dismiss();
            }
        });

        buttonActive.setOnClickListener
                (new View.OnClickListener() {
                    public void onClick(View v) {

                    membersCollection = firestore.collection("MEMBER_PROFILE");
                    membersQuery = membersCollection.whereEqualTo("status","A")
                            .whereEqualTo("membershipType","CM")
                            .orderBy("lastUpdateDate",Query.Direction.DESCENDING)
                            .limit(10L)
                            ;
                    // The current dialog is dismissed before the reference is overwritten;
                    // otherwise it could stay on screen with nothing holding it.
                    if (progressDialog != null) progressDialog.dismiss();
                    progressDialog =  new ProgressDialog(getContext());
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();
                    // Builds a new adapter for the new query; setAdapter drops the previous
                    // adapter.
                    setupAdapter();
                }
                });


        buttonPending.setOnClickListener
                (new View.OnClickListener() {
                    public void onClick(View v) {

                        membersCollection = firestore.collection("MEMBER_PROFILE");
                        // Differs from the active tab only in status "P".
                        membersQuery = membersCollection.whereEqualTo("status", "P")
                                .whereEqualTo("membershipType","CM")
                                .orderBy("lastUpdateDate",Query.Direction.DESCENDING)
                                .limit(10L)
                                ;
                        if (progressDialog != null) progressDialog.dismiss();
                        progressDialog =  new ProgressDialog(getContext());
                        progressDialog.setMessage("Loading...");
                        progressDialog.show();
                        setupAdapter();
                    }
                });


        buttonInactive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                membersCollection = firestore.collection("MEMBER_PROFILE");
                // Differs from the active tab only in status "I".
                membersQuery = membersCollection.whereEqualTo("status", "I")
                        .whereEqualTo("membershipType","CM")
                        .orderBy("lastUpdateDate",Query.Direction.DESCENDING)
                        .limit(10L)
                        ;
                if (progressDialog != null) progressDialog.dismiss();
                progressDialog =  new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                setupAdapter();
            }
        });

        return rootView;


    }

}
