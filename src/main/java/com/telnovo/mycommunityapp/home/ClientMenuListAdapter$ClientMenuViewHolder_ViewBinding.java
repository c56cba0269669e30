/*
 * Wires each view field of a ClientMenuListAdapter.ClientMenuViewHolder to a view inside a row by
 * resource id. It uses ButterKnife's findRequiredViewAsType, which looks up the id under source
 * and casts the view to the given class. All the work happens in the constructor, so every field
 * is set as soon as the binding exists, and unbind leaves them as they are.
 */
package com.telnovo.mycommunityapp.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ClientMenuListAdapter$ClientMenuViewHolder_ViewBinding implements Unbinder {
  /**
   * Throws, with a message naming the field, if any id is missing under source or the view there
   * is of another class. The row layout must therefore hold all twenty-four views before this
   * runs. Assignments happen in order, so a failure leaves the earlier fields set and the later
   * ones unset.
   */
  public ClientMenuListAdapter$ClientMenuViewHolder_ViewBinding(
      ClientMenuListAdapter.ClientMenuViewHolder target, View source) {
    target.menuAttachmentImage = Utils.findRequiredViewAsType(source, R.id.service_image_view_attachment, "field 'menuAttachmentImage'", ImageView.class);
    target.serviceAttachmentImage = Utils.findRequiredViewAsType(source, R.id.menu_image_view_attachment, "field 'serviceAttachmentImage'", ImageView.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.txt_service, "field 'serviceName'", TextView.class);
    target.serviceRating = Utils.findRequiredViewAsType(source, R.id.txt_rating, "field 'serviceRating'", RatingBar.class);
    target.users = Utils.findRequiredViewAsType(source, R.id.no_of_users, "field 'users'", TextView.class);
    target.call = Utils.findRequiredViewAsType(source, R.id.txt_call, "field 'call'", TextView.class);
    target.review = Utils.findRequiredViewAsType(source, R.id.txt_review, "field 'review'", TextView.class);
    target.chat = Utils.findRequiredViewAsType(source, R.id.txt_chat, "field 'chat'", TextView.class);
    target.slogan = Utils.findRequiredViewAsType(source, R.id.txt_slogan, "field 'slogan'", TextView.class);
    target.view_review = Utils.findRequiredViewAsType(source, R.id.txt_view_review, "field 'view_review'", TextView.class);
    // The adapter turns this Switch on and makes it unclickable for items whose status is "O".
    target.simpleSwitch1 = Utils.findRequiredViewAsType(source, R.id.simpleSwitch1, "field 'simpleSwitch1'", Switch.class);
    target.online = Utils.findRequiredViewAsType(source, R.id.txt_online, "field 'online'", TextView.class);
    // This container is hidden at row creation and shown again by the adapter only for items whose
    // online flag is "Y".
    target.onlineMode = Utils.findRequiredViewAsType(source, R.id.linear_layout_content_online, "field 'onlineMode'", LinearLayout.class);
    target.layoutTopPanel = Utils.findRequiredViewAsType(source, R.id.layout_topPanel, "field 'layoutTopPanel'", LinearLayout.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.txt_insta, "field 'share'", TextView.class);
    target.join = Utils.findRequiredViewAsType(source, R.id.txt_join, "field 'join'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'type'", TextView.class);
    target.delivery = Utils.findRequiredViewAsType(source, R.id.txt_delivery, "field 'delivery'", TextView.class);
    target.menuImages = Utils.findRequiredViewAsType(source, R.id.txt_app_logo_images, "field 'menuImages'", TextView.class);
    target.lastUpdateDateTime = Utils.findRequiredViewAsType(source, R.id.txt_lastUpdateDateTime, "field 'lastUpdateDateTime'", TextView.class);
    target.txtImageClick = Utils.findRequiredViewAsType(source, R.id.txt_image_click, "field 'txtImageClick'", TextView.class);
    target.deliveryCharge = Utils.findRequiredViewAsType(source, R.id.txt_delivery_charge, "field 'deliveryCharge'", TextView.class);
    // Each bind gives this ListView its own string adapter, or a null adapter when the item has no
    // description.
    target.listView = Utils.findRequiredViewAsType(source, R.id.mobile_list, "field 'listView'", ListView.class);
    target.overflow = Utils.findRequiredViewAsType(source, R.id.overflow, "field 'overflow'", ImageView.class);
  }

  /**
   * Does nothing, so after unbind the target still refers to every bound view.
   */
  @Override
  public void unbind() {
    // Bound views are left in place
  }
}
