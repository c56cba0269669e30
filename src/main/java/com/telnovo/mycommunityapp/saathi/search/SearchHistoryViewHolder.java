/*
 * Holds one history row's name text and delete control, which ButterKnife.bind fills through
 * SearchHistoryViewHolder_ViewBinding when the holder is built.
 */
package com.telnovo.mycommunityapp.saathi.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
  TextView name;
  TextView delete;
  public SearchHistoryViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this,itemView);
  }
}
