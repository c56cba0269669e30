/*
 * Holds the two text views of one lookup row; LookupViewHolder_ViewBinding fills them when the
 * constructor calls ButterKnife.bind.
 */
package com.telnovo.mycommunityapp.lookup;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class LookupViewHolder extends RecyclerView.ViewHolder {
    TextView cityName;
    TextView cityShortName;

    public LookupViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
