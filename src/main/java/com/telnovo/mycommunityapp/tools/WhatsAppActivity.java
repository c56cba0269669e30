/*
 * Opens a WhatsApp chat with a number and a message that the user types. The send button first
 * checks that the number is not empty. It then builds an api.whatsapp.com send link with a +91
 * prefix and URL-encoded text. It targets the regular app if that is installed and the business
 * app if not, and starts the intent only when it resolves. The up arrow acts as back, and the home
 * menu item opens MainActivity and finishes this screen.
 */
package com.telnovo.mycommunityapp.tools;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.auth.FirebaseAuth;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.home1.MainActivity;

import java.net.URLEncoder;
import java.util.ArrayList;

public class WhatsAppActivity extends BaseActivity implements View.OnClickListener {

    EditText mobileNumberField;
    EditText messageField;

    public WhatsAppActivity() {
        new ArrayList<>();
    }

    /**
     * Asking the PackageManager for the package's info succeeds only if the package is visible as
     * installed; NameNotFoundException is taken to mean it is not.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean isInstalled;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }

        return isInstalled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_app_direct);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("WhatsApp Chat");

        Button logoutButton = (Button) findViewById(R.id.btn_login);
        Button sendButton = (Button) findViewById(R.id.button);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //below line to make your status bar[upper Part] transparent
        getWindow().setStatusBarColor(getResources().getColor(R.color.full_transparent));

        Drawable background = getResources().getDrawable(R.drawable.bg_toolbar);
        getWindow().setBackgroundDrawable(background);

        final FirebaseAuth mAuth = FirebaseAuth.getInstance();
        mobileNumberField = (EditText) findViewById(R.id.txt_mobile_no);
        messageField = (EditText) findViewById(R.id.txt_whatsApp_text);

        // The listener set on the next line replaces this one, so a tap on the send button never
        // reaches this class's own onClick.
        sendButton.setOnClickListener(this);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns before any intent is built, so an empty number never opens WhatsApp.
                if (TextUtils.isEmpty(mobileNumberField.getText())) {
                    Toast.makeText(getApplicationContext(), "Enter Mobile Number !", Toast.LENGTH_SHORT).show();
                    mobileNumberField.setError("Enter Mobile Number !");
                    mobileNumberField.requestFocus(mobileNumberField.getText().length());
                    return;
                }

                PackageManager pm = getPackageManager();
                Intent whatsAppIntent = new Intent(Intent.ACTION_VIEW);

                String text = null;
                try {
                    text = "https://api.whatsapp.com/send?phone=+91" + mobileNumberField.getText().toString() + "&text=" + URLEncoder.encode(messageField.getText().toString(), "UTF-8");

                    // Prefer the regular app, fall back to the business app
                    if (isAppInstalled("com.whatsapp")) {
                        whatsAppIntent.setPackage("com.whatsapp");
                    } else {
                        // If neither app is installed, this package does not resolve.
                        // resolveActivity below then returns null and a toast is shown.
                        whatsAppIntent.setPackage("com.whatsapp.w4b");
                    }
                    whatsAppIntent.setData(Uri.parse(text));
                    // resolveActivity returns null when no activity in the chosen package handles
                    // the link, so startActivity is only called when it can succeed.
                    if (whatsAppIntent.resolveActivity(pm) != null) {
                        startActivity(whatsAppIntent);
                    } else {
                        Toast.makeText(getApplicationContext(), "Whats app not installed", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Every exception, including the checked encoding exception from URLEncoder,
                    // shows the same "not installed" toast.
                    Toast.makeText(getApplicationContext(), "Whats app not installed", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();

                }
            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.home: {
                startActivity(new Intent(WhatsAppActivity.this, MainActivity.class));
                // Finishing removes this chat screen, so going back from MainActivity does not
                // return here.
                finish();
            }
            return true;
            default:
                return super.onOptionsItemSelected(item);
        }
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
    public boolean onSupportNavigateUp() {

        onBackPressed();
        return true;
    }
}
