/*
 * Builds a cash-on-delivery order for one menu item passed in the starting intent. onCreate fills
 * the header from the item and wires the order button. placeOrder checks the four required fields
 * and wraps the item and quantity in a single Product inside a one-element cart list. It then
 * copies the seller's and customer's details into a PaytmOrder, hands both to OrderPlacer, shows
 * the number it returns and closes the screen. menuItem is the state shared between the two steps.
 */
package com.telnovo.mycommunityapp.food;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.auth.FirebaseAuth;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.menu.MenuItemModel;
import com.telnovo.mycommunityapp.online.Product;
import com.telnovo.mycommunityapp.paytm.CartItem;
import com.telnovo.mycommunityapp.paytm.OrderPlacer;
import com.telnovo.mycommunityapp.paytm.PaytmOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * In-app order of a home-made / work-from-home menu item ("menuModel"), opened from the client
 * lists instead of WhatsApp when the item takes orders. The customer gives quantity, name,
 * mobile, address and a note; the order is placed as cash on delivery through OrderPlacer.
 */
public class OrderActivity extends BaseActivity {

    /**
     * Set once in onCreate. placeOrder reads the service, menu and seller details from it.
     */
    private MenuItemModel menuItem;
    private EditText quantityEditText;
    private EditText nameEditText;
    private EditText mobileEditText;
    private EditText addressEditText;
    private EditText noteEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Order");

        // The extra key must match the one used by the screen that opens this activity. The header
        // views and the later order both depend on this object.
        menuItem = getIntent().getExtras().getParcelable("menuModel");
        ((TextView) findViewById(R.id.txt_service)).setText(menuItem.getServiceName());
        ((TextView) findViewById(R.id.txt_product_name)).setText(menuItem.getMenuName());
        ((TextView) findViewById(R.id.txt_description)).setText(menuItem.getDescription());
        ((TextView) findViewById(R.id.txt_delivery)).setText(TextUtils.isEmpty(menuItem.getDeliveryTime())
                ? "" : "Time: " + menuItem.getDeliveryTime());

        quantityEditText = (EditText) findViewById(R.id.txt_quantity);
        nameEditText = (EditText) findViewById(R.id.name);
        mobileEditText = (EditText) findViewById(R.id.mobile);
        addressEditText = (EditText) findViewById(R.id.address);
        noteEditText = (EditText) findViewById(R.id.txt_note);
        Button orderButton = (Button) findViewById(R.id.btn_place_order);
        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                placeOrder();
            }
        });
    }

    private void placeOrder() {
        String quantity = quantityEditText.getText().toString().trim();
        String name = nameEditText.getText().toString().trim();
        String mobile = mobileEditText.getText().toString().trim();
        String address = addressEditText.getText().toString().trim();
        // The note is the only optional field. If any of the other four is blank, or holds only
        // spaces (each value is trimmed), the order stops with a toast and nothing is placed.
        if (TextUtils.isEmpty(quantity) || TextUtils.isEmpty(name) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(address)) {
            Toast.makeText(getApplicationContext(), "Enter quantity, name, mobile no. and address", Toast.LENGTH_SHORT).show();
            return;
        }
        Product product = new Product();
        product.setName(menuItem.getMenuName());
        product.setProductId(menuItem.getMenuId());
        product.setServiceId(menuItem.getServiceId());
        // The customer's note is sent as the product description, so an empty note gives an empty
        // description.
        product.setDesc(noteEditText.getText().toString().trim());
        // The trimmed quantity text becomes the product count; for example, the text "3" orders 3
        // of the item.
        product.setProductCount(Integer.parseInt(quantity));
        CartItem cartItem = new CartItem();
        cartItem.setProduct(product);
        // A one-element cart: this screen always orders exactly one product line.
        List<CartItem> cartItems = new ArrayList<>();
        cartItems.add(cartItem);

        PaytmOrder order = new PaytmOrder();
        order.setServiceId(menuItem.getServiceId());
        order.setServiceName(menuItem.getServiceName());
        order.setServiceOwner(menuItem.getUserId());
        order.setSellerMobile(menuItem.getPhoneNo());
        order.setSellerWhatsApp(menuItem.getWhatsAppNo());
        // With nobody signed in, the customer id is left null and the order still goes ahead.
        order.setCustomerId(FirebaseAuth.getInstance().getCurrentUser() == null ? null
                : FirebaseAuth.getInstance().getCurrentUser().getUid());
        order.setCustomerName(name);
        order.setCustomerMobile(mobile);
        order.setDeliveryAddress(address);
        // Always cash on delivery; this screen offers no other payment mode.
        order.setPaymentMode("COD");
        // The order number returned here is the one shown to the customer in the toast below.
        String orderNo = new OrderPlacer().placeOrder(order, cartItems, null);
        Toast.makeText(getApplicationContext(), "Your order No. " + orderNo + " placed successfully!", Toast.LENGTH_LONG).show();
        // Finishing removes the form once the order is handed over, so a second tap cannot place
        // it again.
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up in the toolbar behaves the same as Back.
        onBackPressed();
        return true;
    }
}
