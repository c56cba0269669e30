/*
 * Row holder for search results; its one view, attachmentImage, is assigned by
 * SearchViewHolder_ViewBinding and not by this constructor.
 */
package com.telnovo.mycommunityapp.search;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class SearchViewHolder extends RecyclerView.ViewHolder {

    ImageView attachmentImage;

    protected SearchViewHolder(View itemView) {
        super(itemView);
    }

}
