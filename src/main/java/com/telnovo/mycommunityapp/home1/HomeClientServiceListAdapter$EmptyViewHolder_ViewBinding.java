/*
 * Binds the empty-row holder's image and view-all text to their views by required id lookups, and
 * clears both fields again on unbind.
 */
package com.telnovo.mycommunityapp.home1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class HomeClientServiceListAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private HomeClientServiceListAdapter.EmptyViewHolder target;

  public HomeClientServiceListAdapter$EmptyViewHolder_ViewBinding(HomeClientServiceListAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.image_view_attachment, "field 'emptyImage'", ImageView.class);
    target.viewAll = Utils.findRequiredViewAsType(source, R.id.txt_view_all, "field 'viewAll'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeClientServiceListAdapter.EmptyViewHolder target = this.target;
    // Unlike the service and shop bindings, a second unbind throws IllegalStateException instead
    // of returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyImage = null;
    target.viewAll = null;
  }
}
