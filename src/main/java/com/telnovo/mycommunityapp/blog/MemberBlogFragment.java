/*
 * Shows every active blog post (status "A") in a paged RecyclerView, newest lastUpdateDate first.
 * It first reads all clap records from the Realtime Database node BLOG_CLAP, counts claps per blog
 * and marks the posts the signed-in user clapped. Only then does it build the paging adapter, so
 * each row's bind receives filled maps. The claps listener is attached in onCreateView and removed
 * in onDestroyView. A progress dialog covers the wait until the first row binds or loading
 * settles.
 */
package com.telnovo.mycommunityapp.blog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.firebase.ui.firestore.paging.LoadingState;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.telnovo.mycommunityapp.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MemberBlogFragment  extends Fragment {


    private RecyclerView recyclerView;
    private FirebaseAuth auth;

    ProgressDialog progressDialog;

    private FirestorePagingAdapter<BlogModel, BlogViewHolder> adapter;
    private CollectionReference blogCollection;
    private Query blogQuery;
    private FirebaseFirestore firestore = FirebaseFirestore.getInstance();

    View rootView;
    /**
     * Kept as fields so onDestroyView can detach the listener that loadClaps registers.
     */
    private DatabaseReference clapsRef;
    private ValueEventListener clapsListener;

    LinearLayoutManager layoutManager;

    /**
     * Each BLOG_CLAP child is one clap record, so three records with blog ID blog_010 give
     * clapCount {blog_010=3}. A record whose clap ID equals its blog ID plus the current UID puts
     * that blog in usersClaps.
     */
    private void loadClaps() {
        final ArrayList<BlogClapModel> blogClapModels = new ArrayList<>();
        FirebaseDatabase reference = FirebaseDatabase.getInstance();
        final HashMap<String, Integer> clapCount = new HashMap<>();
        final HashMap<String, Integer> usersClaps = new HashMap<>();

        clapsRef = FirebaseDatabase.getInstance().getReference("BLOG_CLAP");
        clapsRef.addValueEventListener(clapsListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The maps are filled only while clapCount is empty. After the first callback that
                // finds any clap, later updates neither recount nor rebuild the adapter; while no
                // claps exist, each callback sets up the adapter again.
                if (clapCount.size() == 0) {
                    Iterable<DataSnapshot> children = snapshot.getChildren();
                    for (DataSnapshot ds : children) {
                        BlogClapModel blogClap = ds.getValue(BlogClapModel.class);
                        if (clapCount.containsKey(blogClap.getBlogId())) {
                            int total = (int) clapCount.get(blogClap.getBlogId());
                            total += 1;
                            clapCount.put(blogClap.getBlogId(), total);
                        } else {
                            clapCount.put(blogClap.getBlogId(), 1);
                        }
                        // Requires a signed-in user, because the current UID is read for every
                        // record.
                        if (blogClap.getBlogClapID().equalsIgnoreCase(blogClap.getBlogId() + "" + auth.getCurrentUser().getUid())) {
                            usersClaps.put(blogClap.getBlogId(), 1);
                        }
                    }

                    // No posts can appear before this runs, since the adapter is created only
                    // after counting.
                    setupAdapter(clapCount,usersClaps);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Only logs the failure; no adapter is set up when the read is cancelled.
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.blog_fragment, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.main_recycler);
        recyclerView.setHasFixedSize(true);
        auth = FirebaseAuth.getInstance();

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        SharedPreferences sharedpreferences = getContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        String profileId = sharedpreferences.getString("profileId", null);
        String localeCode = sharedpreferences.getString("localeCode", "en");

        blogCollection =  firestore.collection("BLOG");
        // An equality filter on status combined with ordering on lastUpdateDate needs a composite
        // Firestore index.
        blogQuery = blogCollection.whereEqualTo("status","A").orderBy("lastUpdateDate", Query.Direction.DESCENDING).limit(10);

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading...");
        // The dialog is hidden when the first row binds, or once the first load ends, including
        // when the query matches no posts or fails.
        progressDialog.show();
        loadClaps();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Detaching stops clap callbacks once the view is gone; a later onCreateView attaches a
        // fresh listener with new, empty maps.
        super.onDestroyView();
        if (clapsRef != null) {
            clapsRef.removeEventListener(clapsListener);
            clapsRef = null;
        }
    }



    /**
     * Pages hold 4 posts, and the next page loads when scrolling comes within 2 items of the end;
     * with placeholders off, only loaded posts take rows.
     */
    private void setupAdapter(final HashMap<String, Integer> clapCount, final HashMap<String, Integer> usersClaps) {
        // Init Paging Configuration
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPrefetchDistance(2)
                .setPageSize(2 * 2)
                .build();

        // With a lifecycle owner set, the adapter starts and stops listening along with the
        // fragment, so no manual start call is needed.
        FirestorePagingOptions options = new FirestorePagingOptions.Builder<BlogModel>().setLifecycleOwner(this).setQuery(blogQuery, config, BlogModel.class).build();
        if(options == null){
            progressDialog.hide();
        }
        // Instantiate Paging Adapter
        adapter = new FirestorePagingAdapter<BlogModel, BlogViewHolder>(options) {
            @Override
            protected void onBindViewHolder(BlogViewHolder holder, int position, BlogModel blog) {
                // Every row gets the same two maps, built once in loadClaps.
                holder.bind(blog, MemberBlogFragment.this.getContext(), clapCount, usersClaps);
                progressDialog.hide();

            }


            @Override
            public BlogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = MemberBlogFragment.this.getLayoutInflater().inflate(R.layout.blog_row_list, parent, false);
                return new BlogViewHolder(v);

            }

            @Override
            protected void onLoadingStateChanged(LoadingState state) {
                super.onLoadingStateChanged(state);
                // Any state after the initial load, such as LOADED, FINISHED or ERROR, hides the
                // dialog.
                if (state != LoadingState.LOADING_INITIAL) {
                    progressDialog.hide();
                }
            }

            @Override
            protected void onError(Exception e) {
                super.onError(e);
                progressDialog.hide();

                // Handle the error
                String TAG = "MainActivity";
                Log.e(TAG, String.valueOf(e.getMessage()), e);
            }

        };
        recyclerView.setAdapter(adapter);
    }


}
