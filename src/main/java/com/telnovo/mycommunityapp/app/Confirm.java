/*
 * Full-screen confirmation page that shows the "Message" extra and routes by the "type" extra when
 * its button is pressed. "Home" opens FoodieMainActivity, "CA" opens the catalogue list, and
 * anything else, including a missing type, opens MainActivity from the home1 package; both
 * comparisons ignore case. The window draws a transparent status bar over the toolbar background
 * drawable, and the up arrow behaves like back.
 */
package com.telnovo.mycommunityapp.app;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.catalogue.MyCatalogueListActivity;
import com.telnovo.mycommunityapp.home.FoodieMainActivity;
import com.telnovo.mycommunityapp.home1.MainActivity;

public class Confirm extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Drawing system bar backgrounds is what lets setStatusBarColor take effect; with a fully
        // transparent colour, the window background set below shows through behind the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.full_transparent));
        Drawable background = getResources().getDrawable(R.drawable.bg_toolbar);
        getWindow().setBackgroundDrawable(background);


        setTitle("Confirmation");

        TextView textView  = findViewById(R.id.confirm);
        textView.setText(getIntent().getStringExtra("Message"));

        final String type = getIntent().getStringExtra("type");

        Button confirm = findViewById(R.id.login);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null type fails both checks and lands in the last branch. No branch finishes
                // this screen, so it stays on the back stack.
                if("Home".equalsIgnoreCase(type)){
                    Intent intent = new Intent(Confirm.this, FoodieMainActivity.class);
                    startActivity(intent);
                }else if("CA".equalsIgnoreCase(type)){
                    Intent intent = new Intent(Confirm.this, MyCatalogueListActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(Confirm.this, MainActivity.class);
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
