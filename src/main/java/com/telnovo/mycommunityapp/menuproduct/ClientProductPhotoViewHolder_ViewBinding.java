/*
 * Fills ClientProductPhotoViewHolder's two fields by looking up their ids in the row view. Each
 * lookup is required, so a layout without image_view_attachment or description1 fails at bind
 * time.
 */
package com.telnovo.mycommunityapp.menuproduct;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ClientProductPhotoViewHolder_ViewBinding implements Unbinder {
    public ClientProductPhotoViewHolder_ViewBinding(ClientProductPhotoViewHolder target, View source) {
        target.imageViewAttachment = Utils.findRequiredViewAsType(source, R.id.image_view_attachment, "field 'imageViewAttachment'", ImageView.class);
        target.description1 = Utils.findRequiredViewAsType(source, R.id.description1, "field 'description1'", TextView.class);
    }

    /**
     * Does nothing, so the fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
