/*
 * Holds the six views of one product row: image, title, description, actual price, offer price and
 * creator. The constructor fills them through ButterKnife.bind.
 */
package com.telnovo.mycommunityapp.menuproduct;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class ProductPhotoViewHolder extends RecyclerView.ViewHolder {

    ImageView attachmentImage;
    TextView noteTitle;
    TextView noteDesc;
    TextView actualPrice;
    TextView offerPrice;
    TextView createdBy;


    public ProductPhotoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
