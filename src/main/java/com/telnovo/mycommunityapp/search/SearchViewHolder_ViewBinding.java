/*
 * Finds the required image view with id image_view_attachment inside the given row view and stores
 * it in the holder's attachmentImage field.
 */
package com.telnovo.mycommunityapp.search;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class SearchViewHolder_ViewBinding implements Unbinder {
    public SearchViewHolder_ViewBinding(SearchViewHolder SearchViewHolder, View view) {
        SearchViewHolder.attachmentImage = Utils.findRequiredViewAsType(view, R.id.image_view_attachment, "field 'attachmentImage'", ImageView.class);
    }

    /**
     * Empty, so the holder keeps its view reference after unbind is called.
     */
    @Override
    public void unbind() {
    }
}
