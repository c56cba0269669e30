/*
 * Turns the form and the intent extras into two parcels: an Address2 from the typed fields, and a
 * PaytmOrder that joins them with the seller data. Nothing is built until cash on delivery is
 * pressed, and nothing is stored here. The order is only handed on to CashPaymentActivity, and
 * this screen finishes.
 */
package com.telnovo.mycommunityapp.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.address.Address2;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.online.DeliverySlot;
import com.telnovo.mycommunityapp.paytm.PaytmOrder;

/**
 * Checkout step after the product summary: the customer enters name, mobile and delivery address
 * and chooses cash on delivery, which opens CashPaymentActivity with the order ("order"), the
 * address ("address"), the delivery slot ("deliverySlot") and the seller's mobile ("mobileNo").
 * The slot summary passes the seller under "serviceId", "serviceName", "serviceOwner", "mobile",
 * the plain summary only "whatsApp" and "mobileNo".
 */
public class PaymentOptionActivity extends BaseActivity {

    private EditText nameEditText;
    private EditText mobileEditText;
    private EditText addressEditText;
    private EditText pinCodeEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_option_activity);
        setupToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Payment Option");

        final Intent intent = getIntent();
        // The seller's number comes from "mobileNo" when present and otherwise from "mobile", so
        // both summary screens feed one value; if neither is set it is null.
        final String sellerMobile = intent.getStringExtra("mobileNo") != null
                ? intent.getStringExtra("mobileNo") : intent.getStringExtra("mobile");
        // Null when the caller sent no slot; the null is passed on unchanged.
        final DeliverySlot deliverySlot = intent.getParcelableExtra("deliverySlot");

        nameEditText = (EditText) findViewById(R.id.name);
        mobileEditText = (EditText) findViewById(R.id.mobile);
        addressEditText = (EditText) findViewById(R.id.address);
        pinCodeEditText = (EditText) findViewById(R.id.txt_pin_code);
        Button codButton = (Button) findViewById(R.id.btn_cod);
        codButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEditText.getText().toString().trim();
                String mobile = mobileEditText.getText().toString().trim();
                String addressLine = addressEditText.getText().toString().trim();
                // Name, mobile and address are required after trimming, so an entry of only spaces
                // is refused; the pin code is optional and may be empty.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(addressLine)) {
                    Toast.makeText(getApplicationContext(), "Enter name, mobile no. and address", Toast.LENGTH_SHORT).show();
                    return;
                }
                Address2 address = new Address2();
                address.setName(name);
                address.setMobile(mobile);
                address.setAddressLine(addressLine);
                address.setPinCode(pinCodeEditText.getText().toString().trim());

                PaytmOrder order = new PaytmOrder();
                order.setServiceId(intent.getStringExtra("serviceId"));
                order.setServiceName(intent.getStringExtra("serviceName"));
                order.setServiceOwner(intent.getStringExtra("serviceOwner"));
                order.setSellerMobile(sellerMobile);
                order.setSellerWhatsApp(intent.getStringExtra("whatsApp"));
                // May be null here; OrderPlacer then takes the date from the delivery slot, if one
                // was chosen.
                order.setSlotDate(intent.getStringExtra("slotDate"));
                // Null when nobody is signed in, so the order is still built for a guest.
                order.setCustomerId(FirebaseAuth.getInstance().getCurrentUser() == null ? null
                        : FirebaseAuth.getInstance().getCurrentUser().getUid());
                order.setCustomerName(name);
                order.setCustomerMobile(mobile);
                // The order keeps the address only in the string form Address2.toString gives; the
                // structured copy goes separately under "address".
                order.setDeliveryAddress(address.toString());

                Intent payment = new Intent(getApplicationContext(), CashPaymentActivity.class);
                payment.putExtra("order", order);
                payment.putExtra("address", address);
                payment.putExtra("deliverySlot", deliverySlot);
                payment.putExtra("mobileNo", sellerMobile);
                startActivity(payment);
                // Finishing here means back from the payment screen skips the form.
                finish();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts like back, closing this form without building an order.
        onBackPressed();
        return true;
    }
}
