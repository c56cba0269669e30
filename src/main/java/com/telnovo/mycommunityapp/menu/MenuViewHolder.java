/*
 * Holds one menu row's views. Its constructor binds the four package-private fields from the row
 * view, which must contain every id the binding looks up.
 */
package com.telnovo.mycommunityapp.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class MenuViewHolder extends RecyclerView.ViewHolder {

  TextView cityName;

  TextView cityShortName;

  TextView serviceName;

  ImageView attachmentImage;



  public MenuViewHolder(View view) {
    super(view);
    ButterKnife.bind(this, view);
  }

}
