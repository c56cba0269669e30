/*
 * Read-only screen that fills its views once in onCreate from the BlogModel sent in the intent and
 * loads two images with Glide; Up navigation acts as Back.
 */
package com.telnovo.mycommunityapp.blog;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;

/**
 * Shows one whole blog post, passed as the "blog" extra by BlogViewHolder's "View more".
 */
public class BlogDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blog_details_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The "blog" extra must be present: the next line calls getName on it, so a missing extra
        // ends in a NullPointerException.
        BlogModel blog = (BlogModel) getIntent().getSerializableExtra("blog");
        getSupportActionBar().setTitle(blog.getName());
        ((TextView) findViewById(R.id.txt_name)).setText(blog.getName());
        ((TextView) findViewById(R.id.txt_date)).setText(blog.getCreatedDate());
        ((TextView) findViewById(R.id.description)).setText(blog.getDescription());
        ((TextView) findViewById(R.id.txt_mobile)).setText(blog.getMobile());
        // Glide loads the author and blog image values exactly as stored in the model, into the
        // attachment view and the main image view.
        Glide.with(this).load(blog.getAuthorImageId()).into((ImageView) findViewById(R.id.service_image_view_attachment));
        Glide.with(this).load(blog.getBlogImageId()).into((ImageView) findViewById(R.id.imageView));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
