/*
 * Row holder for a service list, whose constructor hands the row view to Butter Knife, which fills
 * the image and four text fields through CustomerViewServiceViewHolder_ViewBinding.
 */
package com.telnovo.mycommunityapp.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class CustomerViewServiceViewHolder extends RecyclerView.ViewHolder {
  ImageView attachmentImage;

  TextView serviceName;

  TextView serviceType;

  TextView serviceStatus;

  TextView serviceId;
  public CustomerViewServiceViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
