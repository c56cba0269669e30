/*
 * Runs the same sign-out flow as SubscriptionActivity on the subscription_hindi_activity layout,
 * without reading any preferences when created. The button signs out of Firebase, then asks the
 * GoogleApiClient from the application class to sign out of Google. Only after that result arrives
 * does it wipe "MyPrefs" and open the login screen.
 */
package com.telnovo.mycommunityapp.saathi.subscribe;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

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
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;

public class SubscriptionHindiActivity extends AppCompatActivity
        implements  GoogleApiClient.OnConnectionFailedListener{
   private GoogleApiClient apiClient;
   private FirebaseAuth auth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscription_hindi_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        Button btnPremiox = (Button) findViewById(R.id.btn_premium);
        setSupportActionBar(toolbar);
        // The title is a fixed string rather than a resource, so no locale changes it.
        setTitle("App Membership");
        ButterKnife.bind(this);
        auth = FirebaseAuth.getInstance();
        apiClient = ((MyApplication) getApplication()).createGoogleApiClient(SubscriptionHindiActivity.this, SubscriptionHindiActivity.this);
        btnPremiox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // Firebase sign-out is immediate; Google sign-out finishes later in the callback.
                auth.signOut();
                com.google.android.gms.auth.api.Auth.GoogleSignInApi.signOut(apiClient).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        // Removes every key in MyPrefs, not just login data.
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
