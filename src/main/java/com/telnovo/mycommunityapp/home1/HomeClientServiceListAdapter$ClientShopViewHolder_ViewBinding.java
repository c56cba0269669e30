package com.telnovo.mycommunityapp.home1;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

/**
 * Binds the ten fields of ClientShopViewHolder. The shop layout needs only these ids.
 */
public class HomeClientServiceListAdapter$ClientShopViewHolder_ViewBinding implements Unbinder {
  public HomeClientServiceListAdapter$ClientShopViewHolder_ViewBinding(HomeClientServiceListAdapter.ClientShopViewHolder target,
      View source) {
    target.menuAttachmentImage = Utils.b(source, R.id.image_view_attachment, "field 'menuAttachmentImage'", ImageView.class);
    // The same txt_product_name id as service and catalogue rows.
    target.serviceName = Utils.b(source, R.id.txt_product_name, "field 'serviceName'", TextView.class);
    target.users = Utils.b(source, R.id.no_of_users, "field 'users'", TextView.class);
    target.productDetails = Utils.b(source, R.id.txt_shop_sort_details, "field 'productDetails'", TextView.class);
    target.price = Utils.b(source, R.id.txt_view_price, "field 'price'", TextView.class);
    target.offerPrice = Utils.b(source, R.id.txt_view_offer_price, "field 'offerPrice'", TextView.class);
    target.more = Utils.b(source, R.id.txt_view_more, "field 'more'", TextView.class);
    target.layoutTopPanel = Utils.b(source, R.id.layout_topPanel, "field 'layoutTopPanel'", LinearLayout.class);
    target.lastUpdateDateTime = Utils.b(source, R.id.txt_lastUpdateDateTime, "field 'lastUpdateDateTime'", TextView.class);
    target.orderOnline = Utils.b(source, R.id.button_order_online, "field 'orderOnline'", Button.class);
  }
}
