/*
 * Looks up the seven views of the payment screen by resource id and assigns them to
 * PayTMActivity's package-visible fields, and ButterKnife.bind finds this class by its name.
 * findRequiredViewAsType throws an exception naming the field if an id is missing from the layout
 * or the view has a different type.
 */
package com.telnovo.mycommunityapp.saathi.paytm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.telnovo.mycommunityapp.R;

public class PayTMActivity_ViewBinding implements Unbinder {
    public PayTMActivity_ViewBinding(PayTMActivity payTMActivity, View view) {
        payTMActivity.lblStatus = Utils.findRequiredViewAsType(view, R.id.lbl_status, "field 'lblStatus'", TextView.class);
        payTMActivity.loader = Utils.findRequiredViewAsType(view, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
        payTMActivity.iconStatus = Utils.findRequiredViewAsType(view, R.id.icon_status, "field 'iconStatus'", ImageView.class);
        payTMActivity.statusMessage = Utils.findRequiredViewAsType(view, R.id.status_message, "field 'statusMessage'", TextView.class);
        payTMActivity.responseTitle = Utils.findRequiredViewAsType(view, R.id.title_status, "field 'responseTitle'", TextView.class);
        payTMActivity.scratchCard = Utils.findRequiredViewAsType(view, R.id.btn_scratch_card, "field 'scratchCard'", TextView.class);
        payTMActivity.layoutOrderPlaced = Utils.findRequiredViewAsType(view, R.id.layout_order_placed, "field 'layoutOrderPlaced'", LinearLayout.class);
    }

    /**
     * Does nothing, so the activity keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
