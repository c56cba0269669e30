/*
 * Shows a business owner's dashboard of four cards (Food, Shop, Service and Catalogue) filled from
 * that owner's active records in Firebase Realtime Database. onCreate binds the views and shows a
 * login prompt when no user is signed in; otherwise it calls loadServices. The listener in
 * loadServices fills each card's text and Glide image and stores the matching record in
 * foodService, shopService, serviceItem or catalogueService. Each card's click handler reads its
 * field: a null field starts the add flow (openAddService, or CreateServiceActivity for the
 * catalogue), and a set field opens the existing record. Signed-out taps on the cards or the login
 * button go to the login screen with action "BA".
 */
package com.telnovo.mycommunityapp.business;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.catalogue.CreateServiceActivity;
import com.telnovo.mycommunityapp.catalogue.MyCatalogueListActivity;
import com.telnovo.mycommunityapp.city.City;
import com.telnovo.mycommunityapp.home1.MainActivity;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.lookup.AddMenuActivity;
import com.telnovo.mycommunityapp.seller.AddServiceActivity_Map;
import com.telnovo.mycommunityapp.seller.SalesType;
import com.telnovo.mycommunityapp.seller.Service;

import java.util.ArrayList;
import java.util.List;

public class BusinessDashboardActivity extends AppCompatActivity {

    CardView foodCard, shopCard, serviceCard, catalogueCard;
    TextView foodNameText, shopNameText;
    TextView serviceLabel;
    TextView catalogueLabel;
    ImageView foodImage, shopImage, serviceImage, catalogueImage;
    Button loginButton;
    TextView confirmText;
    private FirebaseAuth firebaseAuth;
    /**
     * Holds the active records from the latest loadServices snapshot. loadServices replaces the
     * list when it is called, and its listener clears and refills it on each snapshot.
     */
    List<Service> services = new ArrayList<>();

    /**
     * Holds the record shown on each card. null means no active record of that type has arrived
     * yet, and then a tap on the card starts the add flow instead of opening a record.
     * loadServices only assigns these fields and never sets them back to null.
     */
    Service foodService = null;
    Service shopService = null;
    Service serviceItem = null;
    Service catalogueService = null;

    /**
     * Category names handed to AddServiceActivity_Map. Each openAddService snapshot rebuilds the
     * list with the placeholder at index 0 and "Others" last.
     */
    ArrayList<String> categories = new ArrayList<>();

