/*
 * Fills the view fields of one event-row holder by finding each required id in the row view and
 * casting it to the widget type the field expects. Every lookup must succeed, so the row layout
 * has to contain all eleven ids with matching widget types.
 */
package com.telnovo.mycommunityapp.societytab;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class SocietyEventListViewAdapter$ClientMenuViewHolder_ViewBinding implements Unbinder {
  /**
   * ButterKnife.bind looks up this class by the holder's binary name and calls this constructor
   * with the inflated row. Utils.findRequiredViewAsType throws if an id is absent or of another
   * type, and the quoted field text names the field in that error. The fields are assigned
   * directly, so they must stay non-private in the holder.
   */
  public SocietyEventListViewAdapter$ClientMenuViewHolder_ViewBinding(SocietyEventListViewAdapter.ClientMenuViewHolder target,
      View source) {
    target.menuAttachmentImage = Utils.findRequiredViewAsType(source, R.id.service_image_view_attachment, "field 'menuAttachmentImage'", ImageView.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.txt_service, "field 'serviceName'", TextView.class);
    target.serviceRating = Utils.findRequiredViewAsType(source, R.id.txt_rating, "field 'serviceRating'", RatingBar.class);
    target.users = Utils.findRequiredViewAsType(source, R.id.no_of_users, "field 'users'", TextView.class);
    target.groupDescription = Utils.findRequiredViewAsType(source, R.id.groupDescription, "field 'groupDescription'", TextView.class);
    target.join = Utils.findRequiredViewAsType(source, R.id.txt_join, "field 'join'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.txt_photo, "field 'photo'", TextView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.txt_video, "field 'video'", TextView.class);
    target.chat = Utils.findRequiredViewAsType(source, R.id.txt_chat, "field 'chat'", TextView.class);
    target.slogan = Utils.findRequiredViewAsType(source, R.id.txt_slogan, "field 'slogan'", TextView.class);
    target.view_review = Utils.findRequiredViewAsType(source, R.id.txt_view_review, "field 'view_review'", TextView.class);
  }

  /**
   * Releases nothing, so the holder keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
