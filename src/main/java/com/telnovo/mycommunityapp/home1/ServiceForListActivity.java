/*
 * Lists the catalogue entries whose category is Service and narrows them by the text typed into
 * the search box. onCreate shows a loading dialog, binds recyclerView through
 * ServiceForListActivity_ViewBinding and starts loadServices. Each database snapshot rebuilds the
 * list, replaces the adapter, reapplies the current search text and hides the dialog. The search
 * watcher filters through whichever adapter is current.
 */
package com.telnovo.mycommunityapp.home1;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.seller.Service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ServiceForListActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Reused across refreshes: it is cleared and refilled on each snapshot and handed to every new
     * adapter.
     */
    final List<Service> services = new ArrayList<>();
    private Activity activity;
    ProgressDialog progressDialog;
    private List<Service> serviceList = new ArrayList<>();
    CatalogueServiceListAdapter adapter;

    private void loadServices() {
        FirebaseDatabase.getInstance().getReference().child("SERVICE_TEST")
                .addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                services.clear();
                for (DataSnapshot customerSnapshot : dataSnapshot.getChildren()) {
                    Service serviceModel = customerSnapshot.getValue(Service.class);
                    // The category match ignores case, and an entry with no category is left out.
                    if ("Service".equalsIgnoreCase(serviceModel.getServiceCategory())) {
                        services.add(serviceModel);
                    }
                }
                // Reverses the order in which the snapshot returned the children.
                Collections.reverse(services);
                adapter = new CatalogueServiceListAdapter(services, activity, progressDialog);
                recyclerView.setAdapter(adapter);
                // Reapplies whatever is already in the search box, so the current filter survives
                // a refresh.
                adapter.getFilter().filter(((EditText) findViewById(R.id.txt_view_by_search_box)).getText().toString());
                // The dialog is hidden on both data and error, so it never stays up after the
                // first result.
                progressDialog.hide();

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
                progressDialog.hide();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.client_catalogue_list_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);

        TextView txtMessage = findViewById(R.id.message123);
        LinearLayout linearLayout = findViewById(R.id.linearLayout_service);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // Shown before the query starts and hidden by the listener.
        progressDialog.show();


        ImageView imgServiceImage = findViewById(R.id.service_image);
        TextView serviceName = findViewById(R.id.txt_service_name);
        TextView serviceCategory = findViewById(R.id.txt_service_for);
        EditText txtViewSearchBox = findViewById(R.id.txt_view_by_search_box);

        String serviceId = getIntent().getStringExtra("serviceId");


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Society Shop List");

        activity = this;

        // recyclerView is set only once this bind has run, so its setup must come after it.
        ButterKnife.bind(this);

        FirebaseAuth auth = FirebaseAuth.getInstance();

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));


        // Started after the recycler is set up, because the callback puts its adapter on it.
        loadServices();

        txtViewSearchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String query = s.toString();
                // The adapter only exists once the first data has arrived
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * The up arrow behaves like back and reports the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
