/*
 * Backs a RecyclerView with a list of search history entries. onCreateViewHolder inflates one row
 * layout per holder, onBindViewHolder writes the entry's name into that row and wires its delete
 * control, and getItemCount reports the list size. Tapping delete asks a new DatabaseWriter to
 * remove the entry by its id; the list held by this adapter is not changed by that tap.
 */
package com.telnovo.mycommunityapp.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.DatabaseWriter;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryViewHolder> {

    /**
     * Stored by reference as passed in, and the position given to onBindViewHolder indexes
     * straight into it.
     */
    private List<SearchHistory> items;
    private String query;

    public SearchHistoryAdapter(List<SearchHistory> items, Context ctx) {
        this.items = items;
        this.query=query;
    }

    @Override
    public void onBindViewHolder(SearchHistoryViewHolder viewHolder, int i) {
        // Declared final so the click listener below captures the entry bound at this position.
        final SearchHistory linkedList = items.get(i);
        viewHolder.name.setText(linkedList.getName());

        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DatabaseWriter dr = new DatabaseWriter();
                dr.deleteSearchEntry(linkedList.getId());

            }
        });



    }

    @Override
    public SearchHistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.search_history_row_list, viewGroup, false);

        return new SearchHistoryViewHolder(v);
    }

    @Override
    public int getItemCount(){
        return items.size();
    }
}
