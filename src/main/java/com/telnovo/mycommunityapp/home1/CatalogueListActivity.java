/*
 * Lists only the "Catalogue" services of one society in a searchable list. The society id arrives
 * as the "societyId" intent extra. A progress dialog is shown before the query starts and is
 * cancelled by whichever listener callback answers. Each delivery refills the shared services
 * list, builds a new CatalogueServiceListAdapter over it and applies the current search text
 * again. No ad row is added.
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

public class CatalogueListActivity extends AppCompatActivity {
    private Activity context;
    CatalogueServiceListAdapter adapter;
    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    String societyId;
    final List<Service> services = new ArrayList<Service>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.client_catalogue_list_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView message=findViewById(R.id.message123);
        LinearLayout linearLayout=findViewById(R.id.linearLayout_service);
        // Shown before any lookup, so the user sees progress until the first database answer.
        progressDialog= new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        ImageView serviceenquiry = (ImageView) findViewById(R.id.service_image);
        TextView serviceName = (TextView) findViewById(R.id.txt_service_name);
        TextView serviceFor = (TextView) findViewById(R.id.txt_service_for);
        EditText searchText=(EditText)findViewById(R.id.txt_view_by_search_box);
        // Read from the launching intent. Without the extra it is null and goes unchanged into the
        // query.
        societyId=getIntent().getStringExtra("societyId");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Local Shop Catalogue List");
        context = this;
        // Binds recyclerView through CatalogueListActivity_ViewBinding, so it must come before
        // recyclerView is used below.
        ButterKnife.bind(this);
        FirebaseAuth.getInstance();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        loadServices();
        searchText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence constraint, int start, int before, int count) {
                int textlength = constraint.length();
                // the adapter only exists once the services have been loaded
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
        onBackPressed();
        return true;
    }


    private void loadServices(){
        FirebaseDatabase.getInstance().getReference().child("SERVICE_TEST").orderByChild("societyId").equalTo(societyId).addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Cleared first, so a repeated delivery replaces the rows instead of adding to
                // them.
                services.clear();
                for (DataSnapshot singleResult : dataSnapshot.getChildren()) {
                    Service service = singleResult.getValue(Service.class);
                    // Keeps only the listing type "Catalogue", in any case. A null listing type
                    // fails the check and that service is left out.
                    if("Catalogue".equalsIgnoreCase(service.getListingType())){
                        services.add(service);
                    }
                }
                // Reversed after filtering, so the last matching child comes first.
                Collections.reverse(services);
                adapter = new CatalogueServiceListAdapter(services, context,progressDialog);
                recyclerView.setAdapter(adapter);
                // Applies the current search text again, so an update from the database keeps the
                // list filtered.
                adapter.getFilter().filter(((EditText) findViewById(R.id.txt_view_by_search_box)).getText().toString());
                progressDialog.cancel();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.e("dd", "Failed to read user", error.toException());
                // No adapter is set on failure. If no data arrived earlier, adapter stays null and
                // the search watcher skips filtering.
                progressDialog.cancel();
            }
        });
    }
}
