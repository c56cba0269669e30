package com.telnovo.mycommunityapp.saathi.paytm;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.base.BaseActivity;

/**
 * Writes premium-membership orders to RTDB "SUBSCRIPTION_ORDER_TEST", keyed by a push key that
 * is also the order id and order number.
 */
public class SubscriptionOrderWriter {
    private DatabaseReference orderRef;

    public String writeOrder(Order order) {
        orderRef = FirebaseDatabase.getInstance().getReference("SUBSCRIPTION_ORDER_TEST");
        String id = orderRef.push().getKey();
        order.setOrderId(id);
        order.setOrderNo(id);
        order.setCreatedDate(BaseActivity.currentDate());
        orderRef.child(id).setValue(order);
        return id;
    }

    public String saveOrder(Order order) {
        return writeOrder(order);
    }
}
