/*
 * Holds the image and four text views of one slot row; the constructor only passes the view on, so
 * the fields stay null unless a SlotViewHolder_ViewBinding is built for the holder.
 */
package com.telnovo.mycommunityapp.checkout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SlotViewHolder extends RecyclerView.ViewHolder{

    ImageView attachmentImage;

    TextView noteTitle;

    TextView noteDesc;

    TextView actualPrice;

    TextView offerPrice;

    protected SlotViewHolder(View itemView) {
        super(itemView);
    }
}
