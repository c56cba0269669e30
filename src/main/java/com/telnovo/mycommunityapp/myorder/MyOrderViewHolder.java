/*
 * Holds the image and text views of one order row in a RecyclerView; the fields start null and
 * MyOrderViewHolder_ViewBinding sets them from the row view.
 */
package com.telnovo.mycommunityapp.myorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class MyOrderViewHolder extends RecyclerView.ViewHolder {
    ImageView attachmentImage;
    TextView noteTitle;
    TextView noteDesc,actualPrice,offerPrice,deliveryTime,orderNo,deliveryOption,acceptedTime,preparingTime,ODTime;
    TextView deliveredTime,accepted,accepted1,preparing,preparing1,OD,OD1,delivered,delivered1;
    /**
     * Protected, so only subclasses or classes in this package can create holders.
     */
    protected MyOrderViewHolder(View itemView)
    {
        super(itemView);
    }
}
