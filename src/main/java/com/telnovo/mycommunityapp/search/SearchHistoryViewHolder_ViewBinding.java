/*
 * Fills a SearchHistoryViewHolder's name and delete views from a history row; both ids are
 * required.
 */
package com.telnovo.mycommunityapp.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class SearchHistoryViewHolder_ViewBinding implements Unbinder {
  public SearchHistoryViewHolder_ViewBinding(SearchHistoryViewHolder target, View source) {
    target.name = Utils.findRequiredViewAsType(source, R.id.txt_view_name, "field 'name'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'delete'", TextView.class);
  }

  /**
   * Keeps no reference to the holder, so unbinding leaves its fields set.
   */
  public void unbind() {
  }
}
