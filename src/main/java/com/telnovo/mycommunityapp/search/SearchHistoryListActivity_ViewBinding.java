package com.telnovo.mycommunityapp.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

/**
 * Fills recyclerView from note_recycler_view and searchRecyclerView from search_recycler_view
 * under the given source view.
 */
public class SearchHistoryListActivity_ViewBinding implements Unbinder {
  public SearchHistoryListActivity_ViewBinding(SearchHistoryListActivity target, View source) {
    target.recyclerView = Utils.b(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.searchRecyclerView = Utils.b(source, R.id.search_recycler_view, "field 'searchRecyclerView'", RecyclerView.class);
  }
}
