/*
 * Fills each of the five ServiceViewHolder view fields by finding its required view by id in the
 * row view and casting it to ImageView or TextView; the holder's constructor triggers this through
 * ButterKnife.bind.
 */
package com.telnovo.mycommunityapp.seller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ServiceViewHolder_ViewBinding implements Unbinder {
    public ServiceViewHolder_ViewBinding(ServiceViewHolder ServiceViewHolder, View view) {
        // findRequiredViewAsType throws an exception naming the field if the row layout lacks the
        // id or the view has a different type.
        ServiceViewHolder.attachmentImage = Utils.findRequiredViewAsType(view, R.id.image_view_attachment, "field 'attachmentImage'", ImageView.class);
        ServiceViewHolder.serviceName = Utils.findRequiredViewAsType(view, R.id.txt_service_name, "field 'serviceName'", TextView.class);
        ServiceViewHolder.serviceType = Utils.findRequiredViewAsType(view, R.id.txt_service_type, "field 'serviceType'", TextView.class);
        ServiceViewHolder.serviceStatus = Utils.findRequiredViewAsType(view, R.id.txt_service_status, "field 'serviceStatus'", TextView.class);
        ServiceViewHolder.serviceId = Utils.findRequiredViewAsType(view, R.id.txt_service_id, "field 'serviceId'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
