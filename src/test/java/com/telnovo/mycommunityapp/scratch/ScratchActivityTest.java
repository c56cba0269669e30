/*
 * Robolectric tests of the scratch-card screen. Each test seeds card masters and coupons and opens
 * the screen. reveal() makes the card report reveal progress through its private listener, and
 * coupons() reads back coupons of a given amount. The screen shows the total of the user's active
 * coupons and the amount of the active card. A full reveal hides the card, shows a dialog with the
 * amount, and writes an active coupon for the user. A zero-amount card wins nothing, and
 * scratching with no card loaded must not crash.
 */
package com.telnovo.mycommunityapp.scratch;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.coupon.CouponModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** J28: scratching the card after an order wins the active card's amount as a coupon. */
@RunWith(RobolectricTestRunner.class)
public class ScratchActivityTest {

    private final FirebaseDatabase db = FirebaseDatabase.getInstance();
    private String uid;

    @Before
    public void signedIn() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("buyer@example.com", "secret1");
        // The uid is read straight after the call, so the user is signed in by the time it
        // returns.
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    @Test
    public void scratchingWinsTheActiveCardAsACoupon() throws Exception {
        // Only the card with status "A" is active, so the card shows ₹25, not ₹50.
        db.getReference("SCRATCH_MASTER_TEST").child("m1").setValue(master("D", 50));
        db.getReference("SCRATCH_MASTER_TEST").child("m2").setValue(master("A", 25));
        db.getReference("COUPON_MASTER_TEST").child("c1").setValue(coupon(uid, 10, "A"));
        db.getReference("COUPON_MASTER_TEST").child("c2").setValue(coupon(uid, 5, "U"));
        db.getReference("COUPON_MASTER_TEST").child("c3").setValue(coupon("someone-else", 7, "A"));

        ScratchActivity activity = Robolectric.buildActivity(ScratchActivity.class).setup().get();
        idle();
        View total = activity.findViewById(R.id.txt_tot_amount);
        // ₹10 comes from c1 alone: c2 has status "U" and c3 belongs to another user.
        assertTrue(shows(total, "Total Rewards : ₹10"));
        ScratchTextView card = activity.findViewById(R.id.scratch);
        assertEquals("₹25", card.getText().toString());

        reveal(card, 1f);

        assertEquals(View.GONE, card.getVisibility());
        View dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        assertTrue(shows(dialog, "₹25"));
        List<CouponModel> won = coupons(25);
        assertEquals(1, won.size());
        assertEquals(uid, won.get(0).getUid());
        assertEquals("A", won.get(0).getStatus());
        // The won 25 is added to the earlier 10, giving 35.
        assertTrue(shows(total, "Total Rewards : ₹35"));
    }

    @Test
    public void aCardRevealsOnceAndAnEmptyCardWinsNothing() throws Exception {
        db.getReference("SCRATCH_MASTER_TEST").child("m1").setValue(master("A", 25));
        ScratchActivity activity = Robolectric.buildActivity(ScratchActivity.class).setup().get();
        idle();
        ScratchTextView card = activity.findViewById(R.id.scratch);
        // Whether one report counts or both do, exactly one coupon of 25 results.
        reveal(card, 0.995f);
        reveal(card, 1f);
        assertEquals(1, coupons(25).size());

        // The same key is overwritten with amount 0, and a new screen is opened on it.
        db.getReference("SCRATCH_MASTER_TEST").child("m1").setValue(master("A", 0));
        activity = Robolectric.buildActivity(ScratchActivity.class).setup().get();
        idle();
        reveal((ScratchTextView) activity.findViewById(R.id.scratch), 1f);
        View dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        assertTrue(shows(dialog, "Opps! Better luck next time."));
        // Nothing is written for an empty card.
        assertEquals(0, coupons(0).size());
    }

    @Test
    public void scratchingACardWithNoAmountDoesNotCrash() {
        // the reveal check runs at once, so its failure would surface here
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // No card is seeded here, so the card has no amount behind it.
        ScratchActivity activity = Robolectric.buildActivity(ScratchActivity.class).setup().get();
        idle();
        ScratchTextView card = activity.findViewById(R.id.scratch);
        long now = SystemClock.uptimeMillis();
        // A down, move and up sequence drags across the card as a finger would.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 80, 10, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 80, 10, 0));
        idle();
        // The card stays visible after the drag.
        assertEquals(View.VISIBLE, card.getVisibility());
    }

    /**
     * What the card reports once the finger has cleared the given share of its text. The view
     * measures that from the text's bounds, which the host's plain graphics leaves empty, so the
     * report is handed to the screen's listener as the view would.
     */
    private static void reveal(ScratchTextView card, float share) throws Exception {
        // This reflection depends on the private field being named revealListener; renaming that
        // field breaks this helper.
        Field listener = ScratchTextView.class.getDeclaredField("revealListener");
        listener.setAccessible(true);
        ((ScratchTextView.RevealListener) listener.get(card)).onRevealProgress(card, share);
        // Drains work the listener queued, such as the coupon write and the dialog.
        idle();
    }

    private List<CouponModel> coupons(int amount) {
        List<CouponModel> found = new ArrayList<>();
        // Reads all coupons once; the idle() below runs the callback before the list is returned.
        db.getReference("COUPON_MASTER_TEST").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot child : snapshot.getChildren()) {
                    CouponModel coupon = child.getValue(CouponModel.class);
                    // Matching is by amount only, across all users and statuses.
                    if (coupon.getCouponAmount() == amount) {
                        found.add(coupon);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return found;
    }

    private static ScratchMasterModel master(String status, int amount) {
        ScratchMasterModel master = new ScratchMasterModel();
        master.setStatus(status);
        master.setAmount(amount);
        return master;
    }

    private static CouponModel coupon(String uid, int amount, String status) {
        CouponModel coupon = new CouponModel();
        coupon.setUid(uid);
        coupon.setCouponAmount(amount);
        coupon.setStatus(status);
        return coupon;
    }
}
