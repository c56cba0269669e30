/*
 * Holds the views of one interest-request row. ButterKnife.bind fills the fields from the inflated
 * row when the holder is created, so the adapter can read them directly in onCreateViewHolder and
 * onBindViewHolder.
 */
package com.telnovo.mycommunityapp.saathi.request;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class InterestRequestViewHolder extends RecyclerView.ViewHolder {

    /**
     * The fields are package-private because the binding class in this package assigns them
     * directly.
     */
    ImageView attachmentImage;

    TextView profileName;

    TextView age;

    TextView address;

    TextView profileId;

    TextView contactNo;

    TextView accept;

    TextView reject;

    TextView chat;

    TextView profile;

    public InterestRequestViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
