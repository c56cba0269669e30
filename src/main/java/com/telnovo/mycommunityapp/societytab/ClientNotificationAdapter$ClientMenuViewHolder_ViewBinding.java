/*
 * Generated view binding for one notification row. It looks up the attachment image and the four
 * text views by id and assigns them to the holder's fields. The holder's constructor reads the
 * image's layout params right after binding, so the image lookup must succeed before that read.
 */
package com.telnovo.mycommunityapp.societytab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ClientNotificationAdapter$ClientMenuViewHolder_ViewBinding implements Unbinder {
    public ClientNotificationAdapter$ClientMenuViewHolder_ViewBinding(ClientNotificationAdapter.ClientMenuViewHolder fragment, View view) {
        // Each required lookup throws if the id is missing from the row layout or has the wrong
        // view type.
        fragment.menuAttachmentImage = Utils.findRequiredViewAsType(view, R.id
                .menu_image_view_attachment, "field 'menuAttachmentImage'", ImageView.class);
        fragment.serviceName = Utils.findRequiredViewAsType(view, R.id.txt_service, "field 'serviceName'", TextView.class);
        fragment.description = Utils.findRequiredViewAsType(view, R.id.txt_description, "field 'description'", TextView.class);
        fragment.date = Utils.findRequiredViewAsType(view, R.id.txt_date, "field 'date'", TextView.class);
        fragment.time = Utils.findRequiredViewAsType(view, R.id.txt_time, "field 'time'", TextView.class);
    }

    public void unbind() {
    }
}
