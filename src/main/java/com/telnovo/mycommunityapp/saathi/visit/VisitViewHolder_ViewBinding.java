/*
 * Looks up each of the seven row views by id in the row layout and assigns it to the matching
 * VisitViewHolder field.
 */
package com.telnovo.mycommunityapp.saathi.visit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class VisitViewHolder_ViewBinding implements Unbinder {
    /**
     * findRequiredViewAsType throws if an id is missing from the layout or the view has a
     * different type, and names the field in the message, so the layout and the holder must stay
     * in step.
     */
    public VisitViewHolder_ViewBinding(VisitViewHolder target, View source) {
        target.attachmentImage = Utils.findRequiredViewAsType(source, R.id.image_view_attachment, "field 'attachmentImage'", ImageView.class);
        target.profileName = Utils.findRequiredViewAsType(source, R.id.txt_profile_name, "field 'profileName'", TextView.class);
        target.age = Utils.findRequiredViewAsType(source, R.id.txt_age, "field 'age'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.txt_profile_address, "field 'address'", TextView.class);
        target.view = Utils.findRequiredViewAsType(source, R.id.txt_view, "field 'view'", TextView.class);
        target.call = Utils.findRequiredViewAsType(source, R.id.txt_call, "field 'call'", TextView.class);
        target.chat = Utils.findRequiredViewAsType(source, R.id.txt_chat, "field 'chat'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nothing is held by this binding.
    }

}
