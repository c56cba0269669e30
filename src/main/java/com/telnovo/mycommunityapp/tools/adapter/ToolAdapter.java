/*
 * Shows a list of strings under one header row in a RecyclerView. Adapter position 0 is always the
 * header and position n maps to items[n - 1], so counts, view types and binding all shift by one.
 * The list is held by reference, so changes the caller makes later appear only after a notify
 * call.
 */
package com.telnovo.mycommunityapp.tools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.viewholder.LabelViewHolder;
import com.telnovo.mycommunityapp.viewholder.PlainViewHolder;

import java.util.List;

public class ToolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> items;

    public ToolAdapter(List<String> items){
        this.items = items;
    }

    // One extra row for the header at position 0
    @Override
    public int getItemCount() {
        return getDataCount() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view;
        // Types come from getItemViewType: 2 for the header, 1 for items. Any other value throws.
        switch (viewType){
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.tool_recycler_item, parent, false);
                return LabelViewHolder.bind(view);
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.tool_recycler_header, parent, false);
                // The header carries no data, so its holder is never bound.
                return new PlainViewHolder(view);
            default:
                throw new RuntimeException("There is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
    }

    public int getDataCount() {
        // A null list counts as empty and leaves just the header, so getItemCount then returns 1.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Item rows read items[position - 1], so position 3 shows items.get(2).
        if(!isHeaderPosition(position)) {
            ((LabelViewHolder)holder).setLabel(items.get(position - 1));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(isHeaderPosition(position)) {
            return  2;
        } else {
            return  1;
        }
    }

    private boolean isHeaderPosition(int position) {
        return position == 0;
    }
}
