/*
 * Screen for adding a city. It reads a pin code and a city name, checks them, writes a City record
 * to the Firebase Realtime Database under city/<name>, and then opens the city list. All of this
 * runs in the submit button's listener. The toolbar's home menu item goes to FoodieMainActivity,
 * and up navigation acts as back.
 */
package com.telnovo.mycommunityapp.city;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.home.FoodieMainActivity;

import java.util.ArrayList;

public class AddCitySocietyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set only when a submit passes validation.
     */
    private DatabaseReference cityRef;
    /**
     * Used to record the signed-in user's email on the new city.
     */
    private FirebaseAuth auth;
    EditText pinCodeInput;
    EditText cityInput;

    public AddCitySocietyActivity() {
        new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_society);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Add Location");
        Button signUp = (Button)findViewById(R.id.button);
        Button login = (Button)findViewById(R.id.btn_login);
        auth=FirebaseAuth.getInstance();
        cityInput= findViewById(R.id.txt_city);
        pinCodeInput=findViewById(R.id.txt_pinCode);
        signUp.setOnClickListener(this);
        // A view holds one click listener, so this one replaces the listener set on the line above
        // and handles every submit.
        signUp.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The checks stop at the first failure, in this order: empty pin code, empty city,
            // then forbidden characters in the city. Each failure shows a toast, marks the field
            // with an error and focuses it.
            if (TextUtils.isEmpty(pinCodeInput.getText())) {
                Toast.makeText(getApplicationContext(), "Enter Pin Code !", Toast.LENGTH_SHORT).show();
                    pinCodeInput.setError("Enter Pin Code !");
                    pinCodeInput.requestFocus(pinCodeInput.getText().length());
                  return;
            }
            if (TextUtils.isEmpty(cityInput.getText())) {
                Toast.makeText(getApplicationContext(), "Enter City !", Toast.LENGTH_SHORT).show();
                cityInput.setError("Enter City !");
                cityInput.requestFocus(cityInput.getText().length());
                return;
            }
            // The city name becomes a database key, and Realtime Database keys may not contain . #
            // $ [ ] / or control characters. (?s) lets .* cross line breaks, so such a character
            // is found anywhere in the input, e.g. "St. Louis" is rejected.
            if (cityInput.getText().toString().matches("(?s).*[.#$\\[\\]/\\p{Cntrl}].*")) {
                Toast.makeText(getApplicationContext(), "City cannot contain . # $ [ ] / !", Toast.LENGTH_SHORT).show();
                cityInput.setError("City cannot contain . # $ [ ] / !");
                cityInput.requestFocus(cityInput.getText().length());
                return;
            }
            // Both fields are non-empty and the city is usable as a key from here on.
            cityRef = FirebaseDatabase.getInstance().getReference("city");
            City city =new City();
            city.setName(cityInput.getText().toString());
            city.setPinCode(pinCodeInput.getText().toString());
            // With no signed-in user, createdBy is stored as null.
            city.setCreatedBy(auth.getCurrentUser() == null ? null : auth.getCurrentUser().getEmail());
            city.setStatus("A");
            city.setCreatedDate(currentDate());
            // setValue replaces whatever is already at that key, so a second city with the same
            // name overwrites the first. The write finishes asynchronously, and the list opens
            // without waiting for it.
            cityRef.child(city.getName()).setValue(city);
            // This activity isn't finished, so it stays on the back stack under the list.
            Intent intent = new Intent(getApplicationContext(), CityListActivity.class);
            startActivity(intent);
        }
    });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // Finishing here keeps back navigation from returning to this form after going home.
            case R.id.home:
                Intent it = new Intent(this, FoodieMainActivity.class);
                startActivity(it);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }
}
