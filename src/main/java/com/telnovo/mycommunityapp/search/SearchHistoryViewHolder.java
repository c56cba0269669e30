/*
 * Holds a search-history row's name and delete views, which ButterKnife.bind fills through
 * SearchHistoryViewHolder_ViewBinding.
 */
package com.telnovo.mycommunityapp.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
  TextView name;
  TextView delete;

  public SearchHistoryViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

}
