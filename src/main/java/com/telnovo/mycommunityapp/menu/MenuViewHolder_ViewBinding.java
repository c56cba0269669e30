/*
 * Fills MenuViewHolder's fields from a row view, looking up each id as a required view of the
 * given type.
 */
package com.telnovo.mycommunityapp.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class MenuViewHolder_ViewBinding implements Unbinder {
  public MenuViewHolder_ViewBinding(MenuViewHolder target, View source) {
    // A missing id or a view of another type makes the lookup fail, so the row layout must include
    // all four: image_view_attachment, text_view_city_name, text_service_view and
    // text_view_city_short_name.
    target.attachmentImage = Utils.findRequiredViewAsType(source, R.id.image_view_attachment, "field 'attachmentImage'", ImageView.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.text_view_city_name, "field 'cityName'", TextView.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.text_service_view, "field 'serviceName'", TextView.class);
    target.cityShortName = Utils.findRequiredViewAsType(source, R.id.text_view_city_short_name, "field 'cityShortName'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
