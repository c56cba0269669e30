/*
 * Shows a list of strings, one text row per item, using ToolItemViewHolder for every position. A
 * null list counts as empty rather than failing.
 */
package com.telnovo.mycommunityapp.tool;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.tool.holder.ToolItemViewHolder;

import java.util.List;

public class ToolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> items;

    public ToolAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ToolItemViewHolder.create(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.tool_recycler_item, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ToolItemViewHolder toolItemViewHolder = (ToolItemViewHolder) holder;
        // The cast holds because onCreateViewHolder only returns ToolItemViewHolder, and
        // RecyclerView binds positions only below getItemCount.
        toolItemViewHolder.setLabel(items.get(position));
    }
}
