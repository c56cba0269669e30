/*
 * Holds the views of one profile detail row: two images, the title, subject and detail texts, and
 * the pdf and document labels that ProfileDetailAdapter makes clickable; ButterKnife.bind fills
 * them all.
 */
package com.telnovo.mycommunityapp.saathi.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class ProfileDetailsViewHolder extends RecyclerView.ViewHolder {

    ImageView attachmentImage;

    TextView title;
    TextView subject;

    TextView detail;

    ImageView imageView;

    TextView pdf;

    TextView document;

    public ProfileDetailsViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }
}
