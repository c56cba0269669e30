/*
 * Runs a community home screen: a horizontal list of a society's active services narrowed by a
 * search box, an advertisement slider that advances on its own, a three-column grid of fixed menu
 * cards, text links to other screens, and a dialog for switching society. onCreateView drives all
 * of it once ButterKnife has bound the two lists. It reads the society name from the "MyPrefs"
 * preferences and societyId from the arguments, then opens Firebase listeners that rebuild the
 * service and slider adapters on every data change. A Handler loop starts one 5-second timer at a
 * time for the slider, and the page listener records sliderPosition so each step continues from
 * the page shown.
 */
package com.telnovo.mycommunityapp.home1;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.adminads.AnnouncementActivity;
import com.telnovo.mycommunityapp.adv.Advertisement;
import com.telnovo.mycommunityapp.adv.SliderPagerAdapter;
import com.telnovo.mycommunityapp.blog.BlogMainActivity;
import com.telnovo.mycommunityapp.city.AddCitySocietyActivity;
import com.telnovo.mycommunityapp.city.RecyclerTapListener;
import com.telnovo.mycommunityapp.comparator.FloatKeyAdvertComparator;
import com.telnovo.mycommunityapp.comparator.SellerFloatComparator;
import com.telnovo.mycommunityapp.event.FireEventListActivity;
import com.telnovo.mycommunityapp.food.CardItem;
import com.telnovo.mycommunityapp.food.FoodAdapter;
import com.telnovo.mycommunityapp.media.FirePhotosListActivity;
import com.telnovo.mycommunityapp.saathi.home.MarriageProfileMainActivity;
import com.telnovo.mycommunityapp.seller.Service;
import com.telnovo.mycommunityapp.seller.Society;
import com.telnovo.mycommunityapp.tools.CalculatorActivity;
import com.telnovo.mycommunityapp.tools.WhatsAppActivity;
import com.telnovo.mycommunityapp.telnovo.ContactUsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class Home1Fragment extends Fragment {

    /**
     * Reassigned each time the change-location dialog opens; the loadSocieties listener notifies
     * whichever spinner this field holds, casting its adapter to ArrayAdapter.
     */
    Spinner societySpinner;
    /**
     * Shown before a service load and hidden by the loadServices listener; it is also handed to
     * each new HomeClientServiceListAdapter, and the cross button replaces it with a fresh dialog.
     */
    ProgressDialog progressDialog;
    /**
     * Kept so loadServices can read the current search text after each reload.
     */
    View rootView;
    /**
     * Filled by ButterKnife from R.id.note_recycler_view; holds the horizontal service list.
     */
    RecyclerView recyclerView;
    /**
     * Filled by ButterKnife from R.id.note_recycler_view_home_bottom; holds the three-column menu
     * grid.
     */
    RecyclerView recyclerViewBottom;
    private Activity activity;
    /**
     * The loadServices listener clears and refills whatever list this field holds when it fires:
     * active services sorted, then one empty Service at the end.
     */
    List<Service> services = new ArrayList<>();
    /**
     * Taken from the fragment arguments; used as the SERVICE_TEST query value and passed as an
     * extra to the gallery and blog screens.
     */
    String societyId;
    /**
     * Maps a society name to its Society so the dialog's OK handler can turn the chosen spinner
     * text into an id and image; loadSocieties never clears it.
     */
    HashMap<String, Society> societyMap = new HashMap<>();
    /**
     * Backs the dialog spinner directly, so adding to it and notifying the adapter changes what
     * the spinner shows; entry 0 is the "Select Society" placeholder.
     */
    List<String> societyNames = new ArrayList<>();
    /**
     * Starts as an adapter built with no arguments, so the search watcher has something to filter
     * before the first load; every service data change replaces it.
     */
    HomeClientServiceListAdapter clientServiceAdapter = new HomeClientServiceListAdapter();

    private ViewPager viewPager;
    /**
     * Shows bottomItems; setupBottomItems notifies it after adding cards.
     */
    FoodAdapter bottomAdapter;
    /**
     * Created in onCreateView before the adapter that wraps it.
     */
    private List<CardItem> bottomItems;;
    /**
     * Created in onCreateView; runs autoSlideRunnable on the main thread.
     */
    private Handler handler;
    /**
     * Last selected slider page, kept between 0 and 20 by the page listener; startAutoSlide adds
     * one to choose the next page.
     */
    private int sliderPosition=0;

    /**
     * True from the start of a slide timer until its onFinish, so a timer is never started while
     * another is pending.
     */
    private boolean isAutoScrolling=false;
    /**
     * Saved name of the current society, or null when none is stored; shown in the dialog.
     */
    String societyName;

    HashMap<String, String> menuImageUrls = new HashMap<>();

    /**
     * Reads every ADVERTISEMENT entry, sorts them with FloatKeyAdvertComparator and hands the image
     * URLs to the slider in that order. Each data change builds a fresh adapter from the lists
     * declared below.
     */
    private void loadAdvertisements() {
        // Created once per call and captured by the listener, so each callback must clear both
        // before refilling them.
        final ArrayList<String> imageUrls = new ArrayList();
        final ArrayList<Advertisement> advertisements = new ArrayList();
        // addValueEventListener fires once with the current data and again on every later change
        // under ADVERTISEMENT, until it is removed.
        FirebaseDatabase.getInstance().getReference().child("ADVERTISEMENT")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                     advertisements.clear();
                     imageUrls.clear();
                     for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            Advertisement advertisement = snapshot.getValue(Advertisement.class);
                            advertisements.add(advertisement);
                     }
                     Collections.sort(advertisements, new FloatKeyAdvertComparator());
                     for(Advertisement ad : advertisements){
                         imageUrls.add(ad.getImageUrl());
                     }
                     SliderPagerAdapter adapter = new SliderPagerAdapter(getChildFragmentManager(), imageUrls);
                        if(viewPager!=null){
                            viewPager.setAdapter(adapter);
                        }

                    }

                    // A failed read is ignored; the slider keeps whatever adapter it had.
                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                });

    }

    /**
     * Reposts itself every 5 seconds and starts a timer only when the previous one has finished,
     * so slides never stack up.
     */
    private final Runnable autoSlideRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isAutoScrolling) {
                startAutoSlide();
            }
            // Reposted whether or not a timer was started, so the loop keeps going until
            // handler.removeCallbacks removes it.
            handler.postDelayed(this, 5000);
        }
    };


    /**
     * Advances the slider one page after 5 seconds. Pages 0 to 19 are cycled, so after page 19, or
     * after the last page if there are fewer, the next page is 0.
     */
    private void startAutoSlide() {
        // Set before the timer starts so that runs of autoSlideRunnable within the next 5 seconds
        // skip starting another one.
        isAutoScrolling = true;
        // The tick interval equals the total time, so onTick has nothing to do and onFinish runs
        // once, 5 seconds after start.
        new CountDownTimer(5000, 5000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // With sliderPosition 4 and 10 pages, the next page is 5; with sliderPosition 9
                // and 10 pages, 10 is not below the count, so it becomes 0; with no adapter set
                // yet it is 0.
                int nextPosition = sliderPosition + 1;
                if (nextPosition == 20 || viewPager.getAdapter() == null || nextPosition >= viewPager.getAdapter().getCount()) {
                    nextPosition = 0;
                }
                // Moving to a different page calls onPageSelected, which updates sliderPosition
                // for the next step.
                viewPager.setCurrentItem(nextPosition);
                // Cleared only here, letting the next run of autoSlideRunnable start a new timer.
                isAutoScrolling = false;
            }
        }.start();
    }

    /**
     * Fills societyNames and societyMap from society_info, keyed by society name. The dialog
     * clears the names before each call. Two societies with the same name keep only the later one
     * in the map.
     */
    private void loadSocieties() {
        final FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("society_info");
        reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                societyNames.clear();
                // The placeholder is put back at index 0 on every refill; the dialog's OK handler
                // rejects it.
                societyNames.add("Select Society");
                for (DataSnapshot childDataSnapshot : dataSnapshot.getChildren()) {
                    Society societyInfo = childDataSnapshot.getValue(Society.class);
                    societyNames.add(societyInfo.getName());
                    societyMap.put(societyInfo.getName(), societyInfo);
                }
                ((ArrayAdapter<?>) societySpinner.getAdapter()).notifyDataSetChanged();

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // Only logged; the spinner keeps its current entries.
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });
    }

    /**
     * Loads the services of the current societyId and shows them in the horizontal list. Only
     * active entries (status "A", in any case) are listed.
     */
    private void loadServices() {
        // A fresh list before the query; each call also adds another listener on the same query.
        services = new ArrayList<>();
        // Only services whose societyId child equals this fragment's societyId are read.
        FirebaseDatabase.getInstance().getReference().child("SERVICE_TEST")
                .orderByChild("societyId")
                .equalTo(societyId)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        services.clear();
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            Service service = snapshot.getValue(Service.class);
                            // A service with a null status fails this check, since
                            // equalsIgnoreCase(null) returns false.
                            if ("A".equalsIgnoreCase(service.getStatus())) {
                                services.add(service);
                            }
                        }
                        // Sorting comes before the append below, so the empty Service always ends
                        // up last.
                        Collections.sort(services, new SellerFloatComparator());
                        // Added even when no service is active, so the list always has at least
                        // one item.
                        Service yourAdv = new Service();
                        services.add(yourAdv);
                        clientServiceAdapter = new HomeClientServiceListAdapter(services, getActivity(), progressDialog);
                        recyclerView.setAdapter(clientServiceAdapter);
                        clientServiceAdapter.getFilter().filter(((EditText) rootView.findViewById(R.id.txt_view_by_search_box)).getText().toString());
                        // Hidden rather than dismissed; the cross button dismisses it before
                        // creating a new one.
                        progressDialog.hide();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        Log.e("dd", "Failed to read user", databaseError.toException());
                        // Hidden on failure too, so the loading dialog does not stay on screen.
                        progressDialog.hide();
                    }
                });
    }

    /**
     * Three image URLs read by index 0 to 2 in setupBottomItems, so this must be set before that
     * runs.
     */
    String[] adImageUrls;

    /**
     * Needs bottomItems and bottomAdapter to exist already; onCreateView creates them before
     * calling this.
     */
    private void initMenuImages() {
        adImageUrls =  new String[]{
                "https://firebasestorage.googleapis.com/v0/b/community-app.example/o/COMMUNITY%2Fchat.png?alt=media&token=YOUR_DOWNLOAD_TOKEN_1",
                "https://firebasestorage.googleapis.com/v0/b/community-app.example/o/COMMUNITY%2Fgroup%20(1).png?alt=media&token=YOUR_DOWNLOAD_TOKEN_2",
                "https://firebasestorage.googleapis.com/v0/b/community-app.example/o/COMMUNITY%2Fgroup_chat.png?alt=media&token=YOUR_DOWNLOAD_TOKEN_3"
        };

        setupBottomItems("Community");

    }

    /**
     * Builds the society dialog: it shows the current society and a spinner of all societies, OK
     * saves the choice to "MyPrefs" and restarts MainActivity, and the second button opens
     * AddCitySocietyActivity.
     */
    private void showChangeLocationDialog() {
        ViewGroup viewGroup = rootView.findViewById(android.R.id.content);

        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_society, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();

        Button buttonChangeCity = dialogView.findViewById(R.id.buttonOk);
        TextView current_location = dialogView.findViewById(R.id.current_location);
        // societyName may be null; TextView shows null as empty text.
        current_location.setText(societyName);
        Button buttonFreez = dialogView.findViewById(R.id.buttonFre);
        societySpinner = dialogView.findViewById(R.id.spinner);

        // Clear, start the listener, then add the placeholder: the spinner shows "Select Society"
        // until data arrives, and the listener then clears and rebuilds the list with the
        // placeholder first.
        societyNames.clear();
        loadSocieties();
        societyNames.add("Select Society");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_black, societyNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        societySpinner.setAdapter(dataAdapter);

        buttonChangeCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The placeholder is the only entry turned away; any other name is looked up in
                // societyMap.
                String society = societySpinner.getSelectedItem().toString();
                if ("Select Society".equalsIgnoreCase(society)) {
                    Toast.makeText(getContext(), "Please select society", Toast.LENGTH_LONG).show();
                    return;
                }
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("MyPrefs", getActivity().MODE_PRIVATE).edit();
                Society societyObj = societyMap.get(society);
                editor.putString("society", society);
                editor.putString("societyId", societyObj.getId());
                editor.putString("societyImage", societyObj.getImage());
                // commit writes synchronously, so the new MainActivity already reads the new
                // society, id and image.
                editor.commit();
                alertDialog.dismiss();
                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        buttonFreez.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open behind the new screen.
                Intent intent = new Intent(getContext(), AddCitySocietyActivity.class);
                startActivity(intent);
            }
        });
        alertDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * applyDimension multiplies by the display density: 10 dp is 20 px at density 2.0 and 15 px at
     * density 1.5, rounded to the nearest pixel.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Spaces grid cells evenly by giving each column a share of the gap on each side, so adjacent
     * cells always sum to one full spacing between them.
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
        public void getItemOffsets(Rect outRect, View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With 3 columns and spacing 30, columns 0, 1 and 2 get left 30, 20, 10 and right
                // 10, 20, 30, so each inner gap is 10+20 or 20+10, which is 30, and both outer
                // edges are 30; integer division truncates uneven shares.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top gap; every row gets a bottom gap, so rows are
                // spacing apart and the grid has a gap above and below.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, 3 columns and spacing 30 give left 0, 10, 20 and right 20, 10, 0:
                // inner gaps stay 30 and the outer edges are 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Rows after the first get a top gap only, so there is no gap above the first row
                // or below the last.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    public void setupBottomItems(String ctegory) {

        // Fill the bottom menu with its fixed entries
        CardItem card1 = new CardItem("Direct WhatsApp", 0, adImageUrls[0]);
        // Card order sets the tap positions handled in onCreateView; each call appends three more
        // cards, since nothing clears bottomItems.
        bottomItems.add(card1);
        CardItem card2 = new CardItem("Society", 0, adImageUrls[1]);
        bottomItems.add(card2);
        CardItem card3 = new CardItem("Marriage Profiles", 0, adImageUrls[2]);
        bottomItems.add(card3);
        // One notification after all three adds refreshes the grid at once.
        bottomAdapter.notifyDataSetChanged();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.home1_fragment, container, false);
        // Fills recyclerView and recyclerViewBottom, so it must run before they are configured
        // below.
        ButterKnife.bind(this, rootView);
        // Firebase is set up before any FirebaseAuth or FirebaseDatabase use in this method.
        com.google.firebase.FirebaseApp.initializeApp(getActivity());
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Must be set before loadAdvertisements and the slide timer, which both use it.
        viewPager= (ViewPager) rootView.findViewById(R.id.view_pager_slider);
        SharedPreferences prefs = getContext().getSharedPreferences("MyPrefs", getContext().MODE_PRIVATE);
        SharedPreferences.Editor editor = getContext().getSharedPreferences("MyPrefs", getContext().MODE_PRIVATE).edit();
        // Null when no society has been saved yet.
        societyName = prefs.getString("society", null);
        bottomItems = new ArrayList<>();
        bottomAdapter = new FoodAdapter(getContext(), bottomItems);
        int numberOfColumns = 3;
        RecyclerView.LayoutManager mLayoutManager=new GridLayoutManager(getContext(), numberOfColumns);
        recyclerViewBottom.setLayoutManager(mLayoutManager);
        // The decoration's span count of 3 matches the grid's column count, with a 10 dp gap that
        // includes the outer edges.
        recyclerViewBottom.addItemDecoration(new GridSpacingItemDecoration(3, dpToPx(10), true));
        recyclerViewBottom.setItemAnimator(new DefaultItemAnimator());
        recyclerViewBottom.setAdapter(bottomAdapter);

        initMenuImages();

        // The tap position follows the card order from setupBottomItems: 0 opens WhatsAppActivity
        // and 2 opens MarriageProfileMainActivity.
        recyclerViewBottom.addOnItemTouchListener(new RecyclerTapListener(getContext(), new RecyclerTapListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    Intent intent = new Intent(view.getContext(), WhatsAppActivity.class);
                    startActivity(intent);
                } else if (position == 1) {
                } else if (position == 2) {
                    Intent intent = new Intent(view.getContext(), MarriageProfileMainActivity.class);
                    startActivity(intent);
                } else if (position == 3) {
                    Intent intent = new Intent(view.getContext(), CalculatorActivity.class);
                    startActivity(intent);
                }
            }
        }));
        // The fragment must be created with arguments holding "societyId"; without arguments
        // getArguments returns null and the next line throws.
        Bundle bundle=this.getArguments();
        societyId =  bundle.getString("societyId");

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading...");
        // Shown before the load starts; the loadServices listener hides it once data or an error
        // arrives.
        progressDialog.show();
        loadServices();
        loadAdvertisements();
        handler = new Handler();
        handler.postDelayed(autoSlideRunnable,5000);
        // Calling run directly starts the first slide timer now, rather than after the first
        // 5-second post.
        autoSlideRunnable.run();
        // Ties the slide loop to the view being on screen: detaching removes pending posts, and
        // attaching removes any left and posts again after 5 seconds, so one attach never adds a
        // second schedule.
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.removeCallbacks(autoSlideRunnable);
                handler.postDelayed(autoSlideRunnable, 5000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(autoSlideRunnable);
            }
        });

        TextView txtHome = (TextView) rootView.findViewById(R.id.txt_home);
        TextView txtEvent = (TextView) rootView.findViewById(R.id.txt_event);
        TextView txtGallery = (TextView) rootView.findViewById(R.id.txt_gallery);
        TextView txtBlog = (TextView) rootView.findViewById(R.id.txt_blog);
        TextView txtAboutUs = (TextView) rootView.findViewById(R.id.txt_about_us);
        TextView txtAbFeatures = (TextView) rootView.findViewById(R.id.txt_feature);
        TextView cross = (TextView) rootView.findViewById(R.id.txt_cross);
        EditText searchBox = (EditText) rootView.findViewById(R.id.txt_view_by_search_box);


        txtAbFeatures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), AnnouncementActivity.class);
                startActivity(intent);
            }
        });
        txtHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
            }
        });
        txtEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), FireEventListActivity.class);
                startActivity(intent);
            }
        });
        txtGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), FirePhotosListActivity.class);
                intent.putExtra("societyId", societyId);
                startActivity(intent);
            }
        });
        txtBlog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), BlogMainActivity.class);
                intent.putExtra("societyId", societyId);
                startActivity(intent);
            }
        });
        txtAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ContactUsActivity.class);
                startActivity(intent);
            }
        });

        // Tapping the box queries the services again; typing only filters the list already loaded.
        searchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadServices();
            }
        });
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cross is shown only while the box holds text.
                if (s.length() == 0) {
                    cross.setVisibility(View.GONE);
                } else {
                    cross.setVisibility(View.VISIBLE);
                }
                // Filters the current adapter's list. A reload applies the box's text to the new
                // adapter.
                clientServiceAdapter.getFilter().filter(s.toString());
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v6) {
                cross.setVisibility(View.GONE);
                // Clearing the text fires onTextChanged with an empty string, which hides the
                // cross and filters with no text.
                searchBox.setText("");
                progressDialog.dismiss();
                // The old dialog is dismissed first, so only one loading dialog is on screen while
                // the reload runs.
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                loadServices();
            }
        });

        FloatingActionButton changeLocation = rootView.findViewById(R.id.change_location);
        changeLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChangeLocationDialog();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Remember the shown page so the auto slider continues from it
                if(i==0){
                    sliderPosition=0;
                }else if(i==1){
                    sliderPosition=1;
                } else if(i==2){
                    sliderPosition=2;
                } else if(i==3){
                    sliderPosition=3;
                } else if(i==4){
                    sliderPosition=4;
                } else if(i==5){
                    sliderPosition=5;
                }else if(i==6){
                    sliderPosition=6;
                } else if(i==7){
                    sliderPosition=7;
                } else if(i==8){
                    sliderPosition=8;
                }  else if(i==9){
                    sliderPosition=9;
                }  else if(i==10){
                    sliderPosition=10;
                }  else if(i==11){
                    sliderPosition=11;
                }  else if(i==12){
                    sliderPosition=12;
                }  else if(i==13){
                    sliderPosition=13;
                }  else if(i==14){
                    sliderPosition=14;
                }  else if(i==15){
                    sliderPosition=15;
                } else if(i==16){
                    sliderPosition=16;
                }  else if(i==17){
                    sliderPosition=17;
                }  else if(i==18){
                    sliderPosition=18;
                }  else if(i==19){
                    sliderPosition=19;
                }else{
                    // Pages 0 to 19 are stored as they are; any later page is stored as 20, so the
                    // next auto step aims at page 21, or wraps to 0 when that is past the end.
                    sliderPosition=20;
                }

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        return rootView;
    }

}
