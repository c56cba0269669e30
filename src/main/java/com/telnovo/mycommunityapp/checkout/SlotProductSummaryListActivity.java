/*
 * Checkout summary that also lets the user pick a delivery slot for the service passed as the
 * Parcelable "service" extra. Cart totals and the product list are built as in
 * ProductSummaryListActivity. Loading runs as a chain: onCreate calls loadServiceTimeOffset, which
 * reads SERVICE_TEST to set timeOffset and then calls loadDeliverySlots. loadDeliverySlots reads
 * DELIVERY_SLOT_TEST and rebuilds slotList from today's still-open slots, then tomorrow's and the
 * day after's. Tapping a slot row sets selectedSlot, and the payment button needs a signed-in user
 * and a selected slot.
 */
package com.telnovo.mycommunityapp.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.city.RecyclerTapListener;
import com.telnovo.mycommunityapp.online.DeliverySlot;
import com.telnovo.mycommunityapp.online.Product;
import com.telnovo.mycommunityapp.payment.PaymentOptionActivity;
import com.telnovo.mycommunityapp.seller.Service;

import java.lang.reflect.Type;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SlotProductSummaryListActivity extends AppCompatActivity {
    LinearLayout layoutBottomSheet;
    private Activity activity;
    RecyclerView recyclerView;

    TextView itemCountText;
    TextView savingText;
    TextView payableText;
    Button paymentButton;

    String orderSummary;

    private RecyclerView slotRecyclerView;
    /**
     * Filled only by loadDeliverySlots and also handed to DeliveryDateAdapter, so a tapped
     * position is an index into this list.
     */
    ArrayList<DeliverySlot> slotList=new ArrayList<DeliverySlot>();
    private FirebaseAuth firebaseAuth;
    /**
     * Stays null until a slot row is tapped; the payment button checks it before opening payment.
     */
    DeliverySlot selectedSlot=null;
    Service service;
    String serviceId;
    /**
     * Calendar.DAY_OF_WEEK value, 1 for Sunday through 7 for Saturday, refreshed on each slot
     * load.
     */
    int dayOfWeek;

    /**
     * Same as ProductSummaryListActivity.loadCart: returns null when nothing is stored under key.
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
        setContentView(R.layout.slot_product_list_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView textView = (TextView) findViewById(R.id.message123);
        super.setSupportActionBar(toolbar);
        super.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Product Summary");
        this.activity = this;
        ButterKnife.bind(this);
        firebaseAuth = FirebaseAuth.getInstance();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        List<Product> productList = new ArrayList<>();

        Bundle bundle = this.getIntent().getExtras();
        // getExtras returns null when the intent has no extras, and then this call throws
        // NullPointerException.
        service = bundle.getParcelable("service");

        String whatsAppNumber = service.getWhatsAppNo();
        String mobileNumber = service.getMobile();
        // serviceId must be set before loadServiceTimeOffset, since both database listeners
        // compare records against it.
        serviceId=service.getServiceID();
        loadServiceTimeOffset();

        slotRecyclerView= (RecyclerView) findViewById(R.id.address_select);

        // The tapped position indexes slotList directly, so taps must refer to the list the
        // adapter was last given.
        slotRecyclerView.addOnItemTouchListener(new RecyclerTapListener(getApplicationContext(), new RecyclerTapListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedSlot=new DeliverySlot();
                selectedSlot= slotList.get(position);
            }
        }));

        BottomSheetBehavior.from(layoutBottomSheet);
        LinearLayout linearLayoutSummary = (LinearLayout) findViewById(R.id.bottom_sheet_summary);
        itemCountText = linearLayoutSummary.findViewById(R.id.txt_item_count);
        savingText = linearLayoutSummary.findViewById(R.id.txt_saving_amount);
        payableText = linearLayoutSummary.findViewById(R.id.txt_payable_amount);
        paymentButton = linearLayoutSummary.findViewById(R.id.btn_payment);

        HashMap<String, Product> productHashMap = loadCart("BK");
        if (productHashMap == null) {
            productHashMap = new HashMap<>();
        }
        int i = 1;
        orderSummary = "Your order summary:\n";
        float totalAmount = 0;
        float offerAmount = 0;
        int orderCount = 0;
        // Example: quantity 3, offer "10", actual "12" gives orderCount 3, offerAmount 30,
        // totalAmount 36 and a saving of 6.00; non-numeric prices throw NumberFormatException.
        for (Map.Entry<String, Product> me : productHashMap.entrySet()) {
            System.out.println("KeyKeyKeyKeyKeyKeyKey = " + me.getKey() + ", Value" + " = " +
                    me.getValue());
            productList.add(me.getValue());

            orderSummary = orderSummary + i + ". Product Name :" + me.getValue().getProductName() + " \n" +
                    "Qty :" + me.getValue().getQuantity() + " \n" +
                    "Amount : As displayed on app\n";
            orderCount = orderCount + me.getValue().getQuantity();
            offerAmount = offerAmount + (me.getValue().getQuantity() * Float.parseFloat(me.getValue().getOfferPrice
                    ()));
            totalAmount = totalAmount + (me.getValue().getQuantity() * Float.parseFloat(me.getValue().getActualPrice()));
            i++;
        }

        itemCountText.setText("Item Count: " + String.valueOf(orderCount));
        float save = totalAmount - offerAmount;
        savingText.setText("Your Saving : " + getResources().getString(R.string.rs) + " " + String.format("%.2f", save));
        payableText.setText("Net Payable : " + getResources().getString(R.string.rs) + " " + String.format("%.2f", offerAmount));

        // Zero-quantity entries are kept out of the displayed list only.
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
                // Without a signed-in Firebase user the login screen opens and payment is not
                // started on this tap.
                if(firebaseAuth.getCurrentUser()==null) {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity_Single_Sign_in.class);
                    startActivity(intent);
                    return;
                }
                // The mobile number is sent under "mobile" here, while ProductSummaryListActivity
                // uses "mobileNo".
                if(selectedSlot!=null) {
                    Intent intent = new Intent(getApplicationContext(), PaymentOptionActivity.class);
                    intent.putExtra("serviceId",service.getServiceID());
                    intent.putExtra("serviceName",service.getServiceName());
                    intent.putExtra("serviceOwner",service.getServiceOwnedBy());
                    intent.putExtra("whatsApp", service.getWhatsAppNo());
                    intent.putExtra("mobile", service.getMobile());
                    intent.putExtra("deliverySlot",selectedSlot);
                    intent.putExtra("slotDate",selectedSlot.getSlotDate());
                    startActivity(intent);
                }
                else{
                    // Shown whenever no row has been tapped, including when slots are listed but
                    // none was chosen.
                    Toast.makeText(activity, "No delivery slots available, Please try after some " +
                            "time", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    // Date (dd-MM-yyyy) of the given day of week if it is today or within the next two days, else empty
    private String getSlotDate(String day){
        // Calendar days run 1 (Sunday) to 7 (Saturday); dayOfWeek%7+1 is tomorrow with wrap, e.g.
        // Saturday 7 gives 1. Integer.parseInt throws if day is not numeric.
        Date date;
        System.out.println("dayValuedayValue"+day);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        date = new Date();
        dateFormat.format(date);
        Calendar c=Calendar.getInstance();
        c.setTime(date);
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        if(dayOfWeek==Integer.parseInt(day)) {
            return dateFormat.format(date);
        } else if(dayOfWeek%7+1==Integer.parseInt(day)){
            c.add(Calendar.DATE, 1);
            return dateFormat.format(c.getTime());
        }
        else if((dayOfWeek+1)==9){
            c.add(Calendar.DATE, 1);
            return dateFormat.format(c.getTime());
        }
        else if((dayOfWeek+1)%7+1==Integer.parseInt(day)) {
            c.add(Calendar.DATE, 2);
            return dateFormat.format(c.getTime());
        }
        // Empty for any day further than two days out.
        return "";
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true with no menu items inflated.
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    /**
     * Registers a persistent listener on DELIVERY_SLOT_TEST, so onDataChange reruns on every
     * change there and rebuilds the slot list each time. slotList is ordered today, then tomorrow,
     * then the day after, and each slot gets a dd-MM-yyyy date from getSlotDate.
     */
    public void loadDeliverySlots(){

        FirebaseApp.initializeApp(SlotProductSummaryListActivity.this);
        FirebaseDatabase database;
        database = FirebaseDatabase.getInstance();

        database.getReference("DELIVERY_SLOT_TEST").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Clearing first keeps reruns of this listener from adding the same slots twice.
                slotList.clear();
                Date date = new Date();

                Calendar c = Calendar.getInstance();
                c.setTime(date);
                dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
                System.out.println(dayOfWeek);
                // Today's slots that have not yet closed
                for(DataSnapshot snapshot: dataSnapshot.getChildren()) {
                    System.out.println("value1");
                    DeliverySlot value = snapshot.getValue(DeliverySlot.class);
                    if(serviceId.equalsIgnoreCase(value.getServiceId()) && dayOfWeek==Integer.parseInt(value.getDayValue())) {
                        // startTime is split as "h:mm AM/PM": "9:30 PM" gives hour 9, minute 30,
                        // 9%12+12 = 21, while "12:15 AM" gives 0 and "12:15 PM" gives 12. A value
                        // without a space or colon throws ArrayIndexOutOfBoundsException.
                        String sHour=value.getStartTime().split(" ")[0];
                        String sAM=value.getStartTime().split(" ")[1];
                        String sMin=sHour.split(":")[1];
                        sHour=sHour.split(":")[0];
                        int compareHour = Integer.parseInt(sHour) % 12;

                        if("PM".equalsIgnoreCase(sAM))
                            compareHour=compareHour+12;

                        Date currentTime = new Date();
                        Time userTime = new Time(currentTime.getTime());
                        System.out.println("User Time: " + userTime);
                        Calendar cal = Calendar.getInstance();
                        // The cutoff is the start time moved back by timeOffset hours on today's
                        // date: a start of 21:30 with offset 2 gives 19:30, and the slot is listed
                        // only if the current time is before that. A negative hour is rolled by
                        // the lenient Calendar into the previous day, so such a slot is not
                        // listed.
                        cal.set(Calendar.HOUR_OF_DAY, compareHour-(timeOffset));
                        cal.set(Calendar.MINUTE, Integer.parseInt(sMin));
                        cal.set(Calendar.SECOND, 0);
                        java.sql.Time sqlTime = new java.sql.Time(cal.getTime().getTime());
                        System.out.println("your time: " + sqlTime);
                        if (userTime.before(sqlTime)) {
                            value.setSlotDate(getSlotDate(value.getDayValue()));
                            slotList.add(value);
                            System.out.println("inside loop");
                        } else {
                            System.out.println("out side loop");
                        }
                    }
                }

                // Tomorrow's slots
                for(DataSnapshot snapshot: dataSnapshot.getChildren()) {
                    DeliverySlot value = snapshot.getValue(DeliverySlot.class);
                    if(serviceId.equalsIgnoreCase(value.getServiceId())) {
                        int n = 0;
                        System.out.println("dayOfWeek"+dayOfWeek);
                        if(dayOfWeek<7) {
                            n = dayOfWeek + 1;
                            if(n==8){
                                n = 1;
                            }
                        } else {
                            System.out.println("dayOfWeek"+dayOfWeek);
                            n=1;
                        }
                        if(n==Integer.parseInt(value.getDayValue())){
                            value.setSlotDate(getSlotDate(value.getDayValue()));
                            slotList.add(value);
                        }
                    }
                }
                // Slots for the day after tomorrow
                for(DataSnapshot snapshot: dataSnapshot.getChildren()) {
                    System.out.println("value3");
                    DeliverySlot value = snapshot.getValue(DeliverySlot.class);
                    int n = 0;
                    if(serviceId.equalsIgnoreCase(value.getServiceId())) {
                        if(dayOfWeek<7) {
                            n = dayOfWeek + 2;
                            if(n==8){
                                n = 1;
                                System.out.println("dayOfWeek"+dayOfWeek);
                            }
                        } else {
                            System.out.println("dayOfWeek"+dayOfWeek);
                            n=2;
                        }
                    }
                    if(n==Integer.parseInt(value.getDayValue())){
                        System.out.println("getDate(value.getDayValue())"+getSlotDate
                                (value.getDayValue()));
                        value.setSlotDate(getSlotDate(value.getDayValue()));
                        slotList.add(value);
                    }
                }
                // A new adapter is built over the same slotList on every data change.
                slotRecyclerView.setAdapter(new com.telnovo.mycommunityapp.checkout.DeliveryDateAdapter(getApplicationContext(), slotList));
                slotRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                slotRecyclerView.refreshDrawableState();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On a read failure the error is only logged and slotList stays as it was.
                Log.e("f", "Failed to read user", databaseError.toException());
            }
        });

    }
    // Hours before a slot's start time after which today's slot is no longer offered
    int timeOffset = 0;
    /**
     * Reads SERVICE_TEST and sets timeOffset from the matching service's slotDeactivateTime,
     * parsed as whole hours; if no record matches or the value is null, timeOffset keeps its
     * current value, 0 at first. loadDeliverySlots is called inside onDataChange so the offset is
     * known before today's slots are filtered. Because the listener persists, each SERVICE_TEST
     * change calls loadDeliverySlots again.
     */
    private void loadServiceTimeOffset(){

        FirebaseDatabase db;

        db = FirebaseDatabase.getInstance();
        db.getReference("SERVICE_TEST").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for(DataSnapshot snapshot: dataSnapshot.getChildren()) {
                    Service value = snapshot.getValue(Service.class);
                    if(serviceId.equalsIgnoreCase(value.getServiceID())) {
                        if(value.getSlotDeactivateTime()!=null)
                        timeOffset=Integer.parseInt(value.getSlotDeactivateTime());
                    }
                }
                loadDeliverySlots();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });

    }
}
