/*
 * Shows a read-only summary of the registration record passed in the intent and lets the user
 * reopen it for editing. onCreate reads a locale code saved in shared preferences and uses
 * LocaleHelper to localize the toolbar title. It then copies the record's fields into text views.
 * The floating button hands the same record to UserRegistrationActivity and closes this screen.
 */
package com.telnovo.mycommunityapp.profileview;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.common.locale.LocaleHelper;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationActivity;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WelcomeProfileActivity extends AppCompatActivity {

    Toolbar toolbar;
    Map<String, String> stringStringMap = new HashMap<>();

    TextView nameText;
    TextView mobileText;
    TextView ageText;
    TextView whatsAppText;
    TextView pinCodeText;
    TextView cityText;
    TextView locationText;

    /**
     * Placeholder instance, replaced in onCreate by the record from the intent.
     */
    UserRegistrationModel registrationModel = new UserRegistrationModel();

    List<UserRegistrationModel> pendingModels = new ArrayList<>();

    FirebaseFirestore firestore = FirebaseFirestore.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_profile_activity);
        FirebaseApp.initializeApp(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Falls back to "en" when no locale code has been saved.
        String localeCodeVal = sharedPreferences.getString("localeCode", "en");

        // Only the title string is read through this localized context; the other texts come
        // straight from the record.
        Context localeContext = LocaleHelper.setLocale(getApplicationContext(), localeCodeVal);

        Resources resources = localeContext.getResources();
        getSupportActionBar().setTitle(resources.getString(R.string.my_profile));

        FirebaseAuth mFirebaseAuth = FirebaseAuth.getInstance();
        BottomNavigationView navView = findViewById(R.id.navigation);

        // Requires the "userRegistrationModel" extra; without any extras, getExtras returns null
        // and this line throws.
        registrationModel = getIntent().getExtras().getParcelable("userRegistrationModel");
        nameText = findViewById(R.id.txt_name);
        mobileText = findViewById(R.id.txt_mobile);
        ageText = findViewById(R.id.txt_age);
        pinCodeText = findViewById(R.id.txt_pin_code);
        cityText = findViewById(R.id.txt_city);
        locationText = findViewById(R.id.txt_location);

        nameText.setText(registrationModel.getProfileName());
        mobileText.setText(registrationModel.getMobile());
        ageText.setText(registrationModel.getAge());
        // whatsAppText is not bound to any view in this screen
        if (whatsAppText != null) {
            whatsAppText.setText(registrationModel.getWhatsAppNo());
        }
        pinCodeText.setText(registrationModel.getPinCode());
        cityText.setText(registrationModel.getCity());
        locationText.setText(registrationModel.getLocation());
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Passes the shown record to the registration screen so it opens prefilled.
                Intent intent = new Intent(getApplicationContext(), UserRegistrationActivity.class);
                intent.putExtra("userRegistrationModel", registrationModel);
                startActivity(intent);
                // Closes this screen, so leaving the registration screen does not return to this
                // summary.
                finish();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return true;
    }
}
