/*
 * Holds the views of one offer row. The constructor calls ButterKnife.bind, so the four view
 * fields are filled from the row as soon as the holder exists.
 */
package com.telnovo.mycommunityapp.offer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class OfferViewHolder extends RecyclerView.ViewHolder {

    ImageView attachmentImage;

    TextView offerName;

    TextView removeOffer;

    TextView viewSociety;

    public OfferViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
