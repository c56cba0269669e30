/*
 * Sets each InterestRequestViewHolder field from its id in the row layout and checks the view's
 * type as it goes. A missing or wrongly typed view fails while the holder is being built, with a
 * message naming the field. No listeners are attached here; the adapter adds them when it binds a
 * row.
 */
package com.telnovo.mycommunityapp.saathi.request;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class InterestRequestViewHolder_ViewBinding implements Unbinder {
    public InterestRequestViewHolder_ViewBinding(InterestRequestViewHolder target, View source) {
        // findRequiredViewAsType throws an IllegalStateException that quotes this description if
        // the id is absent or if the view is not of the requested class.
        target.attachmentImage = Utils.findRequiredViewAsType(source, R.id.image_view_attachment, "field 'attachmentImage'", ImageView.class);
        target.profileName = Utils.findRequiredViewAsType(source, R.id.txt_profile_name, "field 'profileName'", TextView.class);
        target.age = Utils.findRequiredViewAsType(source, R.id.txt_age, "field 'age'", TextView.class);
        // The field called address takes the txt_profile_address view, which the adapter fills
        // with the status label.
        target.address = Utils.findRequiredViewAsType(source, R.id.txt_profile_address, "field 'address'", TextView.class);
        target.profileId = Utils.findRequiredViewAsType(source, R.id.txt_profile_id, "field 'profileId'", TextView.class);
        target.contactNo = Utils.findRequiredViewAsType(source, R.id.txt_contact_no, "field 'contactNo'", TextView.class);
        // The four action views are plain TextViews; the adapter sets their label text and click
        // listeners on these same objects.
        target.accept = Utils.findRequiredViewAsType(source, R.id.txt_accept, "field 'accept'", TextView.class);
        target.reject = Utils.findRequiredViewAsType(source, R.id.txt_reject, "field 'reject'", TextView.class);
        target.chat = Utils.findRequiredViewAsType(source, R.id.txt_chat, "field 'chat'", TextView.class);
        target.profile = Utils.findRequiredViewAsType(source, R.id.txt_view_profile, "field 'profile'", TextView.class);

    }

    @Override
    public void unbind() {
    }
}
