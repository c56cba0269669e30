/*
 * Shows a full-screen confirmation page whose text comes from the launching intent's "Message"
 * extra, with a fixed image loaded by Glide from a Firebase Storage address. The toolbar holds the
 * page title and an up arrow that acts like the back key. The login button signs the current
 * Firebase user out and then opens the single sign-in screen.
 */
package com.telnovo.mycommunityapp.saathi.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import com.google.firebase.auth.FirebaseAuth;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;

public class Confirm extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //make full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title request just above and these fullscreen flags must both come before
        // setContentView, because Android throws if a window feature is requested after content
        // has been added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //set layout
        setContentView(R.layout.saathi_activity_confirm);
        //create a toolbar on top of the screen
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar only returns the toolbar because setSupportActionBar ran just
        // before, and the title call further down relies on the same order.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        //display
        TextView textView = findViewById(R.id.confirm);
        ImageView imageView = findViewById(R.id.img_confirm);

        //set title of the page
        getSupportActionBar().setTitle("");
        // The action bar's own title is blanked, so only the "Confirmation" text in the toolbar's
        // custom TextView shows, not the two titles together.
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText("Confirmation");
        // If the caller sent no "Message" extra, getStringExtra gives null and the text view stays
        // empty.
        textView.setText(getIntent().getStringExtra("Message"));
        String imageId = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/app%2Fbiadata.jpg?alt=media&token=YOUR_STORAGE_TOKEN";
        // Glide is bound to the application context, not this activity, so the load is tied to the
        // app's lifecycle and is not cancelled when this activity stops.
        RequestBuilder thumbnailRequest = Glide
                .with(getApplicationContext())
                .load(imageId);
        thumbnailRequest.thumbnail(0.5f);
        thumbnailRequest.into(imageView);

        String action = getIntent().getStringExtra("action");
        String mobileNo = getIntent().getStringExtra("mobileNo");

        Button login = findViewById(R.id.login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signing out first means the login screen opens with no Firebase user, so a fresh
                // sign-in is needed. This activity is not finished, so pressing back on the login
                // screen returns here.
                FirebaseAuth.getInstance().signOut();
                Intent loginIntent = new Intent(Confirm.this, LoginActivity_Single_Sign_in.class);
                startActivity(loginIntent);

            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up delegates to back so that both exits behave the same; returning true tells the
        // framework that the navigation was handled.
        onBackPressed();
        return true;
    }


}
