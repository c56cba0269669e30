/*
 * Holds the image and five text views of one checkout row; the constructor's ButterKnife.bind runs
 * ProductViewHolder_ViewBinding, so all six fields are set from the row view before an adapter
 * reads them.
 */
package com.telnovo.mycommunityapp.checkout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class ProductViewHolder extends RecyclerView.ViewHolder {

    ImageView attachmentImage;

    TextView productName;
    TextView productPrice;
    TextView productQty;
    TextView productSize;
    TextView totalPrice;

    public ProductViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }
}
