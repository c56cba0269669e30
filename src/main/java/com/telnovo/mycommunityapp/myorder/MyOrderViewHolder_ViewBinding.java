/*
 * Looks up each view field of MyOrderViewHolder in a row view by resource id and assigns it, so
 * the holder's fields are usable only after this constructor has run. Each lookup goes through
 * findRequiredViewAsType, which throws if the id is absent or the view has another class. The row
 * layout must therefore contain all twenty ids with matching view types. unbind is empty, so the
 * views stay assigned afterwards.
 */
package com.telnovo.mycommunityapp.myorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class MyOrderViewHolder_ViewBinding implements Unbinder {
    public MyOrderViewHolder_ViewBinding(MyOrderViewHolder target, View source) {
        // The third argument names the field and appears in the exception message when the lookup
        // fails.
        target.attachmentImage = Utils.findRequiredViewAsType(source, R.id.image_view_attachment, "field 'attachmentImage'", ImageView.class);
        target.noteTitle = Utils.findRequiredViewAsType(source, R.id.text_view_note_title, "field 'noteTitle'", TextView.class);
        target.noteDesc = Utils.findRequiredViewAsType(source, R.id.text_view_Desc, "field 'noteDesc'", TextView.class);
        target.actualPrice = Utils.findRequiredViewAsType(source, R.id.text_view_act_price, "field 'actualPrice'", TextView.class);
        target.offerPrice = Utils.findRequiredViewAsType(source, R.id.text_view_offer_price, "field 'offerPrice'", TextView.class);
        target.deliveryTime = Utils.findRequiredViewAsType(source, R.id.text_view_delivery_time, "field 'deliveryTime'", TextView.class);
        target.orderNo = Utils.findRequiredViewAsType(source, R.id.text_view_order_no, "field 'orderNo'", TextView.class);
        target.deliveryOption = Utils.findRequiredViewAsType(source, R.id.text_view_delivery_option, "field 'deliveryOption'", TextView.class);
        // Time fields pair with ids of the same stem, e.g. acceptedTime with
        // text_view_accepted_time and ODTime with text_view_OD_time.
        target.acceptedTime = Utils.findRequiredViewAsType(source, R.id.text_view_accepted_time, "field 'acceptedTime'", TextView.class);
        target.preparingTime = Utils.findRequiredViewAsType(source, R.id.text_view_preparing_time, "field 'preparingTime'", TextView.class);
        target.ODTime = Utils.findRequiredViewAsType(source, R.id.text_view_OD_time, "field 'ODTime'", TextView.class);
        target.deliveredTime = Utils.findRequiredViewAsType(source, R.id.text_view_delivered_time, "field 'deliveredTime'", TextView.class);
        // Each label and its 1-suffixed twin bind to separate ids, e.g. accepted to
        // text_view_accepted and accepted1 to text_view_accepted1.
        target.accepted = Utils.findRequiredViewAsType(source, R.id.text_view_accepted, "field 'accepted'", TextView.class);
        target.accepted1 = Utils.findRequiredViewAsType(source, R.id.text_view_accepted1, "field 'accepted1'", TextView.class);
        target.preparing = Utils.findRequiredViewAsType(source, R.id.text_view_preparing, "field 'preparing'", TextView.class);
        target.preparing1 = Utils.findRequiredViewAsType(source, R.id.text_view_preparing1, "field 'preparing1'", TextView.class);
        target.OD = Utils.findRequiredViewAsType(source, R.id.text_view_OD, "field 'OD'", TextView.class);
        target.OD1 = Utils.findRequiredViewAsType(source, R.id.text_view_OD1, "field 'OD1'", TextView.class);
        target.delivered = Utils.findRequiredViewAsType(source, R.id.text_view_delivered, "field 'delivered'", TextView.class);
        target.delivered1 = Utils.findRequiredViewAsType(source, R.id.text_view_delivered1, "field 'delivered1'", TextView.class);
    }

    /**
     * Nothing is released here; the holder keeps every view reference after unbind.
     */
    @Override
    public void unbind() {

    }
}
