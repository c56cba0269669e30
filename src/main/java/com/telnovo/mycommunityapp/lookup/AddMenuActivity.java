/*
 * Shows one menu-category list fragment, chosen by the category of the Service that arrives in the
 * launching intent. onCreate reads the "service" extra and picks FoodMenuFragment,
 * GoodsMenuFragment or ServiceForFragment from its category. showFragment then puts that fragment
 * in the frame container, with the same Service in its arguments. The bottom navigation bar is
 * hidden, and the toolbar's up arrow acts as back.
 */
package com.telnovo.mycommunityapp.lookup;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.seller.Service;

public class AddMenuActivity extends AppCompatActivity {
    Service service;
    /**
     * Replaces whatever sits in frame_container and gives the fragment the Service under the key
     * "service", which each list fragment reads back in onCreateView. The service field must
     * already be set from the intent, or the fragment gets null.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        Bundle data = new Bundle();
        data.putParcelable("service", service);
        fragment.setArguments(data);
        transaction.commit();
    }
   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lookup_list_activity);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView textView = (TextView) findViewById(R.id.message123);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Add Menu For");
       ButterKnife.bind(this);
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        // The intent must carry extras holding a Service under "service"; without them this line
        // or the category checks below throw.
        service = getIntent().getExtras().getParcelable("service");
        if ("F".equalsIgnoreCase(service.getServiceAlias())) {

        }
       // The category checks ignore case, and "Food", "Shop" and "Service" never match the same
       // value, so at most one fragment is shown; any other category leaves the container empty.
       if ("Food".equalsIgnoreCase(service.getServiceCategory())) {
           showFragment(new FoodMenuFragment());
       } else if ("Shop".equalsIgnoreCase(service.getServiceCategory())) {
           showFragment(new GoodsMenuFragment());
       }
       if ("Service".equalsIgnoreCase(service.getServiceCategory())) {
           showFragment(new ServiceForFragment());
       }
       BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
       navigation.setVisibility(View.GONE);
    }
    @Override
    public boolean onSupportNavigateUp(){
        // The up arrow pops back the same way the system back button does, rather than going to a
        // declared parent activity.
        onBackPressed();
        return true;
    }
}
