/*
 * Shows a retailer's profile screen with an advertisement slider and three links that open the
 * shop, its catalogue and its offers for the Service in the fragment arguments. Advertisement
 * image URLs come from a live Firebase Realtime Database listener on ADVERTISEMENT, which rebuilds
 * the slider adapter and advCount on every change and is removed in onDestroyView. A Handler
 * re-posts autoScrollRunnable every second, and when no scroll is pending it starts a two-second
 * CountDownTimer whose finish moves the pager one page on, wrapping at advCount. onPageSelected
 * updates currentPage, which the finish step reads; onResume and onPause start and stop the
 * posting chain.
 */
package com.telnovo.mycommunityapp.retailer;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.adv.Advertisement;
import com.telnovo.mycommunityapp.adv.SliderPagerAdapter;
import com.telnovo.mycommunityapp.catalogue.ViewCatalogueListActivity;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.more.ShopDetailsActivity;
import com.telnovo.mycommunityapp.offer.OfferListActivity;
import com.telnovo.mycommunityapp.seller.Service;

import java.util.ArrayList;

public class RetailerProfileFragment extends Fragment implements View.OnClickListener {
    private FirebaseAuth auth;
    private ViewPager sliderPager;
    /**
     * The last page reported by onPageSelected, capped at 20; onFinish adds one to it to choose
     * the next page.
     */
    private int currentPage = 0;
    /**
     * Number of advertisement images last loaded into the slider.
     */
    private int advCount = 0;
    private Handler autoScrollHandler;
    /**
     * True from timer start until onFinish, so the per-second runnable never stacks a second
     * timer.
     */
    private boolean scrollPending = false;
    /**
     * Read from the arguments in onCreateView; the link handlers pass it, or its id, on to the
     * next screen.
     */
    Service service;
    private DatabaseReference advRef;
    /**
     * Kept so onDestroyView can detach exactly this listener.
     */
    private ValueEventListener advListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        auth = FirebaseAuth.getInstance();
        View rootView = inflater.inflate(R.layout.fragment_retailer_profile, container, false);

        TextView label = (TextView) rootView.findViewById(R.id.label);
        TextView myService = (TextView) rootView.findViewById(R.id.txt_my_service);
        TextView catalogue = (TextView) rootView.findViewById(R.id.txt_my_catalogue);
        TextView offers = (TextView) rootView.findViewById(R.id.txt_offers);

        Bundle b = getArguments();
        // getArguments returns null when none were set, so the fragment must be created with a
        // bundle holding service, as RetailerAccountActivity does.
        service = b.getParcelable("service");

        autoScrollHandler = new Handler();
        // This delayed post, plus the direct run below that posts again, leaves two chains
        // pending; onResume follows onCreateView, removes both and posts a single one.
        autoScrollHandler.postDelayed(autoScrollRunnable, 1000);
        // Runs before sliderPager is assigned, but the timer it starts reaches sliderPager only
        // two seconds later.
        autoScrollRunnable.run();
        sliderPager = rootView.findViewById(R.id.view_pager_slider);

        // The same list instance is cleared, refilled on each change and handed to each new
        // adapter.
        ArrayList<String> advImages=new ArrayList<>();


        advRef = FirebaseDatabase.getInstance()
                .getReference("ADVERTISEMENT");
        advRef.addValueEventListener(advListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Clearing first keeps removed advertisements from lingering between snapshots.
                advImages.clear();
                for (DataSnapshot snap : dataSnapshot.getChildren()) {
                    Advertisement advertisement = snap.getValue(Advertisement.class);
                    String s=advertisement.getImageUrl();
                    advImages.add(s);
                }
                // Updated before the adapter swap, so the next onFinish wraps at the new image
                // count.
                advCount = advImages.size();

                // getChildFragmentManager ties the slide pages to this fragment; a fresh adapter
                // is built for every snapshot.
                SliderPagerAdapter adapter=new SliderPagerAdapter(getChildFragmentManager(),advImages);
                sliderPager.setAdapter(adapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });




