/*
 * Connects an AllServiceShopViewHolder to the views inside one inflated row and later releases
 * them. The constructor looks up each of nine ids in the row and writes the typed view into the
 * matching holder field. unbind nulls those same nine fields and drops the holder, and it may run
 * only once per binding.
 */
package com.telnovo.mycommunityapp.home1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class AllServiceListAdapter$AllServiceShopViewHolder_ViewBinding implements Unbinder {
  private AllServiceListAdapter.AllServiceShopViewHolder target;

  public AllServiceListAdapter$AllServiceShopViewHolder_ViewBinding(AllServiceListAdapter.AllServiceShopViewHolder target,
      View source) {
    // Stored before any lookup runs, so the target is held here even if a later lookup throws.
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from the row or the view has
    // another class.
    target.menuAttachmentImage = Utils.findRequiredViewAsType(source, R.id.service_image_view_attachment, "field 'menuAttachmentImage'", ImageView.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.txt_service, "field 'serviceName'", TextView.class);
    target.serviceType = Utils.findRequiredViewAsType(source, R.id.txt_service_type, "field 'serviceType'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.txt_service_desc, "field 'description'", TextView.class);
    target.call = Utils.findRequiredViewAsType(source, R.id.txt_call, "field 'call'", TextView.class);
    target.chat = Utils.findRequiredViewAsType(source, R.id.txt_chat, "field 'chat'", TextView.class);
    target.storeView = Utils.findRequiredViewAsType(source, R.id.txt_store_view, "field 'storeView'", TextView.class);
    target.online = Utils.findRequiredViewAsType(source, R.id.txt_online, "field 'online'", TextView.class);
    target.txt_type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txt_type'", TextView.class);
  }

  @Override
  public void unbind() {
    AllServiceListAdapter.AllServiceShopViewHolder target = this.target;
    // Calling unbind a second time throws because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuAttachmentImage = null;
    target.serviceName = null;
    target.serviceType = null;
    target.description = null;
    target.call = null;
    target.chat = null;
    target.storeView = null;
    target.online = null;
    target.txt_type = null;
  }
}
