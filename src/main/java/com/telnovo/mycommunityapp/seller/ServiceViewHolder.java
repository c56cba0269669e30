/*
 * Holds the views of one service row. Its constructor calls ButterKnife.bind, which fills all five
 * view fields through ServiceViewHolder_ViewBinding, so they can be used as soon as the holder is
 * built.
 */
package com.telnovo.mycommunityapp.seller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class ServiceViewHolder extends RecyclerView.ViewHolder {

    ImageView attachmentImage;

    TextView serviceName;

    TextView serviceType;

    TextView serviceStatus;

    TextView serviceId;

    public ServiceViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


}
