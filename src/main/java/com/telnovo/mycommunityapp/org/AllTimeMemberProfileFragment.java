/*
 * Shows a paged vertical list of MEMBER_PROFILE documents from Cloud Firestore with membershipType
 * "LM", newest lastUpdateDate first. Three tab views choose status "A", "P" or "I". onCreateView
 * builds the status "A" query, shows a loading dialog and calls setupAdapter. Each tab click
 * rebuilds membersQuery, replaces the dialog and calls setupAdapter again, which creates a new
 * FirestorePagingAdapter from the current query. The adapter callbacks dismiss the shared dialog
 * once a row binds, loading stops or an error arrives.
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

public class AllTimeMemberProfileFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * setupAdapter replaces this with a new instance on each call, and the RecyclerView then holds
     * only the latest one.
     */
    private FirestorePagingAdapter<MemberProfileModel, MemberViewHolder> adapter;

    private FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    private com.google.firebase.firestore.CollectionReference membersCollection;
    /**
     * setupAdapter reads this, so it must be assigned before every call.
     */
    private Query membersQuery;

    View rootView;
    LinearLayoutManager layoutManager;
    /**
     * currentMember and userId are passed unchanged to every MemberViewHolder.bind call.
     */
    MemberProfileModel currentMember;
    String userId;
    /**
     * All adapter callbacks use this without a null check, so it must exist before setupAdapter
     * runs.
     */
    ProgressDialog progressDialog;

    private void setupAdapter() {
        // Pages hold 4 documents with no placeholder rows. The next page starts loading once
        // scrolling comes within 2 items of the end of what has loaded.
        PagedList.Config mConfig = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPrefetchDistance(2)
                .setPageSize(4)
                .build();

        // Giving the options this fragment as lifecycle owner lets FirebaseUI start and stop the
        // adapter with the fragment, which is why no explicit startListening call appears here.
        FirestorePagingOptions<MemberProfileModel> options = new FirestorePagingOptions.Builder<MemberProfileModel>()
                .setLifecycleOwner(this)
                .setQuery(membersQuery, mConfig, MemberProfileModel.class)
                .build();
        if(options==null){
            progressDialog.dismiss();
        }

        adapter = new FirestorePagingAdapter<MemberProfileModel, MemberViewHolder>(options) {
            @Override
            protected void onBindViewHolder(MemberViewHolder holder,
                                                   int pos,
                                                   MemberProfileModel memberProfileModel) {
                Context context = AllTimeMemberProfileFragment.this.getContext();

                holder.bind(memberProfileModel, context, userId, currentMember );
                // The first bound row ends the wait. Dismissing a dialog that is already gone has
                // no effect, so calls for later rows change nothing.
                progressDialog.dismiss();

            }

            @Override
            public MemberViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
                // Inflating with attachToRoot false uses the parent's layout params, and
                // RecyclerView adds the row itself.
                View view = AllTimeMemberProfileFragment.this.getLayoutInflater().inflate(R.layout.member_profile_row_list, parent, false);
                return new MemberViewHolder(view);
            }
            @Override
            protected void onError(Exception e) {
                super.onError(e);
                // String.valueOf turns a null message into the text "null", so the log call always
                // gets a string.
                Log.e("MainActivity", String.valueOf(e.getMessage()), e);
                progressDialog.dismiss();
            }

            @Override
            protected void onLoadingStateChanged(LoadingState state) {
                super.onLoadingStateChanged(state);
                // Every state other than the two loading states dismisses the dialog, for example
                // after a page has loaded or when no pages remain.
                if (state != LoadingState.LOADING_INITIAL && state != LoadingState.LOADING_MORE)
                    progressDialog.dismiss();
            }
        };

        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView =  inflater.inflate(R.layout.member_fragment, container, false);

        recyclerView = (RecyclerView)rootView.findViewById(R.id.main_recycler);

        // Adapter updates never change the RecyclerView's own size, which lets it skip relayout of
        // itself.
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

        // This is the same query the txt_active handler builds, so opening the fragment shows the
        // same list as pressing that tab.
        membersQuery = membersCollection.whereEqualTo("status","A")
                    .whereEqualTo("membershipType","LM")
                .orderBy("lastUpdateDate",Query.Direction.DESCENDING)
                .limit(10L)
                ;
        // The dialog is created before setupAdapter because the adapter callbacks dismiss it.
        progressDialog =  new ProgressDialog(getContext());
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        setupAdapter();


        // Dismisses the dialog when the view leaves the window, so a dialog still waiting on data
        // is not left showing after the fragment's view is gone.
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
                            .whereEqualTo("membershipType","LM")
                            .orderBy("lastUpdateDate",Query.Direction.DESCENDING)
                            .limit(10L)
                            ;
                    // The old dialog is dismissed before its reference is overwritten; otherwise
                    // it would stay showing with nothing left to close it.
                    if (progressDialog != null) progressDialog.dismiss();
                    progressDialog =  new ProgressDialog(getContext());
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();
                    // Builds a fresh adapter for the new query; setAdapter on the RecyclerView
                    // drops the previous one.
                    setupAdapter();
                }
                });

        buttonPending.setOnClickListener
                (new View.OnClickListener() {
                    public void onClick(View v) {

                        membersCollection = firestore.collection("MEMBER_PROFILE");
                        // Same as the active tab except for status "P"; the order and limit are
                        // unchanged.
                        membersQuery = membersCollection.whereEqualTo("status", "P")
                                .whereEqualTo("membershipType","LM")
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
                // Same as the active tab except for status "I".
                membersQuery = membersCollection.whereEqualTo("status", "I")
                        .whereEqualTo("membershipType","LM")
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
