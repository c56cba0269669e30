/*
 * Shows a membership screen. Its toolbar is titled "Membership", and the status bar is transparent
 * over the toolbar background drawable. The home button opens MainActivity and finishes this
 * activity.
 */
package com.telnovo.mycommunityapp.subscribe;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.firebase.auth.FirebaseAuth;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.home1.MainActivity;

import java.util.ArrayList;

public class SubscriptionActivity extends AppCompatActivity{

    public SubscriptionActivity() {
        new ArrayList<>();
        new ArrayList<>();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscription_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);


        final Button homeButton = (Button) findViewById(R.id.btn_home);
        final Button freeScheemeButton = (Button) findViewById(R.id.btn_free);

        setSupportActionBar(toolbar);

        setTitle("Membership");
        // Runs after setContentView, so the views it binds already exist in the layout.
        ButterKnife.bind(this);
        final FirebaseAuth mAuth = FirebaseAuth.getInstance();

        // setStatusBarColor on the next line only takes effect when the window draws the system
        // bar backgrounds itself.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //below line to make your status bar[upper Part] transparent
        getWindow().setStatusBarColor(getResources().getColor(R.color.full_transparent));

        // The window background shows through the transparent status bar, so the toolbar drawable
        // fills the area behind it.
        Drawable background = getResources().getDrawable(R.drawable.bg_toolbar);
        getWindow().setBackgroundDrawable(background);

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                // Finishing here means that going back from MainActivity does not return to the
                // membership screen.
                finish();
            }
        });

    }
}
