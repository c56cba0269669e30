/*
 * Holds one sort row's image and name views; ButterKnife.bind fills both fields through the
 * generated SortViewHolder_ViewBinding.
 */
package com.telnovo.mycommunityapp.saathi.sort;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class SortViewHolder extends RecyclerView.ViewHolder {
    ImageView attachmentImage;
    TextView sortName;


    public SortViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
