/*
 * Confirmation screen: onCreate sets the title, builds the thank-you text with the order number
 * from the intent, and turns a button from the shared layout into the way back home.
 */
package com.telnovo.mycommunityapp.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.saathi.home.MarriageProfileMainActivity;

/**
 * Shown after a Play Billing subscription purchase is recorded: the order number from the
 * "orderNo" extra, and a button back to the marriage-profile home.
 */
public class OrderSuccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.order_placed));

        TextView message = findViewById(R.id.confirm);
        // If the "orderNo" extra is missing, string concatenation puts the text "null" after
        // "Order No: ".
        message.setText(getString(R.string.thank_you) + "\nOrder No: " + getIntent().getStringExtra("orderNo"));

        // The layout's button with id login is relabelled and reused as the home button here.
        Button home = findViewById(R.id.login);
        home.setText(R.string.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OrderSuccessActivity.this, MarriageProfileMainActivity.class));
                // finish closes this screen after starting the home screen, so Back from there
                // does not return to the confirmation.
                finish();
            }
        });
    }
}
