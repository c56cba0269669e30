/*
 * Assigns a history row's name and delete views by id; a row layout lacking either id makes
 * construction throw.
 */
package com.telnovo.mycommunityapp.saathi.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telnovo.mycommunityapp.R;

public class SearchHistoryViewHolder_ViewBinding implements Unbinder {
  public SearchHistoryViewHolder_ViewBinding(SearchHistoryViewHolder target, View source) {
    // txt_view_name is also the view SearchListActivity reads and splits when a history row is
    // tapped.
    target.name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_view_name, "field 'name'", TextView.class);
    target.delete = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'delete'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
