/*
 * Runs one payment from the moment the screen opens. onCreate reads the profile and amount from
 * the launching Intent, and createAndPlaceOrder writes a new Order and gets its id.
 * requestChecksumAndPay builds the gateway parameters with a checksum, and startPaytmTransaction
 * hands them to the Paytm SDK. The SDK callback either shows a failure message or, for any other
 * status, goes through verifyPaymentStatus to showOrderStatus. That success branch clears a saved
 * preference, broadcasts a local event, saves the profile and pushes "Payment Received" messages
 * to the payer and to each admin. Every step writes to the bound views, so binding must come
 * first.
 */
package com.telnovo.mycommunityapp.saathi.paytm;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.wang.avi.AVLoadingIndicatorView;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.base.BaseActivity;
import com.telnovo.mycommunityapp.base.DataRepository;
import com.telnovo.mycommunityapp.saathi.home.MarriageProfileMainActivity;
import com.telnovo.mycommunityapp.login.LoginUserModel;
import com.telnovo.mycommunityapp.saathi.onsignal.SendNotificationTask;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import util.log.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;

public class PayTMActivity extends BaseActivity {

    TextView lblStatus;
    AVLoadingIndicatorView loader;
    ImageView iconStatus;
    TextView statusMessage;
    TextView responseTitle;

    TextView scratchCard;

    LinearLayout layoutOrderPlaced;

    /**
     * These four fields are filled in onCreate from Intent extras before startOrderFlow runs.
     * orderAmount may be null there.
     */
    UserRegistrationModel userRegistration;
    String accountType;
    String orderAmount;
    /**
     * Overwritten with each admin record that currentTime reads.
     */
    LoginUserModel loginUser;


    /**
     * Falls back to "100" when no amount extra was passed. The id returned by writeOrder becomes
     * ORDER_ID, and the profile name becomes CUST_ID. The amount goes through Float.parseFloat, so
     * "249" becomes 249.0f and later the TXN_AMOUNT text "249.0". The extra must therefore be
     * numeric text.
     */
    private void createAndPlaceOrder() {
        setStatusText(R.string.msg_preparing_order);

        SubscriptionOrderWriter orderWriter = new SubscriptionOrderWriter();
        Order order = new Order();
        if (orderAmount != null) {
            order.setOrderAmount(orderAmount);
        } else {
            order.setOrderAmount("100");
        }

        order.setUserName(userRegistration.getProfileName());
        order.setProfileId(userRegistration.getProfileId());
        order.setOrderRemark(accountType);
        order.setOrderMode("PayTm");
        String orderId = orderWriter.writeOrder(order);
        requestChecksumAndPay(orderId, order.getUserName(), Float.parseFloat(order.getOrderAmount()));
    }

    /**
     * verifyPaymentStatus is called only from a non-failure payment response. It makes no further
     * check and goes straight to the success view.
     */
    private void verifyPaymentStatus(String orderId) {
        setStatusText(R.string.msg_verifying_status);
        showOrderStatus(true, orderId);
    }

    private void setStatusText(int resId) {
        lblStatus.setText(resId);
    }

    private void startOrderFlow() {
        createAndPlaceOrder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_tm);

        // Binding must run before startOrderFlow, because the first step already writes to
        // lblStatus.
        ButterKnife.bind(this);

        setupToolbar();

        getSupportActionBar().setTitle(getString(R.string.order_placed));

        // getExtras() must be non-null here. This profile supplies the name, profile id and player
        // id used later in the flow.
        userRegistration = getIntent().getExtras().getParcelable("userRegistrationModel");
        String userName = getIntent().getStringExtra("name");
        String userEmail = getIntent().getStringExtra("email");
        String userNo = getIntent().getStringExtra("mobileNo");
        String profileId = getIntent().getStringExtra("profileId");
        accountType = getIntent().getStringExtra("accountType");
        orderAmount = getIntent().getStringExtra("amount");
        resetStatusBarColor();
        // The whole order and payment sequence starts from onCreate, so a re-created activity
        // starts it again.
        startOrderFlow();

        // Returns to MarriageProfileMainActivity and finishes this screen. Together with the
        // payment callbacks that call finish(), this is the way out, because back presses are
        // ignored.
        scratchCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MarriageProfileMainActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The empty body swallows back presses both during and after payment.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Wraps one player id and one fixed message in lists, because SendNotificationTask takes both
     * as list arguments. Always returns true.
     */
    public boolean sendPaymentNotification(String playerId) {
        ArrayList < String > playerIds = new ArrayList < > ();
        playerIds.add(playerId);
        ArrayList < String > msgList = new ArrayList < > ();
        msgList.add("Payment Received");
        new SendNotificationTask().execute(playerIds, msgList);
        return true;
    }

    /**
     * Queries USER_MASTER for records whose adminRole equals "Y" and sends each match the same
     * message. addValueEventListener stays registered, so every later change under that query runs
     * the loop again and resends to all matches. Returns true before any data arrives.
     */
    public boolean currentTime() {
        FirebaseDatabase mFirebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference userMasterRef = mFirebaseDatabase.getReference().child("USER_MASTER");
        userMasterRef.orderByChild("adminRole").equalTo("Y").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot adminUser: dataSnapshot.getChildren()) {
                    // This logs the previous loginUser before it is replaced, so the first entry
                    // shows null or the value left from an earlier run.
                    DebugLog.log("" + "loginInUserModel" + loginUser);
                    loginUser = adminUser.getValue(LoginUserModel.class);
                    ArrayList < String > playerIds = new ArrayList < > ();
                    playerIds.add(loginUser.getPlayerId());
                    ArrayList < String > msgList = new ArrayList < > ();
                    msgList.add("Payment Received");
                    new SendNotificationTask().execute(playerIds, msgList);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        return true;
    }

