/*
 * Hosts the signed-in home screen. It reads the stored locale, gender and society id from the
 * MyPrefs preferences, labels the toolbar and bottom menu in the chosen language, and swaps
 * fragments into the frame container as bottom items are picked. When a user is signed in,
 * onCreate starts loadUserRegistration, whose Firestore callback either sends a user without a
 * profile id to the visitor screen, or stores the profile id, starts the live interest listener
 * that fills interestedProfileIds and asks for the home fragment. That request goes through
 * showHomeWhenResumed and onPostResume, which share the resumed and homePending flags so the
 * fragment is committed only while the screen is in front. The drawer menu opens web pages, the
 * store, a share sheet or the contact screen.
 */
package com.telnovo.mycommunityapp.saathi.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fasterxml.jackson.databind.ObjectMapper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.FirebaseApp;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.MyApplication;
import com.telnovo.mycommunityapp.base.BaseActivity;
import com.telnovo.mycommunityapp.common.locale.LocaleHelper;
import com.telnovo.mycommunityapp.company.WebViewActivity;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.saathi.chat.ChatActivity;
import com.telnovo.mycommunityapp.saathi.interest.InterestModel;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;
import com.telnovo.mycommunityapp.saathi.sent.MyResponseFragment;
import com.telnovo.mycommunityapp.telnovo.ContactUsActivity;

import logging.debug.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself with the application's Google API client to hear of connection failures and
 * handles drawer item clicks; bottom navigation has its own listener inside onCreate.
 */
