/*
 * Shows a three-column grid of eleven profile-section tiles under a collapsing header image, and
 * opens the matching profile screen when a tile is tapped. onCreateView binds the views, reads the
 * locale and header image from shared preferences, starts an asynchronous Firestore lookup that
 * fills userRegistrationModel, and then builds the grid. Tap handling depends on the tile order
 * set in addAlbums: each adapter position is checked by number, and a signed-out user is sent to
 * the login screen instead. The lookup replaces userRegistrationModel only when it completes, so a
 * tap made before then passes the initial empty model.
 */
package com.telnovo.mycommunityapp.saathi.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.tasks.Task;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.FirebaseApp;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.city.RecyclerTapListener;
import com.telnovo.mycommunityapp.biodata.BioDataActivity;
import com.telnovo.mycommunityapp.education.EducationActivity;
import com.telnovo.mycommunityapp.family.FamilyDetailsActivity;
import com.telnovo.mycommunityapp.kundali.KundaliUpdateActivity;
import com.telnovo.mycommunityapp.common.locale.LocaleHelper;
import com.telnovo.mycommunityapp.profileview.WelcomeProfileActivity;
import com.telnovo.mycommunityapp.workprofile.WorkProfileActivity;
import com.telnovo.mycommunityapp.saathi.media.ProfilePhotosListActivity;
import com.telnovo.mycommunityapp.food.CardItem;
import com.telnovo.mycommunityapp.food.FoodAdapter;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import java.util.ArrayList;
import java.util.List;

public class MyProfileFragment extends Fragment {
    /**
     * Tile image links; index i belongs to tile i in addAlbums, so both lists must keep the same
     * order and length.
     */
    String[] imageUrls;
    /**
     * Backing list shared with albumAdapter; the adapter is notified after it is filled.
     */
    private List<CardItem> albums;
    FoodAdapter albumAdapter;
    /**
     * Read from the fragment arguments; it picks which registration collection
     * fetchUserRegistration queries.
     */
    String gender;
    View rootView;
    RecyclerView recyclerView;
    private FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    private FirebaseAuth auth;
    /**
     * Starts as an empty model so taps never pass null; it is replaced by the Firestore result
     * once the query succeeds and finds a document.
     */
    UserRegistrationModel userRegistrationModel = new UserRegistrationModel();
    private Activity activity;

    public MyProfileFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned view itself.
        rootView = inflater.inflate(R.layout.activity_main_card_view, container, false);
        // Fills recyclerView through MyProfileFragment_ViewBinding; every recyclerView call below
        // depends on this running first.
        ButterKnife.bind(this, rootView);
        FirebaseApp.initializeApp(getActivity());
        // auth must be set before fetchUserRegistration and the tap listener read it.
        auth = FirebaseAuth.getInstance();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        SharedPreferences prefs = getContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        prefs.edit();
        String societyImage = prefs.getString("societyImage", null);
        // When no locale was saved, "en" is used.
        String localeCode = prefs.getString("localeCode", "en");
        // Applied before addAlbums reads tile titles from resources, so those titles are looked up
        // after the locale call.
        LocaleHelper.setLocale(getContext(), localeCode);