        myService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When auth.getCurrentUser() returns null, the user is sent to sign-in with action "SA" and getActivity()
                // is finished. The same rule guards the catalogue and offers links.
                if (auth.getCurrentUser() == null) {
                    Intent intent = new Intent(getActivity(), LoginActivity_Single_Sign_in.class);
                    intent.putExtra("action", "SA");
                    startActivity(intent);
                    getActivity().finish();
                }else {
                    Intent intent = new Intent(getActivity(), ShopDetailsActivity.class);
                    // Passes the whole Service parcelable, while the catalogue and offers links
                    // pass only getServiceId under serviceId.
                    intent.putExtra("service", service);
                    startActivity(intent);

                }

            }
        });



        catalogue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (auth.getCurrentUser() == null) {
                    Intent intent = new Intent(getActivity(), LoginActivity_Single_Sign_in.class);
                    intent.putExtra("action", "SA");
                    startActivity(intent);
                    getActivity().finish();
                }else {
                    Intent intent = new Intent(getActivity(), ViewCatalogueListActivity.class);
                    intent.putExtra("serviceId", service.getServiceId());
                    startActivity(intent);

                }

            }
        });

        offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (auth.getCurrentUser() == null) {
                    Intent intent = new Intent(getActivity(), LoginActivity_Single_Sign_in.class);
                    intent.putExtra("action", "SA");
                    startActivity(intent);
                    getActivity().finish();
                }else {
                    Intent intent = new Intent(getActivity(), OfferListActivity.class);
                    intent.putExtra("serviceId", service.getServiceId());
                    startActivity(intent);

                }

            }
        });


        sliderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                // Positions 0 to 19 map to themselves and any higher position maps to 20; with
                // currentPage 20, onFinish computes 21, which wraps to 0 only when advCount is at
                // most 21.
                if(pos==0)currentPage=0;
                else if(pos==1)currentPage=1;
                else if(pos==2)currentPage=2;
                else if(pos==3)currentPage=3;
                else if(pos==4)currentPage=4;
                else if(pos==5)currentPage=5;
                else if(pos==6)currentPage=6;
                else if(pos==7)currentPage=7;
                else if(pos==8)currentPage=8;
                else if(pos==9)currentPage=9;
                else if(pos==10)currentPage=10;
                else if(pos==11)currentPage=11;
                else if(pos==12)currentPage=12;
                else if(pos==13)currentPage=13;
                else if(pos==14)currentPage=14;
                else if(pos==15)currentPage=15;
                else if(pos==16)currentPage=16;
                else if(pos==17)currentPage=17;
                else if(pos==18)currentPage=18;
                else if(pos==19)currentPage=19;
                else currentPage=20;

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (advRef != null) {
            // Stops snapshot callbacks once the view is gone, since onDataChange sets an adapter
            // on sliderPager.
            advRef.removeEventListener(advListener);
            // Nulling the reference makes a repeated call skip the removal.
            advRef = null;
        }
    }


    private void startAutoScroll() {
        scrollPending = true;
        // A two-second countdown with one-second ticks; only onFinish does any work.
        CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The next page wraps to 0 from 19 or from the last loaded image: currentPage 4
                // gives 5, and 19 gives 0.
                int count = currentPage + 1;
                // Before any snapshot, advCount is 0, so every count is at least 0 and the pager
                // goes to page 0; with 3 images, currentPage 2 gives 3, which also wraps to 0.
                count = count == 20 || count >= advCount ? 0 : count;
                sliderPager.setCurrentItem(count);
                // Cleared after the page change so the next runnable tick can start another timer;
                // pages therefore advance about every two to three seconds.
                scrollPending = false;
            }
        };
        countDownTimer.start();
    }

    // Re-posts itself every second and starts a slider scroll when none is pending.
    private final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (!scrollPending) {
                startAutoScroll();
            }
            autoScrollHandler.postDelayed(autoScrollRunnable, 1000);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Removing first leaves exactly one chain, whether onResume follows the two posts from
        // onCreateView or a previous pause.
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
        autoScrollHandler.postDelayed(autoScrollRunnable, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the chain, but a timer already started is not cancelled: it still moves the pager
        // once and clears scrollPending.
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
    }

    @Override
    public void onClick(View v) {

    }


}
