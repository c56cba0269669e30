/*
 * Holds one catalogue row's image, name, price and offer-price views, which the constructor has
 * ButterKnife find in the row's item view.
 */
package com.telnovo.mycommunityapp.catalogue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class CatalogueViewHolder extends RecyclerView.ViewHolder {
    ImageView attachmentImage;
    TextView name;
    TextView price;
    TextView offerPrice;
    public CatalogueViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