        // A missing or empty stored header image falls back to the default header image.
        if (TextUtils.isEmpty(societyImage) || societyImage == null) {
            societyImage = "https://firebasestorage.googleapis.com/v0/b/your-project.appspot.com/o/app%2Fhearder.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }

        // gender must be read before fetchUserRegistration, because it chooses the collection to
        // query.
        gender = getArguments().getString("gender");
        fetchUserRegistration();
        System.out.println("gendergendergender" + gender);


        setupCollapsingToolbar();

        // A failure while loading the header image is only printed, so view creation still
        // completes.
        try {
            com.bumptech.glide.Glide
                    .with(getActivity())
                    .load(societyImage)
                    .into((ImageView) rootView.findViewById(R.id.backdrop));
        } catch (Exception e) {
            e.printStackTrace();
        }
        albums = new ArrayList<>();
        albumAdapter = new FoodAdapter(getContext(), albums);
        // With three columns and 10 dp spacing (26 px at density 2.625), GridSpacingItemDecoration
        // spreads the gaps evenly across each row.
        int spanCount = 3;
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(albumAdapter);
        // Runs after the adapter is attached, so the notifyDataSetChanged in addAlbums redraws the
        // grid.
        setupAlbums();

        // Routes each tap by adapter position; positions 0 to 10 follow the tile order in
        // addAlbums.
        recyclerView.addOnItemTouchListener(new RecyclerTapListener(rootView.getContext(), new RecyclerTapListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    // Every position first checks for a signed-in user and sends a signed-out user
                    // to the login screen.
                    if (auth == null || auth.getCurrentUser() == null) {
                        Intent LoginIntent = new Intent(view.getContext(), LoginActivity_Single_Sign_in.class);
                        startActivity(LoginIntent);
                    } else {
                        // The basic information tile opens WelcomeProfileActivity with the current
                        // registration model.
                        Intent WelcomeProfileActivityintent = new Intent(view.getContext(), WelcomeProfileActivity.class);
                        WelcomeProfileActivityintent.putExtra("userRegistrationModel", userRegistrationModel);
                        startActivity(WelcomeProfileActivityintent);
                    }

                } else if (position == 1) {
                    if (auth == null || auth.getCurrentUser() == null) {
                        Intent LoginIntent = new Intent(view.getContext(), LoginActivity_Single_Sign_in.class);
                        startActivity(LoginIntent);
                    } else {
                        // A null or empty profile id shows a toast instead of opening photos,
                        // since ProfilePhotosListActivity is given only that id.
                        if (TextUtils.isEmpty(userRegistrationModel.getProfileId())) {
                            Toast.makeText(getContext(), "Please update Basic Information", Toast.LENGTH_LONG).show();

                        } else {
                            Intent myPhotosActivityintent = new Intent(view.getContext(), ProfilePhotosListActivity.class);
                            myPhotosActivityintent.putExtra("profileId", userRegistrationModel.getProfileId());
                            startActivity(myPhotosActivityintent);
                        }


                    }
                } else if (position == 2) {
                    if (auth == null || auth.getCurrentUser() == null) {
                        Intent LoginIntent = new Intent(view.getContext(), LoginActivity_Single_Sign_in.class);
                        startActivity(LoginIntent);
                    } else {
                        // The bio data tile passes the whole registration model as an extra.
                        Intent BioActivityintent = new Intent(view.getContext(), BioDataActivity.class);
                        BioActivityintent.putExtra("userRegistrationModel", userRegistrationModel);
                        startActivity(BioActivityintent);

                    }

                } else if (position == 3) {
                    if (auth == null || auth.getCurrentUser() == null) {
                        Intent LoginIntent = new Intent(view.getContext(), LoginActivity_Single_Sign_in.class);
                        startActivity(LoginIntent);
                    } else {
                        // The kundali tile passes the same model.
                        Intent KundaliUpdateActivityintent = new Intent(view.getContext(), KundaliUpdateActivity.class);
                        KundaliUpdateActivityintent.putExtra("userRegistrationModel", userRegistrationModel);
                        startActivity(KundaliUpdateActivityintent);

                    }
                } else if (position == 4) {
                    if (auth == null || auth.getCurrentUser() == null) {
                        Intent LoginIntent = new Intent(view.getContext(), LoginActivity_Single_Sign_in.class);
                        startActivity(LoginIntent);
                    } else {
                        // The education tile passes the same model.
                        Intent EducationActivityintent = new Intent(view.getContext(), EducationActivity.class);
                        EducationActivityintent.putExtra("userRegistrationModel", userRegistrationModel);
                        startActivity(EducationActivityintent);

                    }
                } else if (position == 5) {
                    if (auth == null || auth.getCurrentUser() == null) {
                        Intent LoginIntent = new Intent(view.getContext(), LoginActivity_Single_Sign_in.class);
                        startActivity(LoginIntent);
                    } else {
                        // The work profile tile passes the same model.
                        Intent WorkProfileActivityintent = new Intent(view.getContext(), WorkProfileActivity.class);
                        WorkProfileActivityintent.putExtra("userRegistrationModel", userRegistrationModel);
                        startActivity(WorkProfileActivityintent);

                    }
                } else if (position == 6) {
                    if (auth == null || auth.getCurrentUser() == null) {
                        Intent LoginIntent = new Intent(view.getContext(), LoginActivity_Single_Sign_in.class);
                        startActivity(LoginIntent);
                    } else {
                        // The family tile passes the same model.
                        Intent FamilyDetailsActivityintent = new Intent(view.getContext(), FamilyDetailsActivity.class);
                        FamilyDetailsActivityintent.putExtra("userRegistrationModel", userRegistrationModel);
                        startActivity(FamilyDetailsActivityintent);

                    }
                } else if (position == 7) {
                    if (auth == null || auth.getCurrentUser() == null) {
                        Intent LoginIntent = new Intent(view.getContext(), LoginActivity_Single_Sign_in.class);
                        startActivity(LoginIntent);
                    }
                } else if (position == 8) {
                    if (auth == null || auth.getCurrentUser() == null) {
                        Intent LoginIntent = new Intent(view.getContext(), LoginActivity_Single_Sign_in.class);
                        startActivity(LoginIntent);
                    } else {
                        // The "Others" tile opens the BioDataActivity in the biodata2 package, not
                        // the one imported above.
                        Intent OthersActivityintent = new Intent(view.getContext(), com.telnovo.mycommunityapp.biodata2.BioDataActivity.class);
                        OthersActivityintent.putExtra("userRegistrationModel", userRegistrationModel);
                        startActivity(OthersActivityintent);

                    }
                } else if (position == 9) {
                    if (auth == null || auth.getCurrentUser() == null) {
                        Intent LoginIntent = new Intent(view.getContext(), LoginActivity_Single_Sign_in.class);
                        startActivity(LoginIntent);
                    }
                } else if (position == 10) {
                    if (auth == null || auth.getCurrentUser() == null) {
                        Intent LoginIntent = new Intent(view.getContext(), LoginActivity_Single_Sign_in.class);
                        startActivity(LoginIntent);
                    } else {
                        // The full profile tile adds action "Req" as well as the model.
                        Intent MoreDetailsActivityintent = new Intent(view.getContext(), MoreDetailsActivity.class);
                        MoreDetailsActivityintent.putExtra("userRegistrationModel", userRegistrationModel);
                        MoreDetailsActivityintent.putExtra("action", "Req");
                        startActivity(MoreDetailsActivityintent);

                    }
                }

            }
        }));
        return rootView;

    }

    /**
     * Looks up the signed-in user's registration document in the collection that matches their
     * gender, and stores it in userRegistrationModel.
     */
    private void fetchUserRegistration() {
        String Col = "";
        // Only a case-insensitive "MALE" selects the male collection; any other value, including
        // null, selects the female one.
        if ("MALE".equalsIgnoreCase(gender)) {
            Col = "SERVICE_REGISTRATION_MALE";
        } else {
            Col = "SERVICE_REGISTRATION_FEMALE";
        }

        // no signed-in user, so there is no registration to look up
        if (auth.getCurrentUser() == null) {
            return;
        }

        // Matches documents on the createdBy field against the signed-in user's email.
        firestore.collection(Col)
                .whereEqualTo("createdBy", auth.getCurrentUser().getEmail())
                .get()
                .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            // Each matching document overwrites the model, so with several matches
                            // the last one wins, and with none the model is left unchanged.
                            for (DocumentSnapshot document : task.getResult()) {
                                ObjectMapper mapper = new ObjectMapper();
                                // Jackson maps the document's field map onto UserRegistrationModel
                                // by property name.
                                userRegistrationModel = mapper.convertValue(document.getData(), UserRegistrationModel.class);


                            }
                        } else {
                            // A failed query is only logged, and the model keeps its previous
                            // value.
                            Log.d("ProfileDebug", "Error getting documents: ", task.getException());
                        }
                    }
                });

    }


    /**
     * Sets the tile images and adds the profile albums
     */
    private void setupAlbums() {
        // Eleven links, one for each tile that addAlbums creates, in tile order.
        imageUrls = new String[]{"https://firebasestorage.googleapis.com/v0/b/your-project.appspot.com/o/app%2Fuser_new.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                "https://firebasestorage.googleapis.com/v0/b/your-project.appspot.com/o/app%2Fpsd-photo-gallery-icon-53263.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                "https://firebasestorage.googleapis.com/v0/b/your-project.appspot.com/o/app%2Fbiadata.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                "https://firebasestorage.googleapis.com/v0/b/your-project.appspot.com/o/app%2Fkundali.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                "https://firebasestorage.googleapis.com/v0/b/your-project.appspot.com/o/app%2Feducation.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                "https://firebasestorage.googleapis.com/v0/b/your-project.appspot.com/o/app%2Fworkprofile.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                "https://firebasestorage.googleapis.com/v0/b/your-project.appspot.com/o/app%2Ffamily.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                "https://firebasestorage.googleapis.com/v0/b/your-project.appspot.com/o/app%2Fprofileids.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                "https://firebasestorage.googleapis.com/v0/b/your-project.appspot.com/o/app%2Fothers.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                "https://firebasestorage.googleapis.com/v0/b/your-project.appspot.com/o/app%2Fsetting.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                "https://firebasestorage.googleapis.com/v0/b/your-project.appspot.com/o/app%2FprofileImage.png?alt=media&token=YOUR_DOWNLOAD_TOKEN"};


        addAlbums("Community");
    }

    public void addAlbums(String communityName) {


        // The add order sets each tile's adapter position, and the tap listener depends on those
        // positions, so inserting or reordering tiles changes which screen each position opens.
        CardItem a = new CardItem(getResources().getString(R.string.basic_info), 0, imageUrls[0]);
        albums.add(a);
        a = new CardItem(getResources().getString(R.string.photos), 0, imageUrls[1]);
        albums.add(a);
        a = new CardItem(getResources().getString(R.string.biodata), 0, imageUrls[2]);
        albums.add(a);
        a = new CardItem(getResources().getString(R.string.kundali), 0, imageUrls[3]);
        albums.add(a);
        a = new CardItem(getResources().getString(R.string.education), 0, imageUrls[4]);
        albums.add(a);
        a = new CardItem(getResources().getString(R.string.work_profile), 0, imageUrls[5]);
        albums.add(a);
        a = new CardItem(getResources().getString(R.string.my_family), 0, imageUrls[6]);
        albums.add(a);
        a = new CardItem("Profile ids", 0, imageUrls[7]);
        albums.add(a);
        a = new CardItem("Others", 0, imageUrls[8]);
        albums.add(a);
        a = new CardItem(getResources().getString(R.string.setting), 0, imageUrls[9]);
        albums.add(a);
        a = new CardItem(getResources().getString(R.string.full_profile), 0, imageUrls[10]);
        albums.add(a);

        // One full refresh after all eleven tiles are added.
        albumAdapter.notifyDataSetChanged();
    }


    /**
     * Keeps the toolbar title blank while the header is expanded and shows the app name only when
     * the app bar is fully collapsed.
     */
    private void setupCollapsingToolbar() {
        final CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(R.id.collapsing_toolbar);
        // A single space is used, so the expanded header shows no visible title.
        collapsingToolbar.setTitle(" ");
        AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Tracks whether the app name is showing, so the title is reset only once after
            // collapse instead of on every scroll step.
            boolean isShow = false;
            // -1 marks the range as unread; it is read on the first callback, once the app bar has
            // been laid out.
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 down to minus the total scroll range, so a sum of
                // zero means fully collapsed; for example, a range of 300 with an offset of -300.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(MyProfileFragment.this.getString(R.string.app_name));
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });
    }

    /**
     * RecyclerView item decoration - give equal margin around grid item
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Number of columns; it must match the GridLayoutManager span count to place each item in
         * the right column.
         */
        private int spanCount;
        /**
         * Gap size in pixels, already converted from dp by dpToPx.
         */
        private int spacing;
        /**
         * When true, spacing is also put on the outer left, right and top edges of the grid.
         */
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Column number, from 0 to spanCount minus 1, taken as the remainder of the position.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // The spacing is shared so each column loses the same width; with 3 columns and a
                // spacing of 30, the left and right offsets are 30/10, 20/20 and 10/30, so every
                // inner gap totals 30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing here, because every row already adds bottom
                // spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, 3 columns and a spacing of 30 give left and right offsets of
                // 0/20, 10/10 and 20/0, which keeps the outer edges flush and the inner gaps at
                // 30.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Rows after the first get top spacing, which separates them from the row above.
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
        Resources r = getResources();
        // applyDimension multiplies the dp value by the screen density, and the result is rounded;
        // for example, 10 dp at density 2.625 is 26.25, which rounds to 26 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

}
