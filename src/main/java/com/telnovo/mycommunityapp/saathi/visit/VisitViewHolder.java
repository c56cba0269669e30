/*
 * Holds the views of one visit row; ButterKnife.bind in the constructor fills the package-private
 * fields through VisitViewHolder_ViewBinding, so they are ready before onBindViewHolder uses them.
 */
package com.telnovo.mycommunityapp.saathi.visit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class VisitViewHolder extends RecyclerView.ViewHolder {

    ImageView attachmentImage;
    TextView profileName;
    TextView age;
    TextView address;
    TextView view;
    TextView call;
    TextView chat;
    public VisitViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
