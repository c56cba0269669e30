/*
 * Confirmation screen that shows the text passed in the "Message" extra and moves on when the
 * floating action button is tapped, going by the "type" extra. A type of "Home" in any letter case
 * opens the business dashboard; any other value, including a missing one, opens the catalogue
 * list. The toolbar's up arrow acts as the back button.
 */
package com.telnovo.mycommunityapp.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.business.BusinessDashboardActivity;
import com.telnovo.mycommunityapp.catalogue.MyCatalogueListActivity;

public class CatalogueConfirmActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_confirm);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        setTitle("Confirmation");

        TextView textView  = findViewById(R.id.confirm);
        // A missing extra leaves the text empty, because TextView shows null as an empty string.
        textView.setText(getIntent().getStringExtra("Message"));

        final String type = getIntent().getStringExtra("type");

        Button confirm = findViewById(R.id.login);
        FloatingActionButton five_stars_done = findViewById(R.id.fab);
        five_stars_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling equalsIgnoreCase on the literal keeps a null type from throwing, and
                // null falls to the catalogue branch. Neither branch finishes this screen, so back
                // returns here.
                if("Home".equalsIgnoreCase(type)){
                    Intent intent = new Intent(CatalogueConfirmActivity.this, BusinessDashboardActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(CatalogueConfirmActivity.this, MyCatalogueListActivity.class);
                    startActivity(intent);
                }

            }


        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Hands up-navigation to the normal back handling and reports it as handled.
        onBackPressed();
        return true;
    }
}
