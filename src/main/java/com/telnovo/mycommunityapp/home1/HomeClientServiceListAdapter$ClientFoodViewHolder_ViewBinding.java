/*
 * Binds the food row holder's widget fields to views in its inflated row layout, with one required
 * lookup per field. Each id is resolved under the given root view and cast to the declared widget
 * class. ButterKnife.bind, called from the food holder's constructor, reaches this constructor by
 * class name, so it runs once for each created holder before the adapter touches any field.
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

public class HomeClientServiceListAdapter$ClientFoodViewHolder_ViewBinding implements Unbinder {
  /**
   * Twenty-one lookups run in order. The first id missing from the layout, or bound to the wrong
   * widget type, stops the constructor with IllegalStateException and leaves the later fields
   * unset.
   */
  public HomeClientServiceListAdapter$ClientFoodViewHolder_ViewBinding(HomeClientServiceListAdapter.ClientFoodViewHolder target,
      View source) {
    target.menuAttachmentImage = Utils.findRequiredViewAsType(source, R.id.image_view_attachment, "field 'menuAttachmentImage'", ImageView.class);
    // Unlike the other item rows, the title here comes from txt_shop_name.
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'serviceName'", TextView.class);
    target.users = Utils.findRequiredViewAsType(source, R.id.no_of_users, "field 'users'", TextView.class);
    target.serviceShortDetails = Utils.findRequiredViewAsType(source, R.id.txt_shop_sort_details, "field 'serviceShortDetails'", TextView.class);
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
    target.menuImages = Utils.findRequiredViewAsType(source, R.id.txt_app_logo_images, "field 'menuImages'", TextView.class);
    target.lastUpdateDateTime = Utils.findRequiredViewAsType(source, R.id.txt_lastUpdateDateTime, "field 'lastUpdateDateTime'", TextView.class);
    target.txtImageClick = Utils.findRequiredViewAsType(source, R.id.txt_image_click, "field 'txtImageClick'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.mobile_list, "field 'listView'", ListView.class);
    target.orderOnline = Utils.findRequiredViewAsType(source, R.id.button_order_online, "field 'orderOnline'", Button.class);
    // orderWhatsApp exists only in the food row; the adapter shows it when online ordering is off
    // and WhatsApp ordering is on.
    target.orderWhatsApp = Utils.findRequiredViewAsType(source, R.id.button_order_whatsApp, "field 'orderWhatsApp'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
