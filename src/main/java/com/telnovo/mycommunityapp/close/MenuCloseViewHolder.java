/*
 * Holds the switch and name text view of one menu-close row, which ButterKnife.bind fills through
 * the matching binding class when the holder is built.
 */
package com.telnovo.mycommunityapp.close;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public  class MenuCloseViewHolder  extends RecyclerView.ViewHolder {


    Switch shopStatus;

    TextView serviceName;

    public MenuCloseViewHolder(View v) {
        super(v);

        ButterKnife.bind(this,v);
    }

}
