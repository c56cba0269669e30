/*
 * Runs a one-time Google Play Billing purchase for a subscription plan and records it. onCreate
 * reads the order and registration models from the intent extras, maps the accountType extra to a
 * product id and builds the client. purchase(View) connects when needed, queries the product and
 * launches the billing flow. Results arrive in onPurchasesUpdated, which passes them to
 * processPurchases for signature checking and acknowledgement. It then calls recordPurchase, which
 * saves the order, updates the registration, notifies admins and opens the success screen. The
 * order, registration and productId fields carry data across these steps.
 */
package com.telnovo.mycommunityapp.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.base.BaseActivity;
import com.telnovo.mycommunityapp.base.DataRepository;
import com.telnovo.mycommunityapp.login.LoginUserModel;
import com.telnovo.mycommunityapp.saathi.onsignal.SendNotificationTask;
import com.telnovo.mycommunityapp.saathi.paytm.Order;
import com.telnovo.mycommunityapp.saathi.paytm.SubscriptionOrderWriter;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class InAppBillingActivity extends AppCompatActivity implements PurchasesUpdatedListener {


    private BillingClient billingClient;
    /**
     * This is the product used when accountType matches none of F200, F300 or F500.
     */
    String productId = "one.month";
    Order order = new Order();
    UserRegistrationModel registration;

    /**
     * Shows a toast only when b() on the result equals OK. Any other result passes silently.
     */
    AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {

        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
                Toast.makeText(getApplicationContext(), "Item Purchased", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Queries the single productId as an in-app product. On OK with a non-empty list, it launches
     * the billing flow for the first entry. An empty list or any other result only shows a toast.
     * The callback runs after this method has returned.
     */
    private void queryAndLaunchPurchase() {


        List<String> skuList = new ArrayList<>();
        skuList.add(productId);


        SkuDetailsParams.Builder params =
                SkuDetailsParams.c();

        params.setSkusList(skuList);
        params.setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.a(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // Process the result.
                        if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
                            if (skuDetailsList != null && skuDetailsList.size() > 0) {

                                BillingFlowParams.Builder builder = BillingFlowParams.h();
                                builder.setSkuDetails(skuDetailsList.get(0));

                                BillingFlowParams purchaseParams = builder.a();
                                billingClient.launchBillingFlow(InAppBillingActivity.this, purchaseParams);
                            } else {

                                Toast.makeText(getApplicationContext(), "Purchase Item not Found", Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            Toast.makeText(getApplicationContext(), " Error " + billingResult.a(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_billing);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("InApp Purchase Payment");
        setSupportActionBar(toolbar);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            // getParcelable returns null for a missing key, and recordPurchase later calls setters
            // on both order and registration, so both extras are needed.
            order = b.getParcelable("order");
            registration = b.getParcelable("userRegistrationModel");
        }
        String accountType = getIntent().getStringExtra("accountType");
        // The comparison ignores case, and a null extra falls through to the one.month default.
        if("F200".equalsIgnoreCase(accountType)){
             productId = "three.month";
        }else if("F300".equalsIgnoreCase(accountType)){
            productId = "half.year";
        }else if("F500".equalsIgnoreCase(accountType)){
            productId = "one.year";
        }


        // The client is only built here. A connection is started only in purchase()'s else branch.
        BillingClient.Builder clientBuilder = BillingClient.newBuilder(this);
        clientBuilder.b();
        clientBuilder.setListener(InAppBillingActivity.this);
        billingClient = clientBuilder.a();
    }

    /**
     * When a() on the client is true, this queries at once. Otherwise it replaces the client with
     * a newly built one and starts a connection, and it queries only after setup reports OK.
     */
    public void purchase(View view) {

        if (billingClient.a()) {
            queryAndLaunchPurchase();
        } else {
            BillingClient.Builder clientBuilder = BillingClient.newBuilder(this);
            clientBuilder.b();
            clientBuilder.setListener(InAppBillingActivity.this);
            billingClient = clientBuilder.a();
            billingClient.startConnection(new BillingClientStateListener() {
                                        @Override
                                        public void a() {
                                            // Kep Blank
                                        }

                                        @Override
                                        public void onBillingSetupFinished(BillingResult billingResult) {
                                            if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
                                                queryAndLaunchPurchase();
                                            } else {
                                                Toast.makeText(getApplicationContext(), "Error " + billingResult.a(), Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    }
            );
        }

    }

    /**
     * Fills the order with the purchase's a() value and its toString text, stamps it with an
     * HH:mm:ss.SSS time that has no date part, and saves it. The returned order number goes to the
     * success screen. The registration is then saved with amount 100 through
     * DataRepository.saveUser, whose returned Task is not awaited.
     */
    private void recordPurchase(Purchase purchase) {

        SubscriptionOrderWriter subscriptionOrderWriter = new SubscriptionOrderWriter();

        order.setOrderMode("InApp");
        order.setInAppOrderId(purchase.a());
        order.setInAppResponse(purchase.toString());
        order.setCreatedTime(BaseActivity.formatTimeWithMillis("x"));
        String orderNo = subscriptionOrderWriter.saveOrder(order);

        // Notify Admins
        notifyAdmins("Payment Received Via InApp");
        registration.setSmsPaymentAmount(100);
        registration.setActivationAmount("100");
        new DataRepository().saveUser(registration);
        // Intent to new OrderSuccess Activity
        Intent intent = new Intent(getApplicationContext(), OrderSuccessActivity.class);
        intent.putExtra("orderNo", orderNo);
        startActivity(intent);


    }

    /**
     * Overwritten for each admin inside the listener. The log line runs before the assignment, so
     * it prints the previous admin, or null the first time.
     */
    LoginUserModel loginUser;

    public boolean notifyAdmins(String message) {


        // Selects USER_MASTER users whose adminRole child equals Y.
        Query query = FirebaseDatabase.getInstance().getReference().child("USER_MASTER")
                .orderByChild("adminRole").equalTo("Y");
        // addValueEventListener stays registered, so the loop runs again on each later change to
        // the matching users. The method returns true at once, before any data arrives.
        query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    timber.log.Timber.d("loginInUserModel" + loginUser);
                    loginUser = snapshot.getValue(LoginUserModel.class);
                    ArrayList playerIds = new ArrayList();
                    playerIds.add(loginUser.getPlayerId());
                    ArrayList messages = new ArrayList();
                    messages.add(message);
                    // Sends one notification task per admin, each carrying a single player id and
                    // the message.
                    new SendNotificationTask().execute(playerIds, messages);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });


        return true;
    }

    /**
     * On OK with a non-null list, processes the delivered purchases. On ITEM_ALREADY_OWNED, it
     * calls a(INAPP) on the client and processes the list from that result. Cancellation and all
     * other codes only show a toast.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.b() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            processPurchases(purchases);
        } else if (billingResult.b() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Purchase.PurchasesResult queryAlreadyPurchasesResult = billingClient.a(BillingClient.SkuType.INAPP);
            List<Purchase> alreadyPurchases = queryAlreadyPurchasesResult.a();
            if (alreadyPurchases != null) {
                processPurchases(alreadyPurchases);
            }
        } else if (billingResult.b() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(getApplicationContext(), "Purchase Canceled", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "Error " + billingResult.a(), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Handles each purchase whose f() contains productId according to its c() state. PURCHASED
     * needs a passing signature check, while PENDING and UNSPECIFIED_STATE only show a toast. A
     * failed check returns from the whole method, so purchases later in the list are not examined.
     */
    void processPurchases(List<Purchase> purchases) {

        // for loop
        for (Purchase purchase : purchases) {
            timber.log.Timber.d("purchase:" + purchase);
            timber.log.Timber.d("purchase:" + purchase.f());
            timber.log.Timber.d("purchase:" + purchase.a());
            String strpurchase = purchase.toString();
            if (purchase.f().contains(productId) && purchase.c() == Purchase.PurchaseState.PURCHASED) {
                timber.log.Timber.d("purchase:" + purchase.f());
                if (!verifySignature(purchase.b(), purchase.e())) {
                    Toast.makeText(getApplicationContext(), "Error : Invalid Purchase", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // When g() is false, the purchase is acknowledged with d() and then recorded
                    // straight away, without waiting for the acknowledgement callback. When g() is
                    // true, it is still recorded, after a toast.
                    if (!purchase.g()) {
                        AcknowledgePurchaseParams.Builder acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.b();
                        acknowledgePurchaseParams.a(purchase.d());
                        AcknowledgePurchaseParams acknowledgePurchaseParams2 = acknowledgePurchaseParams.a();

                        billingClient.acknowledgePurchase(acknowledgePurchaseParams2, acknowledgeListener);
                        // go for firebase upload
                        recordPurchase(purchase);
                    } else {

                        Toast.makeText(getApplicationContext(), "Already Item Purchased", Toast.LENGTH_SHORT).show();
                        recordPurchase(purchase);
                    }
                }


            } else if (purchase.f().contains(productId) && purchase.c() == Purchase.PurchaseState.PENDING) {
                Toast.makeText(getApplicationContext(), "Purchase is Pending. Please complete Transaction", Toast.LENGTH_SHORT).show();
            } else if (purchase.f().contains(productId) && purchase.c() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                Toast.makeText(getApplicationContext(), "Purchase Status Unknown", Toast.LENGTH_SHORT).show();

            }
        }

    }

    private String base64Key = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    // PLEASE USE THE KEY ASSOCIATED WITH YOUR APP INSTEAD.

    private boolean verifySignature(String base64SignedData, String signature) {
        try {
            // An IOException from parsing the key counts as a failed check. Empty key, data or
            // signature already yield false inside verifyPurchase.
            return SignatureVerifier.verifyPurchase(base64Key, base64SignedData, signature);
        } catch (IOException e) {
            return false;
        }
    }


}
