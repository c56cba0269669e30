/*
 * Connects the activity's two list fields to their views by id when ButterKnife.bind(activity)
 * runs in onCreate.
 */
package com.telnovo.mycommunityapp.saathi.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.telnovo.mycommunityapp.R;

public class SearchHistoryListActivity_ViewBinding implements Unbinder {
  public SearchHistoryListActivity_ViewBinding(SearchHistoryListActivity target, View source) {
    // findRequiredViewAsType throws if the id is missing from the layout or is not a RecyclerView,
    // and the error message names the field.
    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.searchRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.search_recycler_view, "field 'searchRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
