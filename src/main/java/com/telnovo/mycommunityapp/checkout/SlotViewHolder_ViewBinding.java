/*
 * Fills the five view fields of a SlotViewHolder from its row view by id, with each lookup
 * required.
 */
package com.telnovo.mycommunityapp.checkout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class SlotViewHolder_ViewBinding implements Unbinder {
    /**
     * Throws if the row layout lacks any of the five ids or holds the wrong view type under one.
     */
    public SlotViewHolder_ViewBinding(SlotViewHolder noteViewHolder, View source) {
        noteViewHolder.attachmentImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.image_view_attachment, "field 'attachmentImage'", ImageView.class);

        noteViewHolder.noteTitle = Utils.findRequiredViewAsType(source, R.id.text_view_note_title, "field 'noteTitle'",  TextView.class);
        noteViewHolder.noteDesc = Utils.findRequiredViewAsType(source, R.id.text_view_Desc, "field 'noteDesc'",  TextView.class);
        noteViewHolder.actualPrice = Utils.findRequiredViewAsType(source, R.id.text_view_act_price,"field " +
                "'actualPrice'", TextView.class);
        noteViewHolder.offerPrice = Utils.findRequiredViewAsType(source, R.id.text_view_offer_price,
                "field " + "'offerPrice'", TextView.class);

    }

    @Override
    public void unbind() {
    }
}
