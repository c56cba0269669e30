package com.telnovo.mycommunityapp.coupon;

import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.scratch.ScratchMasterModel;

/**
 * Coupons of COUPON_MASTER_TEST: a won scratch card is saved as an active ("A") coupon of the
 * signed-in user, and a placed order marks that user's active coupons used ("U").
 */
public class CouponRepository {

    private DatabaseReference couponRef;

    /**
     * Stores the coupon under a new push key. The scratch card it was won on only supplied the
     * amount, which the coupon already carries.
     */
    public void saveCoupon(CouponModel coupon, ScratchMasterModel scratchMaster) {
        couponRef = FirebaseDatabase.getInstance().getReference("COUPON_MASTER_TEST");
        String key = couponRef.push().getKey();
        couponRef.child(key).setValue(coupon);
    }

    /**
     * Marks the active coupons of the signed-in user (the uid ScratchActivity lists them by) as
     * used. The customer's mobile only goes to the log.
     */
    public void useCoupon(String customerMobile) {
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            return;
        }
        Log.d("useCoupon", customerMobile);
        couponRef = FirebaseDatabase.getInstance().getReference("COUPON_MASTER_TEST");
        couponRef.orderByChild("uid").equalTo(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        for (DataSnapshot child : snapshot.getChildren()) {
                            CouponModel coupon = child.getValue(CouponModel.class);
                            if ("A".equalsIgnoreCase(coupon.getStatus())) {
                                child.getRef().child("status").setValue("U");
                            }
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Log.e("useCoupon", "Failed to read coupons", databaseError.toException());
                    }
                });
    }
}
