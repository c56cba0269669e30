/*
 * Builds the retailer dashboard: an auto-advancing image slider fed live from the Firebase
 * "ADVERTISEMENT" node, plus links to retailer navigation, seller services and the catalogue.
 * onCreateView starts a one-second Handler loop, sliderRunnable, which calls advanceSlide whenever
 * the advancing flag is clear. advanceSlide waits two seconds on a CountDownTimer and then moves
 * the ViewPager to the page after currentPage, wrapping at pageCount. The page-change listener
 * keeps currentPage current, and the database listener keeps pageCount current. onDestroyView
 * stops the Handler loop and detaches the database listener.
 */
package com.telnovo.mycommunityapp.adv;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.auth.FirebaseAuth;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.catalogue.MyCatalogueListActivity;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.welcome.SellerWelcomeActivity;

import java.util.ArrayList;
import java.util.List;

public class RetailerProfileFragment extends Fragment implements View.OnClickListener {


    private ViewPager viewPager;
    private FirebaseAuth auth;
    private Handler handler;
    /**
     * The last ViewPager position the user or the timer selected. advanceSlide counts from this
     * value.
     */
    private int currentPage = 0;
    /**
     * True while a two-second timer is pending, so the one-second checks don't stack further
     * timers.
     */
    private boolean advancing = false;
    /**
     * The number of advert images in the latest snapshot. It stays 0 until the first data arrives.
     */
    private int pageCount = 0;
    /**
     * The reference and listener are both kept so onDestroyView can remove exactly the listener
     * added here.
     */
    private com.google.firebase.database.DatabaseReference advertRef;
    private com.google.firebase.database.ValueEventListener advertListener;
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        auth = FirebaseAuth.getInstance();
        final View view = inflater.inflate(R.layout.fragment_retailer_profile_main, container, false);
        final TextView profile = (TextView) view.findViewById(R.id.label);
        final TextView txt_myservice = (TextView) view.findViewById(R.id.txt_my_service);
        final TextView txt_catelogue = (TextView) view.findViewById(R.id.txt_my_catalogue);
        Button btn_open_retailer = (Button) view.findViewById(R.id.btn_retailer);
        Bundle args = getArguments();
        handler = new Handler();
        // The immediate run below starts the first timer. viewPager is read only when that timer
        // finishes two seconds later, after the assignment that follows.
        handler.postDelayed(sliderRunnable, 1000);
        sliderRunnable.run();
        viewPager = (ViewPager) view.findViewById(R.id.view_pager_slider);

        // Shared with the database listener, which rebuilds it on every snapshot. It is final so
        // the anonymous class can capture it.
        final ArrayList<String>advertImages = new ArrayList<String>();


        advertRef = com.google.firebase.database.FirebaseDatabase.getInstance().getReference("ADVERTISEMENT");
        // addValueEventListener returns the listener it was given, so it can be stored for
        // removal. The listener fires once with the current data and again on every change under
        // the node.
        advertListener = advertRef.addValueEventListener(new com.google.firebase.database.ValueEventListener() {


                                              @Override

                                              public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {

                                                  // Clearing first makes each snapshot replace the
                                                  // list instead of appending to the previous one.
                                                  advertImages.clear();
                                                  for (com.google.firebase.database.DataSnapshot ds : dataSnapshot.getChildren()) {
                                                      // Each child is read as an Advertisement, giving one
                                                      // image URL per child in snapshot order.
                                                      String url = (ds.getValue(Advertisement.class).getImageUrl());
                                                      advertImages.add(url);

                                                  }

                                                  // pageCount is updated together with the adapter, so
                                                  // the wrap-around in advanceSlide matches the pages
                                                  // the new adapter serves.
                                                  pageCount = advertImages.size();
                                                  // A fresh adapter over the whole list is built on
                                                  // each change. The child fragment manager is used
                                                  // because the slider pages are fragments nested in
                                                  // this one.
                                                  SliderPagerAdapter adapter = new SliderPagerAdapter(getChildFragmentManager(), advertImages);
                                                  viewPager.setAdapter(adapter);
                                              }
                                              // Cancellation is ignored, so the slider keeps
                                              // showing the last list it received.
                                              @Override
                                              public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {

                                              }


                                          }

                );

