/*
 * Connects EventPhotosViewHolder's attachmentImage field to the row's image_view_attachment view,
 * and clears that link again on unbind.
 */
package com.telnovo.mycommunityapp.saathi.media;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class EventPhotosViewHolder_ViewBinding implements Unbinder {
    private EventPhotosViewHolder target;

    public EventPhotosViewHolder_ViewBinding(EventPhotosViewHolder target, View source) {
        this.target = target;
        // Throws if the row layout lacks that id or the view is not an ImageView, so a layout
        // mismatch fails as soon as a holder is built.
        target.attachmentImage = Utils.findRequiredViewAsType(source, R.id.image_view_attachment, "field 'attachmentImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Nulling target makes any later unbind do nothing.
        if (target != null) {
            target.attachmentImage = null;
            target = null;
        }
    }
}
