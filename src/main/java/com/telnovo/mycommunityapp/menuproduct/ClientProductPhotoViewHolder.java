/*
 * Holds the image and description views of one product photo row; the constructor fills both
 * through ButterKnife.bind.
 */
package com.telnovo.mycommunityapp.menuproduct;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class ClientProductPhotoViewHolder extends RecyclerView.ViewHolder {

    ImageView imageViewAttachment;
    TextView description1;
    public ClientProductPhotoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
