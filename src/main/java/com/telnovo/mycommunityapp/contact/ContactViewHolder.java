/*
 * Row holder whose four view fields are package-private so that ContactViewHolder_ViewBinding can
 * assign them; neither constructor binds any view itself.
 */
package com.telnovo.mycommunityapp.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ContactViewHolder extends RecyclerView.ViewHolder {
    TextView cityName;

    TextView cityShortName;

    ImageView attachmentImage;

    TextView serviceStatus;

    protected ContactViewHolder() {
        super(null);
    }

    protected ContactViewHolder(View itemView) {
        super(itemView);
    }
}
