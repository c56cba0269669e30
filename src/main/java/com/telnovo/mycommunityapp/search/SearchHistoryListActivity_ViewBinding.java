/*
 * Assigns SearchHistoryListActivity's two recycler views from the layout when ButterKnife binds
 * the activity, and sets them back to null on unbind.
 */
package com.telnovo.mycommunityapp.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class SearchHistoryListActivity_ViewBinding implements Unbinder {
  private SearchHistoryListActivity target;

  public SearchHistoryListActivity_ViewBinding(SearchHistoryListActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler_view, "field 'searchRecyclerView'", RecyclerView.class);
  }

  public void unbind() {
    SearchHistoryListActivity target = this.target;
    // A second unbind throws instead of returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;
    target.searchRecyclerView = null;
  }
}
