/*
 * Static screen whose one button starts the home activity and then finishes itself.
 */
package com.telnovo.mycommunityapp.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.home1.MainActivity;

/**
 * Shown by CashPaymentActivity when no cart is stored: says so and leads back to the home screen.
 */
public class EmptyCartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty_cart_activity);
        setupToolbar();
        // The title comes from a string resource, so it follows the app's language setting.
        getSupportActionBar().setTitle(getString(R.string.empty_cart));
        Button shopButton = (Button) findViewById(R.id.btn_shop_now);
        shopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                // Finishing removes this screen from the back stack, so back from the home screen
                // does not return to the empty-cart message.
                finish();
            }
        });
    }
}
