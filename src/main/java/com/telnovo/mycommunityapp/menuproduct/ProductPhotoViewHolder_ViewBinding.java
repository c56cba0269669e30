/*
 * Fills the six fields of ProductPhotoViewHolder by looking up each id in the row view and casting
 * it to ImageView or TextView. Every lookup is required, so a row layout missing any of these ids
 * fails at bind time instead of leaving a null field for the adapter to hit later. The field name
 * strings appear only in those failure messages.
 */
package com.telnovo.mycommunityapp.menuproduct;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ProductPhotoViewHolder_ViewBinding implements Unbinder {
    public ProductPhotoViewHolder_ViewBinding(ProductPhotoViewHolder target, View source) {
        target.attachmentImage = Utils.findRequiredViewAsType(source, R.id.image_view_attachment, "field 'attachmentImage'", ImageView.class);
        target.noteTitle = Utils.findRequiredViewAsType(source, R.id.text_view_note_title, "field 'noteTitle'", TextView.class);
        target.noteDesc = Utils.findRequiredViewAsType(source, R.id.text_view_Desc, "field 'noteDesc'", TextView.class);
        target.actualPrice = Utils.findRequiredViewAsType(source, R.id.text_view_act_price, "field 'actualPrice'", TextView.class);
        target.offerPrice = Utils.findRequiredViewAsType(source, R.id.text_view_offer_price, "field 'offerPrice'", TextView.class);
        target.createdBy = Utils.findRequiredViewAsType(source, R.id.createdBy, "field 'createdBy'", TextView.class);
    }

    /**
     * Does nothing, so the bound fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
