/*
 * Lists one service's products from the Firebase node PRODUCT_TEST in a RecyclerView. A bottom
 * sheet shows the total of a cart kept as Gson JSON under the key "BK" in the "MyPrefs"
 * preferences. onCreate reads the service extras, looks up views, registers cartReceiver for local
 * "custom-message" broadcasts, starts the product listener through currentTime and computes the
 * first total. Each such broadcast makes the receiver re-read the stored cart and refresh the
 * total and checkout visibility. The clear action deletes the cart and recreates the screen, and
 * onDestroy detaches the receiver and the database listener.
 */
package com.telnovo.mycommunityapp.online;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.checkout.ProductSummaryListActivity;
import com.telnovo.mycommunityapp.menu.MenuItemModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KiranaOnlineActivity extends BaseActivity {
    @BindView(R.id.note_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.bottom_sheet_online)
    LinearLayout layoutBottomSheet;
    String society = null;
    /**
     * Matched case-insensitively against each product's serviceId in currentTime; it must be
     * present in the intent, since the match calls a method on it.
     */
    String serviceId;
    String serviceName;
    Toolbar toolbar;
    Button checkoutButton;
    TextView txtAmount;
    Activity activity;
    private HashMap<String, Product> cartItems = new HashMap<>();
    private List<String> keyList = new ArrayList<>();
    List<Product> items = new ArrayList<>();
    String whatsAppNumber;
    String mobileNumber;
    /**
     * Kept so onDestroy can detach the live listener; both stay null until currentTime runs.
     */
    private DatabaseReference productsRef;
    private ValueEventListener productsListener;

    public KiranaOnlineActivity() {
    }

    /**
     * Recomputes the total from the cart stored in preferences on every "custom-message"
     * broadcast, so the sum reflects whatever was last saved under "BK". It touches checkoutButton
     * and txtAmount, which is why onCreate assigns them before registering it.
     */
    public BroadcastReceiver cartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("item");
            String quantity = intent.getStringExtra("quantity");
            float totalAmount = 0;
            int i = 1;
            HashMap<String, Product> cart = getCart("BK");
            String mailBody = "";
            if (null != cart) {
                for (Map.Entry<String, Product> entry : cart.entrySet()) {
                    // Visibility is set inside the loop, so a stored but empty map leaves it
                    // unchanged here; the zero total then hides checkout below.
                    checkoutButton.setVisibility(View.VISIBLE);
                    System.out.println("KeyKeyKeyKeyKeyKeyKey = " + entry.getKey() + ", Value = " + entry.getValue());
                    mailBody += i + ". Product Name :" + entry.getValue().getName() + " \n" +
                            "Qty :" + entry.getValue().getProductCount() + " \nAmount : As displayed on app\n";
                    // Each entry adds its count times its parsed offer price, e.g. 3 of "12.50"
                    // adds 37.5; price text that Float.parseFloat cannot read throws and stops the
                    // update.
                    totalAmount += (entry.getValue().getProductCount() * (Float.parseFloat(entry.getValue().getOfferPrice())));
                    i++;
                }


            } else {
                checkoutButton.setVisibility(View.GONE);

            }
            // The inner format rounds to two decimals in the default locale (37.5 shows as
            // "37.50"); the outer call gets text without '%' and returns it as is.
            txtAmount.setText(String.format("" + String.format("%.2f", totalAmount)));
            // Totals below 1 hide checkout even with items in the cart, e.g. a single item at
            // "0.50".
            if (totalAmount < 1) {
                checkoutButton.setVisibility(View.GONE);
            }
        }
    };

    // Loads the products that belong to this service
    private void currentTime() {
        Log.d("serviceId", serviceId);
        items = new ArrayList<>();
        productsRef = FirebaseDatabase.getInstance().getReference("PRODUCT_TEST");
        // addValueEventListener keeps the listener attached, so any change anywhere under
        // PRODUCT_TEST reruns this callback with the full node; the returned listener is stored
        // for removal in onDestroy.
        productsListener = productsRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                KiranaOnlineActivity.this.items.clear();
                Log.d("1111111111", dataSnapshot.toString());
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    Product product = snapshot.getValue(Product.class);
                    // serviceId is the receiver of the call, so a product without a serviceId just
                    // fails the match; "abc" against "ABC" matches.
                    if (KiranaOnlineActivity.this.serviceId.equalsIgnoreCase(product.getServiceId())) {
                        KiranaOnlineActivity.this.items.add(product);
                    }
                }
                KiranaOnlineActivity kiranaOnlineActivity = KiranaOnlineActivity.this;
                // A new adapter over the refreshed list replaces the old one on each change;
                // activity is already set by onCreate before currentTime is called.
                OnlineMenuListAdapter adapter = new OnlineMenuListAdapter(kiranaOnlineActivity.items, kiranaOnlineActivity.activity);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });
    }

    /**
     * Reads the JSON saved under key and turns it back into a map with Gson; the result is null
     * when nothing is stored, which callers treat as no cart and hide checkout.
     */
    public HashMap<String, Product> getCart(String key) {
        SharedPreferences mPrefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        Gson gson = new Gson();
        String json = mPrefs.getString(key, null);
        Type type = new TypeToken<HashMap<String, Product>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kirana_activity_online_main);
        FirebaseApp.initializeApp(this);
        // Fills recyclerView and layoutBottomSheet, which the bottom-sheet and list setup below
        // use.
        ButterKnife.bind(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView subtitleView = toolbar.findViewById(R.id.toolbar_right_subtitle);
        TextView clearView = toolbar.findViewById(R.id.toolbar_clear);
        activity = this;
        serviceId = getIntent().getStringExtra("serviceId");
        serviceName = getIntent().getStringExtra("serviceName");
        whatsAppNumber = getIntent().getStringExtra("whatsApp");
        mobileNumber = getIntent().getStringExtra("mobileNo");

        MenuItemModel menuItemModel = getIntent().getExtras().getParcelable("menuModel");
        Log.d("serviceIdserv", serviceId);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(this.layoutBottomSheet);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.bottom_sheet_online);
        this.txtAmount = (TextView) linearLayout.findViewById(R.id.txt_amount);
        this.checkoutButton = (Button) linearLayout.findViewById(R.id.btn_checkout);
        this.checkoutButton.setVisibility(View.GONE);

        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        setSupportActionBar(toolbar);
        FirebaseAuth.getInstance();

        clearView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // commit() writes synchronously, so the recreated activity's onCreate reads no
                // cart; the receiver is dropped because the new instance registers its own.
                KiranaOnlineActivity.this.getSharedPreferences("MyPrefs", MODE_PRIVATE).edit().remove("BK").commit();
                LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(cartReceiver);
                KiranaOnlineActivity.this.recreate();
            }
        });
        // Registered after checkoutButton and txtAmount are assigned, since a broadcast updates
        // both.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.cartReceiver, new IntentFilter("custom-message"));
        currentTime();
        float totalAmount = 0;
        HashMap<String, Product> cart = this.getCart("BK");
        // Any non-empty stored cart shows checkout here. Same total rule as the receiver.
        if (null != cart && !cart.isEmpty()) {
            this.checkoutButton.setVisibility(View.VISIBLE);
            for (Map.Entry<String, Product> entry : cart.entrySet()) {
                System.out.println("KeyKeyKeyKeyKeyKeyKey = " + entry.getKey() + ", Value = " + entry.getValue());
                int quantity = entry.getValue().getProductCount();
                totalAmount += (entry.getValue().getProductCount() * (Float.parseFloat(entry.getValue().getOfferPrice())));

            }
        } else {
            this.checkoutButton.setVisibility(View.GONE);
        }
        SharedPreferences prefs = this.getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        society = prefs.getString("society", null);
        String societyId = prefs.getString("societyId", null);
        if (null != society) {
            subtitleView.setText(serviceName);

        }
        // Passes on the contact numbers this screen received; the cart itself is not put in the
        // intent.
        this.checkoutButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(KiranaOnlineActivity.this.getApplicationContext(), ProductSummaryListActivity.class);
                intent.putExtra("whatsApp", whatsAppNumber);
                intent.putExtra("mobileNo", mobileNumber);
                KiranaOnlineActivity.this.startActivity(intent);
            }
        });

        txtAmount.setText(String.format("" + String.format("%.2f", totalAmount)));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true without finishing keeps the user on this screen; only the toast appears.
        Toast.makeText(getApplicationContext(), "Want to close this app", Toast.LENGTH_LONG).show();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Both the receiver and, when currentTime has run, the product listener are detached so
        // neither updates views of a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cartReceiver);
        if (productsListener != null) {
            productsRef.removeEventListener(productsListener);
        }
        super.onDestroy();
    }

}
