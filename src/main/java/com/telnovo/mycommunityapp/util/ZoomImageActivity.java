/*
 * Shows one image full-screen in a zoomable view. The URL comes from the "imageModel" parcelable
 * extra, or from the "url" extra when that is absent. Glide loads it into a ZoomImageView, which
 * then replaces the inflated layout as the content view. The up arrow acts as back.
 */
package com.telnovo.mycommunityapp.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.media.ImageModel;

public class ZoomImageActivity extends AppCompatActivity {

    private static final String[] storagePermissions = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    ImageModel imageModel;
    ZoomImageView zoomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_view_activity);
        // A builder with no detections enabled replaces the current VM policy with one that checks
        // nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // This placeholder title is kept only when no ImageModel was sent; otherwise the model's
        // name replaces it.
        getSupportActionBar().setTitle("Event Name");

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));


        // "imageModel" is optional: without it the "url" extra is shown.
        imageModel = getIntent().getParcelableExtra("imageModel");
        String url = imageModel != null ? imageModel.getUrl() : getIntent().getStringExtra("url");
        if (imageModel != null) getSupportActionBar().setTitle(imageModel.getName());


        zoomView = new ZoomImageView(getApplicationContext());

        ImageView imageView = (ImageView) findViewById(R.id.imageView);


        // Using the application context ties the Glide request to the application's lifecycle
        // rather than this activity's.
        Glide.with(getApplicationContext())
                .load(url)
                .into(zoomView);

        zoomView.setTop(100);

        zoomView.setMaxZoom(4f);
        zoomView.setBackgroundColor(Color.WHITE);

        // This second setContentView replaces the inflated layout, so views found from it, such as
        // imageView, are no longer shown.
        setContentView(zoomView);

    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
