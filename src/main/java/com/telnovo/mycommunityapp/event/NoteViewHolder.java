/*
 * Row holder for a note with an attachment image, a title, a description and image and video
 * upload labels, all filled by NoteViewHolder_ViewBinding.
 */
package com.telnovo.mycommunityapp.event;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class NoteViewHolder extends RecyclerView.ViewHolder {

    ImageView attachmentImage;

    TextView noteTitle;

    TextView noteDesc;

    TextView imageUpload;

    TextView videoUpload;

    public NoteViewHolder(View itemView) {

        super(itemView);
        // The bind call assigns all five view fields from the item view.
        ButterKnife.bind(this,itemView);
    }
}
