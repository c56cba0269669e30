/*
 * Google sign-in screen that turns a Google account into an app session. onStart connects the API
 * client and tries a silent sign-in. Both that path and the button path (signIn, then
 * onActivityResult with RC_SIGN_IN) end in handleSignInResult, which signs in to Firebase with
 * email and password keyed on the Google email. If that fails, the user goes to
 * GoogleSignupActivity. If it succeeds, loadUserByEmail reads the USER_MASTER record once, copies
 * its fields into the "MyPrefs" preferences, restores the Saathi profile and opens MainActivity,
 * or sends the user to sign-up when no record exists. The fields userName, email, photoUrl and
 * catalogueType are set before the asynchronous callbacks that read them.
 */
package com.telnovo.mycommunityapp.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.onesignal.OneSignal;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.app.DatabaseWriter;
import com.telnovo.mycommunityapp.app.MyApplication;
import com.telnovo.mycommunityapp.company.WebViewActivity;
import com.telnovo.mycommunityapp.home1.MainActivity;
import com.telnovo.mycommunityapp.registration.GoogleSignupActivity;
import com.telnovo.mycommunityapp.seller.Service;

public class LoginActivity_Single_Sign_in extends BaseActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Filled from the Google account in handleSignInResult and read later by the asynchronous
     * callbacks and the sign-up intent extras.
     */
    String userName, email,photoUrl;
    /**
     * Request code that onActivityResult matches to know the result comes from the Google sign-in
     * intent.
     */
    private static final int RC_SIGN_IN = 7;

    String loginType, catalogueType;

    Button googleButton;
    TextView processText;
    TextView businessText;
    private FirebaseAuth firebaseAuth;

    private SignInButton signInButton;
    private GoogleApiClient googleApiClient;

    /**
     * GONE also removes the button from layout, not only from view.
     */
    private void setSignInButtonHidden(boolean hidden) {
        if (hidden) {

            signInButton.setVisibility(View.GONE);
        } else {

            signInButton.setVisibility(View.VISIBLE);
        }
    }

    private void signIn(){
        startActivityForResult( Auth.GoogleSignInApi.getSignInIntent(googleApiClient), RC_SIGN_IN);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    @Override
    public void onClick(View view) {
        // The custom Google button and the standard SignInButton both start the same sign-in flow.
        if (view.getId() == R.id.google || view.getId() == R.id.btn_sign_in) {
            signIn();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login_single_sign_in);

        Bundle extras = getIntent().getExtras();

        Service service = null;
        // getExtras returns null when the activity was started without extras, hence the guard.
        if (extras != null) {

            service = extras.getParcelable("service");
        }

        String action = getIntent().getStringExtra("action");
        catalogueType = getIntent().getStringExtra("catalogueType");
        loginType = getIntent().getStringExtra("loginType");
        timber.log.Timber.d("loginType:loginType" + loginType);
        signInButton = (SignInButton) findViewById(R.id.btn_sign_in);
        googleButton = (Button) findViewById(R.id.google);
        Button otpButton = (Button) findViewById(R.id.otp);

        processText = (TextView) findViewById(R.id.txt_process);
        businessText = (TextView) findViewById(R.id.txt_business);
        businessText.setVisibility(View.GONE);
        // The constant is the receiver, so a null loginType gives false and the business text
        // stays hidden.
        if ("S".equalsIgnoreCase(loginType)) {
            businessText.setVisibility(View.VISIBLE);
        }
        processText.setVisibility(View.GONE);
        signInButton.setOnClickListener(this);
        googleButton.setOnClickListener(this);

        TextView businessCatalog = (TextView) findViewById(R.id.text_business_catalog);
        otpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),
                        OTPLoginActivity.class);
                startActivity(intent);
            }
        });

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent intent = new Intent(getApplicationContext(),
                        WebViewActivity.class);
                intent.putExtra("url", "https://sample.example");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }
        };
        TextView close = (TextView) findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        SpannableString ss = new SpannableString("www.sample.example");
        ss.setSpan(clickableSpan, 0, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = (TextView) findViewById(R.id.company);
        textView.setText(ss);
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // initiate the firebase auth object

        firebaseAuth = FirebaseAuth.getInstance();

        // The options come from the application object and are used here only to give the button
        // the same scopes as the sign-in request.
        GoogleSignInOptions gso = ((MyApplication) getApplication()).buildSignInOptions();

        // The activity is passed as the connection-failed listener, so failures reach
        // onConnectionFailed.
        googleApiClient = ((MyApplication) getApplication()).createGoogleApiClient(this, this);

        // Set the dimensions of the sign-in button.
        signInButton.setSize(SignInButton.SIZE_WIDE);
        signInButton.setScopes(gso.getScopeArray());


    }

    @Override
    public void onDestroy() {

        super.onDestroy();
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
    protected void onStart() {
        super.onStart();
        // With no network neither the connection nor the silent sign-in is attempted, and the user
        // must use a button.
        if (isNetworkConnected()) {
            googleApiClient.connect();
            OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(googleApiClient);
            if (opr.isDone()) {
                // If the user's cached credentials are valid, the OptionalPendingResult will be "done"
                // and the GoogleSignInResult will be available instantly.
                Log.d("TAG", "Got cached sign-in");
                handleSignInResult(opr.get());
            } else {
                // Otherwise wait for the silent sign-in attempt to finish.

                opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                    @Override
                    public void onResult(GoogleSignInResult result) {
                        handleSignInResult(result);
                    }
                });
            }
        }

    }

    /**
     * Called with silent sign-in results as well as interactive ones, so the same path runs on
     * every start with cached credentials.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {

            // Signed in successfully, show authenticated UI.
            processText.setVisibility(View.VISIBLE);
            GoogleSignInAccount acct = result.getSignInAccount();

            userName = acct.getDisplayName();

            // When the account has no photo, photoUrl keeps its previous value, which is null on a
            // fresh activity.
            if (acct.getPhotoUrl() != null) {
                photoUrl = acct.getPhotoUrl().toString();
            }
            email = acct.getEmail();

            // The listener is registered with the activity, so the Tasks API drops it when the
            // activity stops.
            firebaseAuth.signInWithEmailAndPassword(email, "123456").addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(Task<AuthResult> task) {
                    // A failed Firebase sign-in is handled as "no app account": the Google details
                    // go to sign-up and this screen finishes.
                    if (!task.isSuccessful()) {
                        System.out.println("failed" + email);
                        Intent intent = new Intent(LoginActivity_Single_Sign_in.this, GoogleSignupActivity.class);
                        intent.putExtra("name", userName);
                        intent.putExtra("email", email);
                        intent.putExtra("photo", photoUrl);
                        intent.putExtra("catalogueType", catalogueType);

                        startActivity(intent);
                        finish();

                    } else {
                       loadUserByEmail(email);

                    }
                }
            });

            // Runs right after the Firebase call is started, without waiting for its result, so
            // name and photo are stored whatever the outcome.
            SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("name", userName);
            editor.putString("personPhotoUrl", photoUrl);
            editor.commit();
        } else {
            // Signed out, show unauthenticated UI.
            setSignInButtonHidden(false);
        }
    }

    /**
     * The result arrives later in the listener; the return value is always true and says nothing
     * about whether a user was found.
     */
    public boolean loadUserByEmail(String email) {
        System.out.println("mailmail"+email);
        DatabaseReference databaseReference;
        databaseReference = FirebaseDatabase.getInstance().getReference();
        // Read once: the playerId write below, or a later change to the record, must not open home again.
        databaseReference.child("USER_MASTER").orderByChild("email").equalTo(email).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                LoginUserModel userEntity = null;
                // The query can return several children; only the last one in snapshot order is
                // kept.
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    userEntity = snapshot.getValue(LoginUserModel.class);

                }
                if (userEntity != null) {
                    System.out.println("useruser"+userEntity.toString());
                    SharedPreferences prefs = getSharedPreferences("MyPrefs",
                            MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("admin", userEntity.getAdminRole());
                    editor.putString("communityAdminRole", userEntity.getCommunityAdminRole());
                    editor.putString("city", userEntity.getCity());
                    editor.putString("name", userEntity.getName());
                    editor.putString("email", userEntity.getEmail());
                    editor.putString("language", userEntity.getLanguage());
                    String playerId = userEntity.getPlayerId();
                    // A record without a player id gets the current OneSignal device user id,
                    // which is also written back to the database.
                    if(userEntity.getPlayerId() == null) {
                        playerId = OneSignal.getDeviceState().getUserId();
                        userEntity.setPlayerId(playerId);
                        new DatabaseWriter().saveUser(userEntity);
                    }
                    editor.putString("playerId", playerId);
                    editor.putString("userProfileImg", userEntity.getUserProfileImg());
                    editor.putString("countryCode", userEntity.getCountryCode());
                    editor.putString("dialingCode",userEntity.getDialingCode());
                    editor.putString("countyName",userEntity.getCountry());
                    editor.commit();
                    // Runs after the commit; its Firestore queries are asynchronous, so
                    // MainActivity may start before gender and profileId are stored.
                    restoreSaathiProfile(prefs);
                    Intent intent = new Intent(LoginActivity_Single_Sign_in.this,
                            MainActivity.class);

                    startActivity(intent);
                    finish();

                } else {
                    Intent intent = new Intent(LoginActivity_Single_Sign_in.this,
                            GoogleSignupActivity.class);
                    intent.putExtra("name", userName);
                    // The parameter email hides the field, so the outer field is named explicitly
                    // here.
                    intent.putExtra("email", LoginActivity_Single_Sign_in.this.email);
                    intent.putExtra("photo", photoUrl);
                    intent.putExtra("catalogueType", catalogueType);

                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.d("TAG", "loadUserByEmail:onCancelled " + databaseError);
                processText.setVisibility(View.GONE);
                setSignInButtonHidden(false);
                Toast.makeText(LoginActivity_Single_Sign_in.this, "Unable to sign in. Please try again.", Toast.LENGTH_LONG).show();
            }
        });


        return true;
    }

    /**
     * The Saathi screens read "gender" and "profileId", which only the profile sign-up writes:
     * after a sign-in they are restored from the user's own profile (createdBy), male or female.
     * A previous user's values are removed first, so a user without a profile has none.
     */
    static void restoreSaathiProfile(final SharedPreferences prefs) {
        // The removal is committed synchronously before any query starts, so a late result cannot
        // be wiped by it.
        prefs.edit().remove("gender").remove("profileId").commit();
        // Needs a signed-in Firebase user; it is called only after signInWithEmailAndPassword has
        // succeeded.
        String createdBy = FirebaseAuth.getInstance().getCurrentUser().getEmail();
        // Both collections are queried in parallel; if both contain a matching document, whichever
        // callback finishes last sets the values.
        for (String collection : new String[] {"SERVICE_REGISTRATION_MALE", "SERVICE_REGISTRATION_FEMALE"}) {
            FirebaseFirestore.getInstance().collection(collection).whereEqualTo("createdBy", createdBy).get()
                    .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                        @Override
                        public void onSuccess(QuerySnapshot snapshot) {
                            for (QueryDocumentSnapshot document : snapshot) {
                                // Each matching document overwrites the previous one, so with
                                // several matches the last one iterated wins.
                                prefs.edit().putString("gender", (String) document.getData().get("sex"))
                                        .putString("profileId", (String) document.getData().get("profileId")).commit();
                            }
                        }
                    });
        }
    }

    /**
     * Only logged; the sign-in buttons stay visible.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // An unresolvable error has occurred and Google APIs (including Sign-In) will not
        // be available.
        Log.d("uu", "onConnectionFailed:" + connectionResult);
    }

    /**
     * Empty, but required because the class implements AdapterView.OnItemSelectedListener.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
