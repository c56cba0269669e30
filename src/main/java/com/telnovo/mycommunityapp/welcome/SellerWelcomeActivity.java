/*
 * Seller start screen. onCreate reads the society id from the "MyPrefs" shared preferences into a
 * field, then places a ServiceFragment in frame_container. showFragment passes that societyId to
 * each fragment it shows as an argument, so the preference must be read before the call. The
 * options menu opens MainActivity, or for the add item opens AdminServiceHomeActivity and finishes
 * this screen.
 */
package com.telnovo.mycommunityapp.welcome;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.auth.FirebaseAuth;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.business.AdminServiceHomeActivity;
import com.telnovo.mycommunityapp.home1.MainActivity;
import com.telnovo.mycommunityapp.seller.Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SellerWelcomeActivity extends AppCompatActivity {
    Toolbar toolbar;
    /**
     * Stays null when the preference is absent, and showFragment passes it on unchanged.
     */
    String societyId=null;


    List<Service> services=new ArrayList<>();
    HashMap<String, Service> servicesById=new HashMap<>();
    public void showFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame_container, fragment);
        Bundle args = new Bundle();
        args.putString("societyId", societyId);
        // Any arguments the fragment already carried are replaced by this one-key bundle.
        fragment.setArguments(args);

        ft.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_seller_activity);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        toolbar = (Toolbar) findViewById(R.id.toolbar);





        setSupportActionBar(toolbar);

        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        SharedPreferences sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();
        String societyName = sharedpreferences.getString("society", null);
        // Must be read before showFragment below, which copies this field into the fragment's
        // arguments.
        societyId = sharedpreferences.getString("societyId", null);


        toolbar.setSubtitle("My Service");
        showFragment(new ServiceFragment());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menuItem) {

        getMenuInflater().inflate(R.menu.add_home, menuItem);
        return true;
    }



    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation only shows a toast and does not leave the screen.
        Toast.makeText(getApplicationContext(), "Want to close this app", Toast.LENGTH_LONG).show();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu) {
        switch (menu.getItemId()) {

            case R.id.home:

                // Falls through to break and the final return true; this activity stays open
                // underneath MainActivity.
                Intent homeIntent = new Intent(SellerWelcomeActivity.this, MainActivity.class);
                startActivity(homeIntent);
                break;

            case R.id.add:

                Intent intent = new Intent(SellerWelcomeActivity.this, AdminServiceHomeActivity.class);


                startActivity(intent);
                // Finishing here means back from AdminServiceHomeActivity does not return to this
                // screen.
                finish();


                return true;
            default:
                return super.onOptionsItemSelected(menu);
        }
        return true;
    }

}
