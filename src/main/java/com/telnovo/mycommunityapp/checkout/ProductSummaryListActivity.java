/*
 * Shows the checkout summary for a cart saved as JSON in shared preferences. onCreate loads the
 * map stored under key "BK" through loadCart and sums quantity, offer-price and actual-price
 * totals per entry. It writes those totals into the bottom-sheet labels and lists the entries with
 * a positive quantity in a RecyclerView through CheckoutProductAdapter. ButterKnife.bind must run
 * before recyclerView and layoutBottomSheet are used, because the companion binding class fills
 * those two fields. The payment button passes on the "whatsApp" and "mobileNo" extras this screen
 * received to PaymentOptionActivity.
 */
package com.telnovo.mycommunityapp.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.online.Product;
import com.telnovo.mycommunityapp.payment.PaymentOptionActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductSummaryListActivity extends AppCompatActivity {
    LinearLayout layoutBottomSheet;
    private Activity activity;
    RecyclerView recyclerView;

    TextView itemCountText;
    TextView savingText;
    TextView payableText;
    Button paymentButton;

    String orderSummary;
    String whatsAppNumber;
    String mobileNumber;

    /**
     * Reads the JSON string under key from the private "MyPrefs" file and has Gson turn it into a
     * map of Product by string key. When the key is absent the string is null and Gson returns
     * null, so callers must handle a null result.
     */
    public HashMap<String, Product> loadCart(String key) {
        SharedPreferences prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString(key, null);
        Type type = new TypeToken<HashMap<String, Product>>() {
        }.getType();
        HashMap<String, Product> productHashMap = gson.fromJson(json, type);
        return productHashMap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_list_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView textView = (TextView) findViewById(R.id.message123);
        super.setSupportActionBar(toolbar);
        super.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Product Summary");
        this.activity = this;
        // Fills recyclerView and layoutBottomSheet, so this must stay before the recyclerView
        // calls below and before BottomSheetBehavior.from, which would otherwise get null.
        ButterKnife.bind(this);
        FirebaseAuth auth = FirebaseAuth.getInstance();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        List<Product> productList = new ArrayList<>();

        whatsAppNumber = getIntent().getStringExtra("whatsApp");
        mobileNumber = getIntent().getStringExtra("mobileNo");
        // BottomSheetBehavior.from throws IllegalArgumentException unless this view sits in a
        // CoordinatorLayout with a BottomSheetBehavior attached.
        BottomSheetBehavior.from(layoutBottomSheet);
        // Same id as layoutBottomSheet, so the summary labels and button are looked up inside the
        // bottom sheet itself.
        LinearLayout linearLayoutSummary = (LinearLayout) findViewById(R.id.bottom_sheet_summary);
        itemCountText = linearLayoutSummary.findViewById(R.id.txt_item_count);
        savingText = linearLayoutSummary.findViewById(R.id.txt_saving_amount);
        payableText = linearLayoutSummary.findViewById(R.id.txt_payable_amount);
        paymentButton = linearLayoutSummary.findViewById(R.id.btn_payment);

        HashMap<String, Product> productHashMap = loadCart("BK");
        // A missing cart becomes an empty map, so the loop runs zero times and the labels show a
        // count of 0 and amounts of 0.00.
        if (productHashMap == null) {
            productHashMap = new HashMap<>();
        }
        int i = 1;
        orderSummary = "Your order summary:\n";
        float totalAmount = 0;
        float offerAmount = 0;
        int orderCount = 0;
        // Example: an entry with quantity 2, offer price "40" and actual price "50" adds 2 to
        // orderCount, 80 to offerAmount and 100 to totalAmount. A price string that is not a
        // number makes Float.parseFloat throw NumberFormatException.
        for (Map.Entry<String, Product> me : productHashMap.entrySet()) {
            System.out.println("KeyKeyKeyKeyKeyKeyKey = " + me.getKey() + ", Value" + " = " +
                    me.getValue());
            productList.add(me.getValue());

            // Numbering starts at 1 through i, and entries follow HashMap iteration order, which
            // is not the order they were added in.
            orderSummary = orderSummary + i + ". Product Name :" + me.getValue().getProductName() + " \n" +
                    "Qty :" + me.getValue().getQuantity() + " \n" +
                    "Amount : As displayed on app\n";
            orderCount = orderCount + me.getValue().getQuantity();
            offerAmount = offerAmount + (me.getValue().getQuantity() * Float.parseFloat(me.getValue().getOfferPrice()));
            totalAmount = totalAmount + (me.getValue().getQuantity() * Float.parseFloat(me.getValue().getActualPrice()));
            i++;
        }

        itemCountText.setText("Item Count: " + String.valueOf(orderCount));
        // Saving is actual total minus offer total (100 − 80 = 20 in the loop example); it goes
        // negative if an offer price exceeds the actual price.
        float save = totalAmount - offerAmount;
        savingText.setText("Your Saving : " + getResources().getString(R.string.rs) + " " + String.format("%.2f", save));
        payableText.setText("Net Payable : " + getResources().getString(R.string.rs) + " " + String.format("%.2f", offerAmount));

        // Entries with quantity 0 or less stay in the totals, where quantity 0 adds nothing, but
        // are left out of the displayed list.
        List<Product> displayProductList = new ArrayList<>();
        for (int j = 0; j < productList.size(); j++) {
            if (productList.get(j).getQuantity()>0)
            displayProductList.add(productList.get(j));
        }

        CheckoutProductAdapter adapter = new CheckoutProductAdapter(displayProductList, activity);
        recyclerView.setAdapter(adapter);

        paymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PaymentOptionActivity.class);
                intent.putExtra("whatsApp", whatsAppNumber);
                intent.putExtra("mobileNo", mobileNumber);
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the options menu although no menu items are inflated into it.
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's Up arrow acts as the back button.
        onBackPressed();
        return true;
    }
}
