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

import c.b.a.d_2;
import c.b.a.h_2;

/**
 * Photos of a menu item shown to customers in the client lists' photo dialog: the image (imageUrl,
 * else fullImageUrl, else the logo) and its description.
 */
public class ClientProductPhotoAdapter extends RecyclerView.Adapter<ClientProductPhotoViewHolder> {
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
        String url = TextUtils.isEmpty(photo.getImageUrl()) ? photo.getFullImageUrl() : photo.getImageUrl();
        d_2 requestBuilder = h_2.c(context).a(url);
        requestBuilder.a_9(R.mipmap.logowhite);
        requestBuilder.a(holder.imageViewAttachment);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }
}
