/*
 * Collects a city name and pin code, checks them, stores a new City record through CityRepository
 * and then moves on to another screen. onCreate reads an optional "action" extra and, when it is
 * present, a parcelled registration model. The submit click validates the input, builds the City
 * and calls saveCity, which picks the next screen from that action. The progress bar shown on
 * submit is hidden again in onResume whenever this screen comes back to the foreground.
 */
package com.telnovo.mycommunityapp.saathi.city;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.auth.FirebaseAuth;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.city.City;
import com.telnovo.mycommunityapp.base.BaseActivity;
import com.telnovo.mycommunityapp.base.ConfirmationActivity;
import com.telnovo.mycommunityapp.common.locale.LocaleHelper;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationActivity;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import java.util.ArrayList;

public class AddCityActivity extends BaseActivity {
    private EditText cityNameEdit;
    private EditText cityDescEdit;
    private Button submitButton;
    private ProgressBar progressBar;
    private FirebaseAuth firebaseAuth;
    /**
     * Set only when an "action" extra arrives; it is passed back unchanged to
     * UserRegistrationActivity when action is "B".
     */
    UserRegistrationModel registrationModel;
    /**
     * Selects the screen shown after saving: "B" in any case returns to registration, and anything
     * else, including null, goes to the confirmation screen.
     */
    String action = null;

    public AddCityActivity() {
        new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.saathi_activity_add_city);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The locale code comes from the "MyPrefs" file and defaults to "en"; the context
        // LocaleHelper returns for it supplies the title, the button label and the alert texts
        // below.
        SharedPreferences sharedPref = this.getSharedPreferences("MyPrefs", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        String localeCode = sharedPref.getString("localeCode", "en");
        final Context context = LocaleHelper.setLocale(getApplicationContext(), localeCode);
        getSupportActionBar().setTitle(context.getResources().getString(R.string.add_city));
        firebaseAuth = FirebaseAuth.getInstance();
        action = getIntent().getStringExtra("action");
        if (action != null) {
            registrationModel = getIntent().getExtras().getParcelable("userRegistrationModel");
        }
        cityNameEdit = findViewById(R.id.city_name);
        cityDescEdit = findViewById(R.id.city_desc);

        progressBar = findViewById(R.id.progressBar);
        submitButton = findViewById(R.id.sign_up_button);
        submitButton.setText(context.getResources().getString(R.string.submit_city));
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String city = cityNameEdit.getText().toString().trim();
                // The second field is read as the pin code and must be non-empty after trimming.
                String pincode = cityDescEdit.getText().toString().trim();

                if (TextUtils.isEmpty(city)) {
                    showToast(getApplicationContext(), context.getResources().getString(R.string.city_name_alert));
                    cityNameEdit.setError(context.getResources().getString(R.string.city_name_alert));
                    cityNameEdit.requestFocus(city.length());
                    return;
                }
                // Rejects names that contain . # $ [ ] / or any control character; (?s) lets .
                // also match line breaks, so text after a newline is still checked. CityRepository
                // uses the name as a database child key, and Firebase keys may not contain these
                // characters.
                if (city.matches("(?s).*[.#$\\[\\]/\\p{Cntrl}].*")) {
                    showToast(getApplicationContext(), "City cannot contain . # $ [ ] / !");
                    cityNameEdit.setError("City cannot contain . # $ [ ] / !");
                    cityNameEdit.requestFocus(city.length());
                    return;
                }
                if (TextUtils.isEmpty(pincode)) {
                    showToast(getApplicationContext(), context.getResources().getString(R.string.enter_pin_code));
                    cityDescEdit.setError(context.getResources().getString(R.string.enter_pin_code));
                    cityDescEdit.requestFocus(pincode.length());
                    return;
                }

                // Stays visible until the next screen replaces this one; onResume hides it if the
                // user comes back.
                progressBar.setVisibility(View.VISIBLE);

                City model = new City();
                model.setName(city);
                model.setPinCode(pincode);
                // New cities start with status "A". The creator is the signed-in user's email, so
                // a user must be logged in when submitting.
                model.setStatus("A");
                model.setCreatedBy(firebaseAuth.getCurrentUser().getEmail());
                model.setCreatedDate(BaseActivity.currentDate());
                saveCity(model);
            }

        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        //hide progress bar when coming back to this activity
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * Queues the database write and navigates at once, without waiting for the write to be
     * confirmed. Both branches call finish(), so pressing back on the next screen does not return
     * to this form.
     */
    private void saveCity(City model) {
        CityRepository repository = new CityRepository();
        repository.save(model);
        if ("B".equalsIgnoreCase(action)) {
            final Intent intent = new Intent(this, UserRegistrationActivity.class);
            intent.putExtra("userRegistrationModel", registrationModel);
            startActivity(intent);
            finish();
        } else {
            final Intent intent = new Intent(this, ConfirmationActivity.class);
            intent.putExtra("Message", "City Successfully Created");
            startActivity(intent);
            finish();
        }
    }


}
