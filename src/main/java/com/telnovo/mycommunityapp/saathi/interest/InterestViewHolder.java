/*
 * Holds one row's photo, name, age, status and button views; ButterKnife.bind fills these
 * package-private fields through InterestViewHolder_ViewBinding so the adapter can read them
 * directly.
 */
package com.telnovo.mycommunityapp.saathi.interest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class InterestViewHolder extends RecyclerView.ViewHolder {

    ImageView attachmentImage;

    TextView profileName;

    TextView age;

    TextView address;

    TextView view;

    TextView call;

    TextView chat;

    public InterestViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
