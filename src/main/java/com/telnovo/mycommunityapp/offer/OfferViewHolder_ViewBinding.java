/*
 * Fills the four view fields of an OfferViewHolder from the ids in the offer row. Each lookup
 * throws if its id is missing or of the wrong type, and names the field in the message.
 */
package com.telnovo.mycommunityapp.offer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class OfferViewHolder_ViewBinding implements Unbinder {

    public OfferViewHolder_ViewBinding(OfferViewHolder holder, View view) {

        holder.attachmentImage = Utils.findRequiredViewAsType(view, R.id.image_view_attachment,
                "field 'attachmentImage'", ImageView.class);
        holder.offerName = Utils.findRequiredViewAsType(view, R.id.text_view_offer,
                "field 'offerName'", TextView.class);
        holder.removeOffer = Utils.findRequiredViewAsType(view, R.id.text_view_remove,
                "field 'removeOffer'", TextView.class);
        holder.viewSociety = Utils.findRequiredViewAsType(view, R.id.text_view_society,
                "field 'viewSociety'", TextView.class);
    }

    /**
     * Unbinding clears nothing, so the holder keeps its views.
     */
    @Override
    public void unbind() {
    }
}
