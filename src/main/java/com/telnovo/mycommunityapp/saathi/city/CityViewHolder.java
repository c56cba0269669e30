/*
 * Holds the image and two text views of one city row; ButterKnife.bind in the constructor fills
 * these package-visible fields through CityViewHolder_ViewBinding.
 */
package com.telnovo.mycommunityapp.saathi.city;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class CityViewHolder extends RecyclerView.ViewHolder {
    ImageView attachmentImage;

    TextView cityName;

    TextView cityShortName;

    public CityViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }
}
