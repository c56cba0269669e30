package com.telnovo.mycommunityapp.paytm;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.online.DeliverySlot;

import java.util.List;

/**
 * Writes a shop order to ORDER_TEST under a new push key, which is also the order number shown
 * to the customer: the header, then its items and the chosen delivery slot (if any) below it.
 */
public class OrderPlacer {

    public String placeOrder(PaytmOrder order, List<CartItem> cartItems, DeliverySlot deliverySlot) {
        DatabaseReference orderRef = FirebaseDatabase.getInstance().getReference("ORDER_TEST");
        String orderNo = orderRef.push().getKey();
        order.setOrderNo(orderNo);
        order.setOrderDate(BaseActivity.currentDate());
        order.setOrderTime(BaseActivity.currentTimeAmPm());
        order.setStatus("P");
        if (deliverySlot != null && order.getSlotDate() == null) {
            order.setSlotDate(deliverySlot.getSlotDate());
        }
        orderRef.child(orderNo).setValue(order);
        orderRef.child(orderNo).child("items").setValue(cartItems);
        if (deliverySlot != null) {
            orderRef.child(orderNo).child("deliverySlot").setValue(deliverySlot);
        }
        return orderNo;
    }
}
