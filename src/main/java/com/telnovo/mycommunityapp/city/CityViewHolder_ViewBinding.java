/*
 * Looks up the views of a city row by id and assigns them to CityViewHolder's fields, throwing if
 * any view is missing or has the wrong type. unbind does nothing, so the fields keep their views
 * for as long as the holder lives.
 */
package com.telnovo.mycommunityapp.city;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class CityViewHolder_ViewBinding implements Unbinder {
  public CityViewHolder_ViewBinding(CityViewHolder target, View source) {
    target.attachmentImage = Utils.findRequiredViewAsType(source, R.id.image_view_attachment,
        "field 'attachmentImage'", ImageView.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.text_view_city_name,
        "field 'cityName'", TextView.class);
    target.cityPinCode = Utils.findRequiredViewAsType(source, R.id.text_view_city_pin_code,
        "field 'cityPinCode'", TextView.class);
    target.usrCount=Utils.findRequiredViewAsType(source, R.id.txt_usr_count,
            "field 'usrCount'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
