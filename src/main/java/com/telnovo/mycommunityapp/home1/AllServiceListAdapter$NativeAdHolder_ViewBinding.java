/*
 * Fills the icon, title, description and button fields of a NativeAdHolder from an inflated ad row
 * by id, and fails when an id is missing or names a view of another type. No reference to the
 * holder is kept, so unbind has nothing to clear.
 */
package com.telnovo.mycommunityapp.home1;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class AllServiceListAdapter$NativeAdHolder_ViewBinding implements Unbinder {
  public AllServiceListAdapter$NativeAdHolder_ViewBinding(AllServiceListAdapter.NativeAdHolder target, View source) {
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
