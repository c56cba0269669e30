/*
 * Looks up its four views once and fills them from one event on each bind of the paged list.
 */
package com.telnovo.mycommunityapp.event;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.telnovo.mycommunityapp.R;

/**
 * Row view (event_row_list) for one event of the paged Firestore list: name, date, description
 * and image.
 */
public class EventRowViewHolder extends RecyclerView.ViewHolder {

    private TextView nameText;
    private TextView dateText;
    private TextView descriptionText;
    private ImageView eventImageView;

    /**
     * The views are found once per holder, so bind can reuse them when the row is recycled.
     */
    public EventRowViewHolder(@NonNull View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.txt_event_name);
        dateText = itemView.findViewById(R.id.txt_event_date);
        descriptionText = itemView.findViewById(R.id.txt_description);
        eventImageView = itemView.findViewById(R.id.service_image_view_attachment);
    }

    /**
     * The context scopes the Glide request, and the image is loaded from the event's download URL.
     */
    public void bind(final Event event, final Context context) {
        nameText.setText(event.getName());
        dateText.setText(event.getEventDate());
        descriptionText.setText(event.getDescription());
        Glide.with(context).load(event.getImageId()).into(eventImageView);
    }
}
