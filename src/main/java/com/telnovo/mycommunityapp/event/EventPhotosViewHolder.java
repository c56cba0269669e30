package com.telnovo.mycommunityapp.event;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Row holder for one photo thumbnail; the bind call fills attachmentImage through
 * EventPhotosViewHolder_ViewBinding.
 */
public class EventPhotosViewHolder extends RecyclerView.ViewHolder {

    ImageView attachmentImage;
    public EventPhotosViewHolder(View itemView) {

        super(itemView);
        // The item view is passed as the source because the holder is not an Activity.
        ButterKnife.bind(this,itemView);
    }
}
