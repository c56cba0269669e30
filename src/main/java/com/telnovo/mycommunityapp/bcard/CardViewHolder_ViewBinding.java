/*
 * Assigns CardViewHolder's image and share-button fields from the row view by the
 * image_view_attachment and btn_share ids, and sets them back to null on unbind.
 */
package com.telnovo.mycommunityapp.bcard;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class CardViewHolder_ViewBinding implements Unbinder {
    private CardViewHolder target;

    public CardViewHolder_ViewBinding(CardViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if its id is missing or the view has another type, so a mismatched
        // row layout fails when the holder is created.
        target.attachmentImage = Utils.findRequiredViewAsType(source, R.id.image_view_attachment, "field 'attachmentImage'", ImageView.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'share'", Button.class);
    }

    @Override
    public void unbind() {
        // target is kept here, so every call nulls the two fields again.
        target.attachmentImage = null;
        target.share = null;
    }
}