    /**
     * Builds the gateway parameter map, then adds CHECKSUMHASH from ChecksumTask's get(), which
     * waits for that task's result before payment starts. For an amount of 100.0f the task and
     * TXN_AMOUNT both receive "100.0". Any exception, including one from get(), is only printed,
     * and the status text stays on the checksum step.
     */
    void requestChecksumAndPay(String orderId, String customerId, float amount) {
        setStatusText(R.string.msg_fetching_checksum);

        try {

            HashMap < String, String > paramMap = new HashMap < > ();
            paramMap.put("MID", "YOUR_PAYTM_MERCHANT_ID");
            paramMap.put("ORDER_ID", orderId);
            paramMap.put("CUST_ID", customerId);
            paramMap.put("INDUSTRY_TYPE_ID", "Retail");
            paramMap.put("CHANNEL_ID", "WAP");
            paramMap.put("TXN_AMOUNT", String.valueOf(amount));
            paramMap.put("WEBSITE", "DEFAULT");
            paramMap.put("CALLBACK_URL", String.format("https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=" + orderId));
            String checksumhash = new ChecksumTask().execute(orderId, customerId, String.valueOf(amount)).get();
            paramMap.put("CHECKSUMHASH", checksumhash);
            startPaytmTransaction(paramMap);

        } catch (Exception ie) {
            ie.printStackTrace();
        }
    }


    /**
     * The order parameters go into PaytmOrder. The callback's methods decide what happens when the
     * SDK returns, and most of them simply finish the activity.
     */
    public void startPaytmTransaction(HashMap < String, String > paramMap) {
        setStatusText(R.string.msg_redirecting_to_paytm);
        PaytmPGService Service = PaytmPGService.c();
        // Initialise the service with the order parameters
        Service.initialize(new PaytmOrder(paramMap), null);

        Service.startPaymentTransaction(this, true, true, new PaytmPaymentTransactionCallback() {
            @Override
            public void onTransactionResponse(Bundle bundle) {
                // The order id shown to the user is taken from the response bundle, not from the
                // request.
                String orderId = bundle.getString("ORDERID");
                String message = bundle.getString("RESPMSG");

                // Only a STATUS equal to TXN_FAILURE, ignoring case, counts as failure. Any other
                // value, including a missing one (equalsIgnoreCase(null) is false), is treated as
                // success. For example, "TXN_SUCCESS" goes on to verifyPaymentStatus.
                if ("TXN_FAILURE".equalsIgnoreCase(bundle.getString("STATUS"))) {

                    iconStatus.setColorFilter(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.btn_remove_item));
                    responseTitle.setText(R.string.order_failed);
                    statusMessage.setText(message);


                } else {
                    verifyPaymentStatus(orderId);
                }
            }

            @Override
            public void b(String response) {
                finish();
            }

            @Override
            public void b() {
                finish();

            }

            @Override
            public void a(String response) {
                finish();
            }

            @Override
            public void onErrorLoadingWebPage(int errorCode, String errorMessage, String failingUrl) {
                finish();
            }

            // Shows a cancellation toast before finishing.
            @Override
            public void a() {
                Toast.makeText(PayTMActivity.this, "Back pressed. Transaction cancelled", Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                finish();
            }
        });
    }

    /**
     * The one shown caller passes true. On success, key "BK" is removed with commit(), which
     * writes synchronously. A local "custom-message" broadcast then reaches only receivers in this
     * app process that are registered for that action.
     */
    private void showOrderStatus(boolean isSuccess, String orderId) {
        loader.setVisibility(View.GONE);
        lblStatus.setVisibility(View.GONE);
        if (isSuccess) {
            iconStatus.setImageResource(R.drawable.ic_success);
            iconStatus.setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.colorGreen));
            responseTitle.setText(R.string.thank_you);
            statusMessage.setText("Your order No. " + orderId + " placed successfully!");

            FirebaseAuth mAuth = FirebaseAuth.getInstance();
            SharedPreferences pm = getSharedPreferences("MyPrefs", 0);
            pm.edit().remove("BK").commit();

            Intent intent = new Intent("custom-message");

            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            try {
                DataRepository dataRepository = new DataRepository();

                // The profile is saved with a fixed 100 as both the numeric and the text amount,
                // whatever orderAmount was. Any exception from saving or notifying is caught and
                // printed, so the success view still appears.
                userRegistration.setSmsPaymentAmount(100);
                userRegistration.setActivationAmount("100");
                dataRepository.saveUser(userRegistration);
                sendPaymentNotification(userRegistration.getPlayerId());
                currentTime();

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            iconStatus.setImageResource(R.drawable.active_dot_base);
            iconStatus.setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.btn_remove_item));
            responseTitle.setText(R.string.order_failed);
            statusMessage.setText(R.string.msg_order_placed_failed);
        }

        // The result layout is made visible in both branches, after the icon and texts are set.
        layoutOrderPlaced.setVisibility(View.VISIBLE);
    }

}
