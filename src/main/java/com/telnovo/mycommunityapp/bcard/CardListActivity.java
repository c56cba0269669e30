/*
 * Lists the business cards stored for one service. onCreate binds the RecyclerView through
 * ButterKnife and reads the serviceId extra from the launching intent. It then queries the
 * CARD_TEST node for children whose serviceId equals that value. The listener turns each match
 * into a BusinessCard and installs a new CardAdapter over the collected list. The toolbar's up
 * arrow goes back, while the home menu item opens FoodieMainActivity and closes this screen.
 */
package com.telnovo.mycommunityapp.bcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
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
import com.telnovo.mycommunityapp.home.FoodieMainActivity;

import java.util.ArrayList;
import java.util.List;

public class CardListActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_list_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView textView = (TextView)  findViewById(R.id.message123);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("My Card List");
        activity = this;
        // Must run before recyclerView is used below, because the binding is what assigns that
        // field from the layout.
        ButterKnife.bind(this);
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Captured by the listener, which appends to this same list on every callback.
        List<BusinessCard> cards = new ArrayList<>();
        Intent intent = getIntent();
        String serviceId = intent.getStringExtra("serviceId");
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // The listener stays attached: it fires with the current results and again after each
        // change, building a new adapter every time.
        database.getReference().child("CARD_TEST").orderByChild("serviceId").equalTo(serviceId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    BusinessCard card = dataSnapshot.getValue(BusinessCard.class);
                    cards.add(card);
                }
                CardAdapter adapter = new CardAdapter(cards, activity);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Only logs the failure; this callback sets no adapter.
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_home, menu);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // This is the menu's own home item; the toolbar's up arrow goes through
        // onSupportNavigateUp instead.
        if (id == R.id.home) {
            Intent intent = new Intent(this, FoodieMainActivity.class);
            startActivity(intent);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
