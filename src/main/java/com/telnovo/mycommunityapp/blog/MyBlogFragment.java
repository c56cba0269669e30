/*
 * Shows the posts created by the signed-in user in a paged RecyclerView, matched by email in
 * createdBy and ordered by lastUpdateDate, newest first. Rows reuse BlogViewHolder, but no clap
 * data is loaded: empty maps are passed, so every row shows a clap count of 0 and no post appears
 * as already clapped. onCreateView builds the query and the progress dialog before loadBlogs,
 * which reads both.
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
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.telnovo.mycommunityapp.R;

import java.util.HashMap;

public class MyBlogFragment extends Fragment {
    private RecyclerView recyclerView;
    ProgressDialog progressDialog;

    private FirestorePagingAdapter<BlogModel, BlogViewHolder> adapter;
    private CollectionReference blogCollection;
    private Query blogQuery;
    private FirebaseAuth auth;
    private FirebaseFirestore firestore = FirebaseFirestore.getInstance();

    View rootView;

    LinearLayoutManager layoutManager;

    /**
     * Builds the paging adapter over blogQuery, so it must run after onCreateView has set the
     * query and the dialog.
     */
    private void loadBlogs() {
        // Never filled, so bind takes the no-claps path for every post.
        final HashMap<String, Integer> clapCount = new HashMap<>();
        final HashMap<String, Integer> usersClaps = new HashMap<>();

        // Same paging setup as the member list: pages of 4, with the next page fetched when
        // scrolling comes within 2 items of the end.
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPrefetchDistance(2)
                .setPageSize(2 * 2)
                .build();

        FirestorePagingOptions options = new FirestorePagingOptions.Builder<BlogModel>().setLifecycleOwner(this).setQuery(blogQuery, config, BlogModel.class).build();
        if (options == null) {
            progressDialog.hide();
        }
        // Instantiate Paging Adapter
        adapter = new FirestorePagingAdapter<BlogModel, BlogViewHolder>(options) {
            @Override
            protected void onBindViewHolder(BlogViewHolder holder, int position, BlogModel blog) {
                holder.bind(blog, MyBlogFragment.this.getContext(), clapCount, usersClaps);
                progressDialog.hide();

            }


            @Override
            public BlogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = MyBlogFragment.this.getLayoutInflater().inflate(R.layout.blog_row_list, parent, false);
                return new BlogViewHolder(v);

            }

            @Override
            protected void onLoadingStateChanged(LoadingState state) {
                // The dialog stays up during LOADING_INITIAL and LOADING_MORE, and hides once a
                // load ends or fails.
                if (state == LoadingState.LOADED || state == LoadingState.FINISHED || state == LoadingState.ERROR) {
                    progressDialog.hide();
                }
            }

            @Override
            protected void onError(Exception e) {
                // Only logs; the dialog is hidden through the ERROR state handled above.
                super.onError(e);

                // Handle the error
                String TAG = "MainActivity";
                Log.e(TAG, String.valueOf(e.getMessage()), e);
            }

        };
        recyclerView.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.blog_fragment, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.main_recycler);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        SharedPreferences sharedpreferences = getContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        String profileId = sharedpreferences.getString("profileId", null);
        String localeCode = sharedpreferences.getString("localeCode", "en");
        auth = FirebaseAuth.getInstance();
        blogCollection = firestore.collection("BLOG");
        // Requires a signed-in user with an email, the same value CreateBlogActivity stores as
        // createdBy; this filter combined with the ordering needs a composite Firestore index.
        blogQuery = blogCollection.whereEqualTo("createdBy",auth.getCurrentUser().getEmail()).orderBy("lastUpdateDate", Query.Direction.DESCENDING).limit(10);

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading...");
        // Hidden on the first bound row, or once loading finishes or fails.
        progressDialog.show();
        // Called right after show(), so the dialog is already up before the first rows bind.
        loadBlogs();
        return rootView;
    }
}
