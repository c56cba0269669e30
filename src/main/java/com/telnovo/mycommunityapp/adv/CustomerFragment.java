/*
 * Shows a horizontal list of services read from SERVICE_TEST and an image slider fed by the
 * imageUrl of each record in ADVERTISEMENT_ADMIN_TEST, plus buttons that open other screens. Both
 * reads are persistent Firebase listeners that rebuild their adapter on every change. A Handler
 * runnable repeating every 5 seconds starts a 5-second CountDownTimer whose finish moves the pager
 * one slide on, using currentSlide, kept by the page-change listener, and slideCount, set by the
 * slides listener. onDestroyView removes the runnable and both listeners.
 */
package com.telnovo.mycommunityapp.adv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.home.CustomerServiceAdapter;
import com.telnovo.mycommunityapp.home.FoodieMainActivity;
import com.telnovo.mycommunityapp.search.SearchListActivity;
import com.telnovo.mycommunityapp.seller.Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomerFragment extends Fragment implements View.OnClickListener {

    CustomerServiceAdapter serviceAdapter;

    /**
     * Filled by ButterKnife.bind through CustomerFragment_ViewBinding, so it must not be used
     * before the bind in onCreateView.
     */
    RecyclerView recyclerView;

    private Handler sliderHandler;
    private ViewPager sliderPager;
    /**
     * Mirrors the pager's selected page: 0 to 19 as given, any other page as 20.
     */
    private int currentSlide = 0;
    /**
     * Number of slide URLs from the latest slides read; 0 until the first read arrives.
     */
    private int slideCount = 0;
    /**
     * True while a countdown is running, so the runnable starts no second timer in that time.
     */
    private boolean isSliding = false;

    private Activity hostActivity;
    private DatabaseReference servicesRef, slidesRef;
    /**
     * Kept so onDestroyView can detach exactly these listeners.
     */
    private ValueEventListener servicesListener, slidesListener;

    final List<Service> services=new ArrayList<Service>();
    /**
     * Services by id; a repeated id keeps the last service read, while the services list holds
     * both.
     */
    HashMap<String,Service> servicesByKey=new HashMap<String,Service>();
    /**
     * Reposts itself every 5000 ms until onDestroyView removes it; a run that finds a countdown
     * still going starts nothing.
     */
    private final Runnable autoSlideRunnable = new Runnable() {
        @Override
        public void run() {
            // Start auto-sliding if not already started

            if (!isSliding) {
                startAutoSlide();
            }
            // Delay the next iteration of this runnable by 5000ms (5 seconds)
            sliderHandler.postDelayed(this, 5000);
        }
    };

    // Define a method to start the auto-sliding
    private void startAutoSlide() {
        isSliding = true;

        // Start a countdown timer that ends after 5000ms (5 seconds)
        new CountDownTimer(5000, 5000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Move to the next slide
                int nextSlide = currentSlide + 1;
                // Wraps after 20 slides or after the last loaded slide if there are fewer: a next
                // slide of 20, or at or past slideCount, becomes 0.
                if (nextSlide == 20 || nextSlide >= slideCount) {
                    // With 3 slides, from slide 2 the next is 3, which is at least slideCount, so
                    // it wraps to 0; with no slides, next 1 is at least 0 and also becomes 0.
                    nextSlide = 0;
                }
                // Scroll to the next slide
                sliderPager.setCurrentItem(nextSlide);
                // Allow the next auto-slide to start
                isSliding = false;
            }
        }.start();
    }


    /**
     * Each change to SERVICE_TEST clears both collections, refills them in child order and sets a
     * new adapter over the services list.
     */
    private void loadServices() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();

        servicesRef = database.getReference("SERVICE_TEST");
        servicesRef.addValueEventListener(servicesListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                services.clear();
                servicesByKey.clear();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    Service service = postSnapshot.getValue(Service.class);
                    services.add(service);
                    servicesByKey.put(service.getId(),service);
                }

                // hostActivity is already set here, since onCreateView assigns it before calling
                // loadServices.
                serviceAdapter = new CustomerServiceAdapter(services,hostActivity);
                recyclerView.setAdapter(serviceAdapter);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e("dd", "Failed to read user", error.toException());
            }
        });

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View customerView = inflater.inflate(R.layout.fragment_myprofile, container, false);

        // Must run before recyclerView is touched on the next lines, because the binding is what
        // assigns it.
        ButterKnife.bind(this, customerView);


        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false));

        hostActivity = getActivity();

        TextView labelText = customerView.findViewById(R.id.label);

        Button retailerButton = customerView.findViewById(R.id.btn_retailer);
        Button vaiewAllButton = customerView.findViewById(R.id.btn_view_all);
        TextView txtSearch = customerView.findViewById(R.id.txt_search);

        getArguments();

        // Set up the auto-slide timer
        sliderHandler = new Handler();

        // Delay the start of the auto-sliding by 5 seconds
        sliderHandler.postDelayed(autoSlideRunnable, 5000);

        // Start the auto-sliding immediately
        autoSlideRunnable.run();

        sliderPager = customerView.findViewById(R.id.view_pager_slider);

        loadServices();

        final ArrayList<String> slides = new ArrayList<>();

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        slidesRef = database.getReference("ADVERTISEMENT_ADMIN_TEST");
        // Each change rebuilds the slide list from every record's imageUrl, a null URL included,
        // updates slideCount and sets a new pager adapter over the list.
        slidesRef.addValueEventListener(slidesListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                slides.clear();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    Advertisement advertisement = postSnapshot.getValue(Advertisement.class);
                    String imageUrl = advertisement.getImageUrl();
                    slides.add(imageUrl);
                }
                // Updated before the adapter is set so the next wrap check uses the current count.
                slideCount = slides.size();

                // Create the slider pager adapter
                SliderPagerAdapter adapter = new SliderPagerAdapter(getChildFragmentManager(), slides);

                // Set the slider pager adapter for the slider pager
                sliderPager.setAdapter(adapter);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e("dd", "Failed to read advertisements", error.toException());
            }
        });

        // The three handlers each open another activity and keep this fragment in the back stack.
        vaiewAllButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                Intent myAccountIntent = new Intent(getActivity(), FoodieMainActivity.class);
                startActivity(myAccountIntent);

            }
        });

        retailerButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                Intent retailerIntent = new Intent(getActivity(), RetailerNavigationActivity.class);
                startActivity(retailerIntent);

            }

        });

        txtSearch.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                Intent searchIntent = new Intent(getActivity(), SearchListActivity.class);
                startActivity(searchIntent);

            }
        });

        sliderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Positions 0 to 19 are copied into currentSlide; position 25, for example, is stored
            // as 20.
            @Override
            public void onPageSelected(int position)
            {
                // Track the current slide index

                if (position == 0) {
                    currentSlide = 0;
                } else if (position == 1) {
                    currentSlide = 1;
                }else if (position == 2) {
                    currentSlide = 2;
                }else if (position == 3) {
                    currentSlide = 3;
                }else if (position == 4) {
                    currentSlide = 4;
                }else if (position == 5) {
                    currentSlide = 5;
                }else if (position == 6) {
                    currentSlide = 6;
                }else if (position == 7) {
                    currentSlide = 7;
                }else if (position == 8) {
                    currentSlide = 8;
                }else if (position == 9) {
                    currentSlide = 9;
                }else if (position == 10) {
                    currentSlide = 10;
                }else if (position == 11) {
                    currentSlide = 11;
                }else if (position == 12) {
                    currentSlide = 12;
                }else if (position == 13) {
                    currentSlide = 13;
                }else if (position == 14) {
                    currentSlide = 14;
                }else if (position == 15) {
                    currentSlide = 15;
                }else if (position == 16) {
                    currentSlide = 16;
                }else if (position == 17) {
                    currentSlide = 17;
                }else if (position == 18) {
                    currentSlide = 18;
                }else if (position == 19) {
                    currentSlide = 19;
                } else {
                    currentSlide = 20;
                }
            }
        });

        return customerView;
    }

    /**
     * removeCallbacks drops every pending post of the runnable. The null check on servicesRef also
     * covers slidesRef because onCreateView assigns both; nulling them makes a second call skip
     * the removal.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        sliderHandler.removeCallbacks(autoSlideRunnable);
        if (servicesRef != null) {
            servicesRef.removeEventListener(servicesListener);
            slidesRef.removeEventListener(slidesListener);
            servicesRef = slidesRef = null;
        }
    }

    @Override
    public void onClick(View v) {

    }

}
