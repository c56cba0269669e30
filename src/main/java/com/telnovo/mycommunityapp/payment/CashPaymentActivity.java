/*
 * Places a cash-on-delivery order from the cart saved in SharedPreferences and shows the result on
 * the same screen. onCreate binds the views with ButterKnife, reads the order and delivery slot
 * from the intent, then loads the cart under "BK". An empty cart sends the user to
 * EmptyCartActivity; otherwise each stored product becomes a CartItem, the order is marked "COD"
 * and handed to OrderPlacer, and showResult reports the order number. A successful result clears
 * the saved cart, applies the customer's coupon and sends a local "custom-message" broadcast.
 */
package com.telnovo.mycommunityapp.payment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.google.firebase.auth.FirebaseAuth;
import com.wang.avi.AVLoadingIndicatorView;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.address.Address2;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.coupon.CouponRepository;
import com.telnovo.mycommunityapp.home.FoodieMainActivity;
import com.telnovo.mycommunityapp.online.DeliverySlot;
import com.telnovo.mycommunityapp.online.Product;
import com.telnovo.mycommunityapp.paytm.CartItem;
import com.telnovo.mycommunityapp.paytm.OrderPlacer;
import com.telnovo.mycommunityapp.paytm.PaytmOrder;
import com.telnovo.mycommunityapp.scratch.ScratchActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CashPaymentActivity extends BaseActivity {

    /**
     * The view fields are package-private so the binding class in this package can assign them.
     * They stay null until ButterKnife.bind runs.
     */
    TextView lblStatus;


    AVLoadingIndicatorView loader;

    ImageView iconStatus;


    TextView statusMessage;


    TextView responseTitle;


    TextView scratchCard;



    LinearLayout layoutOrderPlaced;

    /**
     * Order, slot and mobile come from the intent extras in onCreate and must be set before
     * currentTime runs, because placeCodOrder uses them.
     */
    PaytmOrder order;
    DeliverySlot deliverySlot;
    String mobileNumber;
    /**
     * Rebuilt from the saved cart on every currentTime call.
     */
    List<CartItem> cartItems = new ArrayList<>();

    /**
     * Hides the loading indicator and progress text, then fills the result panel for success or
     * failure, and shows that panel last.
     */
    private void showResult(boolean success, String orderNo) {
        loader.setVisibility(View.GONE);
        lblStatus.setVisibility(View.GONE);
        if (success) {
            iconStatus.setImageResource(R.drawable.ic_success);
            iconStatus.setColorFilter(ContextCompat.getColor(this, R.color.colorGreen));
            responseTitle.setText(R.string.thank_you);
            // For example, order number 1001 gives "Your order No. 1001 placed successfully!".
            statusMessage.setText("Your order No. " + orderNo + " placed successfully!");
            FirebaseAuth auth = FirebaseAuth.getInstance();
            SharedPreferences sharedPref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            // Clear the stored cart once the order is placed
            sharedPref.edit().remove("BK").commit();
            // The coupon is used only when the order has a customer mobile; otherwise this step is
            // skipped.
            if (order.getCustomerMobile() != null) {
                useCoupon(order.getCustomerMobile());
            }
            // Sends a local broadcast within this app's process so that any registered
            // "custom-message" receiver can react to the placed order.
            Intent intent = new Intent("custom-message");
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(intent);
        } else {
            iconStatus.setImageResource(R.drawable.active_dot);
            iconStatus.setColorFilter(ContextCompat.getColor(this, R.color.btn_remove_item));
            responseTitle.setText(R.string.order_failed);
            statusMessage.setText(R.string.msg_order_placed_failed);
        }
        layoutOrderPlaced.setVisibility(View.VISIBLE);
    }

    private void useCoupon(String customerMobile) {
        CouponRepository couponRepository = new CouponRepository();
        couponRepository.useCoupon(customerMobile);
    }

    private void setStatusText(int txtMsgId) {
        lblStatus.setText(txtMsgId);
    }

    /**
     * Loads the saved cart and, when there is one, places the order.
     */
    private void currentTime() {
        HashMap BK = loadCartFromPrefs("BK");
        // A null cart opens the empty-cart screen and places no order. This activity is
        // finished on that path.
        if (BK == null) {
            Toast.makeText(this.getApplicationContext(), "Your Cart is Empty", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this.getApplicationContext(), EmptyCartActivity.class));
            finish();
            return;
        }
        // Clearing first means a repeated call does not add the same products twice.
        cartItems.clear();
        Iterator it = BK.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            // Only the map values are used. Each Product becomes a bare CartItem, and items follow
            // the map's iteration order. A saved empty map gives an empty list, and the order is
            // still placed.
            Product item = (Product) pair.getValue();
            CartItem cartItem = new CartItem();
            cartItem.setProduct(item);
            cartItems.add(cartItem);
        }
        placeCodOrder();
    }


    private void placeCodOrder() {
        setStatusText(R.string.msg_preparing_order);
        OrderPlacer orderPlacer = new OrderPlacer();
        // The payment mode is set before placeOrder so the stored order records "COD".
        order.setPaymentMode("COD");
        // placeOrder returns the order number directly, and the success screen is shown with it
        // straight away.
        String orderNo = orderPlacer.placeOrder(order, cartItems, deliverySlot);
        showResult(true, orderNo);
    }


    /**
     * Returns null when no value is saved under the key, because Gson returns null for null JSON
     * input. currentTime treats that as an empty cart.
     */
    public HashMap<String, Product> loadCartFromPrefs(String key) {
        SharedPreferences sharedPref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        String main_cart = sharedPref.getString(key, null);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // The anonymous TypeToken subclass keeps the full HashMap<String, Product> type, so Gson
        // builds Product values instead of generic maps.
        Type tt = new com.google.gson.reflect.TypeToken<HashMap<String, Product>>() {
        }.getType();
        HashMap<String, Product> cart = (HashMap<String, Product>) gson.fromJson(main_cart, tt);
        return cart;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_tm);
        // Must run before currentTime, because showResult and setStatusText write to the bound
        // views.
        ButterKnife.bind(this);
        setupToolbar();
        getSupportActionBar().setTitle(getString(R.string.order_placed));
        Bundle intent = getIntent().getBundleExtra("Data");
        // getExtras() must be non-null here, so this screen must be started with extras.
        Bundle extras = getIntent().getExtras();
        Address2 address = (Address2) extras.getParcelable("address");
        order = (PaytmOrder) extras.getParcelable("order");
        deliverySlot = (DeliverySlot) extras.getParcelable("deliverySlot");
        String summary = getIntent().getStringExtra("summary");
        mobileNumber = getIntent().getStringExtra("mobileNo");
        // Runs the whole order flow during onCreate. On the empty-cart path the activity is
        // already finishing when the listener below is set.
        currentTime();

        scratchCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the scratch-card screen and closes this one, so back does not return here.
                Intent intent = new Intent(getApplicationContext(), ScratchActivity.class);
                startActivity(intent);
                finish();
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
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Consumes the home item: it returns to FoodieMainActivity and closes this screen.
        if (id == R.id.home) {
            startActivity(new Intent(this, FoodieMainActivity.class));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
