/*
 * ButterKnife binding for ContactViewHolder: the constructor looks up the attachment image and
 * three text views by id and assigns them to the holder. It keeps the holder as target so that
 * unbind can null those fields later.
 */
package com.telnovo.mycommunityapp.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ContactViewHolder_ViewBinding implements Unbinder {
    private ContactViewHolder target;

    public ContactViewHolder_ViewBinding(ContactViewHolder holder, View view) {
        this.target = holder;
        // Each lookup throws if the id is absent or not of the given type, naming the field in its
        // message.
        holder.attachmentImage = Utils.findRequiredViewAsType(view, R.id.image_view_attachment, "field 'attachmentImage'", ImageView.class);
        holder.cityName = Utils.findRequiredViewAsType(view, R.id.text_view_city_name, "field 'cityName'", TextView.class);
        holder.cityShortName = Utils.findRequiredViewAsType(view, R.id.text_view_city_short_name, "field 'cityShortName'", TextView.class);
        holder.serviceStatus = Utils.findRequiredViewAsType(view, R.id.txt_service_status, "field 'serviceStatus'", TextView.class);

    }

    @Override
    public void unbind() {
        ContactViewHolder target = this.target;
        // A second unbind finds target already null and returns, so clearing happens once.
        if (target == null) return;
        // The target reference is dropped before the fields are cleared, so this binding no longer
        // holds the holder.
        this.target = null;
        target.attachmentImage = null;
        target.cityName = null;
        target.cityShortName = null;
        target.serviceStatus = null;
    }

}
