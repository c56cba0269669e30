/*
 * Finds text_view_city_name and text_view_city_short_name in a row view and assigns them to the
 * holder's cityName and cityShortName. If either view is missing or is not a TextView, it throws
 * an exception naming the field.
 */
package com.telnovo.mycommunityapp.lookup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class LookupViewHolder_ViewBinding implements Unbinder {
  public LookupViewHolder_ViewBinding(LookupViewHolder target, View source) {
    target.cityName = Utils.findRequiredViewAsType(source, R.id.text_view_city_name, "field 'cityName'", TextView.class);
    target.cityShortName = Utils.findRequiredViewAsType(source, R.id.text_view_city_short_name, "field 'cityShortName'", TextView.class);
  }

  @Override
  public void unbind() {}
}
