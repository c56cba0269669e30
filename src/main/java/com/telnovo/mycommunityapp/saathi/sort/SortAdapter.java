/*
 * Shows SortModel entries, each row displaying the entry's name and its logo as the image view's
 * background. Rows are inflated from sort_row_list and filled by position from the list given to
 * the constructor.
 */
package com.telnovo.mycommunityapp.saathi.sort;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.mycommunityapp.R;

import java.util.List;

public class SortAdapter extends RecyclerView.Adapter<SortViewHolder> {
    private List<SortModel> sortModels;
    private String title;
    public SortAdapter(List<SortModel> sortModels, Context context) {
        this.sortModels = sortModels;
        this.title=title;
    }
    @Override
    public void onBindViewHolder(SortViewHolder viewHolder, int position) {
        SortModel sortModel = sortModels.get(position);
        viewHolder.sortName.setText(sortModel.getName());
        // getLogo is used as a drawable resource id; a value of 0 removes the background instead
        // of setting one.
        viewHolder.attachmentImage.setBackgroundResource(sortModel.getLogo());

    }

    @Override
    public SortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sort_row_list, parent, false);
        return new SortViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return sortModels.size();
    }
}
