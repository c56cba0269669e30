/*
 * Fills each view field of a ClientMenuViewHolder by looking up its id in the row view.
 * findRequiredViewAsType throws if an id is missing or the view has another type, and names the
 * field in its message.
 */
package com.telnovo.mycommunityapp.offer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ClientOfferListAdapter$ClientMenuViewHolder_ViewBinding implements Unbinder {

    public ClientOfferListAdapter$ClientMenuViewHolder_ViewBinding(ClientOfferListAdapter.ClientMenuViewHolder holder, View view) {

        holder.serviceAttachmentImage = Utils.findRequiredViewAsType(view, R.id.menu_image_view_attachment, "field 'serviceAttachmentImage'", ImageView.class);
        holder.serviceName = Utils.findRequiredViewAsType(view, R.id.txt_service, "field 'serviceName'", TextView.class);
        holder.call = Utils.findRequiredViewAsType(view, R.id.txt_call, "field 'call'", TextView.class);
        holder.chat = Utils.findRequiredViewAsType(view, R.id.txt_chat, "field 'chat'", TextView.class);
        // viewMenu is bound to txt_app_logo and viewMenuImageClick to txt_app_logo_click, so a
        // layout change must keep both ids.
        holder.viewMenu = Utils.findRequiredViewAsType(view, R.id.txt_app_logo, "field 'viewMenu'", TextView.class);
        holder.online = Utils.findRequiredViewAsType(view, R.id.txt_online, "field 'online'", TextView.class);
        holder.onlineMode = Utils.findRequiredViewAsType(view, R.id.linear_layout_content_online, "field 'onlineMode'", LinearLayout.class);
        holder.viewMenuImageClick = Utils.findRequiredViewAsType(view, R.id.txt_app_logo_click, "field 'viewMenuImageClick'", TextView.class);
    }

    /**
     * unbind leaves the holder's fields set.
     */
    @Override
    public void unbind() {
    }
}
