/*
 * Runs the business dashboard screen: onCreate sets up the toolbar, uses the "action" extra and
 * the sign-in state to decide whether the confirmation text and login button show, starts a
 * listener on the "city" node, and wires the four cards. The food, shop and service cards share
 * one three-way branch on sign-in state and on their own Service field, and each calls
 * openAddServiceForm with its own type string; the catalogue card uses its own pair of screens.
 * openAddServiceForm fills the shared categoryNames list from a SALES_TYPE_MASTER query and only
 * then starts AddServiceActivity_Map, so the form opens after the query returns, not at the click.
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
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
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

/**
 * Business dashboard with food, shop, service and catalogue cards. On each click, a null auth.getCurrentUser()
 * sends the user to login; otherwise the card opens the create flow or the manage flow for that
 * kind of service.
 */
public class AdminServiceHomeActivity extends AppCompatActivity {

    TextView confirmText;
    CardView foodCard;
    CardView shopCard;
    CardView serviceCard;
    CardView catalogueCard;
    Button btnLogin;
    ArrayList<String> names = new ArrayList<String>();
    /**
     * Each Service field chooses the branch in its card's click handler: null opens the create
     * flow, and a non-null value opens AddMenuActivity, or MyCatalogueListActivity for the
     * catalogue, with that Service as the "service" extra.
     */
    Service foodService = null;
    Service shopService = null;
    Service generalService = null;
    Service catalogueService = null;
    /**
     * Shared by every openAddServiceForm call and cleared at the start of each result, so it holds
     * only the latest query result.
     */
    ArrayList<String> categoryNames=new ArrayList<String>();
    private FirebaseAuth auth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_list_activity);
        androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow enabled here is handled by onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("Business Dashboard");

        ButterKnife.bind(this);
        auth = FirebaseAuth.getInstance();
        // Declared final so the anonymous listener below can add to it.
        final List<City> cityList = new ArrayList<>();
        foodCard = (CardView) findViewById(R.id.rootView_no_food);
        shopCard = (CardView) findViewById(R.id.rootView_shop);
        serviceCard = (CardView) findViewById(R.id.rootView_services);
        catalogueCard = (CardView) findViewById(R.id.rootView_catalogue);
        ImageView foodServiceImage = (ImageView) findViewById(R.id.img_food_service);
        ImageView shopServiceImage = (ImageView) findViewById(R.id.img_shop_service);
        ImageView serviceForImage = (ImageView) findViewById(R.id.img_service_for);
        ImageView catalogueImage = (ImageView) findViewById(R.id.img_catalogue_service);


        TextView foodServiceName = (TextView) findViewById(R.id.txt_food_service_name);
        TextView shopServiceName = (TextView) findViewById(R.id.txt_shop_service_name);
        TextView serviceForText = (TextView) findViewById(R.id.txt_service_for);
        TextView catalogueText = (TextView) findViewById(R.id.txt_catalogue);
        btnLogin = (Button) findViewById(R.id.btn_login);
        confirmText = (TextView) findViewById(R.id.confirm);

        String action=getIntent().getStringExtra("action");
        // getStringExtra returns null when the extra is absent; calling equalsIgnoreCase on the
        // literal keeps that case from throwing and sends it to the else branch.
        if ("Y".equalsIgnoreCase(action))
            confirmText.setText("Congratulation!!\n\n Your account successfully created");
        else
        {
            // Outside the account-created case both views start hidden; the sign-in check below
            // can show them again.
            confirmText.setVisibility(View.GONE) ;
            btnLogin.setVisibility(View.GONE);
        }

        // Runs after the action check so it wins: with a null auth.getCurrentUser() the text is replaced and
        // the button shown, even when action was "Y".
        if (auth.getCurrentUser() == null) {
            confirmText.setVisibility(View.VISIBLE);
            confirmText.setText("Please login to view services") ;
            btnLogin.setVisibility(View.VISIBLE);
        }
        auth.getCurrentUser();

        // The button does something only while auth.getCurrentUser() is null; after that, clicks are ignored.
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (auth.getCurrentUser() == null) {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity_Single_Sign_in.class);
                    // Every login path on this screen sends the same "BA" action extra.
                    intent.putExtra("action", "BA");
                    startActivity(intent);
                }
            }
        });

        FirebaseDatabase.getInstance();
        // addValueEventListener delivers the current children first and then again after each
        // change until it is removed, and each delivery appends every child to cityList as a City.
        FirebaseDatabase.getInstance().getReference("city").addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                for (DataSnapshot citySnapshot : dataSnapshot.getChildren()) {

                    City city = citySnapshot.getValue(City.class);
                    cityList.add(city);

                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A read failure is only logged; cityList keeps whatever it already holds.
                Log.e("dd", "Failed to read user",
                        databaseError.toException());

            }

        });

        // auth.getCurrentUser() is checked at click time rather than once in onCreate, so a login finished
        // after this screen opened takes effect without recreating it.
        foodCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (auth.getCurrentUser() == null) {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity_Single_Sign_in.class);
                    intent.putExtra("action", "BA");
                    startActivity(intent);
                } else if (foodService==null) {
                    openAddServiceForm("Food");
                } else {
                    Intent intent = new Intent(getApplicationContext(), AddMenuActivity.class);
                    intent.putExtra("service", foodService);
                    startActivity(intent);
                }
            }
        });

        shopCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (auth.getCurrentUser() == null) {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity_Single_Sign_in.class);
                    intent.putExtra("action", "BA");
                    startActivity(intent);
                } else if (shopService==null) {
                    openAddServiceForm("Shop");
                } else {
                    Intent intent = new Intent(getApplicationContext(), AddMenuActivity.class);
                    intent.putExtra("service", shopService);
                    startActivity(intent);
                }
            }
        });

        serviceCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (auth.getCurrentUser() == null) {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity_Single_Sign_in.class);
                    intent.putExtra("action", "BA");
                    startActivity(intent);
                } else if (generalService==null) {
                    openAddServiceForm("Service");
                } else {
                    Intent intent = new Intent(getApplicationContext(), AddMenuActivity.class);
                    intent.putExtra("service", generalService);
                    startActivity(intent);
                }
            }
        });

        catalogueCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (auth.getCurrentUser() == null) {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity_Single_Sign_in.class);
                    intent.putExtra("action", "BA");
                    startActivity(intent);
                } else if (catalogueService==null) {
                    // The catalogue card skips openAddServiceForm and opens CreateServiceActivity
                    // directly, so no category list is loaded for it.
                    Intent intent = new Intent(getApplicationContext(), CreateServiceActivity.class);
                    intent.putExtra("service", catalogueService);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), MyCatalogueListActivity.class);
                    intent.putExtra("service", catalogueService);
                    startActivity(intent);
                }
            }
        });



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);

        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.

        if (item.getItemId() == R.id.home) {
            startActivity(new Intent(this, MainActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes this screen the same way as the system back button; returning true reports the up
        // event as handled.
        onBackPressed();
        return true;
    }

    // Loads the sales categories of the given service type, then opens the add-service form with them.
    private void openAddServiceForm(final String serviceType) {
        // orderByChild plus equalTo keeps only entries whose "type" child exactly equals
        // serviceType, for example "Food" for the food card.
        FirebaseDatabase.getInstance().getReference().child("SALES_TYPE_MASTER").orderByChild("type").equalTo(serviceType).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                categoryNames.clear();
                // The list is built as a header, then the matched names in query order, then a
                // trailing entry; with two matching entries it holds four items, and with none it
                // holds just "Select Category" and "Others".
                categoryNames.add("Select Category");
                for (DataSnapshot salesTypeSnapshot : dataSnapshot.getChildren()) {
                    SalesType salesType = salesTypeSnapshot.getValue(SalesType.class);
                    categoryNames.add(salesType.getName());

                }
                categoryNames.add("Others");
                // The form opens only from inside onDataChange, after the query has returned, so
                // the category list passed to it is complete.
                Intent intent = new Intent(getApplicationContext(), AddServiceActivity_Map.class);
                intent.putExtra("serviceType", serviceType);
                intent.putStringArrayListExtra("salesList", categoryNames);
                startActivity(intent);

            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                // If the query fails, the form never opens; the failure is only logged.
                Log.e("dd", "Failed to read user", databaseError.toException());
            }

        });
    }

}
