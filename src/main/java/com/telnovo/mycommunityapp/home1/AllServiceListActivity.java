/*
 * Shows every service of the user's society, taken from a live database query, in a searchable
 * list that may end with a native ad row. The society id and name come from shared preferences. On
 * each delivery, and on failure, loadServices calls setupAdapter, which first requests two native
 * ads. Only when the ad request answers does it build a new AllServiceListAdapter over the shared
 * services list. The text in the search box is applied again to each new adapter, so a reload
 * keeps the current search, and the listener is kept in fields so onDestroy can remove it.
 */
package com.telnovo.mycommunityapp.home1;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.ProgressDialogs;
import com.telnovo.mycommunityapp.seller.Service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AllServiceListActivity extends AppCompatActivity {
    private Activity context;
    AllServiceListAdapter adapter;
    RecyclerView recyclerView;
    List<NativeAdDetails> nativeAds;
    ProgressDialog progressDialog;
    String societyId;
     String society;
    final List<Service> services = new ArrayList<Service>();
    List<Service> loadedServices = new ArrayList<Service>();
    private Query servicesQuery;
    private ValueEventListener servicesListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.client_catalogue_list_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView message=findViewById(R.id.message123);
        LinearLayout linearLayout=findViewById(R.id.linearLayout_service);

        ImageView serviceenquiry = (ImageView) findViewById(R.id.service_image);
        TextView serviceName = (TextView) findViewById(R.id.txt_service_name);
        TextView serviceFor = (TextView) findViewById(R.id.txt_service_for);
        EditText searchText=(EditText)findViewById(R.id.txt_view_by_search_box);
        SharedPreferences societyIdPref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = societyIdPref.edit();
        // Both values are null when nothing was saved, and a null societyId goes unchanged into
        // the query in loadServices.
        societyId = societyIdPref.getString("societyId", null);
         society = societyIdPref.getString("society", null);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setSubtitle(society);
        setTitle("All Services");
        context = this;
        // Fills recyclerView through AllServiceListActivity_ViewBinding, so it must run before
        // recyclerView is configured below.
        ButterKnife.bind(this);
        FirebaseAuth.getInstance();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        progressDialog= ProgressDialogs.show(this);

        // Starts the asynchronous load. Rows appear only after the data and then the ad request
        // have answered.
        loadServices();

        searchText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence constraint, int start, int before, int count) {
                int textlength = constraint.length();
                // the adapter only exists once services and ads have been loaded
                if (adapter != null) {
                    adapter.getFilter().filter(constraint.toString());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence constraint, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable constraint) {
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like back, and returning true marks the event as handled.
        onBackPressed();
        return true;
    }


    @Override
    protected void onDestroy() {
        // Stops further deliveries once the activity is gone, since each one would call
        // setupAdapter again. The null check covers a destroy before loadServices ran.
        if (servicesQuery != null) servicesQuery.removeEventListener(servicesListener);
        super.onDestroy();
    }

    private void loadServices(){
        // Selects the children of SERVICE_TEST whose societyId field equals the saved id.
        servicesQuery = FirebaseDatabase.getInstance().getReference().child("SERVICE_TEST").orderByChild("societyId").equalTo(societyId);
        servicesListener = servicesQuery.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Collected into a new list so a repeated delivery replaces the rows instead of
                // adding to them.
                List<Service> loaded = new ArrayList<Service>();
                for (DataSnapshot singleResult : dataSnapshot.getChildren()) {
                    Service service = singleResult.getValue(Service.class);
                    loaded.add(service);
                }
                // Reverses the order the query returned, so the last child comes first.
                Collections.reverse(loaded);
                loadedServices = loaded;
                setupAdapter();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.e("dd", "Failed to read user", error.toException());
                // On failure the list is still built from whatever loadedServices last held.
                // Before any delivery that list is empty, so only the "NoService" row shows.
                setupAdapter();
            }
        });
    }
    private void setupAdapter(){
        // A new ad object and a new request are made on each call, that is, on every database
        // delivery.
        StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
        AdEventListener adEventListener=new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                nativeAds = startAppNativeAd.getNativeAds();
                // services is the one final list handed to every adapter. It is refilled in place
                // and then given to a freshly built adapter.
                services.clear();
                services.addAll(loadedServices);
                // An empty result gets a single row with category "NoService" so the adapter has
                // something to show.
                if(services.size()==0){
                    Service service=new Service();
                    service.setServiceCategory("NoService");
                    services.add(service);
                }
                // The ad row always goes last. Three loaded services give four rows, and none give
                // two: "NoService" then "NATIVE".
                Service service=new Service();
                service.setServiceCategory("NATIVE");
                services.add(service);
                adapter = new AllServiceListAdapter(services, context,progressDialog,nativeAds);
                recyclerView.setAdapter(adapter);
                // Applies the text already in the search box again, so a reload keeps the visible
                // rows filtered.
                adapter.getFilter().filter(((EditText) findViewById(R.id.txt_view_by_search_box)).getText().toString());
                if(progressDialog!=null)
                    progressDialog.cancel();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // With no ads the list is shown without the ad row.
                services.clear();
                services.addAll(loadedServices);
                if(services.size()==0){
                    Service service=new Service();
                    service.setServiceCategory("NoService");
                    services.add(service);
                }
                // Passes null in place of the ad list, because no "NATIVE" row was added.
                adapter = new AllServiceListAdapter(services, context,progressDialog,null);
                recyclerView.setAdapter(adapter);
                adapter.getFilter().filter(((EditText) findViewById(R.id.txt_view_by_search_box)).getText().toString());
                if(progressDialog!=null)
                    progressDialog.cancel();
            }
        };

        // Asks for two ads with bitmaps downloaded automatically. The answer arrives in one of the
        // two callbacks above.
        startAppNativeAd.loadAd(new NativeAdPreferences()
                .setAdsNumber(2)
                .setAutoBitmapDownload(true)
                .setPrimaryImageSize(2),adEventListener);
    }


}
