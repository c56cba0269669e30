/*
 * Fills a fixed screen from one Service parcel in onCreate: the toolbar title and text views take
 * its fields, Glide loads its image URL, and the up arrow behaves like the back button.
 */
package com.telnovo.mycommunityapp.more;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.seller.Service;

/**
 * Read-only details of the Service passed under the "service" extra (a menu row's "Service
 * details" item): name, image, description, address and contact numbers.
 */
public class ViewServiceDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_service_details_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Service service = getIntent().getParcelableExtra("service");
        // Without the extra, a new empty Service is used, so the getters below run on an object
        // instead of on null.
        if (service == null) {
            service = new Service();
        }
        getSupportActionBar().setTitle(service.getServiceName());

        ((TextView) findViewById(R.id.txt_service_name)).setText(service.getServiceName());
        ((TextView) findViewById(R.id.txt_service_desc)).setText(service.getServiceDesc());
        ((TextView) findViewById(R.id.txt_address)).setText(service.getAddress());
        ((TextView) findViewById(R.id.txt_mobile)).setText(service.getMobile());
        ((TextView) findViewById(R.id.txt_whatsAppNo)).setText(service.getWhatsAppNo());

        RequestBuilder requestBuilder = Glide.with(this).load(service.getImageUrl());
        // The logo is shown in the image view while Glide fetches the URL.
        requestBuilder.placeholder(R.mipmap.logowhite);
        requestBuilder.into((ImageView) findViewById(R.id.image_view_service));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen the same way back does, returning to whatever opened it, instead
        // of navigating to a declared parent.
        onBackPressed();
        return true;
    }
}
