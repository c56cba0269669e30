package com.telnovo.mycommunityapp.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.telnovo.mycommunityapp.R;

public class GroupViewHolder_ViewBinding implements Unbinder {
  /**
   * Fills each of the holder's four views from the source view by its layout id. The quoted text
   * names the target field.
   */
  public GroupViewHolder_ViewBinding(GroupViewHolder target, View source) {
    target.attachmentImage = c_2.b(source, R.id.image_view_attachment, "field 'attachmentImage'", ImageView.class);
    target.cityName = c_2.b(source, R.id.text_view_city_name, "field 'cityName'", TextView.class);
    target.cityShortName = c_2.b(source, R.id.text_view_city_short_name, "field 'cityShortName'", TextView.class);
    target.serviceStatus = c_2.b(source, R.id.txt_service_status, "field 'serviceStatus'", TextView.class);
  }
}
