/*
 * Shows an account screen with a collapsing toolbar over a three-column grid of menu cards, and
 * builds the grid only after the signed-in user's record has been fetched. onCreate reads the
 * saved email and society image from the MyPrefs preferences, starts loadUserByEmail, and then
 * sets up the window, the backdrop image, the grid and tap handling. The query callback calls
 * prepareMenu, which fills iconUrls and hands the user to buildMenu to refill menuItems by admin
 * flags. The tap listener routes only by position, so card order in buildMenu and the position
 * checks must stay in step. currentTime ties the toolbar title to the app bar's collapse state.
 */
package com.telnovo.mycommunityapp.home1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.FirebaseApp;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.adminads.AnnouncementActivity;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.city.CityListActivity;
import com.telnovo.mycommunityapp.city.RecyclerTapListener;
import com.telnovo.mycommunityapp.event.FireEventListActivity;
import com.telnovo.mycommunityapp.food.CardItem;
import com.telnovo.mycommunityapp.food.FoodAdapter;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.login.LoginUserModel;
import com.telnovo.mycommunityapp.media.FireUploadPhotosActivity;
import com.telnovo.mycommunityapp.myprofile.DisplayMyProfileActivity;
import com.telnovo.mycommunityapp.notification.NotificationCityListActivity;
import com.telnovo.mycommunityapp.org.OrgMainActivity;

import java.util.ArrayList;
import java.util.List;

public class MyAccountActivity extends BaseActivity {
    List<String> items = new ArrayList<>();
    RecyclerView recyclerView;
    private Activity activity;
    /**
     * Icon URLs indexed by card, 0 to 6. prepareMenu sets them and buildMenu reads them, so all
     * seven must exist before buildMenu runs.
     */
    String[] iconUrls;
    FoodAdapter adapter;
    /**
     * The adapter shares this list. buildMenu clears and refills this same instance and then
     * notifies the adapter, so it must not be replaced once the adapter exists.
     */
    private List<CardItem> menuItems;

    /**
     * The last user record found by loadUserByEmail, or null when none matched or the query
     * failed.
     */
    LoginUserModel loginUser = null;

    private FirebaseAuth auth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_card_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        setTitle("My Account");

        // Fills recyclerView through MyAccountActivity_ViewBinding, so every use of recyclerView
        // below depends on this call coming first.
        ButterKnife.bind(this);
        FirebaseApp.initializeApp(this);

        auth = FirebaseAuth.getInstance();

        recyclerView.setHasFixedSize(true);
        // The three-column grid manager set further down replaces this one.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        SharedPreferences preferences = this.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String image = preferences.getString("societyImage", null);

        String email = preferences.getString("email", null);
        // Starts the asynchronous lookup. menuItems and adapter are created further down, and
        // Firebase delivers the result on the main thread after onCreate returns, so buildMenu
        // finds them ready.
        loadUserByEmail(email);

        // With no saved society image, the backdrop falls back to a fixed storage image.
        if (TextUtils.isEmpty(image) || image == null) {

            image = "https://firebasestorage.googleapis.com/v0/b/YOUR_OTHER_PROJECT_ID.appspot.com/o/app%2Fsociety.jpg?alt=media&token=YOUR_SOCIETY_IMAGE_TOKEN";
        }
        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds, so
        // this flag comes first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.full_transparent));
        Drawable background = getResources().getDrawable(R.drawable.bg_toolbar);
        window.setBackgroundDrawable(background);
        String societyId = getIntent().getStringExtra("societyId");

        currentTime();
        // A failure while starting the image load is only printed, so the screen still opens
        // without the backdrop.
        try {
            com.bumptech.glide.Glide.with(this)
                    .load(image)
                    .into((ImageView) findViewById(R.id.backdrop));
        } catch (Exception e) {
            e.printStackTrace();
        }
        menuItems = new ArrayList<>();
        adapter = new FoodAdapter(this, menuItems);

