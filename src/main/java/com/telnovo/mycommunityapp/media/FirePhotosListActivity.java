/*
 * Shows active photos from the Firestore PHOTOS collection in a three-column paged grid, newest
 * first, limited to one event when an eventID extra is present. onCreate binds views, sets up the
 * toolbar, grid layout and spacing, and picks the query. It then shows a Loading dialog and calls
 * currentTime, which builds a FirebaseUI paging adapter over that query. The adapter's row binding
 * and loading-state callback hide the shared dialog. GridSpacingItemDecoration spaces the cells
 * evenly, and a toolbar button swaps to the horizontal full-view screen.
 */
package com.telnovo.mycommunityapp.media;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.firebase.ui.firestore.paging.LoadingState;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.event.Event;
import com.telnovo.mycommunityapp.food.FoodAdapter;

public class FirePhotosListActivity extends BaseActivity {
    RecyclerView recyclerViewBottom;
    FoodAdapter adapter;
    private FirestorePagingAdapter<EventPhotoModel, GalleryPhotoViewHolder> photoAdapter;
    private RecyclerView recyclerView;
    private CollectionReference collectionReference;
    private FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    private Query query;
    String eventId;
    ProgressDialog progressDialog;
    Event event;
    String profileId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fire_photo_fragment);
        // Runs FirePhotosListActivity_ViewBinding, which fills recyclerViewBottom. That field
        // refers to the same RecyclerView that recyclerView is looked up from below.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        TextView toolbar_full_view = (TextView) toolbar.findViewById(R.id.toolbar_full_view);
        setSupportActionBar(toolbar);
        toolbar_title.setText("Photos Gallery");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.full_transparent));
        final Drawable backgroundDrawable = getResources().getDrawable(R.drawable.bg_toolbar);
        getWindow().setBackgroundDrawable(backgroundDrawable);


        this.recyclerView = (RecyclerView) findViewById(R.id.note_recycler_view_home_bottom);
        this.recyclerView.setHasFixedSize(true);

        // Three cells per row. The spacing decoration is given the same span count, and the two
        // must agree, or the column arithmetic puts gaps on the wrong sides.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3 );
        this.recyclerView.setLayoutManager(gridLayoutManager);
        // 10dp is converted to pixels for the current screen, and the outer edges also get
        // spacing.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, dpToPx(10), true));
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

               this.recyclerView.setAdapter(adapter);
        // The extra key is "eventID" with exactly this capitalisation; if the extra is absent,
        // eventId is null.
        eventId = getIntent().getStringExtra("eventID");
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        profileId = sharedPreferences.getString("profileId", null);
        String localeCode = sharedPreferences.getString("localeCode", "en");

        toolbar_full_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentEvent = new Intent(getApplicationContext(), FireFullViewImageListActivity.class);
                startActivity(intentEvent);
                finish();
            }
        });
        collectionReference = firestore.collection("PHOTOS");


        // A null or empty eventId falls through to the unfiltered query, so the grid then shows
        // active photos from every event.
        if(eventId != null && eventId.length()>0)
        {
            // Adds an equality match on eventId to the status filter. Ordering and limit are the
            // same in both branches.
            query = collectionReference
                    .whereEqualTo("status", "A")
                    .whereEqualTo("eventId", eventId)
                    .orderBy("lastUpdateDate", Query.Direction.DESCENDING)
                    .limit(10L);
        }
        else
        {
            query = collectionReference
                    .whereEqualTo("status", "A")
                    .orderBy("lastUpdateDate", Query.Direction.DESCENDING)
                    .limit(10L);
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        currentTime();

    }
    /**
     * Converts density-independent pixels to whole pixels using the screen density, rounding to
     * the nearest. For example, 10dp is 20px at density 2.0, and 26.25 rounds to 26px at density
     * 2.625.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
    /**
     * Wraps query in a paging adapter with 4-item pages and a prefetch distance of 2, tied to this
     * activity's lifecycle. The new adapter replaces whatever adapter the list already had.
     */
    private void currentTime(){
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPrefetchDistance(2)
                .setPageSize(4)
                .build();
        FirestorePagingOptions<EventPhotoModel> options =
                new FirestorePagingOptions.Builder<EventPhotoModel>().setLifecycleOwner(this).setQuery(query, config,
                        EventPhotoModel.class).build();

        if (options == null) {
            progressDialog.hide();
        }
        photoAdapter= new FirestorePagingAdapter<EventPhotoModel, GalleryPhotoViewHolder>(options) {

            @Override
            protected void onBindViewHolder(GalleryPhotoViewHolder holder, int position, EventPhotoModel model) {
                // The activity passes itself as the Context, which GalleryPhotoViewHolder casts to
                // Activity for its permission request.
                holder.bind(model,  FirePhotosListActivity.this, profileId, event);
                progressDialog.hide();
            }

            @Override
            public GalleryPhotoViewHolder onCreateViewHolder(ViewGroup group, int i) {
                View view = getLayoutInflater().inflate(R.layout.gallary_photo_row_list, group, false);
                return new GalleryPhotoViewHolder(view);
            }

            @Override
            protected void onError(Exception e) {
                super.onError(e);
                // String.valueOf keeps Log.e from receiving null when the exception has no
                // message.
                Log.e("MainActivity", String.valueOf(e.getMessage()), e);
            }

            @Override
            protected void onLoadingStateChanged(LoadingState state) {
                // Hides the dialog in every state except the two loading ones: once a page has
                // loaded, the data is exhausted, or an error occurred.
                if (state != LoadingState.LOADING_INITIAL && state != LoadingState.LOADING_MORE) {
                    progressDialog.hide();
                }
            }
        };
        recyclerView.setAdapter(photoAdapter);

    }
    /**
     * Spaces grid cells evenly by giving each cell a column-dependent share of the spacing on its
     * left and right. Every cell in a row then loses the same total width and stays the same size.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            // With 3 columns and spacing 30, column 0 gets left 30 and right 10, column 1 gets 20
            // and 20, and column 2 gets 10 and 30. Neighbouring gaps add up to 30 (10+20 and
            // 20+10), the outer edges are 30, and each cell loses 40.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                // Integer division drops fractions, but one column's right and the next column's
                // left come from the same product, so inner gaps still total spacing exactly. With
                // spacing 26, column 0's right is 8 and column 1's left is 26-8=18.
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top gap while every row gets a bottom gap, so rows sit
                // spacing apart with spacing above and below the grid.
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Without edges, 3 columns and spacing 30 give lefts of 0, 10 and 20 and rights of
                // 20, 10 and 0. That leaves 30 between cells and nothing at the sides, and only
                // rows after the first get a top gap.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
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
