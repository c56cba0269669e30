/*
 * Screen for composing a message to all members of one city, which arrives as the "city"
 * Parcelable extra. When Send is pressed with non-empty text, currentTime queries Firestore
 * MEMBER_PROFILE for members whose location equals the city name, collects their player ids and
 * passes them with the text to SendNotificationTask. Meanwhile the click handler stores a
 * NotificationModel with the text, sender email and date under a new key in the MESSAGE_HISTORY
 * database node, then opens NotificationCityListActivity. The history write and the screen change
 * do not wait for the member query, so the history entry is written whether or not sending
 * succeeds.
 */
package com.telnovo.mycommunityapp.notification;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.fasterxml.jackson.databind.ObjectMapper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.city.City;
import com.telnovo.mycommunityapp.home.FoodieMainActivity;
import com.telnovo.mycommunityapp.registration.MemberProfileModel;
import com.telnovo.mycommunityapp.saathi.onsignal.SendNotificationTask;

import java.util.ArrayList;

public class AndroidMsgActivity extends BaseActivity implements View.OnClickListener{
    private DatabaseReference messageHistoryRef;
    private FirebaseAuth firebaseAuth;
    EditText messageInput;
    City city;
    /**
     * Replaced by a new list on each successful query, so ids from an earlier send are not carried
     * over.
     */
    ArrayList<String> playerIds=new ArrayList<>();


    // Collects the player ids of all members in the selected city and sends them the message
    private void currentTime(){

        // city must already be set by onCreate; members match only when location equals the city
        // name exactly.
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("MEMBER_PROFILE").whereEqualTo("location", city.getName())
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            playerIds = new ArrayList<>();
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                // Jackson maps each document's field map onto the model;
                                // convertValue throws IllegalArgumentException if the map cannot
                                // be mapped, for example because of an unknown field.
                                MemberProfileModel txnDetail = new ObjectMapper().convertValue(document.getData(), MemberProfileModel.class);
                                playerIds.add(txnDetail.getPlayerId());
                            }
                            // The text is read when the query finishes, not when Send was pressed,
                            // and goes in as a one-item list; execute receives the ids first and
                            // the contents second.
                            ArrayList contents = new ArrayList();
                            contents.add(messageInput.getText().toString());
                            new SendNotificationTask()
                                    .execute(playerIds, contents);
                        } else {
                            Log.d("memberquery", "Error getting documents: ", task.getException());
                            // Failure only shows a toast; the click handler has already written
                            // the history entry by this time.
                            Toast.makeText(getApplicationContext(), "Message not sent", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_android_msg);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Message");
        Button send = (Button) findViewById(R.id.button);

        firebaseAuth = FirebaseAuth.getInstance();
        messageInput = (EditText) findViewById(R.id.txt_message);

        // getExtras returns null if the intent has no extras, so this screen must be started with
        // the "city" extra.
        Bundle b =getIntent().getExtras();

        city = b.getParcelable("city");

        send.setOnClickListener(this);

        // A View keeps a single click listener, so this one replaces the listener set just above.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isEmpty is true for null or zero-length text only, so text made of spaces still
                // counts as a message.
                if(TextUtils.isEmpty(messageInput.getText())){
                    Toast.makeText(getApplicationContext(), "Enter Message !", Toast.LENGTH_SHORT).show();
                    messageInput.setError("Enter Message !");
                    messageInput.requestFocus(messageInput.getText().length());
                }
                else {

                    // Starts the asynchronous member query; the steps below run before its result
                    // arrives.
                    currentTime();
                    messageHistoryRef = FirebaseDatabase.getInstance().getReference("MESSAGE_HISTORY");

                    NotificationModel orderDetailHead = new NotificationModel();
                    orderDetailHead.setMessage(messageInput.getText().toString());
                    orderDetailHead.setEmail(firebaseAuth.getCurrentUser().getEmail());
                    String todayDate = currentDate();
                    orderDetailHead.setDate(todayDate);

                    // push().getKey() makes a unique, time-ordered key on the device, so each
                    // message gets its own child node.
                    messageHistoryRef.child(messageHistoryRef.push().getKey()).setValue(orderDetailHead);

                    // This screen is not finished, so going back from the city list returns here.
                    Intent activityChangeIntent = new Intent(getApplicationContext(), NotificationCityListActivity.class);
                    startActivity(activityChangeIntent);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves the same as the back button.
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {
            // The home item from the inflated menu opens FoodieMainActivity and finishes this
            // screen, removing it from the back stack.
            case R.id.home:

                startActivity(new Intent(this, FoodieMainActivity.class));
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