        btn_open_retailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The host activity stays open beneath NavigationDrawerActivity.
                Intent intent = new Intent(getActivity(), NavigationDrawerActivity.class);
                startActivity(intent);

            }
        });


        txt_myservice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent newIntent;
                // When auth.getCurrentUser() is null, the login screen opens with action "SA" and getActivity() is
                // finished. Otherwise the seller screen opens directly.
                if (auth.getCurrentUser() == null) {
                    newIntent = new Intent(getActivity(), LoginActivity_Single_Sign_in.class);
                    newIntent.putExtra("action", "SA");
                    startActivity(newIntent);
                    getActivity().finish();
                } else {

                    newIntent = new Intent(getActivity(), SellerWelcomeActivity.class);
                    startActivity(newIntent);

                }


            }
        });

        txt_catelogue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent newIntent;
                // The rule is the same as for the services link: with no signed-in user, the login
                // screen opens with action "SA" and the host finishes. Otherwise the catalogue
                // list opens.
                if (auth.getCurrentUser() == null) {
                    newIntent = new Intent(getActivity(), LoginActivity_Single_Sign_in.class);
                    newIntent.putExtra("action", "SA");
                    startActivity(newIntent);
                    getActivity().finish();
                } else {

                    newIntent = new Intent(getActivity(), MyCatalogueListActivity.class);
                    startActivity(newIntent);

                }


            }
        });



        // Recording every selection lets the timer continue from the page the user swiped to, not
        // from its own last move.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {


            }

            @Override
            public void onPageSelected(int arg0) {

                // Every position is stored as it is.
                // For example, 7 gives 7, and 25 gives 25.
                if (arg0 == 0) {

                    currentPage = 0;
                } else if (arg0 == 1) {

                    currentPage = 1;

                } else if (arg0 == 2) {

                    currentPage = 2;

                } else if (arg0 == 3) {

                    currentPage = 3;

                } else if (arg0 == 4) {

                    currentPage = 4;

                } else if (arg0 == 5) {

                    currentPage = 5;

                } else if (arg0 == 6) {

                    currentPage = 6;

                } else if (arg0 == 7) {

                    currentPage = 7;

                } else if (arg0 == 8) {

                    currentPage = 8;

                } else if (arg0 == 9) {

                    currentPage = 9;

                } else if (arg0 == 10) {

                    currentPage = 10;

                } else if (arg0 == 11) {

                    currentPage = 11;

                } else if (arg0 == 12) {

                    currentPage = 12;

                } else if (arg0 == 13) {

                    currentPage = 13;

                } else if (arg0 == 14) {

                    currentPage = 14;

                } else if (arg0 == 15) {

                    currentPage = 15;

                } else if (arg0 == 16) {

                    currentPage = 16;

                } else if (arg0 == 17) {

                    currentPage = 17;

                } else if (arg0 == 18) {

                    currentPage = 18;

                } else if (arg0 == 19) {

                    currentPage = 19;

                } else {

                    currentPage = arg0;
                }
            }


            @Override
            public void onPageScrollStateChanged(int arg0) {


            }
        });


        return view;
    }


    // Checks every second and starts a delayed page switch unless one is already pending
    private final Runnable sliderRunnable = new Runnable() {

        @Override
        public void run() {
                if(!advancing){
                    advanceSlide();
                }
                // The runnable reposts itself on every run, so the loop continues until
                // onDestroyView removes its callbacks.
                handler.postDelayed(sliderRunnable, 1000);

        }

    };

    // Moves to the next page after two seconds, wrapping around after the last page
    private void advanceSlide() {

        // The flag is set before the timer starts, so checks that arrive during the two-second
        // wait skip advanceSlide.
        advancing = true;

        // The timer runs 2000 ms with 1000 ms ticks. onTick does nothing, so only onFinish has an
        // effect.
        CountDownTimer timer = new CountDownTimer(2000, 1000) {
            //(millisInFuture,countDownInterval)
            public void onTick(long millisUntilFinished) { }

            public void onFinish() {

                // For example, currentPage 3 gives 4, and the last page gives pageCount, which
                // wraps to 0.
                int nextPage = currentPage + 1;
                // The check also covers an empty slider: with pageCount 0, nextPage 1 is at least
                // 0 and resets to 0.
                if ( nextPage >= pageCount ) {
                    nextPage = 0;
                }

                viewPager.setCurrentItem( nextPage );
                // Clearing the flag only after the move lets the next one-second check start
                // another timer.
                advancing = false;
            }

        }.start();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // removeCallbacks drops every pending post of sliderRunnable, which ends the
        // self-reposting loop.
        handler.removeCallbacks(sliderRunnable);
        // Detaching stops later snapshots from touching a ViewPager whose view has been destroyed.
        advertRef.removeEventListener(advertListener);
    }

    @Override
    public void onClick(View view) {

    }


}
