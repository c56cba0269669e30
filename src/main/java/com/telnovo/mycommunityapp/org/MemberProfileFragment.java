/*
 * Shows member profiles from the MEMBER_PROFILE Firestore collection in a paged RecyclerView,
 * filtered by one status and membership type "SM" and sorted newest first by lastUpdateDate.
 * onCreateView builds the status "A" query, shows a loading dialog and calls setupAdapter, which
 * builds a fresh paging adapter from whatever the query field holds at that moment. Each of the
 * three status labels rebuilds the query with its own status, replaces the dialog and calls
 * setupAdapter again. The adapter callbacks and onDestroyView hide or dismiss whichever dialog the
 * shared progressDialog field holds when they run.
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
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.firebase.ui.firestore.paging.LoadingState;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.registration.MemberProfileModel;

public class MemberProfileFragment extends Fragment{
    /**
     * Replaced on every setupAdapter call; recyclerView.setAdapter swaps the new one in.
     */
    private FirestorePagingAdapter <MemberProfileModel,MemberViewHolder> adapter;
    private FirebaseFirestore firestore=FirebaseFirestore.getInstance();
    private CollectionReference collectionReference;
    /**
     * Must be assigned before setupAdapter runs, because setupAdapter reads it when it builds the
     * paging options.
     */
    private Query query;

    LinearLayoutManager layoutManager;
    View rootView;
    ProgressDialog progressDialog;
    private RecyclerView recyclerView;
    String societyId;
    MemberProfileModel memberProfile;

    // Builds a paging adapter for the current query and attaches it to the list
    private void setupAdapter() {
        PagedList.Config.Builder configBuilder = new PagedList.Config.Builder();
        configBuilder.setEnablePlaceholders(false);
        // The next page is requested once scrolling comes within 2 items of the loaded end.
        configBuilder.setPrefetchDistance(2);
        // Each page fetches 4 documents; placeholders are off, so the list grows only as real
        // items arrive.
        configBuilder.setPageSize(4);
        PagedList.Config config = configBuilder.build();

        FirestorePagingOptions.Builder pagingOptionsBuilder = new FirestorePagingOptions.Builder<MemberProfileModel>();
        // FirebaseUI starts and stops the adapter's listening with this fragment's lifecycle, so
        // no manual startListening or stopListening calls are needed.
        pagingOptionsBuilder.setLifecycleOwner(this);
        // Each loaded document snapshot is converted into a MemberProfileModel.
        pagingOptionsBuilder.setQuery(query, config, MemberProfileModel.class);


         FirestorePagingOptions<MemberProfileModel> pagingOptions = pagingOptionsBuilder.build();
        if (pagingOptions==null)
            progressDialog.hide();
        // The anonymous adapter reads the fields when each callback runs, so it hides whichever
        // dialog progressDialog holds at that time.
        adapter = new FirestorePagingAdapter <MemberProfileModel, MemberViewHolder>(pagingOptions) {

            @Override
            protected void onBindViewHolder(MemberViewHolder profileViewholder, int position, MemberProfileModel model) {
                profileViewholder.bind(model,getContext(),societyId,memberProfile);
                // The dialog closes as soon as any row binds.
                progressDialog.hide();
            }

            @Override
            public MemberViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                // attachToRoot is false because RecyclerView attaches the row itself.
                View v = getLayoutInflater().inflate(R.layout.member_profile_row_list, viewGroup, false);

                return new MemberViewHolder(v);
            }

            @Override
            protected void onError(Exception e) {
                super.onError(e);

                Log.e("MainActivity", "Paging load error", e);
            }

            @Override
            protected void onLoadingStateChanged(LoadingState state) {
                super.onLoadingStateChanged(state);
                // The dialog hides on every other state (LOADED, FINISHED or ERROR), so an empty
                // result or a failed load still clears it even though no row binds.
                if (state != LoadingState.LOADING_INITIAL && state != LoadingState.LOADING_MORE)
                    progressDialog.hide();
            }


        };
        recyclerView.setAdapter(adapter);
    }

    @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.member_fragment, container, false);

        recyclerView = rootView.findViewById(R.id.main_recycler);
      // Tells RecyclerView that item changes never resize the list itself, which skips extra
      // layout passes.
      recyclerView.setHasFixedSize(true);
       
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
       recyclerView.setLayoutManager(layoutManager);
         final SharedPreferences eCommercePrefs = getContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = eCommercePrefs.edit();
        String profileId = eCommercePrefs.getString("profileId", null);
        TextView active= rootView.findViewById(R.id.txt_active);
        TextView pending= rootView.findViewById(R.id.txt_pending);
        TextView inactive= rootView.findViewById(R.id.txt_inactive);
        String localeCode = eCommercePrefs.getString("localeCode", "en");
          collectionReference = firestore.collection("MEMBER_PROFILE");
        // The default query matches the "A" label's query. Equality filters combined with orderBy
        // on another field need a composite Firestore index.
        query=collectionReference.whereEqualTo("status","A")
                .whereEqualTo("membershipType","SM")
                .orderBy("lastUpdateDate",Query.Direction.DESCENDING)
                .limit(10);

        // The dialog is created before setupAdapter so that the adapter callbacks have a dialog to
        // hide.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        setupAdapter();
active.setOnClickListener(new View.OnClickListener(){
    @Override
    public void onClick(View v) {
        collectionReference = firestore.collection("MEMBER_PROFILE");
         query=collectionReference.whereEqualTo("status","A")
                .whereEqualTo("membershipType","SM")
                .orderBy("lastUpdateDate",Query.Direction.DESCENDING)
                .limit(10);

        // The old dialog is dismissed before the field is overwritten. Otherwise it would stay on
        // screen with no reference left to hide it.
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        setupAdapter();

    }
});
pending.setOnClickListener(new View.OnClickListener(){
    @Override
    public void onClick(View v) {
        collectionReference = firestore.collection("MEMBER_PROFILE");
        // Same as the "A" query except status "P".
        query=collectionReference.whereEqualTo("status","P")
                .whereEqualTo("membershipType","SM")
                .orderBy("lastUpdateDate",Query.Direction.DESCENDING)
                .limit(10);

        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        setupAdapter();
    }
});
        inactive.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                collectionReference = firestore.collection("MEMBER_PROFILE");
                 // Same as the "A" query except status "I".
                 query=collectionReference.whereEqualTo("status","I")
                        .whereEqualTo("membershipType","SM")
                        .orderBy("lastUpdateDate",Query.Direction.DESCENDING)
                        .limit(10);

                if (progressDialog != null) progressDialog.dismiss();
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();

                setupAdapter();
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the dialog so that it cannot outlive the fragment's view.
        if (progressDialog != null) progressDialog.dismiss();
    }

}
