/*
 * RecyclerView adapter that turns a list of SocietyNotification objects into rows inflated from
 * client_notification_row_list. onCreateViewHolder inflates a row and builds a holder that records
 * the image's original height and scale type. onBindViewHolder fills the text views and sizes the
 * image according to whether the notification has an image URL, then hands the URL to Glide. The
 * list is used as given, so its order is the display order.
 */
package com.telnovo.mycommunityapp.societytab;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.notification.SocietyNotification;

import java.util.List;

public class ClientNotificationAdapter extends RecyclerView.Adapter<ClientNotificationAdapter.ClientMenuViewHolder> {
    private List<SocietyNotification> notifications;
    private Context context;

    private String name;
    View itemView;
    RecyclerView recyclerView;


    public ClientNotificationAdapter(List<SocietyNotification> notifications, Context context) {
        this.notifications = notifications;
        this.context = context;
        // This assigns the field to itself, so name keeps its default value.
        this.name = name;

    }

    @Override
    public void onBindViewHolder(final ClientMenuViewHolder clientMenuViewHolder, final int i) {
        final SocietyNotification notification = notifications.get(i);

        clientMenuViewHolder.serviceName.setText(notification.getName());
        clientMenuViewHolder.description.setText(notification.getDescription());
        clientMenuViewHolder.date.setText(notification.getDate());
        clientMenuViewHolder.time.setText(notification.getTime());

        // A notification with an image URL gets a fixed 700-pixel image stretched with FIT_XY.
        if (!TextUtils.isEmpty(notification.getImageUrl())) {
            clientMenuViewHolder.menuAttachmentImage.getLayoutParams().height = 700;
            clientMenuViewHolder.menuAttachmentImage.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            // Rows without an image return to the layout's own height and scale type. Without this
            // reset, a recycled holder would keep the 700-pixel size from an earlier row that had
            // an image.
            clientMenuViewHolder.menuAttachmentImage.getLayoutParams().height = clientMenuViewHolder.defaultImageHeight;
            clientMenuViewHolder.menuAttachmentImage.setScaleType(clientMenuViewHolder.defaultScaleType);
        }
        // Glide is called for every row, with or without a URL, so each bind replaces the image
        // request of the row's previous item.
        Glide.with(context).load(notification.getImageUrl())
                .into(clientMenuViewHolder.menuAttachmentImage);

        clientMenuViewHolder.menuAttachmentImage.setOnClickListener(v -> {
        });
    }

    @Override
    public ClientMenuViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        // Kept in a field as well as returned, so it always refers to the most recently inflated
        // row.
        itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.client_notification_row_list, viewGroup, false);
        return new ClientMenuViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public class ClientMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView menuAttachmentImage;
        TextView serviceName;
        TextView description;
        TextView date;
        TextView time;
        int defaultImageHeight;
        ImageView.ScaleType defaultScaleType;

        /**
         * The defaults are read after ButterKnife.bind because menuAttachmentImage is only
         * assigned by the binding. They capture the sizes from the inflated layout before any bind
         * changes them.
         */
        public ClientMenuViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultImageHeight = menuAttachmentImage.getLayoutParams().height;
            defaultScaleType = menuAttachmentImage.getScaleType();
        }

        @Override
        public void onClick(View v) {

        }
    }
}
