/*
 * Fills the seven views of a ProfileDetailsViewHolder by id from the row view passed in.
 */
package com.telnovo.mycommunityapp.saathi.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ProfileDetailsViewHolder_ViewBinding implements Unbinder {

    @Override
    public void unbind() {

    }

    /**
     * Every lookup is required, so the row layout must contain all seven ids with matching view
     * types; otherwise the constructor throws and names the field in its message. The pdf and
     * document views are plain TextViews that get their click listeners in the adapter.
     */
    public ProfileDetailsViewHolder_ViewBinding(ProfileDetailsViewHolder target, View source) {
        target.attachmentImage = Utils.findRequiredViewAsType(source, R.id.image_view_attachment, "field 'attachmentImage'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.txt_view_title, "field 'title'", TextView.class);
        target.subject = Utils.findRequiredViewAsType(source, R.id.txt_view_subject, "field 'subject'", TextView.class);
        target.detail = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'detail'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
        target.pdf = Utils.findRequiredViewAsType(source, R.id.txt_pdf, "field 'pdf'", TextView.class);
        target.document = Utils.findRequiredViewAsType(source, R.id.txt_doc, "field 'document'", TextView.class);
    }
}
