/*
 * Shows a confirmation screen whose message text and next destination come from the launching
 * intent's Message and actionPage extras. The title and button label are read from resources of a
 * context localised with the language code saved in the MyPrefs preferences, which defaults to en.
 * Tapping the button opens the login screen when actionPage equals LogIn ignoring case. Any other
 * value, including a missing one, opens the profile home screen. Either way this activity is
 * finished, so pressing back does not return to it.
 */
package com.telnovo.mycommunityapp.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.common.locale.LocaleHelper;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.saathi.home.MarriageProfileMainActivity;

public class ConfirmationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only because setSupportActionBar ran on the line
        // above.
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //Get language Code from shared preference and initialize the current language
        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        prefs.edit();
        String localeCode = prefs.getString("localeCode", "en");

        // Strings come from the localised context's resources rather than this activity's own, so
        // the title and button label follow the saved language even if the activity's
        // configuration differs.
        Context context1 = LocaleHelper.setLocale(getApplicationContext(), localeCode);
        Resources resources = context1.getResources();
        setTitle(resources.getString(R.string.confirmation));

        TextView tv = (TextView) findViewById(R.id.confirm);
        tv.setText(getIntent().getStringExtra("Message"));
        final String actionPage = getIntent().getStringExtra("actionPage");

        Button btnLogin = (Button) findViewById(R.id.login);
        btnLogin.setText(resources.getString(R.string.home));
        btnLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if("LogIn".equalsIgnoreCase(actionPage)) {
                    Intent intent = new Intent(ConfirmationActivity.this, LoginActivity_Single_Sign_in.class);
                    startActivity(intent);
                    finish();
                }else{
                    Intent intent = new Intent(ConfirmationActivity.this, MarriageProfileMainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        // Makes the toolbar's up arrow behave like back, returning to whatever started this
        // screen.
        onBackPressed();//pressing back works
        return true;
    }

}
