/*
 * Connects CashPaymentActivity's view fields to the views in its layout and clears them again.
 * ButterKnife.bind(this) in that activity finds this class by its name and calls the constructor
 * with the activity's view hierarchy; unbind releases the references.
 */
package com.telnovo.mycommunityapp.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.telnovo.mycommunityapp.R;

public class CashPaymentActivity_ViewBinding implements Unbinder {
  private CashPaymentActivity target;

  /**
   * Each lookup finds the view by id and casts it to the field's type. If the view is missing or
   * has the wrong type, it throws an exception naming the field in the quoted description.
   */
  public CashPaymentActivity_ViewBinding(CashPaymentActivity target, View source) {
    this.target = target;
    target.lblStatus = Utils.findRequiredViewAsType(source, R.id.lbl_status, "field 'lblStatus'", TextView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
    target.iconStatus = Utils.findRequiredViewAsType(source, R.id.icon_status, "field 'iconStatus'", ImageView.class);
    target.statusMessage = Utils.findRequiredViewAsType(source, R.id.status_message, "field 'statusMessage'", TextView.class);
    target.responseTitle = Utils.findRequiredViewAsType(source, R.id.title_status, "field 'responseTitle'", TextView.class);
    target.scratchCard = Utils.findRequiredViewAsType(source, R.id.btn_scratch_card, "field 'scratchCard'", TextView.class);
    target.layoutOrderPlaced = Utils.findRequiredViewAsType(source, R.id.layout_order_placed, "field 'layoutOrderPlaced'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind call return immediately, and nulling the fields
    // drops the activity's references to the views.
    CashPaymentActivity target = this.target;
    if (target == null) return;
    this.target = null;
    target.lblStatus = null;
    target.loader = null;
    target.iconStatus = null;
    target.statusMessage = null;
    target.responseTitle = null;
    target.scratchCard = null;
    target.layoutOrderPlaced = null;
  }

}
