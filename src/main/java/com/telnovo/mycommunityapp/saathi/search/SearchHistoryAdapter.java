/*
 * Shows search-history records in a RecyclerView, one row per record with a name and a delete
 * control. onCreateViewHolder inflates rows and onBindViewHolder fills them by position. The list
 * is kept by reference, so the count and contents match whatever the caller's list holds when
 * RecyclerView asks for them.
 */
package com.telnovo.mycommunityapp.saathi.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.search.SearchHistory;
import com.telnovo.mycommunityapp.base.DataRepository;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryViewHolder> {
    private String label;
    private List<SearchHistory> items;


    public SearchHistoryAdapter(List<SearchHistory> items, Context context) {
        this.items = items;

    }


    @Override
    public void onBindViewHolder(final SearchHistoryViewHolder holder, int position) {
        // The record is captured at bind time. When a holder is recycled, its new listener deletes
        // the record that row now shows.
        final SearchHistory item = items.get(position);


        holder.name.setText(item.getSearchName());
        holder.delete.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Deletion goes by id. The adapter neither removes the item nor notifies
                // RecyclerView, so the row disappears only when the owning activity builds a new
                // adapter from a fresh snapshot.
                DataRepository dataRepository=new DataRepository();
                dataRepository.deleteSearchHistory(item.getId());


            }
        });
    }


    // This method creates views for the RecyclerView by inflating the layout
    // into the viewholders
    @Override
    public SearchHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the item layout
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.search_history_row_list, parent, false);
        return new SearchHistoryViewHolder(view);

    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return items.size();
    }



}