        // Three columns with 10dp spacing. The decoration's span count must match this manager's,
        // or the offsets are worked out for the wrong column.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Positions 1 to 6 exist only when buildMenu added the admin cards, and 6 only for super
        // admins, so other users can tap only position 0.
        recyclerView.addOnItemTouchListener(new RecyclerTapListener(getApplicationContext(), new RecyclerTapListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions follow the order of the cards added in buildMenu
                if (position == 0) {
                    // The profile and events cards need a signed-in Firebase user; without one,
                    // the login screen opens instead.
                    if (auth == null || auth.getCurrentUser() == null) {
                        Intent intent = new Intent(view.getContext(), LoginActivity_Single_Sign_in.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(view.getContext(), DisplayMyProfileActivity.class);
                        startActivity(intent);
                    }
                }
                // This is a new if rather than an else if, but positions 0 and 1 never overlap, so
                // each tap starts at most one screen.
                if (position == 1) {
                    if (auth == null || auth.getCurrentUser() == null) {
                        Intent intent = new Intent(view.getContext(), LoginActivity_Single_Sign_in.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(view.getContext(), FireEventListActivity.class);
                        startActivity(intent);
                    }
                } else if (position == 2) {
                    Intent intent = new Intent(view.getContext(), OrgMainActivity.class);
                    startActivity(intent);
                } else if (position == 3) {

                    Intent intent = new Intent(view.getContext(), FireUploadPhotosActivity.class);
                    startActivity(intent);
                } else if (position == 4) {
                    Intent intent = new Intent(view.getContext(), AnnouncementActivity.class);
                    startActivity(intent);
                } else if (position == 5) {
                    Intent intent = new Intent(view.getContext(), CityListActivity.class);
                    startActivity(intent);
                } else if (position == 6) {
                    Intent intent = new Intent(view.getContext(), NotificationCityListActivity.class);
                    startActivity(intent);
                }

            }
        }));

    }

    /**
     * Splits the gaps between grid cells so that every cell gives up the same total width and the
     * columns stay equal. Each column takes a share of spacing divided by spanCount on its left
     * and right.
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

            if (includeEdge) {
                // With 3 columns and 30px spacing, columns 0, 1 and 2 get left 30, 20, 10 and
                // right 10, 20, 30. That makes the outer edges 30 and each inner gap 10 + 20 = 30.
                // Integer division rounds the shares when spacing is not a multiple of spanCount.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top margin, while every row gets a bottom one, so each
                // gap between rows is one spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, 3 columns and 30px give left 0, 10, 20 and right 20, 10, 0. That
                // makes the outer edges 0 and the inner gaps 30, and top spacing goes only on rows
                // after the first.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        // Scales dp by the display density and rounds to the nearest pixel; for example, 10dp at
        // density 2.625 is 26.25, which becomes 26.
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Keeps the collapsing toolbar's title blank while the app bar is open and shows the app name
     * only once it is fully collapsed.
     */
    private void currentTime() {
        final CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(" ");
        final AppBarLayout appBarLayout = findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);

        // hiding & showing the title when toolbar expanded & collapsed
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            // The total scroll range, read on the first offset event and reused afterwards; -1
            // means it has not been read yet.
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when expanded down to minus the range. With a 300px
                // range, an offset of -300 sums to 0, which means fully collapsed.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(getString(R.string.app_name));
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });
    }

    /**
     * The toolbar's up arrow acts like the back button and reports the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * Preparing the list data
     */
    public void buildMenu(LoginUserModel loginUserModel) {
        // Rebuilds the cards in the order the tap listener expects. My Profile is always at 0.
        // Events, organization, Upload Photos, High light and Add City take positions 1 to 5 when
        // the community admin flag is Y in any case. Send Notifications takes 6 only when the
        // super admin flag is also Y. A null user gets only the profile card.
        menuItems.clear();

        CardItem a = new CardItem("My Profile", 0, iconUrls[0]);
        menuItems.add(a);
        if (loginUserModel != null && "Y".equalsIgnoreCase(loginUserModel.getCommunityAdminRole())) {
            a = new CardItem("Events", 0, iconUrls[1]);
            menuItems.add(a);
            a = new CardItem("organization", 0, iconUrls[2]);
            menuItems.add(a);
            a = new CardItem("Upload Photos", 0, iconUrls[3]);
            menuItems.add(a);

            a = new CardItem("High light", 0, iconUrls[4]);
            menuItems.add(a);
            a = new CardItem("Add City", 0, iconUrls[5]);
            menuItems.add(a);

            // The super admin flag is checked only inside the admin block, so a super admin
            // without the admin flag sees just the profile card.
            if ("Y".equalsIgnoreCase(loginUserModel.getCommunitySuperAdminRole())) {
                a = new CardItem("Send Notifications", 0, iconUrls[6]);
                menuItems.add(a);
            }
        }


        // The adapter holds this same list, so this notification is what makes the refilled cards
        // appear.
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets the seven card icon URLs in the same order as the cards in buildMenu, then builds the
     * menu; loadUserByEmail calls this from both query outcomes.
     */
    private void prepareMenu(LoginUserModel loginUserModel) {

        iconUrls = new String[]{"https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/app%2Fuser.png?alt=media&token=YOUR_USER_ICON_TOKEN",
                "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/app%2Fevent.png?alt=media&token=YOUR_EVENT_ICON_TOKEN",
                "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/app%2Forganization-chart.png?alt=media&token=YOUR_ORG_ICON_TOKEN",
                "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/app%2Fphoto.png?alt=media&token=YOUR_PHOTO_ICON_TOKEN",
                "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/app%2Fnewspaper.png?alt=media&token=YOUR_NEWS_ICON_TOKEN",
                "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/app%2Fbuilding.png?alt=media&token=YOUR_BUILDING_ICON_TOKEN",
                "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/app%2Fnotification.png?alt=media&token=YOUR_NOTIFICATION_ICON_TOKEN"};

        buildMenu(loginUserModel);

    }


    /**
     * Runs a one-time query for USER_MASTER children whose email child equals the given value,
     * then builds the menu from the result.
     */
    public void loadUserByEmail(final String username) {
        FirebaseDatabase.getInstance().getReference().child("USER_MASTER")
                .orderByChild("email").equalTo(username)
                .addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Reset first so that no match leaves loginUser null; with several matches, the
                // loop keeps the last one.
                loginUser = null;
                for (DataSnapshot customerSnapshot : dataSnapshot.getChildren()) {

                    LoginUserModel user = customerSnapshot.getValue(LoginUserModel.class);
                    loginUser = user;
                }
                prepareMenu(loginUser);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A failed query is handled like an unknown user, so the menu still shows the
                // profile card.
                loginUser = null;
                prepareMenu(loginUser);
            }
        });

    }

}
