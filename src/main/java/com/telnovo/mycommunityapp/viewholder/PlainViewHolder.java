/*
 * RecyclerView holder that keeps no reference beyond the row view itself.
 */
package com.telnovo.mycommunityapp.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PlainViewHolder extends RecyclerView.ViewHolder {

    public PlainViewHolder(View itemView) {
        super(itemView);
    }
}
