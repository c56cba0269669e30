/*
 * Feeds a RecyclerView from a list of ProductPhotoModel, inflating an event_photo_row_list row per
 * item and loading the item's fullImageUrl into it with Glide. The list is kept by reference, not
 * copied. ProfilePhotosListActivity refills it and installs a new adapter on every database
 * update.
 */
package com.telnovo.mycommunityapp.saathi.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.telnovo.mycommunityapp.R;

import java.util.List;

public class ProductPhotoAdapter extends RecyclerView.Adapter<EventPhotosViewHolder> {
    private Context context;
    private List<ProductPhotoModel> photos;
    private String tag;

    public ProductPhotoAdapter(List<ProductPhotoModel> photos, Context context) {
        this.photos=photos;
        this.context=context;
        this.tag=tag;
    }

    @Override
    public void onBindViewHolder(EventPhotosViewHolder holder, final int position) {
        final ProductPhotoModel model = photos.get(position);
        // Loads fullImageUrl, not imageUrl, into the row.
        Glide.with(context).load(model.getFullImageUrl()).into(holder.attachmentImage);
    }

    @Override
    public EventPhotosViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself. The layout must
        // contain image_view_attachment or the holder's binding throws.
        View itemview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.event_photo_row_list,viewGroup,false);
        return new EventPhotosViewHolder(itemview);
    }
    @Override
    public int getItemCount() {
        // Counts the shared list directly, so the count reflects whatever the owner last put in
        // it.
        return photos.size();
    }
}