    // Loads the sales categories of the given type, then opens the form to add a new service
    private void openAddService(String type){


        DatabaseReference databaseItems= FirebaseDatabase.getInstance().getReference().child("SALES_TYPE_MASTER");
        // Selects the SALES_TYPE_MASTER children whose type field equals the requested type, for
        // example "Food" from the food card.
        Query query = databaseItems
                .orderByChild("type")
                .equalTo(type);
        // The listener runs with the current data and again whenever the matching children change.
        // Each run rebuilds categories and starts the form.
        query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Clearing first stops a later snapshot from appending to the earlier list. For
                // two SalesType records named A and B, the list becomes [Select Category, A, B,
                // Others].
                categories.clear();
                categories.add("Select Category");
                for (DataSnapshot dataSnapshot:snapshot.getChildren()){
                    SalesType s = dataSnapshot.getValue(SalesType.class);
                    categories.add(s.getName());
                }

                categories.add("Others");

                // The form receives the type under "serviceType" and the category names under
                // "salesList". Those keys must match what AddServiceActivity_Map reads.
                Intent newStoreForm = new Intent(getApplicationContext(), AddServiceActivity_Map.class);
                newStoreForm.putExtra("serviceType",type);
                newStoreForm.putStringArrayListExtra("salesList",categories);
                startActivity(newStoreForm);

            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.e("dd","Failed to read user", error.toException());

            }
        });

    }

    /**
     * Listens to SERVICE_TEST records whose createdBy equals the signed-in user's email, and keeps
     * only those whose status is "A" in any case. It dereferences getCurrentUser(), so it must
     * only run while a user is signed in, which is why onCreate guards the call.
     */
    private void loadServices() {
        services = new ArrayList<>();
        Query query = FirebaseDatabase.getInstance().getReference().child("SERVICE_TEST")
                .orderByChild("createdBy")
                .equalTo(firebaseAuth.getCurrentUser().getEmail());


        query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                services.clear();

                for (DataSnapshot dataSnapshot: snapshot.getChildren()) {

                    Service u =  dataSnapshot.getValue(Service.class);
                    // The constant is on the left, so a record with a null status is skipped
                    // instead of throwing.
                    if("A".equalsIgnoreCase(u.getStatus())) {
                        services.add(u);
                    }
                }

                // Any kept record hides the login button and the confirmation text. With no kept
                // records the loop does not run, and those views keep the state onCreate gave
                // them.
                for(int i=0;i<services.size();i++) {

                    loginButton.setVisibility(View.GONE);
                    confirmText.setVisibility(View.GONE);
                    Service s = services.get(i);
                    // The four type checks are independent and compare without case, so each
                    // record fills at most one card. If two active records share a type, the one
                    // later in the snapshot overwrites both the field and the card.
                    if ("Food".equalsIgnoreCase(s.getServiceType())) {
                        foodService = s;
                        foodNameText.setText(s.getServiceName());
                        // Glide is asked to load the record's image URL into the food card, with
                        // the launcher icon as the placeholder. The other three branches do the
                        // same for their own views.
                        RequestBuilder requestBuilder = Glide
                                .with(getApplicationContext())
                                .load(s.getImageUrl());
                        requestBuilder.placeholder(R.mipmap.ic_launcher);
                        requestBuilder.into(foodImage);
                    }

                    if ("Shop".equalsIgnoreCase(s.getServiceType())) {
                        shopService = s;
                        shopNameText.setText(s.getServiceName());
                        RequestBuilder requestBuilder = Glide
                                .with(getApplicationContext())
                                .load(s.getImageUrl());
                        requestBuilder.placeholder(R.mipmap.ic_launcher);
                        requestBuilder.into(shopImage);
                    }
                    if ("Service".equalsIgnoreCase(s.getServiceType())) {
                        serviceItem = s;
                        serviceLabel.setText(s.getServiceName());
                        RequestBuilder requestBuilder = Glide
                                .with(getApplicationContext())
                                .load(s.getImageUrl());
                        requestBuilder.placeholder(R.mipmap.ic_launcher);
                        requestBuilder.into(serviceImage);
                    }
                    if ("Catalogue".equalsIgnoreCase(s.getServiceType())) {
                        catalogueService = s;
                        catalogueLabel.setText(s.getServiceName());
                        RequestBuilder requestBuilder = Glide
                                .with(getApplicationContext())
                                .load(s.getImageUrl());
                        requestBuilder.placeholder(R.mipmap.ic_launcher);
                        requestBuilder.into(catalogueImage);
                    }

                }
            }

            @Override
            public void onCancelled(DatabaseError firebaseError) {
                Log.e("dd","Failed to read user", firebaseError.toException());
            }
        });


    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.business_list_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Business Dashboard");
        ButterKnife.bind(this);


        firebaseAuth = FirebaseAuth.getInstance();

        final List<City> cities = new ArrayList<>();

        foodCard = findViewById(R.id.rootView_no_food);
        shopCard = findViewById(R.id.rootView_shop);
        serviceCard = findViewById(R.id.rootView_services);
        catalogueCard = findViewById(R.id.rootView_catalogue);

        foodImage = findViewById(R.id.img_food_service);
        shopImage = findViewById(R.id.img_shop_service);

        serviceImage = findViewById(R.id.img_service_for);
        catalogueImage = findViewById(R.id.img_catalogue_service);

        foodNameText = findViewById(R.id.txt_food_service_name);
        shopNameText = findViewById(R.id.txt_shop_service_name);
        serviceLabel = findViewById(R.id.txt_service_for);
        catalogueLabel = findViewById(R.id.txt_catalogue);

        loginButton = findViewById(R.id.btn_login);
        confirmText = findViewById(R.id.confirm);



        // An "action" extra of "Y" shows the account-created message and leaves the login button
        // as the layout defines it. Any other value, or no extra at all, hides both views.
        String action = getIntent().getStringExtra("action");
        if("Y".equalsIgnoreCase(action)) {
            confirmText.setText("Congratulation!!\n\n " +
                    "Your account successfully created");
        }else {
            confirmText.setVisibility(View.GONE);
            loginButton.setVisibility(View.GONE);
        }

        // This check runs after the action check, so a signed-out user always sees the login
        // prompt and button, even when the branch above hid them.
        if (firebaseAuth.getCurrentUser() == null) {
            confirmText.setVisibility(View.VISIBLE);
            confirmText.setText("Please login to view services");
            loginButton.setVisibility(View.VISIBLE);
        }

        if (firebaseAuth.getCurrentUser() != null) {
            loadServices();
        }
        // The button only acts while no user is signed in; for a signed-in user a tap does
        // nothing.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (firebaseAuth.getCurrentUser() == null) {

                    Intent newIntent = new Intent(getApplicationContext(), LoginActivity_Single_Sign_in.class);
                    newIntent.putExtra("action", "BA");
                    startActivity(newIntent);
                }
            }
        });

        FirebaseDatabase.getInstance();

        FirebaseDatabase databaseReference = FirebaseDatabase.getInstance();

        // Loads each child of the "city" node as a City into the local cities list.
        DatabaseReference myRef = databaseReference.getReference("city");
        myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    City city = dataSnapshot.getValue(City.class);
                    cities.add(city);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.e("dd","Failed to read user", error.toException());
            }
        });


        foodCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Signed-out taps go to login with action "BA" and return before the card's field
                // is checked.
                if (firebaseAuth.getCurrentUser() == null) {

                    Intent newIntent = new Intent(getApplicationContext(), LoginActivity_Single_Sign_in.class);
                    newIntent.putExtra("action", "BA");
                    startActivity(newIntent);
                    return;

                }

                // foodService stays null until loadServices delivers an active Food record, so a
                // tap made before the first snapshot arrives also starts the add flow.
                if(foodService == null) {
                    openAddService("Food");

                }else {
                    // The existing record is passed as the "service" extra. This putExtra call
                    // needs Service to be Serializable or Parcelable.
                    Intent newStoreForm = new Intent(getApplicationContext(), AddMenuActivity.class);
                    newStoreForm.putExtra("service",foodService);
                    startActivity(newStoreForm);
                }
            }
        });

        shopCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (firebaseAuth.getCurrentUser() == null) {

                    Intent newIntent = new Intent(getApplicationContext(), LoginActivity_Single_Sign_in.class);
                    newIntent.putExtra("action", "BA");
                    startActivity(newIntent);
                    return;

                }

                // This follows the same rule as the food card, using shopService and type "Shop".
                if(shopService == null) {
                    openAddService("Shop");

                }else {
                    Intent newStoreForm = new Intent(getApplicationContext(), AddMenuActivity.class);
                    newStoreForm.putExtra("service",shopService);
                    startActivity(newStoreForm);
                }
            }
        });

        serviceCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (firebaseAuth.getCurrentUser() == null) {

                    Intent newIntent = new Intent(getApplicationContext(), LoginActivity_Single_Sign_in.class);
                    newIntent.putExtra("action", "BA");
                    startActivity(newIntent);
                    return;

                }

                // This follows the same rule as the food card, using serviceItem and type
                // "Service".
                if(serviceItem == null) {
                    openAddService("Service");
                }else {
                    Intent newStoreForm = new Intent(getApplicationContext(), AddMenuActivity.class);
                    newStoreForm.putExtra("service",serviceItem);
                    startActivity(newStoreForm);
                }
            }
        });

        catalogueCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (firebaseAuth.getCurrentUser() == null) {

                    Intent newIntent = new Intent(getApplicationContext(), LoginActivity_Single_Sign_in.class);
                    newIntent.putExtra("action", "BA");
                    startActivity(newIntent);
                    return;

                }

                // Unlike the other cards, the catalogue card does not call openAddService. With no
                // record it opens CreateServiceActivity and passes the still-null field as
                // "service"; with a record it opens MyCatalogueListActivity.
                if(catalogueService == null) {
                    Intent newStoreForm = new Intent(getApplicationContext(), CreateServiceActivity.class);
                    newStoreForm.putExtra("service",catalogueService);
                    startActivity(newStoreForm);
                }else {
                    Intent newStoreForm = new Intent(getApplicationContext(), MyCatalogueListActivity.class);
                    newStoreForm.putExtra("service",catalogueService);
                    startActivity(newStoreForm);
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates R.menu.home into the toolbar; returning true makes the menu visible.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // Only the item with id R.id.home opens MainActivity. Every other item goes to the
        // superclass, which returns false when it does not handle the item.
        if (id != R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        startActivity(new Intent(this, MainActivity.class));
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts as back, so it returns to whichever screen opened this one
        // rather than to a fixed parent.
        onBackPressed();
        return true;
    }

}
