/*
 * onCreate reads the CatalogueItem parcel from the intent once and copies its fields into text
 * views and an image view; nothing updates afterwards.
 */
package com.telnovo.mycommunityapp.catalogue;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

/**
 * Details of one catalogue product tapped in ViewCatalogueListActivity ("catalogueModel"): photo,
 * name, description, price, offer price and delivery time.
 */
public class ViewProductDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_product_details_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // getExtras returns null when the intent has no extras, and a missing "catalogueModel"
        // gives a null item; either fails at the next call.
        CatalogueItem item = getIntent().getExtras().getParcelable("catalogueModel");
        getSupportActionBar().setTitle(item.getProductName());
        ((TextView) findViewById(R.id.txt_product_name)).setText(item.getProductName());
        ((TextView) findViewById(R.id.txt_description)).setText(item.getDescription());
        // Both prices get the currency string and a space in front.
        String rs = getString(R.string.rs) + " ";
        ((TextView) findViewById(R.id.txt_view_price)).setText(rs + String.format("%,.2f", item.getPrice()));
        ((TextView) findViewById(R.id.txt_view_offer_price)).setText(rs + String.format("%,.2f", item.getOfferPrice()));
        ((TextView) findViewById(R.id.txt_delivery_time)).setText(item.getDeliveryTime());
        RequestBuilder requestBuilder = Glide.with(this).load(item.getImageUrl());
        // The placeholder is set before into, which starts the load, and it shows until the image
        // arrives.
        requestBuilder.placeholder(R.drawable.ic_image_ash_24dp);
        requestBuilder.into((ImageView) findViewById(R.id.image_view_attachment));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
