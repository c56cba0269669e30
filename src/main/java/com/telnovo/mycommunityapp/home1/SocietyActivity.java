/*
 * Builds the "My Society" screen: a collapsing toolbar with a backdrop image and a three-column
 * grid of tappable cards. onCreate binds the views, sets up the adapter, grid and spacing
 * decoration, and only then calls loadImageUrls, whose addCards appends the cards to the list the
 * adapter shares. The tap listener maps grid positions to screens. Position 0 needs a signed-in
 * FirebaseAuth user and otherwise opens the login screen, and position 1 always opens the group
 * list.
 */
package com.telnovo.mycommunityapp.home1;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.city.RecyclerTapListener;
import com.telnovo.mycommunityapp.food.CardItem;
import com.telnovo.mycommunityapp.food.FoodAdapter;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.societytab.SocietyGroupActivity;
import com.telnovo.mycommunityapp.societytab.SocietyMainActivity;

import java.util.ArrayList;
import java.util.List;

public class SocietyActivity extends BaseActivity{


    /**
     * Injected by the ButterKnife binding in onCreate, so it is null until bind runs.
     */
    RecyclerView recyclerView;
    FoodAdapter adapter;
    String[] imageUrls;

    /**
     * Replaced with a fresh list in onCreate just before the adapter is built; the adapter and
     * addCards share that new list.
     */
    private List<CardItem> items = new ArrayList<>();
    private Activity activity;
    private FirebaseAuth auth;


    /**
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        // applyDimension scales by screen density and the result is rounded, e.g. 10 dp at density
        // 2.0 gives 20 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
    private void initCollapsingToolbar(){
        final CollapsingToolbarLayout collapsingToolbar =
                findViewById(R.id.collapsing_toolbar);
        // A single space is shown while the bar is expanded.
        collapsingToolbar.setTitle(" ");
        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);
        // hiding & showing the title when toolbar expanded & collapsed
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isCollapsed = false;
            // -1 marks "not read yet"; the total scroll range is read on the first offset
            // callback, once the bar has been laid out.
            int scrollRange = -1;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when fully expanded to -scrollRange when fully
                // collapsed, so the sum is 0 only when the bar is fully collapsed.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(getString(R.string.app_name));
                    isCollapsed = true;
                } else if (isCollapsed) {
                    collapsingToolbar.setTitle(" ");
                    isCollapsed = false;

                }
            }
        });
    }
    /**
     * Sets the card image URLs and adds the cards
     */
    private void loadImageUrls() {

     // addCards reads entries by index, so the order of these URLs must match the card order.
     imageUrls = new String[]{
                "https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/app%2Fsociety.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                "https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/app%2Fwhatsappnews.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                "https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/app%2Ftelegram.png?alt=media&token=YOUR_DOWNLOAD_TOKEN"

    };

        // Calls notifyDataSetChanged on the adapter, so it must run after the adapter has been
        // created in onCreate.
        addCards("Community");

    }
    public void addCards(String category){

            // Insertion order fixes grid positions: Society becomes position 0 and WhatsApp Groups
            // position 1, which the tap listener in onCreate relies on.
            CardItem intent = new CardItem(
                    "Society", 0, imageUrls[0]);
            items.add(intent);
            CardItem forum = new CardItem(
                    "WhatsApp Groups", 0, imageUrls[1]);

            items.add(forum);

        adapter.notifyDataSetChanged();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_card_view);



        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("My Society");
        // Must follow setContentView, because the binding looks up R.id.note_recycler_view in the
        // inflated layout.
        ButterKnife.bind(this);
        // The Firebase app is initialised before FirebaseAuth.getInstance is requested.
        FirebaseApp.initializeApp(this);
        auth = FirebaseAuth.getInstance();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String img =  prefs.getString("societyImage", null);
        // Falls back to the default society image when the preference is missing or empty.
        if (TextUtils.isEmpty(img) || img == null) {
            img = "https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/app%2Fsociety.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }

        Intent intent = getIntent();
        String catId = intent.getStringExtra("societyId");

        initCollapsingToolbar();
        try{
            // Any exception from Glide or the backdrop lookup is caught, so a failed image load
            // does not stop the rest of onCreate.
            Glide.with(this).load(img).into( (ImageView)findViewById(R.id.backdrop));
        }catch (Exception e){
            e.printStackTrace();
        }




        items = new ArrayList<>();
        adapter = new FoodAdapter(this, items);
        int spanCount = 3;
        int spacing = 10;
        boolean includeEdge = true;

        // This grid manager replaces the linear one set a few lines above.
        GridLayoutManager mLayoutManager  = new GridLayoutManager(this, spanCount);
        recyclerView.setLayoutManager(mLayoutManager);
        // The 10 dp spacing is turned into pixels before it reaches the decoration, which works in
        // raw pixels.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, dpToPx(spacing), includeEdge));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Runs after setAdapter so the added cards are drawn through the adapter already attached.
        loadImageUrls();

        recyclerView.addOnItemTouchListener(new RecyclerTapListener(getApplicationContext(), new RecyclerTapListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions other than 0 and 1 are ignored.
                if(position==0){
                    if (auth == null || auth.getCurrentUser() == null) {
                        Intent intent = new Intent(view.getContext(), LoginActivity_Single_Sign_in.class);
                        startActivity(intent);
                    } else {
                        Intent categoryIntent = new Intent(view.getContext(), SocietyMainActivity.class);
                        startActivity(categoryIntent);
                    }
                }else if(position==1){
                    Intent categoryIntent = new Intent(view.getContext(), SocietyGroupActivity.class);
                    startActivity(categoryIntent);
                }


            }
        }));


    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * RecyclerView item decoration - give equal margin around grid item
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
            // Column comes from the adapter position, e.g. with 3 columns position 4 is in column
            // 1.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spacing 30 px and 3 columns, columns 0, 1 and 2 get left/right of 30/10,
                // 20/20 and 10/30. Each inner gap is then 30 and the outer edges are 30. The
                // multiplication happens before the integer division.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing; every item gets bottom spacing, so rows are
                // separated by exactly one spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // With spacing 30 px and 3 columns, left/right are 0/20, 10/10 and 20/0. Inner
                // gaps stay 30 and the outer edges are 0, and the top spacing goes on every row
                // except the first.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }


}
