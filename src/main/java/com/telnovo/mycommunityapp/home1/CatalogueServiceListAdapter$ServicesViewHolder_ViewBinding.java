/*
 * Binds the same eight views as the shop holder's binder, here into a ServicesViewHolder, when its
 * constructor calls ButterKnife.bind. All eight IDs are required, so the
 * catalogue_service_row_list layout this holder is made with must contain each of them.
 */
package com.telnovo.mycommunityapp.home1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

/**
 * ButterKnife resolves this binder from the nested holder's class name, so renaming either class
 * needs a matching rename here.
 */
public class CatalogueServiceListAdapter$ServicesViewHolder_ViewBinding implements Unbinder {
  /**
   * Each lookup throws if its ID is absent or has the wrong view type; the quoted field text names
   * the field in that error.
   */
  public CatalogueServiceListAdapter$ServicesViewHolder_ViewBinding(final CatalogueServiceListAdapter.ServicesViewHolder holder, View view) {
    // menuAttachmentImage gets the service_image_view_attachment view, and serviceAttachmentImage
    // gets the menu_image_view_attachment view.
    holder.menuAttachmentImage = Utils.findRequiredViewAsType(view, R.id.service_image_view_attachment, "field 'menuAttachmentImage'", ImageView.class);
    holder.serviceAttachmentImage = Utils.findRequiredViewAsType(view, R.id.menu_image_view_attachment, "field 'serviceAttachmentImage'", ImageView.class);
    holder.serviceName = Utils.findRequiredViewAsType(view, R.id.txt_service, "field 'serviceName'", TextView.class);
    holder.call = Utils.findRequiredViewAsType(view, R.id.txt_call, "field 'call'", TextView.class);
    holder.chat = Utils.findRequiredViewAsType(view, R.id.txt_chat, "field 'chat'", TextView.class);
    holder.slogan = Utils.findRequiredViewAsType(view, R.id.txt_slogan, "field 'slogan'", TextView.class);
    holder.txt_type = Utils.findRequiredViewAsType(view, R.id.txt_type, "field 'txt_type'", TextView.class);
    holder.storeView = Utils.findRequiredViewAsType(view, R.id.txt_store_view, "field 'storeView'", TextView.class);
  }

  // Bound views are kept on the holder; nothing to release.
  public void unbind() {
  }
}
