/*
 * Shows a membership confirmation screen in the saved language and signs the user out from its
 * button. onCreate reads profileId and localeCode from the "MyPrefs" preferences. LocaleHelper
 * turns the code into a localized Context, and all texts come from that context's resources. The
 * button first signs out of Firebase, then asks the GoogleApiClient from the application class to
 * sign out of Google. Only when that result arrives are preferences wiped and the login screen
 * opened.
 */
package com.telnovo.mycommunityapp.saathi.subscribe;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.MyApplication;
import com.telnovo.mycommunityapp.common.locale.LocaleHelper;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;

public class SubscriptionActivity extends AppCompatActivity
        implements  GoogleApiClient.OnConnectionFailedListener{
   private GoogleApiClient apiClient;
   private FirebaseAuth auth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saathi_subscription_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        Button btnPremiox = (Button) findViewById(R.id.btn_premium);
        TextView messageText = (TextView) findViewById(R.id.txt_message);
        TextView profileIdText = (TextView) findViewById(R.id.profile_id);
        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Null when never saved, in which case the label reads "... : null".
        String profileId = prefs.getString("profileId", null);
        // Falls back to "en" when no locale has been stored.
        String value = prefs.getString("localeCode", "en");
        // Strings are read from this returned context rather than the activity, so they follow the
        // saved locale, not the device setting.
        Context context = LocaleHelper.setLocale(getApplicationContext(), value);
        messageText.setText(context.getResources().getString(R.string.congratulation));
        btnPremiox.setText(context.getResources().getString(R.string.home));
        profileIdText.setText(context.getResources().getString(R.string.profile_id)+" : "+profileId);
        setSupportActionBar(toolbar);
        setTitle(context.getResources().getString(R.string.app_membership));
        ButterKnife.bind(this);
        auth = FirebaseAuth.getInstance();
        // The client is kept for the Google sign-out run when the button is pressed.
        apiClient = ((MyApplication) getApplication()).createGoogleApiClient(SubscriptionActivity.this, SubscriptionActivity.this);
        btnPremiox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // Firebase sign-out runs at once; the Google sign-out below completes
                // asynchronously.
                auth.signOut();
                com.google.android.gms.auth.api.Auth.GoogleSignInApi.signOut(apiClient).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        // Removes every key in MyPrefs, including profileId and localeCode, so a
                        // later localeCode read gets the "en" default.
                        editor.clear();
                        editor.apply();
                        finish();
                        Intent intent = new Intent(getApplicationContext(), LoginActivity_Single_Sign_in.class);
                        startActivity(intent);
                        finish();
                    }
                });

            }
        });
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Connection failures are only logged.
        Log.d("", "onConnectionFailed:" + connectionResult);
    }
}
