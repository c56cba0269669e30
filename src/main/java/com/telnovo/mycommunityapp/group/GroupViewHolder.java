/*
 * Row holder for a group list item with four views bound by Butter Knife; the fields stay null
 * until a binding runs on the item view.
 */
package com.telnovo.mycommunityapp.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telnovo.mycommunityapp.R;

public class GroupViewHolder extends RecyclerView.ViewHolder {
    protected GroupViewHolder(View itemView) {
        super(itemView);
    }

    @BindView(R.id.image_view_attachment)
    ImageView attachmentImage;
    @BindView(R.id.text_view_city_name)
    TextView cityName;
    @BindView(R.id.text_view_city_short_name)
    TextView cityShortName;
    @BindView(R.id.txt_service_status)
    TextView serviceStatus;

}
