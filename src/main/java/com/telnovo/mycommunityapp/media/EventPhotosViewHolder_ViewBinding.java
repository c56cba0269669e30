/*
 * Finds the view with id image_view_attachment in the row and stores it in
 * EventPhotosViewHolder.attachmentImage. unbind releases nothing, so the holder keeps that
 * reference.
 */
package com.telnovo.mycommunityapp.media;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class EventPhotosViewHolder_ViewBinding implements Unbinder{

    public EventPhotosViewHolder_ViewBinding(EventPhotosViewHolder holder, View source) {
        holder.attachmentImage = Utils.findRequiredViewAsType(source, R.id.image_view_attachment, "field 'attachmentImage'", ImageView.class);
    }

    @Override
    public void unbind() {

    }
}
