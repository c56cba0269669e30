/*
 * Looks up each row view by id in the inflated layout and stores it on the matching
 * InterestViewHolder field; ButterKnife.bind finds this class by the holder's name plus the
 * _ViewBinding suffix.
 */
package com.telnovo.mycommunityapp.saathi.interest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class InterestViewHolder_ViewBinding implements Unbinder {
    public InterestViewHolder_ViewBinding(InterestViewHolder target, View source) {
        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view is of another type.
        target.attachmentImage = Utils.findRequiredViewAsType(source, R.id.image_view_attachment, "field 'attachmentImage'", ImageView.class);
        target.profileName = Utils.findRequiredViewAsType(source, R.id.txt_profile_name, "field 'profileName'", TextView.class);
        target.age = Utils.findRequiredViewAsType(source, R.id.txt_age, "field 'age'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.txt_profile_address, "field 'address'", TextView.class);

        target.view = Utils.findRequiredViewAsType(source, R.id.txt_view, "field 'view'", TextView.class);
        target.call = Utils.findRequiredViewAsType(source, R.id.txt_call, "field 'call'", TextView.class);
        target.chat = Utils.findRequiredViewAsType(source, R.id.txt_chat, "field 'chat'", TextView.class);
    }

    /**
     * Nothing is cleared here, so the holder keeps its views.
     */
    public void unbind() {
    }
}
