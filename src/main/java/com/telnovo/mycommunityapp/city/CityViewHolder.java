/*
 * Holds the four views of one city row: image, name, pin code and user count.
 */
package com.telnovo.mycommunityapp.city;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class CityViewHolder extends RecyclerView.ViewHolder {

  ImageView attachmentImage;
  TextView cityName;
  TextView cityPinCode;
  TextView usrCount;


  public CityViewHolder(View itemView) {
    super(itemView);

    // ButterKnife fills the fields through CityViewHolder_ViewBinding. They are package-private so
    // that class can set them.
    ButterKnife.bind(this, itemView);
  }
}
