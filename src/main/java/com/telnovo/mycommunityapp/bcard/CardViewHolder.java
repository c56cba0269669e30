/*
 * Holds one card row's image view and share button, which ButterKnife.bind fills from the row view
 * when the holder is built; CardAdapter reads both on every bind.
 */
package com.telnovo.mycommunityapp.bcard;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class CardViewHolder extends RecyclerView.ViewHolder {
    ImageView attachmentImage;
    Button share;

    public CardViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }
}
