/*
 * Process-wide setup: on start it turns on offline persistence for the Realtime Database and
 * initialises the ad networks and OneSignal push messaging. It also builds Google sign-in for
 * activities and keeps the last activity and client it built in fields; each createGoogleApiClient
 * call replaces both.
 */
package com.telnovo.mycommunityapp.app;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.FirebaseApp;
import com.onesignal.OneSignal;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class MyApplication extends Application {

    // Google sign-in options and client
    private GoogleSignInOptions signInOptions;
    private GoogleApiClient googleApiClient;
    public AppCompatActivity currentActivity;

    public GoogleSignInOptions buildSignInOptions(){
        // Makes sure Firebase is initialised before the sign-in options are built.
        FirebaseApp.initializeApp(this);
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.p);
        // Adds the user's email address to what sign-in requests.
        builder.requestEmail();
        signInOptions = builder.build();
        return signInOptions;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before any other use of the FirebaseDatabase instance, or the SDK throws;
        // putting it first in onCreate keeps that order.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
        AudienceNetworkAds.initialize(this);

        // Verbose output to logcat, with no on-screen alert dialogs.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE,OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");



    }
    public GoogleApiClient createGoogleApiClient(AppCompatActivity activity, GoogleApiClient.OnConnectionFailedListener googleApiClientConnectionFailedListtener){
        currentActivity = activity;
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        // Auto-manage connects the client in the activity's onStart and disconnects it in onStop,
        // and reports unresolved connection failures to the given listener.
        builder.enableAutoManage(currentActivity, googleApiClientConnectionFailedListtener);
        // The sign-in options are rebuilt on every call.
        builder.addApi(com.google.android.gms.auth.api.Auth.GOOGLE_SIGN_IN_API, buildSignInOptions());
        googleApiClient = builder.build();
        return googleApiClient;
    }

}
