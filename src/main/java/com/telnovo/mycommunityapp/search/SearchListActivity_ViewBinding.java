/*
 * Assigns SearchListActivity's two recycler views from the layout when ButterKnife binds the
 * activity, and sets them to null on unbind. Both ids are required, so a missing view throws.
 */
package com.telnovo.mycommunityapp.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class SearchListActivity_ViewBinding implements Unbinder {
  private SearchListActivity target;

  public SearchListActivity_ViewBinding(SearchListActivity target, View source) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler_view, "field 'searchRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchListActivity target = this.target;
    // A repeated unbind returns quietly, whereas SearchHistoryListActivity_ViewBinding throws.
    if (target == null) {
      return;
    }
    this.target = null;
    target.recyclerView = null;
    target.searchRecyclerView = null;
  }
}
