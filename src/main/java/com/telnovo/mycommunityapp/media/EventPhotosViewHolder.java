/*
 * RecyclerView row holder whose single image view is assigned from outside by its binding class.
 */
package com.telnovo.mycommunityapp.media;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class EventPhotosViewHolder extends RecyclerView.ViewHolder {
    ImageView attachmentImage;

    protected EventPhotosViewHolder(View itemView) {
        super(itemView);
    }

}
