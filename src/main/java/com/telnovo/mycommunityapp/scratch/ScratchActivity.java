/*
 * Runs a scratch card screen: an amount read from the realtime database sits under scratchable
 * text, and a full reveal records a reward coupon for the signed-in user and flips to the card
 * back. onCreate binds views, starts loadScratchMaster, registers the reveal listener and opens a
 * live query on this user's coupons that refills the list and the total whenever the data changes.
 * scratchMaster and scratchTextView are shared between the load callback and the reveal listener,
 * so the amount has to load before scratching for the coupon to carry it. Back first flips the
 * card back before it leaves the screen.
 */
package com.telnovo.mycommunityapp.scratch;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.coupon.CouponAdapter;
import com.telnovo.mycommunityapp.coupon.CouponModel;
import com.telnovo.mycommunityapp.coupon.CouponRepository;
import com.telnovo.mycommunityapp.home1.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScratchActivity extends BaseActivity {

    /**
     * Master record last read by loadScratchMaster and saved along with each coupon; null until
     * data arrives.
     */
    ScratchMasterModel scratchMaster;
    /**
     * True after a full reveal, so later progress callbacks don't save a second coupon; back
     * resets it.
     */
    private boolean scratched = false;
    private AnimatorSet outAnimator;
    private AnimatorSet inAnimator;
    private View scratchView;
    private View cardBackView;
    private FirebaseAuth auth;
    private Activity activity;
    /**
     * Sum of active coupon amounts, recomputed from zero on every coupon update.
     */
    int totalAmount = 0;

    TextView totalText;

    RecyclerView recyclerView;

    private ScratchTextView scratchTextView;

    @Override
    public void onBackPressed() {
        // After a reveal, back runs the flip animations in reverse, from the card back to the
        // scratch view, instead of closing the screen.
        if (scratched) {
            outAnimator.setTarget(cardBackView);
            inAnimator.setTarget(scratchView);
            outAnimator.start();
            inAnimator.start();
            scratched = false;
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Flips the scratch text out and the card back in, then makes the card back visible; both
     * animator sets are shared with onBackPressed, so their targets are reset on every call.
     */
    public void currentTime() {
        outAnimator.setTarget(scratchTextView);
        inAnimator.setTarget(cardBackView);
        outAnimator.start();
        inAnimator.start();
        cardBackView.setVisibility(View.VISIBLE);
    }

    private void saveCoupon(CouponModel couponModel,ScratchMasterModel scratchMasterModel) {
        CouponRepository couponRepository = new CouponRepository();
        couponRepository.saveCoupon(couponModel,scratchMasterModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_scratch);

        auth = FirebaseAuth.getInstance();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        cardBackView = findViewById(R.id.card_back);
        scratchView = findViewById(R.id.scratch);
        totalText = findViewById(R.id.txt_tot_amount);

        outAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.out_animation);
        inAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.in_animation);

        //To get the instance of activity
        activity = this;

        // Binding through ScratchActivity_ViewBinding sets recyclerView, which is used below
        // without a findViewById of its own.
        ButterKnife.bind(this);

        // Same id as scratchView, so both fields refer to one view.
        scratchTextView = (ScratchTextView) findViewById(R.id.scratch);

        loadScratchMaster();

        scratchTextView.setRevealListener(new ScratchTextView.RevealListener() {
            @Override
            public void onRevealed(ScratchTextView tv) {
            }

            @Override
            public void onRevealProgress(ScratchTextView tv, float percent) {
                // percent is a fraction, so 0.995 gives 99.5 and passes, while 0.99 gives 99 and
                // does not.
                if (percent * 100 > 99 && !scratched) {
                    CouponModel couponModel = new CouponModel();
                    couponModel.setUid(auth.getCurrentUser().getUid());
                    couponModel.setCouponCode("SCRATCH");
                    // The amount is the shown text with the rs string removed; parseInt throws if
                    // what remains is not a whole number.
                    couponModel.setCouponAmount(Integer.parseInt(scratchTextView.getText().toString().replace(getString(R.string.rs),"")));
                    couponModel.setStatus("A");
                    couponModel.setCreatedBy("System");
                    couponModel.setCreatedDate(currentDate());
                    couponModel.setCreatedTime(currentTimeAmPm());
                    couponModel.setCustomerEmail(auth.getCurrentUser().getEmail());
                    // Only positive amounts are saved; zero shows the dialog with a consolation
                    // message instead.
                    if(couponModel.getCouponAmount() >0) {
                        saveCoupon(couponModel,scratchMaster);
                        showResultDialog(scratchTextView.getText().toString(),null);
                    } else {
                        showResultDialog(scratchTextView.getText().toString(),"Opps! Better luck next time.");
                    }
                    scratchTextView.setVisibility(View.GONE);
                    currentTime();
                    scratched = true;
                }
            }
        });

        // A fixed size lets RecyclerView skip measuring itself again when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        final List<CouponModel> coupons = new ArrayList<>();

        FirebaseDatabase.getInstance();
        // The query keeps listening, so onDataChange runs once with the current data and again
        // after every change, including the coupon saved above.
        FirebaseDatabase.getInstance()
                .getReference("COUPON_MASTER_TEST/")
                .orderByChild("uid")
                .equalTo(auth.getCurrentUser().getUid())
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // Each callback delivers the full result, so the list and the total are
                        // rebuilt from scratch rather than appended to.
                        coupons.clear();
                        totalAmount = 0;
                        // Result will be holded Here
                        for (DataSnapshot dsp : snapshot.getChildren()) {

                            CouponModel couponModel = dsp.getValue(CouponModel.class);
                            // Only coupons with status A count, ignoring case; active amounts 50
                            // and 20 plus one inactive coupon give a total of 70.
                            if("A".equalsIgnoreCase(couponModel.getStatus())) {
                                coupons.add(couponModel);
                                totalAmount = totalAmount + couponModel.getCouponAmount();
                            }
                        }
                        // Reversing shows the children in the opposite order to the snapshot's.
                        Collections.reverse(coupons);
                        CouponAdapter couponAdapter = new CouponAdapter(coupons, activity);
                        recyclerView.setAdapter(couponAdapter);
                        totalText.setText("Total Rewards : "+ getString(R.string.rs) + String.valueOf(totalAmount));
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Log.e("dd", "Failed to read user", databaseError.toException());
                    }
                });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handle presses on the action bar items
        switch (menuItem.getItemId()) {
            // The action bar home item opens MainActivity and finishes this screen so it does not
            // stay on the back stack.
            case R.id.home:

                Intent back = new Intent(this, MainActivity.class);
                startActivity(back);
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Listens to every scratch master entry and shows the first one with status A; each child read
     * overwrites scratchMaster, so if none is active it ends up as the last child read.
     */
    private void loadScratchMaster() {
        FirebaseDatabase.getInstance();
        FirebaseDatabase.getInstance()
                .getReference("SCRATCH_MASTER_TEST")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // Result will be holded Here
                        for (DataSnapshot dsp : snapshot.getChildren()) {
                            scratchMaster = dsp.getValue(ScratchMasterModel.class);
                            if ("A".equalsIgnoreCase(scratchMaster.getStatus())) {
                                scratchTextView.setText(getString(R.string.rs)+String.valueOf(scratchMaster.getAmount()));
                                // Stopping here keeps scratchMaster on the active entry whose
                                // amount is shown.
                                break;
                            }
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Log.e("dd", "Failed to read user", databaseError.toException());
                    }
                });
    }

    private void showResultDialog(String amountString,String reason) {
        // The content view is passed only so that the dialog layout gets proper layout parameters;
        // it is not attached.
        ViewGroup viewGroup = findViewById(android.R.id.content);
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_scratch, viewGroup, false);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        TextView msgText = dialogView.findViewById(R.id.txt_msg);
        // With no reason given, the layout's own message text stays.
        if(reason!=null){
            msgText.setText(reason);
        }
        TextView amount = dialogView.findViewById(R.id.amount);
        amount.setText(amountString);
        dialogView.findViewById(R.id.buttonOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
