/*
 * Holds the views of one profile result row (picture, id, name, location, age), assigned through
 * SearchViewHolder_ViewBinding when the constructor calls ButterKnife.bind.
 */
package com.telnovo.mycommunityapp.saathi.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class SearchViewHolder extends RecyclerView.ViewHolder {
    ImageView attachmentImage;
    TextView profileId;
    TextView profileName;
    TextView profileLocation;
    TextView profileAge;

    public SearchViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
