/*
 * Shows one service's active catalogue entries as searchable products, along with the next
 * delivery slot and a bottom-sheet cart total. onCreate reads the "service" parcel, looks up
 * views, starts two live Firebase listeners (currentTime for DELIVERY_SLOT_TEST, loadCatalogue for
 * CATALOGUE_TEST), wires the search box to the adapter's filter, registers the cart receiver and
 * computes the first total. The adapter field is shared: the catalogue callback replaces it and
 * the search watcher filters whichever one is current. The cart is Gson JSON under "BK" in
 * "MyPrefs", and checkout opens a slot-based or plain summary screen by the service's delivery
 * type.
 */
package com.telnovo.mycommunityapp.online;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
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
import com.telnovo.mycommunityapp.catalogue.CatalogueItem;
import com.telnovo.mycommunityapp.checkout.ProductSummaryListActivity;
import com.telnovo.mycommunityapp.checkout.SlotProductSummaryListActivity;
import com.telnovo.mycommunityapp.seller.Service;

import java.lang.reflect.Type;
import java.sql.Time;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineActivity extends BaseActivity {
    @BindView(R.id.note_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.bottom_sheet_online)
    LinearLayout layoutBottomSheet;
    String society = null;
    Toolbar toolbar;
    Button checkoutButton;
    TextView amountView;
    Activity activity;
    private HashMap<String, Product> cartItems = new HashMap<>();
    private List<String> keyList = new ArrayList<>();
    List<Product> items = new ArrayList<Product>();
    /**
     * Each slot callback appends to it in the order today, tomorrow, day after tomorrow; the first
     * entry is the one shown in the toolbar.
     */
    ArrayList<DeliverySlot> slots = new ArrayList<DeliverySlot>();
    Service service;
    @BindView(R.id.txt_view_by_search_box)
    TextView search;
    TextView subtitleView;
    TextView slotView;
    String serviceId;
    /**
     * Calendar.DAY_OF_WEEK at the latest slot callback: 1 is Sunday through 7 for Saturday.
     */
    int currentDay;
    /**
     * Hours taken off a slot's start before it is compared with now; at 0 a slot drops out of
     * today's list once its start time passes.
     */
    int hourOffset = 0;
    /**
     * Starts as an empty adapter so the search watcher has something to filter before the first
     * catalogue snapshot arrives.
     */
    OnlineMenuListAdapter adapter = new OnlineMenuListAdapter();

    public OnlineActivity() {
    }

    /**
     * Same total rule as KiranaOnlineActivity's receiver: re-reads the stored cart on each
     * "custom-message" broadcast, sums count times parsed offer price and hides checkout when the
     * map is null or the total is below 1.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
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
                    // Shown from inside the loop, so an empty stored map shows nothing here and
                    // the zero total hides checkout below.
                    checkoutButton.setVisibility(View.VISIBLE);
                    System.out.println("KeyKeyKeyKeyKeyKeyKey = " + entry.getKey() + ", Value = " + entry.getValue());
                    mailBody += i + ". Product Name :" + entry.getValue().getName() + " \n" +
                            "Qty :" + entry.getValue().getProductCount() + " \nAmount : As displayed on app\n";
                    // E.g. 4 of "2.25" adds 9.0; unparseable price text throws
                    // NumberFormatException.
                    totalAmount += (entry.getValue().getProductCount() * (Float.parseFloat(entry.getValue().getOfferPrice())));
                    i++;
                }


            } else {
                checkoutButton.setVisibility(View.GONE);

            }
            // Puts the R.string.rs text before the formatted total, e.g. 9.0 becomes that prefix
            // followed by "9.00".
            amountView.setText(getResources().getString(R.string.rs) + String.format("%.2f", totalAmount));
            if (totalAmount < 1) {
                checkoutButton.setVisibility(View.GONE);
            }
        }
    };

    // Loads the active catalogue entries of this service as products
    private void loadCatalogue() {
        items = new ArrayList<Product>();
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("CATALOGUE_TEST");
        // On the server the query keeps children whose serviceId equals the service's id exactly;
        // the callback then keeps entries whose status is "A" in any case.
        ref.orderByChild("serviceId").equalTo(service.getServiceID()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each snapshot holds the full matching set, so the list is cleared and rebuilt
                // rather than appended to.
                OnlineActivity.this.items.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    CatalogueItem model = snapshot.getValue(CatalogueItem.class);
                    if ("A".equalsIgnoreCase(model.getStatus())) {
                        System.out.println("serviceservice11111" + service.getServiceID());
                        Product item = new Product();
                        item.setName(model.getProductName());
                        item.setDesc(model.getDescription());
                        item.setProductId(model.getCatalogueId());
                        item.setImageId(model.getImageUrl());
                        // Prices become text with String.valueOf, e.g. 45.5 becomes "45.5", the
                        // form Float.parseFloat reads back when cart totals are computed.
                        item.setActualPrice(String.valueOf(model.getPrice()));
                        item.setOfferPrice(String.valueOf(model.getOfferPrice()));
                        item.setServiceId(model.getServiceId());
                        OnlineActivity.this.items.add(item);
                    }
                }
                // Replacing the field makes later search keystrokes go to this adapter rather than
                // the earlier one.
                adapter = new OnlineMenuListAdapter(OnlineActivity.this.items, OnlineActivity.this.activity);
                OnlineActivity.this.recyclerView.setAdapter(adapter);
                // Re-applies the search box's current text so a live catalogue update keeps the
                // user's filter.
                adapter.getFilter().filter(search.getText().toString());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });
    }

    /**
     * Deserialises the JSON under key into a map with Gson; null when the key was never saved or
     * was removed by the clear action.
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
        setContentView(R.layout.activity_online_main);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        FirebaseApp.initializeApp(this);
        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        slotView = toolbar.findViewById(R.id.toolbar_slot);
        subtitleView = toolbar.findViewById(R.id.toolbar_right_subtitle);
        TextView clearView = toolbar.findViewById(R.id.toolbar_clear);
        activity = this;
        // The "service" parcel is required: its id feeds both listeners and the slot matching, and
        // its name, delivery type and numbers feed the toolbar and checkout.
        service = ((Service) getIntent().getExtras().getParcelable("service"));
        serviceId = service.getServiceID();
        subtitleView.setText(service.getServiceName());
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(this.layoutBottomSheet);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.bottom_sheet_online);
        this.amountView = (TextView) linearLayout.findViewById(R.id.txt_amount);
        this.checkoutButton = (Button) linearLayout.findViewById(R.id.btn_checkout);
        this.checkoutButton.setVisibility(View.GONE);

        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        setSupportActionBar(toolbar);
        FirebaseAuth.getInstance();
        // Both listeners start here; slotView and activity, which their callbacks use, are already
        // assigned.
        currentTime();
        loadCatalogue();
        search.setHint("Search by name and description");
        search.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters through the adapter field, which loadCatalogue may have replaced since
                // the watcher was added.
                adapter.getFilter().filter(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        clearView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // commit() writes synchronously so the recreated screen reads no cart; the
                // receiver is dropped because the new instance registers its own.
                OnlineActivity.this.getSharedPreferences("MyPrefs", MODE_PRIVATE).edit().remove("BK").commit();
                LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(receiver);
                OnlineActivity.this.recreate();
            }
        });
        // Registered after amountView and checkoutButton exist, since each broadcast updates both.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.receiver, new IntentFilter("custom-message"));
        float totalAmount = 0;
        HashMap<String, Product> cart = this.getCart("BK");

        // Checkout shows whenever a non-empty cart is stored. Example: two items at "20" plus one at "5.5"
        // total 45.5.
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
            subtitleView.setText(service.getServiceName());

        }
        this.checkoutButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(OnlineActivity.this.getApplicationContext(), ProductSummaryListActivity.class);
                // Services whose delivery type is "S", in any case, go to the slot summary screen
                // and others to the plain one; both receive the service and its contact numbers.
                if ("S".equalsIgnoreCase(service.getDeliveryType())) {
                    intent = new Intent(OnlineActivity.this.getApplicationContext(), SlotProductSummaryListActivity.class);
                }
                intent.putExtra("service", service);
                intent.putExtra("whatsApp", service.getWhatsAppNo());
                intent.putExtra("mobileNo", service.getMobile());
                OnlineActivity.this.startActivity(intent);
            }
        });

        // Initial total with two decimals and no R.string.rs prefix, e.g. 9.0 shows "9.00".
        amountView.setText(String.format("" + String.format("%.2f", totalAmount)));
    }

    @Override
    public boolean onSupportNavigateUp() {
        Toast.makeText(getApplicationContext(), "Want to close this app", Toast.LENGTH_LONG).show();
        return true;
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.receiver);
        super.onDestroy();
    }

    /**
     * Turns a day number in Calendar.DAY_OF_WEEK form (1 Sunday to 7 Saturday) into a dd-MM-yyyy
     * date within the next two days, or "" when it is further out. E.g. on a Friday (6), "6" gives
     * today, "7" tomorrow and "1" the Sunday after, while "3" gives "". A non-numeric value throws
     * NumberFormatException.
     */
    private String getDateForDay(String dayValu) {
        System.out.println("dayValuedayValue" + dayValu);
        DateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date today = new Date();
        String date = sdf.format(today);
        Calendar cal = Calendar.getInstance();
        cal.setTime(today);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == Integer.parseInt(dayValu)) {
            return sdf.format(today);
        }
        // dayOfWeek % 7 + 1 is the next day with Saturday (7) wrapping to Sunday (1).
        if (dayOfWeek % 7 + 1 == Integer.parseInt(dayValu)) {
            cal.add(Calendar.DATE, 1);
            return sdf.format(cal.getTime());
        } else if (dayOfWeek + 1 == 9) {
            cal.add(Calendar.DATE, 1);
            return sdf.format(cal.getTime());
        } else if ((dayOfWeek + 1) % 7 + 1 == Integer.parseInt(dayValu)) {
            cal.add(Calendar.DATE, 2);
            return sdf.format(cal.getTime());
        } else {
            return "";
        }
    }

    /**
     * Attaches a lasting listener to the whole DELIVERY_SLOT_TEST node and, on each snapshot,
     * collects this service's slots in three passes before showing the first one in the toolbar.
     * It relies on serviceId and slotView being set in onCreate before it is called.
     */
    public void currentTime() {

        FirebaseApp.initializeApp(this);
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("DELIVERY_SLOT_TEST");
        ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Date date = new Date();
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                // currentDay comes from the device clock at callback time, so the three day
                // windows follow the day the snapshot arrives.
                currentDay = cal.get(Calendar.DAY_OF_WEEK);
                System.out.println(cal.get(Calendar.DAY_OF_WEEK));
                // Today's slots that have not started yet
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    System.out.println("value1");
                    DeliverySlot value = snapshot.getValue(DeliverySlot.class);
                    // For this service's slots, dayValue must be an integer string, or parseInt
                    // throws.
                    if (!serviceId.equalsIgnoreCase(value.getServiceId()) || currentDay != Integer.parseInt(value.getDayValue())) {
                        continue;
                    } else {
                        // Start times are expected as "h:mm AM" or "h:mm PM" with a space before
                        // the suffix; other shapes throw on the array index or the parse.
                        String[] time = value.getStartTime().split(" ");
                        String tiiime = time[0];
                        String typr = time[1];
                        String[] tim = tiiime.split(":");
                        // Converts to 24-hour form: "12:30 PM" gives 0 + 12 = 12, "12:15 AM" gives
                        // 0 and "7:05 PM" gives 19.
                        int hour = Integer.parseInt(tim[0]) % 12;
                        String mint = tim[1];
                        if ("PM".equalsIgnoreCase(typr)) {
                            hour += 12;
                        }
                        Date now = new Date();
                        Time currentTime = new Time(now.getTime());
                        System.out.println("User Time: " + currentTime);
                        Calendar cal1 = Calendar.getInstance();
                        // cal1 keeps today's date and gets the slot's hour less hourOffset, with
                        // seconds zeroed.
                        cal1.set(Calendar.HOUR_OF_DAY, hour - hourOffset);
                        cal1.set(Calendar.MINUTE, Integer.parseInt(mint));
                        cal1.set(Calendar.SECOND, 0);
                        java.sql.Time sTime = new java.sql.Time(cal1.getTime().getTime());
                        System.out.println("your time: " + sTime);
                        // java.sql.Time compares the full timestamps, which share today's date, so
                        // the test is whether the slot starts later today.
                        if (currentTime.before(sTime)) {
                            value.setSlotDate(getDateForDay(value.getDayValue()));
                            slots.add(value);
                            System.out.println("inside loop");
                        } else {
                            System.out.println("out side loop");
                        }
                    }
                }
                // Tomorrow's slots
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    DeliverySlot value = snapshot.getValue(DeliverySlot.class);
                    if (serviceId.equalsIgnoreCase(value.getServiceId())) {
                        System.out.println("dayOfWeek" + currentDay);
                        int nextDay = 0;
                        // Tomorrow is currentDay + 1 with Saturday (7) wrapping to Sunday (1);
                        // e.g. Tuesday 3 gives 4. Tomorrow's slots are kept whatever their start
                        // time.
                        if (currentDay < 7) {
                            nextDay = currentDay + 1;
                            if (nextDay == 8) {
                                nextDay = 1;
                            }
                        } else {
                            System.out.println("dayOfWeek" + currentDay);
                            nextDay = 1;
                        }
                        if (nextDay == Integer.parseInt(value.getDayValue())) {
                            value.setSlotDate(getDateForDay(value.getDayValue()));
                            slots.add(value);
                        }
                    }
                }
                // Slots of the day after tomorrow
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    System.out.println("value3");
                    DeliverySlot value = snapshot.getValue(DeliverySlot.class);
                    int nextDay = 0;
                    if (serviceId.equalsIgnoreCase(value.getServiceId())) {
                        // Two days ahead: Thursday 5 gives 7, Friday 6 gives 8 which wraps to 1,
                        // and Saturday 7 gives 2.
                        if (currentDay < 7) {
                            nextDay = currentDay + 2;
                            if (nextDay == 8) {
                                System.out.println("dayOfWeek" + currentDay);
                                nextDay = 1;
                            }
                        } else {
                            System.out.println("dayOfWeek" + currentDay);
                            nextDay = 2;
                        }

                    }
                    if (nextDay == Integer.parseInt(value.getDayValue())) {
                        System.out.println("getDate(value.getDayValue())" + getDateForDay(value.getDayValue()));
                        value.setSlotDate(getDateForDay(value.getDayValue()));
                        slots.add(value);
                    }
                }
                // The first collected entry is shown, so a remaining slot today outranks
                // tomorrow's, and within a pass the snapshot's child order decides.
                if (slots.size() > 0) {
                    slotView.setText("Next Delivery Slot " + slots.get(0).getSlotDate() + " (" + slots.get(0).getStartTime() + " to " + slots.get(0).getEndTime() + " )");
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("f", "Failed to read user", databaseError.toException());
            }
        });

    }
}
