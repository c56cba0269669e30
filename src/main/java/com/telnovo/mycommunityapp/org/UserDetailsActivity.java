/*
 * Shows the details of one member passed in the launching intent and offers actions on that
 * member. onCreate reads the member under "member", fills the name, joining date and membership
 * label, and prepares a spinner that the edit link swaps in for the label. The approve button
 * appears only for pending members; tapping it rewrites the member as active through a Firestore
 * batch and opens OrgMainActivity. The WhatsApp and call buttons both use the member's mobile
 * number, and the storage and call permissions are requested at runtime on Android 6.0 and later.
 */
package com.telnovo.mycommunityapp.org;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.storage.FirebaseStorage;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.home.FoodieMainActivity;
import com.telnovo.mycommunityapp.registration.MemberProfileModel;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserDetailsActivity extends BaseActivity {


    /**
     * Assigned in onCreate and hidden in onResume; the lifecycle always runs onCreate first, so it
     * is set by then.
     */
    private ProgressBar progressBar;
    private TextView nameText;
    EditText membershipType;
    Spinner memberTypeSpinner;
    /**
     * The member read from the intent; the contact buttons and approval all act on this instance.
     */
    MemberProfileModel member;
    List<String> memberTypeOptions = new ArrayList<>();
    LinearLayout membershipLayout;
    private ImageView profileImage;

    public UserDetailsActivity() {
        new HashMap<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_member_details_activity);
        // The layout holds an EditText for the membership type; this keeps the soft keyboard
        // closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        overridePendingTransition(R.animator.lefttorigthin, R.animator.lefttorightout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        profileImage = findViewById(R.id.imageView);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Member Details");
        // Requires the launching intent to carry a parcelable under "member", as MemberViewHolder
        // sets. If the intent has no extras, getExtras() returns null and this line throws.
        member = getIntent().getExtras().getParcelable("member");


        RequestBuilder requestBuilder = Glide.with(this).load(member.getImageId());
        // The logowhite image shows until the member's photo loads.
        requestBuilder.placeholder(R.mipmap.logowhite);
        requestBuilder.into(profileImage);
        FirebaseAuth auth = FirebaseAuth.getInstance();
        LinearLayout layer1 = (LinearLayout) findViewById(R.id.layer1);
        membershipLayout = (LinearLayout) findViewById(R.id.layer2);
        nameText = (TextView) findViewById(R.id.txt_name);

        nameText.setText(member.getMemberName());
        TextView joinTime = (TextView) findViewById(R.id.txt_joining_time);
        joinTime.setText(member.getCreatedDate());
        membershipType = (EditText) findViewById(R.id.txt_membership_type);
        membershipType.setText(getMembershipTypeLabel(member.getMembershipType()));
        TextView offerPrice = (TextView) findViewById(R.id.txt_offer_price);
        TextView editMembershipType = (TextView) findViewById(R.id.txt_membership_edit);
        // The listener reads memberTypeSpinner, which is assigned a few lines later. That works
        // because a tap can only arrive after onCreate has returned.
        editMembershipType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit mode replaces the read-only label with the spinner and hides the layer2
                // section.
                membershipType.setVisibility(View.GONE);
                memberTypeSpinner.setVisibility(View.VISIBLE);
                membershipLayout.setVisibility(View.GONE);
            }
        });
        memberTypeSpinner = (Spinner) findViewById(R.id.spinner_member_type);
        // Index 0 is a prompt. Indexes 1 to 3 are the same three labels that
        // getMembershipTypeLabel returns for "CM", "LM" and anything else.
        memberTypeOptions.add("Select MemberShip type");
        memberTypeOptions.add("संरक्षक सदस्य");
        memberTypeOptions.add("आजीवन सदस्य");
        memberTypeOptions.add("साधारण सदस्य");


        // spinner_item_black draws the closed spinner; the stock dropdown layout draws the open
        // list.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item_black,
                memberTypeOptions);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        memberTypeSpinner.setAdapter(adapter);

        //initializing progressBar from layout
        progressBar = (ProgressBar) findViewById(R.id.progressBar);


        // Runtime permission checks exist only from API 23. Below that, permissions are granted at
        // install, so both blocks are skipped. The write and read permissions are requested in
        // separate calls with request codes 100 and 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                requestPermissions(permissions, 100);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                String permissions[] = {Manifest.permission.READ_EXTERNAL_STORAGE};
                requestPermissions(permissions, 1);
            }
        }


        FirebaseStorage.getInstance().getReference();
        FloatingActionButton approve = (FloatingActionButton) findViewById(R.id.approve);

        // Only pending members can be approved
        if ("P".equalsIgnoreCase(member.getStatus())) {
            approve.setVisibility(View.VISIBLE);
        }


        approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // approveMembers works on a list, so the single member is wrapped in a one-element
                // list.
                List<MemberProfileModel> list = new ArrayList<>();
                list.add(member);
                approveMembers(list);
            }
        });
        FloatingActionButton whatsApp = findViewById(R.id.whatsApp);
        whatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PackageManager pm = getPackageManager();
                Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);
                try {
                    String toNumber = "91" + member.getMobile();
                    String text = "";
                    String url = "https://api.whatsapp.com/send?phone=+" + toNumber + "&text=" + URLEncoder.encode(text, "UTF-8");

                    // Prefer WhatsApp, fall back to WhatsApp Business
                    String WhApp = "com.whatsapp";
                    boolean isWhAppInstalled = isPackageInstalled(WhApp);
                    if (isWhAppInstalled) {
                        whatsappIntent.setPackage(WhApp);
                    } else {
                        // If neither app is installed, the package is still set. resolveActivity
                        // then returns null and the not-installed toast is shown.
                        WhApp = "com.whatsapp.w4b";
                        whatsappIntent.setPackage(WhApp);
                    }
                    whatsappIntent.setData(Uri.parse(url));
                    if (whatsappIntent.resolveActivity(pm) != null) {
                        startActivity(whatsappIntent);
                    } else {
                        Toast.makeText(getApplicationContext(), "Whats app not installed", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Whats app not installed", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
        FloatingActionButton call = findViewById(R.id.call);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the member's mobile number exactly as stored, with no country prefix,
                // unlike the WhatsApp path.
                callNumber(member.getMobile());
            }
        });

    }

    private void callNumber(String number) {
        // On API 23 and later without CALL_PHONE, this only asks for the permission and places no
        // call, so the user must tap again after granting it. ACTION_CALL dials straight away
        // instead of opening the dialer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 100);
        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + number));
            startActivity(callIntent);
        }
    }

    /**
     * Case-insensitive mapping of the stored code to a display label. "CM" and "LM" get their own
     * labels; any other value, including null, falls through to the third label.
     */
    private String getMembershipTypeLabel(String membershipType) {
        if ("CM".equalsIgnoreCase(membershipType)) {
            return "संरक्षक सदस्य";
        } else if ("LM".equalsIgnoreCase(membershipType)) {
            return "आजीवन सदस्य";
        }
        return "साधारण सदस्य";
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not on the device, which is
     * turned into false. GET_ACTIVITIES only adds detail to the returned info, and that info is
     * not read.
     */
    private boolean isPackageInstalled(String pacakageName) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(pacakageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The R.id.home menu item returns to FoodieMainActivity and closes this screen. The item
        // is still passed to super afterwards, and super's result is returned.
        if (id == R.id.home) {
            startActivity(new Intent(getApplicationContext(), FoodieMainActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the progress bar each time the screen comes to the foreground.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button rather than starting a new activity.
        onBackPressed();
        return true;
    }

    /**
     * Each member is written in full with status "A" and a fresh update time, all in one batch, so
     * the documents change together or not at all.
     */
    private void approveMembers(List<MemberProfileModel> memberProfileModels) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        CollectionReference memberColl = db.collection("MEMBER_PROFILE");
        WriteBatch batch = db.batch();
        for (int i = 0; i < memberProfileModels.size(); i++) {
            MemberProfileModel member = memberProfileModels.get(i);
            member.setLastUpdateDate(currentTimeMillis());
            member.setStatus("A");
            // The document id is the member id. set() without merge options replaces the whole
            // stored document with the model's fields.
            batch.set(memberColl.document(member.getMemberId()), member);
        }
        // commit() returns a task that is not waited on, so OrgMainActivity opens before the write
        // completes. This activity is not finished and stays on the back stack.
        batch.commit();
        Intent intent2 = new Intent(getApplicationContext(), OrgMainActivity.class);
        startActivity(intent2);
    }


}
