/*
 * Butter Knife binding for GroupViewHolder. The constructor looks up four views by id in the item
 * view and assigns them to the holder, and each lookup throws if the id is absent or the view has
 * another type. unbind clears the target first and then the fields, and a second call returns at
 * once because target is already null.
 */
package com.telnovo.mycommunityapp.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class GroupViewHolder_ViewBinding implements Unbinder {
  private GroupViewHolder target;

  public GroupViewHolder_ViewBinding(GroupViewHolder target, View source) {
    this.target = target;
    target.attachmentImage = Utils.findRequiredViewAsType(source, R.id.image_view_attachment, "field 'attachmentImage'", ImageView.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.text_view_city_name, "field 'cityName'", TextView.class);
    target.cityShortName = Utils.findRequiredViewAsType(source, R.id.text_view_city_short_name, "field 'cityShortName'", TextView.class);
    target.serviceStatus = Utils.findRequiredViewAsType(source, R.id.txt_service_status, "field 'serviceStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupViewHolder target = this.target;
    if (target == null) return;
    this.target = null;
    target.attachmentImage = null;
    target.cityName = null;
    target.cityShortName = null;
    target.serviceStatus = null;
  }
}
