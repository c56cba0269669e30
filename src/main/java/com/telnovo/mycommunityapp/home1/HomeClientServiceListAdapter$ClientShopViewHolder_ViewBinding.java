/*
 * Binds and unbinds the ten views of a shop row holder, the smallest of the item row layouts: no
 * call, chat, switch, delivery or list views are looked up. The constructor records the holder and
 * fills each field by a required id lookup, which throws IllegalStateException when the view is
 * absent or of another type. unbind nulls the same ten fields.
 */
package com.telnovo.mycommunityapp.home1;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class HomeClientServiceListAdapter$ClientShopViewHolder_ViewBinding implements Unbinder {
  private HomeClientServiceListAdapter.ClientShopViewHolder target;

  public HomeClientServiceListAdapter$ClientShopViewHolder_ViewBinding(HomeClientServiceListAdapter.ClientShopViewHolder target,
      View source) {
    this.target = target;
    // The shop row layout has to provide each of these ten ids, or creating a shop holder fails.
    target.menuAttachmentImage = Utils.findRequiredViewAsType(source, R.id.image_view_attachment, "field 'menuAttachmentImage'", ImageView.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'serviceName'", TextView.class);
    target.users = Utils.findRequiredViewAsType(source, R.id.no_of_users, "field 'users'", TextView.class);
    target.productDetails = Utils.findRequiredViewAsType(source, R.id.txt_shop_sort_details, "field 'productDetails'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.txt_view_price, "field 'price'", TextView.class);
    target.offerPrice = Utils.findRequiredViewAsType(source, R.id.txt_view_offer_price, "field 'offerPrice'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.txt_view_more, "field 'more'", TextView.class);
    target.layoutTopPanel = Utils.findRequiredViewAsType(source, R.id.layout_topPanel, "field 'layoutTopPanel'", LinearLayout.class);
    target.lastUpdateDateTime = Utils.findRequiredViewAsType(source, R.id.txt_lastUpdateDateTime, "field 'lastUpdateDateTime'", TextView.class);
    target.orderOnline = Utils.findRequiredViewAsType(source, R.id.button_order_online, "field 'orderOnline'", Button.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds the target already null and returns quietly, unlike the empty-row
    // binding, which throws.
    HomeClientServiceListAdapter.ClientShopViewHolder target = this.target;
    if (target == null) return;
    this.target = null;

    target.menuAttachmentImage = null;
    target.serviceName = null;
    target.users = null;
    target.productDetails = null;
    target.price = null;
    target.offerPrice = null;
    target.more = null;
    target.layoutTopPanel = null;
    target.lastUpdateDateTime = null;
    target.orderOnline = null;
  }
}
