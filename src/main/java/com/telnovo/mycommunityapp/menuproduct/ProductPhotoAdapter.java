/*
 * Adapts the seller's ProductPhotoModel list to product_photo_row_list rows. noteTitle gets the
 * photo description, noteDesc the created date and createdBy the uploader value. Glide loads the
 * image from imageUrl, or fullImageUrl when imageUrl is empty, with the logo as placeholder.
 */
package com.telnovo.mycommunityapp.menuproduct;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.saathi.media.ProductPhotoModel;

import java.util.List;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

/**
 * Seller's product photos (PRODUCT_PHOTO_TEST): the photo, its description, date and uploader.
 * Photos carry no prices, so the price views stay empty.
 */
public class ProductPhotoAdapter extends RecyclerView.Adapter<ProductPhotoViewHolder> {
    /**
     * Held by reference, so changes to the list need an adapter notify before the rows match.
     */
    private List<ProductPhotoModel> photos;
    private Activity activity;

    public ProductPhotoAdapter(List<ProductPhotoModel> photos, Activity activity) {
        this.photos = photos;
        this.activity = activity;
    }

    @Override
    public ProductPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_photo_row_list, parent, false);
        return new ProductPhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductPhotoViewHolder holder, int position) {
        ProductPhotoModel photo = photos.get(position);
        holder.noteTitle.setText(photo.getPhotoDesc());
        holder.noteDesc.setText(photo.getCreatedDate());
        // For photos saved by ProductPhotoUploadFragment this is the FirebaseAuth uid, or null
        // when nobody was signed in; a null shows as empty text.
        holder.createdBy.setText(photo.getCreatedBy());
        // ProductPhotoUploadFragment sets both URLs to the same download URL, so the fallback only
        // matters for records whose imageUrl is empty.
        String url = TextUtils.isEmpty(photo.getImageUrl()) ? photo.getFullImageUrl() : photo.getImageUrl();
        RequestBuilder requestBuilder = Glide.with(activity).load(url);
        requestBuilder.placeholder(R.mipmap.logowhite);
        requestBuilder.into(holder.attachmentImage);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }
}
