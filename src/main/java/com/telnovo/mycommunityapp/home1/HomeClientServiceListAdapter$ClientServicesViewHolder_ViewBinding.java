/*
 * Connects the service row holder to its layout's views and later disconnects them. The
 * constructor remembers the holder, then looks up each of twenty-two required views by id and
 * stores it in the matching holder field. unbind clears those same fields and forgets the holder.
 * The holder reaches this constructor through ButterKnife.bind, which matches this class by the
 * holder's binary name.
 */
package com.telnovo.mycommunityapp.home1;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class HomeClientServiceListAdapter$ClientServicesViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null so that a repeated call can be
   * detected.
   */
  private HomeClientServiceListAdapter.ClientServicesViewHolder target;

  public HomeClientServiceListAdapter$ClientServicesViewHolder_ViewBinding(HomeClientServiceListAdapter.ClientServicesViewHolder target,
      View source) {
    // Stored before the lookups so unbind can find the holder; if any lookup throws, the
    // constructor never completes and no binding object exists.
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the field from the quoted text,
    // when the id is absent from the row layout or holds a different widget type.
    target.menuAttachmentImage = Utils.findRequiredViewAsType(source, R.id.image_view_attachment, "field 'menuAttachmentImage'", ImageView.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'serviceName'", TextView.class);
    target.users = Utils.findRequiredViewAsType(source, R.id.no_of_users, "field 'users'", TextView.class);
    target.productDetails = Utils.findRequiredViewAsType(source, R.id.txt_shop_sort_details, "field 'productDetails'", TextView.class);
    target.call = Utils.findRequiredViewAsType(source, R.id.txt_call, "field 'call'", TextView.class);
    target.chat = Utils.findRequiredViewAsType(source, R.id.txt_chat, "field 'chat'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.txt_view_price, "field 'price'", TextView.class);
    target.offerPrice = Utils.findRequiredViewAsType(source, R.id.txt_view_offer_price, "field 'offerPrice'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.txt_view_more, "field 'more'", TextView.class);
    target.simpleSwitch1 = Utils.findRequiredViewAsType(source, R.id.simpleSwitch1, "field 'simpleSwitch1'", Switch.class);
    target.online = Utils.findRequiredViewAsType(source, R.id.txt_online, "field 'online'", TextView.class);
    target.onlineMode = Utils.findRequiredViewAsType(source, R.id.linear_layout_content_online, "field 'onlineMode'", LinearLayout.class);
    target.layoutTopPanel = Utils.findRequiredViewAsType(source, R.id.layout_topPanel, "field 'layoutTopPanel'", LinearLayout.class);
    target.insta = Utils.findRequiredViewAsType(source, R.id.txt_insta, "field 'insta'", TextView.class);
    target.catalogue = Utils.findRequiredViewAsType(source, R.id.txt_catalogue, "field 'catalogue'", TextView.class);
    target.delivery = Utils.findRequiredViewAsType(source, R.id.txt_delivery, "field 'delivery'", TextView.class);
    target.menuImages = Utils.findRequiredViewAsType(source, R.id.txt_app_logo_images, "field 'menuImages'", TextView.class);
    target.lastUpdateDateTime = Utils.findRequiredViewAsType(source, R.id.txt_lastUpdateDateTime, "field 'lastUpdateDateTime'", TextView.class);
    target.txtImageClick = Utils.findRequiredViewAsType(source, R.id.txt_image_click, "field 'txtImageClick'", TextView.class);
    target.deliveryCharge = Utils.findRequiredViewAsType(source, R.id.txt_delivery_charge, "field 'deliveryCharge'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.mobile_list, "field 'listView'", ListView.class);
    target.orderOnline = Utils.findRequiredViewAsType(source, R.id.button_order_online, "field 'orderOnline'", Button.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local, then clears the field before touching the holder, so a
    // repeated call sees null at the check and returns without doing anything.
    HomeClientServiceListAdapter.ClientServicesViewHolder target = this.target;
    if (target == null) return;
    this.target = null;

    // Nulling each reference lets the holder drop its views. This list mirrors the constructor's
    // lookups one for one, so a field added there must be cleared here as well.
    target.menuAttachmentImage = null;
    target.serviceName = null;
    target.users = null;
    target.productDetails = null;
    target.call = null;
    target.chat = null;
    target.price = null;
    target.offerPrice = null;
    target.more = null;
    target.simpleSwitch1 = null;
    target.online = null;
    target.onlineMode = null;
    target.layoutTopPanel = null;
    target.insta = null;
    target.catalogue = null;
    target.delivery = null;
    target.menuImages = null;
    target.lastUpdateDateTime = null;
    target.txtImageClick = null;
    target.deliveryCharge = null;
    target.listView = null;
    target.orderOnline = null;
  }
}
