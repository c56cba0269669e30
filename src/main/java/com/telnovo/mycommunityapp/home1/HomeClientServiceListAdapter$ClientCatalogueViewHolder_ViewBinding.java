/*
 * Fills the view fields of a catalogue row holder from an inflated row layout. The constructor
 * looks up each view by its resource id, casts it to the field's widget type and writes it
 * straight into the holder's package-private fields. ButterKnife.bind, called in the holder's
 * constructor, finds this class by the holder's binary name with _ViewBinding appended and calls
 * this constructor with the holder and its root view. This class must therefore keep that exact
 * name and package.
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

public class HomeClientServiceListAdapter$ClientCatalogueViewHolder_ViewBinding implements Unbinder {
  /**
   * Every lookup is required. If the layout lacks an id, or the view there has another type,
   * Utils.findRequiredViewAsType throws IllegalStateException naming the field from the quoted
   * text, so the row layout must contain all twenty-two ids below.
   */
  public HomeClientServiceListAdapter$ClientCatalogueViewHolder_ViewBinding(HomeClientServiceListAdapter.ClientCatalogueViewHolder target,
      View source) {
    target.menuAttachmentImage = Utils.findRequiredViewAsType(source, R.id.image_view_attachment, "field 'menuAttachmentImage'", ImageView.class);
    // The row title comes from txt_product_name, unlike the food row, which reads txt_shop_name.
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'serviceName'", TextView.class);
    target.users = Utils.findRequiredViewAsType(source, R.id.no_of_users, "field 'users'", TextView.class);
    // productDetails is read from the txt_shop_sort_details id, the same id the food row binds to
    // serviceShortDetails.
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
  }
}
