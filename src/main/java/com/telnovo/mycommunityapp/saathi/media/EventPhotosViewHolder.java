/*
 * Holds one photo row's image view; ButterKnife fills attachmentImage through the matching
 * _ViewBinding class when the holder is constructed.
 */
package com.telnovo.mycommunityapp.saathi.media;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class EventPhotosViewHolder extends RecyclerView.ViewHolder{
    ImageView attachmentImage;
    public EventPhotosViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