public class MarriageProfileMainActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener,
		NavigationView.OnNavigationItemSelectedListener {

	Toolbar toolbar;

	TextView toolbarSubtitle;
	TextView languageToggle;

	private FirebaseAuth firebaseAuth;

	String localeCode;
	String gender;
	/**
	 * Read from preferences in onCreate; stays null when no society id was saved.
	 */
	String societyId = null;

	UserRegistrationModel userRegistrationModel;

	Context localizedContext;
	/**
	 * Comma-joined ids of the profiles the user has shown interest in; null until the first
	 * interest snapshot arrives, and set to "xyz" when that snapshot has none.
	 */
	String interestedProfileIds = null;

	List<String> stubs = new ArrayList<String>();
	BottomNavigationView bottomNavigation;
	/**
	 * Passed as the id list to the home, sent, received and profile fragments, so those fragments
	 * receive "AZ" rather than real ids.
	 */
	String listFilter="AZ";

	/**
	 * Wraps the base context through LocaleHelper before the activity builds its resources.
	 */
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(LocaleHelper.wrapContext(newBase));
	}
	/**
	 * Set by the first back press and cleared by a delayed runnable 2000 ms later; a second press
	 * inside that window closes the activity.
	 */
	boolean exitPending=false;
	/**
	 * True between onPostResume and onPause; it guards fragment commits started from asynchronous
	 * callbacks.
	 */
	private boolean resumed = false;
	/**
	 * Set when the home fragment was requested while the screen was not resumed, and consumed by
	 * the next onPostResume.
	 */
	private boolean homePending = false;
	@Override
	public void onBackPressed() {
		if (exitPending) {
			// Close Activity
			super.onBackPressed();
			return;
		}
		// Schedule exit
		exitPending = true;
		Toast.makeText(this, "Please click Back again to exit", Toast.LENGTH_SHORT).show();
		// Example: presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms only show
		// the toast twice, because the flag was reset at 2000 ms.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				exitPending = false;
			}
		}, 2000);


	}
	private FirebaseFirestore firestore;
	private CollectionReference registrationQuery;
	/**
	 * Obtains the Firestore instance that loadUserRegistration later queries.
	 */
	public MarriageProfileMainActivity() {
		firestore = FirebaseFirestore.getInstance();
		registrationQuery = firestore.collection("SERVICE_REGISTRATION_MALE");
		registrationQuery.orderBy("createdDate", com.google.firebase.firestore.Query.Direction.DESCENDING);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_7phere_app);

		FirebaseApp.initializeApp(this);

		List<String> serviceIds = new ArrayList<String>();
		serviceIds.add("YOUR_SERVICE_APP_ID");
		List<String> greetings = new ArrayList<String>();
		greetings.add("Hello");

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
		toolbarSubtitle = (TextView) toolbar.findViewById(R.id.toolbar_right_subtitle);
		languageToggle = (TextView) toolbar.findViewById(R.id.toolbar_search);
		setSupportActionBar(toolbar);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		getWindow().setStatusBarColor(getResources().getColor (R.color.full_transparent));
		final Drawable upArrow = getResources().getDrawable(R.drawable.bg_toolbar);
		getWindow().setBackgroundDrawable(upArrow);

		firebaseAuth = FirebaseAuth.getInstance();
		((MyApplication)getApplication()).createGoogleApiClient(this,this);
		// Every key read here comes from the shared MyPrefs file; the stored gender picks the
		// registration collection and is handed to every fragment.
		SharedPreferences sharedPref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();

		String societyName = sharedPref.getString("society", null);
		societyId = sharedPref.getString("societyId", null);
		String androidId = sharedPref.getString("androidId", null);
		String societyAdmin = sharedPref.getString("societyAdmin", null);
		String profileId = sharedPref.getString("profileId", null);
		localeCode = sharedPref.getString("localeCode", null);
		String admin = sharedPref.getString("admin", null);
		gender = sharedPref.getString("gender", null);


		// The registration lookup uses the signed-in email, so it runs only with a current user;
		// otherwise userRegistrationModel stays null and search shows the approval toast.
		if (this.firebaseAuth.getCurrentUser() != null) {
			loadUserRegistration( gender);
		}



		System.out.println("localeCodelocaleCode"+ localeCode);
		// With no saved locale the UI uses English; the toggle always shows the name of the other
		// language, so its text tells the click handler which way to switch.
		if (localeCode == null) {
			localizedContext = LocaleHelper.setLocale(getApplicationContext(), "en");
			languageToggle.setText("हिन्दी");
		}else {
			if ("hi".equalsIgnoreCase(localeCode)) {
				languageToggle.setText("English");
			}else {
				languageToggle.setText("हिन्दी");
			}
			localizedContext = LocaleHelper.setLocale(getApplicationContext(), localeCode);
		}

		// Labels come from the localized context's resources rather than from the activity's own,
		// so they follow the chosen locale.
		Resources resources = localizedContext.getResources();

		toolbarSubtitle.setText(resources.getString(R.string.home));
		toolbarTitle.setText(resources.getString(R.string.app_name));

		((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
		bottomNavigation = (BottomNavigationView) findViewById(R.id.navigation);

		Menu menu = bottomNavigation.getMenu();
		menu.findItem(R.id.navigation_home).setTitle(resources.getString(R.string.home)) ;
		menu.findItem(R.id.navigation_search).setTitle(resources.getString(R.string.search_bottom)) ;
		menu.findItem(R.id.navigation_sent).setTitle(resources.getString(R.string.sent_bottom)) ;
		menu.findItem(R.id.navigation_received).setTitle(resources.getString(R.string.received_bottom)) ;
		menu.findItem(R.id.navigation_profile).setTitle(resources.getString(R.string.profile_bottom)) ;
		// Each item sets the subtitle and swaps the fragment; returning true marks the item as
		// selected in the bar.
		bottomNavigation.setOnNavigationItemSelectedListener(
				new BottomNavigationView.OnNavigationItemSelectedListener() {
					@Override
					public boolean onNavigationItemSelected(@NonNull MenuItem item) {
						int id = item.getItemId();
						if (id == R.id.navigation_home) {
							toolbarSubtitle.setText(resources.getString(R.string.home));
							showFragment(new homeFragment(), gender, listFilter);
							return true;
						}else if (id == R.id.navigation_search) {
							toolbarSubtitle.setText(resources.getString(R.string.search_bottom));
							// userRegistrationModel is set only after the registration query
							// completes, so until then the toast shows. Search opens only for
							// status "A", compared case-insensitively.
							if(userRegistrationModel != null && "A".equalsIgnoreCase(userRegistrationModel.getStatus())){
								// If the interest listener has not delivered yet,
								// interestedProfileIds is null and showFragment passes "XYZ"
								// instead.
								showFragment(new NewSearchProfileFragment(), gender, interestedProfileIds);
							}else {
								showCustomToast(MarriageProfileMainActivity.this, "Your profile is pending for Approval");
							}
							return true;
						} else if (id == R.id.navigation_sent) {
							toolbarSubtitle.setText(resources.getString(R.string.sent_bottom));
							showFragment(new MyResponseFragment(), gender, listFilter);
							return true;

						} else if (id == R.id.navigation_received) {
							toolbarSubtitle.setText(resources.getString(R.string.received_bottom));

							showFragment(new RequestFragment(), gender, listFilter);
							return true;
						} else if (id == R.id.navigation_profile) {
							// A signed-out user is sent to login, and the current fragment is left
							// as it was.
							if (firebaseAuth.getCurrentUser() == null) {
								Intent intent = new Intent(getApplicationContext(), LoginActivity_Single_Sign_in.class);
								startActivity(intent);
								return true;
							}else {
								toolbarSubtitle.setText(resources.getString(R.string.biodata));


								showFragment(new MyProfileFragment(), societyId, listFilter);
							}
						}
						return true;
					}
				});

		// Example: with the label "हिन्दी", a click saves "hi" and relaunches the activity, whose
		// new onCreate reads "hi" and shows "English" on the toggle. commit() returns only after
		// the value is stored, so the new instance sees it.
		languageToggle.setOnClickListener(v -> {
			if ("हिन्दी".equalsIgnoreCase(languageToggle.getText().toString())) {
				localizedContext = LocaleHelper.setLocale(getApplicationContext(), "hi");

				SharedPreferences localePref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
				SharedPreferences.Editor localeEditor = localePref.edit();
				localeEditor.putString("localeCode", "hi");
				localeEditor.commit();
			}else {
				localizedContext = LocaleHelper.setLocale(getApplicationContext(), "en");
				SharedPreferences localePref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
				SharedPreferences.Editor localeEditor = localePref.edit();
				localeEditor.putString("localeCode", "en");
				localeEditor.commit();
			}
			// Restarting and finishing is what applies the new locale, because attachBaseContext
			// and all labels are set only when the activity is created.
			Intent intent = new Intent(getApplicationContext(), MarriageProfileMainActivity.class);
			startActivity(intent);
			finish();
		});
		FloatingActionButton homeBtn = (FloatingActionButton) findViewById(R.id.fab_chat);
		homeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Chat needs a signed-in user; without one the button opens login instead.
				if (firebaseAuth.getCurrentUser() == null) {
					Intent intent = new Intent(getApplicationContext(), LoginActivity_Single_Sign_in.class);
					startActivity(intent);
				}else {
					Intent intent = new Intent(getApplicationContext(), ChatActivity.class);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Opens the app's store page in whatever app handles the link; a failure to start it is only
	 * printed.
	 */
	private void openAppStore() {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);

		try {
			Intent launchIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=com.example.mycommunityapp.saathi"));
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(launchIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadInterestedProfiles(String createdBy) {

		FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
		final DatabaseReference databaseReference = firebaseDatabase.getReference();

		// Matches every PROFILE_INTEREST child whose interestedBy equals the given creator value.
		Query mRef = databaseReference.child("PROFILE_INTEREST").orderByChild("interestedBy").equalTo(createdBy);
		ValueEventListener postListener = new ValueEventListener() {
			@Override
			public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
				// The string is rebuilt from scratch on every snapshot, because the listener stays
				// attached and fires again on each change.
				interestedProfileIds = null;

				for (DataSnapshot userSnapshot: dataSnapshot.getChildren()) {
					InterestModel interestModel = userSnapshot.getValue(InterestModel.class);
					if (interestedProfileIds == null) {
						interestedProfileIds = interestModel.getProfileId();
					}else {
						// Example: children with profile ids P1 then P2 give "P1,P2".
						interestedProfileIds = interestedProfileIds + "," +interestModel.getProfileId();
					}
				}
				// An empty result stores "xyz", so a non-null value afterwards means a snapshot
				// has arrived.
				if (interestedProfileIds == null) {
					interestedProfileIds = "xyz" ;
				}

			}

			@Override
			public void onCancelled(@NonNull DatabaseError databaseError) {
				// A cancelled read is only logged, and interestedProfileIds keeps its previous
				// value.
				Log.e("dd",
						"Failed to read user", databaseError.toException());
			}
		};
		mRef.addValueEventListener(postListener);
	}
	/**
	 * Looks up the current user's registration in the male or female collection by email and
	 * routes the user according to the result.
	 */
	private void loadUserRegistration(String gender) {
		DebugLog.d("Gender:Gender"+gender);
		String collectionName = "SERVICE_REGISTRATION_MALE";
		// Any gender other than MALE, including null, selects the female collection.
		if ("MALE".equalsIgnoreCase(gender)) {
			collectionName = "SERVICE_REGISTRATION_MALE";
		}else {
			collectionName = "SERVICE_REGISTRATION_FEMALE";
		}
		// Assumes a signed-in user; onCreate calls this only after checking getCurrentUser.
		firestore.collection(collectionName).whereEqualTo("createdBy", firebaseAuth.getCurrentUser().getEmail()).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
			@Override
			public void onComplete(@NonNull Task<QuerySnapshot> task) {
				if (task.isSuccessful()) {
					// Starts from an empty model, so a query with no documents leaves a model with
					// no profile id, which leads to the visitor screen.
					userRegistrationModel = new UserRegistrationModel();
					for (QueryDocumentSnapshot document : task.getResult()) {
						ObjectMapper gsonString = new ObjectMapper();
						// Each document overwrites the model, so with several matches the last one
						// returned wins.
						userRegistrationModel =  gsonString.convertValue(document.getData(), UserRegistrationModel.class);
					}
					DebugLog.d("userRegistrationModel:Gender"+userRegistrationModel);
					if(TextUtils.isEmpty(userRegistrationModel.getProfileId())){
						Intent intent = new Intent(getApplicationContext(),VisitorProfileMainActivity.class);
						startActivity(intent);
						finish();
					}else {
						// The interest query is keyed on the registration's createdBy value, and
						// the profile id is saved in MyPrefs before the home fragment is
						// requested.
						loadInterestedProfiles(userRegistrationModel.getCreatedBy());
						SharedPreferences sharedPref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedPref.edit();
						editor.putString("profileId", userRegistrationModel.getProfileId());
						editor.commit();
						showHomeWhenResumed();

					}
				} else {
					// On a failed query the user stays here with an error toast,
					// userRegistrationModel remains null, and home is still shown.
					Log.d("debugdebug", "Error getting documents: ", task.getException());
					showCustomToast(MarriageProfileMainActivity.this, "Unable to load your profile, please try again");
					showHomeWhenResumed();
				}
			}
		});




	}

	/**
	 * Opens a developer listing page on the store; a failure to launch it is only printed.
	 */
	private void currentTime() {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		try {
			Intent myProductsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleApps"));
			myProductsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(myProductsIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a plain-text share message that ends in the store link and lets the user pick the
	 * target app.
	 */
	private void shareApp() {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Example Apps ");
		StringBuffer buffer = new StringBuffer();
		buffer.append("\nHello,").append("\n\nRecommending Sample Saathi app where you can find trusted details of Sample Bride and Groom.\n" +
				"Biodata,Work Profile, Horoscope (Kundali) and other details. This is the perfect place to find your soulmate.").append("\n\n");
		buffer.append("https://play.google.com/store/apps/details?id=com.example.mycommunityapp.saathi");
		sendIntent.putExtra(Intent.EXTRA_TEXT, buffer.toString());
		startActivity(Intent.createChooser(sendIntent, "Share With"));
	}

	@Override
	public boolean onSupportNavigateUp() {
		Toast.makeText(getApplicationContext(), "Want to close this app", Toast.LENGTH_LONG).show();
		return true;
	}

	@SuppressWarnings("StatementWithEmptyBody")
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Handle navigation view item clicks here.
		int id = item.getItemId();
		if (id == R.id.about_telnovo) {
			Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
			intent.putExtra("url", "https://apps.example/about.html");
			startActivity(intent);
		} else if (id == R.id.nav_share) {
			shareApp();
		} else if (id == R.id.nav_update) {
			openAppStore();

		} else if (id == R.id.nav_more) {
			currentTime();
		} else if (id == R.id.nav_contact) {
			Intent intent = new Intent(this, ContactUsActivity.class);
			startActivity(intent);
		} else if (id == R.id.terms) {
			Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
			intent.putExtra("url", "file:///android_asset/Terms_Conditions.html");
			startActivity(intent);
		} else if (id == R.id.privacy) {
			Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
			intent.putExtra("url", "file:///android_asset/Privacy_Policy.html");
			startActivity(intent);
		}

		// The drawer is closed after every item, including ids not matched above.
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);
		return true;
	}

	/**
	 * Replaces whatever fragment is in frame_container and hands it the gender and an id list; a
	 * null list becomes "XYZ".
	 */
	public void showFragment(Fragment fragment, String gender, String listOfIds) {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.frame_container, fragment);
		Bundle fragmentBundle = new Bundle();
		// Always the stored gender, not the second argument
		fragmentBundle.putString("gender", this.gender);
		if (listOfIds == null) {
			fragmentBundle.putString("listOfIds", "XYZ");
		}else {
			fragmentBundle.putString("listOfIds", listOfIds);
		}
		fragment.setArguments(fragmentBundle);
		// commit() runs later and throws if the activity state has already been saved, which is
		// why asynchronous callers go through showHomeWhenResumed.
		fragmentTransaction.commit();
	}





	/** Shows the home fragment now, or at the next resume if the screen is not in front. */
	private void showHomeWhenResumed() {
		if (resumed) {
			showFragment(new homeFragment(), societyId, listFilter);
		} else {
			homePending = true;
		}
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Set before the pending check so later requests commit directly; the pending flag is
		// cleared first so the home fragment is shown once.
		resumed = true;
		if (homePending) {
			homePending = false;
			showFragment(new homeFragment(), societyId, listFilter);
		}
	}

	@Override
	protected void onPause() {
		// Cleared before the superclass call so that any callback arriving from now on defers the
		// home fragment.
		resumed = false;
		super.onPause();
	}

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
		// Connection failures of the Google API client are only logged.
		Log.d("", "onConnectionFailed:" + connectionResult);
	}

}
