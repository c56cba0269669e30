/*
 * Lists the active events in the Firestore "SOCIETY_EVENT" collection, newest first, through a
 * FirebaseUI paging adapter. onCreate styles the window, builds the query and shows a progress
 * dialog, then currentTime wraps the query in paging options and attaches the adapter. The
 * adapter's bind and loading-state callbacks hide that dialog, so it must exist before currentTime
 * runs. The menu items open AddEventActivity or the home MainActivity and finish this screen.
 */
package com.telnovo.mycommunityapp.event;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.paging.PagedList;

import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.firebase.ui.firestore.paging.LoadingState;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.home1.MainActivity;

public class FireEventListActivity extends BaseActivity {

    private FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    private RecyclerView mainRecycler;
    private FirestorePagingAdapter<Event, EventRowViewHolder> adapter;
    private CollectionReference collectionRef;
    private Query query;
    LinearLayoutManager layoutManager;
    ProgressDialog progressDialog;

    private void currentTime() {

        // Pages hold four documents, and the next page is requested when the user is within two
        // rows of the end; with placeholders off, the list contains only rows that have already
        // loaded.
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPrefetchDistance(2)
                .setPageSize(4)
                .build();

        FirestorePagingOptions.Builder<Event> pagedListBuilder = new FirestorePagingOptions.Builder<>();
        // With a lifecycle owner, the adapter starts and stops listening along with this activity,
        // so there are no manual startListening or stopListening calls.
        pagedListBuilder.setLifecycleOwner(this);
        pagedListBuilder.setQuery(query, config, Event.class);
        FirestorePagingOptions<Event> options = pagedListBuilder.build();

        if (options == null) {
            progressDialog.hide();
        }
        adapter = new FirestorePagingAdapter<Event, EventRowViewHolder>(options) {

            @Override
            protected void onBindViewHolder(EventRowViewHolder holder, int position, Event Propertymodel) {


                // The activity is passed to bind as its context.
                holder.bind(Propertymodel, FireEventListActivity.this);
                // The dialog is hidden when the first row is bound, or when loading ends with
                // nothing bound.
                progressDialog.hide();
            }

            @Override
            public EventRowViewHolder onCreateViewHolder(ViewGroup group, int i) {
            View view =
                        getLayoutInflater().inflate(R.layout.event_row_list, group, false);
              return new EventRowViewHolder(view);
            }

            @Override
            protected void onError(Exception e) {
                // Errors are only logged here; the ERROR loading state below is what hides the
                // dialog.
                super.onError(e);

                Log.e("MainActivity", String.valueOf(e.getMessage()), e);
            }

            @Override
            protected void onLoadingStateChanged(LoadingState state) {
                // LOADING_INITIAL and LOADING_MORE leave the dialog as it is; any of these three
                // states hides it, so an empty result or a failed query does not leave it
                // spinning.
                if (state == LoadingState.LOADED || state == LoadingState.FINISHED
                        || state == LoadingState.ERROR) {
                    progressDialog.hide();
                }
            }
        };
        mainRecycler.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fire_events_fragment);
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle("List of Events");
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Drawing the system bar background is what lets the transparent status bar colour show
        // the bg_toolbar window background behind it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.full_transparent));
        Drawable background = getResources().getDrawable(R.drawable.bg_toolbar);
        getWindow().setBackgroundDrawable(background);
        mainRecycler = (RecyclerView) findViewById(R.id.main_recycler);
        mainRecycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mainRecycler.setLayoutManager(layoutManager);

        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        String profileId = prefs.getString("profileId", null);

        String localeString = prefs.getString("localeCode", "en");

        collectionRef = firestore
                .collection("SOCIETY_EVENT");

        // active events, newest first, ten per query
        query  = collectionRef.whereEqualTo("status", "A").orderBy("lastUpdateDate", Query.Direction.DESCENDING).limit(10L);



        // Shown here and hidden by the adapter callbacks once the first page has loaded.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        // This must follow the assignments of query and progressDialog, because it reads the query
        // and its callbacks use the dialog.
        currentTime();
    }

    @Override
    protected void onDestroy() {
        // Dismissing on destroy keeps a dialog that is still showing from outliving the window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.add:
                Intent intent = new Intent(this, AddEventActivity.class);

                startActivity(intent);
                finish();
                return true;
            case R.id.home:
                Intent intent1 = new Intent(this, MainActivity.class);
                startActivity(intent1);
                finish();
                // Unlike the add case, nothing is passed to the home screen.
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
