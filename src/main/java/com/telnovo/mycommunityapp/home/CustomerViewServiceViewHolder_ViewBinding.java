/*
 * Fills a CustomerViewServiceViewHolder's five view fields from its row layout and clears them
 * again on unbind; the constructor keeps the holder so unbind can reach it later.
 */
package com.telnovo.mycommunityapp.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class CustomerViewServiceViewHolder_ViewBinding implements Unbinder {
  private CustomerViewServiceViewHolder target;

  public CustomerViewServiceViewHolder_ViewBinding(CustomerViewServiceViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message, so a mismatched layout fails when the row is bound.
    target.attachmentImage = Utils.findRequiredViewAsType(source, R.id.image_view_attachment, "field 'attachmentImage'", ImageView.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.txt_service_name, "field 'serviceName'", TextView.class);
    target.serviceType = Utils.findRequiredViewAsType(source, R.id.txt_service_type, "field 'serviceType'", TextView.class);
    target.serviceStatus = Utils.findRequiredViewAsType(source, R.id.txt_service_status, "field 'serviceStatus'", TextView.class);
    target.serviceId = Utils.findRequiredViewAsType(source, R.id.txt_service_id, "field 'serviceId'", TextView.class);
  }

  public void unbind() {
    CustomerViewServiceViewHolder target = this.target;
    // Setting target to null before clearing the fields makes a second unbind call throw instead
    // of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attachmentImage = null;
    target.serviceName = null;
    target.serviceType = null;
    target.serviceStatus = null;
    target.serviceId = null;
  }

}
