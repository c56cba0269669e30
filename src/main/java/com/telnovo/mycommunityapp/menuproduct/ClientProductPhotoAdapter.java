/*
 * Adapts a list of ProductPhotoModel entries to client_product_photo_row_list rows. Each row gets
 * its description text and a picture that Glide loads from imageUrl, or from fullImageUrl when
 * imageUrl is empty, with the logo as placeholder.
 */
package com.telnovo.mycommunityapp.menuproduct;

import android.content.Context;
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
 * Photos of a menu item shown to customers in the client lists' photo dialog: the image (imageUrl,
 * else fullImageUrl, else the logo) and its description.
 */
public class ClientProductPhotoAdapter extends RecyclerView.Adapter<ClientProductPhotoViewHolder> {
    /**
     * Held by reference, so whoever fills or changes the list must notify the adapter.
     */
    private List<ProductPhotoModel> photos;
    private Context context;

    public ClientProductPhotoAdapter(List<ProductPhotoModel> photos, Context context) {
        this.photos = photos;
        this.context = context;
    }

    @Override
    public ClientProductPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.client_product_photo_row_list, parent, false);
        return new ClientProductPhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClientProductPhotoViewHolder holder, int position) {
        ProductPhotoModel photo = photos.get(position);
        holder.description1.setText(photo.getPhotoDesc());
        // Example: with an empty imageUrl and a set fullImageUrl, fullImageUrl is loaded. If both
        // are null or empty, Glide gets that value and, with no error image set, the row stays on
        // the logo placeholder.
        String url = TextUtils.isEmpty(photo.getImageUrl()) ? photo.getFullImageUrl() : photo.getImageUrl();
        RequestBuilder requestBuilder = Glide.with(context).load(url);
        requestBuilder.placeholder(R.mipmap.logowhite);
        requestBuilder.into(holder.imageViewAttachment);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }
}
