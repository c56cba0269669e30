/*
 * Fills the twenty-two view fields of ClientGroceryMenuListAdapter_bkup.ClientMenuViewHolder from
 * a row view, with one required, type-checked lookup per field. It uses the same ids as the holder
 * binding of ClientGroceryMenuListAdapter. The holder is not stored, so unbind has no state to
 * release.
 */
package com.telnovo.mycommunityapp.food;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ClientGroceryMenuListAdapter_bkup$ClientMenuViewHolder_ViewBinding implements Unbinder {
  /**
   * Each lookup throws when its id is absent from source or names a view of another class; the
   * fields after the failing one stay unset.
   */
  public ClientGroceryMenuListAdapter_bkup$ClientMenuViewHolder_ViewBinding(
      ClientGroceryMenuListAdapter_bkup.ClientMenuViewHolder target, View source) {
    target.menuAttachmentImage = Utils.findRequiredViewAsType(source, R.id.service_image_view_attachment, "field 'menuAttachmentImage'", ImageView.class);
    target.serviceAttachmentImage = Utils.findRequiredViewAsType(source, R.id.menu_image_view_attachment, "field 'serviceAttachmentImage'", ImageView.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.txt_service, "field 'serviceName'", TextView.class);
    // serviceRating is the only RatingBar; apart from the two ImageViews, the Switch, the online
    // LinearLayout and the nested RecyclerView are the only non-TextView fields.
    target.serviceRating = Utils.findRequiredViewAsType(source, R.id.txt_rating, "field 'serviceRating'", RatingBar.class);
    target.users = Utils.findRequiredViewAsType(source, R.id.no_of_users, "field 'users'", TextView.class);
    target.call = Utils.findRequiredViewAsType(source, R.id.txt_call, "field 'call'", TextView.class);
    target.review = Utils.findRequiredViewAsType(source, R.id.txt_review, "field 'review'", TextView.class);
    target.chat = Utils.findRequiredViewAsType(source, R.id.txt_chat, "field 'chat'", TextView.class);
    target.slogan = Utils.findRequiredViewAsType(source, R.id.txt_slogan, "field 'slogan'", TextView.class);
    target.view_review = Utils.findRequiredViewAsType(source, R.id.txt_view_review, "field 'view_review'", TextView.class);
    target.simpleSwitch1 = Utils.findRequiredViewAsType(source, R.id.simpleSwitch1, "field 'simpleSwitch1'", Switch.class);
    target.online = Utils.findRequiredViewAsType(source, R.id.txt_online, "field 'online'", TextView.class);
    target.onlineMode = Utils.findRequiredViewAsType(source, R.id.linear_layout_content_online, "field 'onlineMode'", LinearLayout.class);
    target.insta = Utils.findRequiredViewAsType(source, R.id.txt_insta, "field 'insta'", TextView.class);
    target.join = Utils.findRequiredViewAsType(source, R.id.txt_join, "field 'join'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'type'", TextView.class);
    target.delivery = Utils.findRequiredViewAsType(source, R.id.txt_delivery, "field 'delivery'", TextView.class);
    target.menuImages = Utils.findRequiredViewAsType(source, R.id.txt_app_logo_images, "field 'menuImages'", TextView.class);
    target.lastUpdateDateTime = Utils.findRequiredViewAsType(source, R.id.txt_lastUpdateDateTime, "field 'lastUpdateDateTime'", TextView.class);
    target.txtImageClick = Utils.findRequiredViewAsType(source, R.id.txt_image_click, "field 'txtImageClick'", TextView.class);
    target.deliveryCharge = Utils.findRequiredViewAsType(source, R.id.txt_delivery_charge, "field 'deliveryCharge'", TextView.class);
    // The recycler id is searched within the row view passed as source, not the whole screen.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Nothing to clear, since the constructor keeps no reference to target.
   */
  @Override
  public void unbind() {
  }
}
