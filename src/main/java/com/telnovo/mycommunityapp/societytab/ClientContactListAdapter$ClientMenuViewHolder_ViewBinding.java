/*
 * Generated view binding for one contact row: it looks up each widget of ClientMenuViewHolder in
 * the row's view by ID and assigns it to the matching holder field. Each lookup is required, so
 * the row layout must contain every ID. A missing or wrongly typed view fails with the quoted
 * field name. unbind clears nothing, so holders keep their views.
 */
package com.telnovo.mycommunityapp.societytab;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ClientContactListAdapter$ClientMenuViewHolder_ViewBinding implements Unbinder {
    public ClientContactListAdapter$ClientMenuViewHolder_ViewBinding(ClientContactListAdapter.ClientMenuViewHolder target, View source) {
        target.serviceAttachmentImage = Utils.findRequiredViewAsType(source, R.id.service_image_view_attachment, "field 'serviceAttachmentImage'", ImageView.class);
        target.menuAttachmentImage = Utils.findRequiredViewAsType(source, R.id.menu_image_view_attachment, "field 'menuAttachmentImage'", ImageView.class);
        target.serviceName = Utils.findRequiredViewAsType(source, R.id.txt_service, "field 'serviceName'", TextView.class);
        target.serviceRating = Utils.findRequiredViewAsType(source, R.id.txt_rating, "field 'serviceRating'", RatingBar.class);
        target.users = Utils.findRequiredViewAsType(source, R.id.no_of_users, "field 'users'", TextView.class);
        target.call = Utils.findRequiredViewAsType(source, R.id.txt_call, "field 'call'", TextView.class);
        target.review = Utils.findRequiredViewAsType(source, R.id.txt_review, "field 'review'", TextView.class);
        target.chat = Utils.findRequiredViewAsType(source, R.id.txt_chat, "field 'chat'", TextView.class);
        target.slogan = Utils.findRequiredViewAsType(source, R.id.txt_slogan, "field 'slogan'", TextView.class);
        target.view_review = Utils.findRequiredViewAsType(source, R.id.txt_view_review, "field 'view_review'", TextView.class);
        // viewMenu is bound to R.id.txt_app_logo rather than an ID matching its name; the adapter
        // shows contact descriptions in it.
        target.viewMenu = Utils.findRequiredViewAsType(source, R.id.txt_app_logo, "field 'viewMenu'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
