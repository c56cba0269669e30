/*
 * Shows active photos from the Firestore PHOTOS collection in a horizontal, paged list, newest
 * first, with a Loading dialog until data arrives. onCreate sets up the toolbar and RecyclerView,
 * builds the query, shows the dialog, then calls currentTime. currentTime wraps the query in a
 * FirebaseUI paging adapter and attaches it to the list. The adapter's bind, loading-state and
 * error callbacks share the activity's dialog and profileId fields. A toolbar button switches to
 * the grid in FirePhotosListActivity and closes this screen.
 */
package com.telnovo.mycommunityapp.media;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.event.Event;

public class FireFullViewImageListActivity extends BaseActivity {
    private FirestorePagingAdapter<EventPhotoModel, FullImageViewHolder> photoAdapter;
    private RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    private CollectionReference collectionReference;
    private FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    private Query query;
    ProgressDialog progressDialog;
    Event event;
    String profileId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fire_full_view_photo_fragment);

        // The layout's toolbar replaces the action bar and supplies its own title view, which is
        // why the built-in title is switched off below.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        TextView toolbar_grid_view =  (TextView) toolbar.findViewById(R.id.toolbar_grid_view);

        setSupportActionBar(toolbar);
        toolbar_title.setText("Photo Gallery");

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds, so
        // this flag must be set first.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.full_transparent));
        final Drawable backgroundDrawable = getResources().getDrawable(R.drawable.bg_toolbar);
        getWindow().setBackgroundDrawable(backgroundDrawable);

        recyclerView = (RecyclerView) findViewById(R.id.main_recycler);
        // The list's own size does not depend on its contents, which lets RecyclerView skip a full
        // relayout when items change.
        recyclerView.setHasFixedSize(true);

        // Setting the LayoutManager.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);


        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Read once here and passed to every row's bind; it is null if nothing was ever stored
        // under "profileId".
        profileId = sharedPreferences.getString("profileId", null);
        String localeCode = sharedPreferences.getString("localeCode", "en");



        toolbar_grid_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the grid gallery without an eventID extra, so the grid shows all active
                // photos. Finishing this screen keeps one gallery on the back stack as the user
                // toggles between views.
                Intent intentEvent = new Intent(getApplicationContext(), FirePhotosListActivity.class);
                startActivity(intentEvent);
                finish();
            }
        });
        collectionReference = firestore.collection("PHOTOS");
        // Matches only documents whose status is "A", newest lastUpdateDate first. It must be
        // assigned before currentTime runs, because the paging options are built from it.
        query = collectionReference
                .whereEqualTo("status", "A")
                .orderBy("lastUpdateDate", Query.Direction.DESCENDING)
                .limit(10L);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // The dialog is hidden by the first bound row, or once loading finishes or fails.
        progressDialog.show();
        currentTime();

    }
    /**
     * Builds the paging adapter and attaches it to the list. It is called once from onCreate,
     * after query and progressDialog exist, since both are read here.
     */
    private void currentTime(){
        // Each page holds 4 documents, and the next page is requested when the user comes within 2
        // items of the loaded end. With no placeholders, the item count only grows as pages
        // arrive.
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPrefetchDistance(2)
                .setPageSize(4)
                .build();
        // Tying the options to this activity's lifecycle makes the adapter start and stop
        // listening by itself, so there is no manual startListening call.
        FirestorePagingOptions<EventPhotoModel> options =
                new FirestorePagingOptions.Builder<EventPhotoModel>().setLifecycleOwner(this).setQuery(query, config,
                        EventPhotoModel.class).build();

        if (options == null) {
            progressDialog.hide();
        }
        photoAdapter= new FirestorePagingAdapter<EventPhotoModel, FullImageViewHolder>(options) {

            @Override
            protected void onBindViewHolder(FullImageViewHolder holder, int position, EventPhotoModel model) {
                // Rows get this activity as their Context, which FullImageViewHolder later casts
                // to Activity when it requests a permission.
                holder.bind(model,  FireFullViewImageListActivity.this, profileId, event);
                progressDialog.hide();
            }

            @Override
            public FullImageViewHolder onCreateViewHolder(ViewGroup group, int i) {
                View view = getLayoutInflater().inflate(R.layout.image_full_view_row_list, group, false);
                return new FullImageViewHolder(view);
            }

            @Override
            protected void onLoadingStateChanged(LoadingState state) {
                super.onLoadingStateChanged(state);
                if (state == LoadingState.LOADED || state == LoadingState.FINISHED
                        || state == LoadingState.ERROR) {
                    progressDialog.hide();
                }
            }

            @Override
            protected void onError(Exception e) {
                super.onError(e);
                // String.valueOf turns a null message into the text "null", so Log.e always
                // receives a string.
                Log.e("MainActivity", String.valueOf(e.getMessage()), e);
            }
        };
        recyclerView.setAdapter(photoAdapter);

    }


    @Override
    protected void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
