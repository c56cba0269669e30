package com.telnovo.mycommunityapp.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class SearchListActivity_ViewBinding implements Unbinder {
  public SearchListActivity_ViewBinding(SearchListActivity target, View source) {
    target.recyclerView = Utils.b(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.searchRecyclerView = Utils.b(source, R.id.search_recycler_view, "field 'searchRecyclerView'", RecyclerView.class);
  }
}
