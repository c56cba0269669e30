/*
 * Binds a list of MenuItemModel rows to menu_item2_row_list views: each row shows the item's
 * service name, menu name and description, and a picture loaded with Glide from imageUrl, or the
 * logo when there is no URL.
 */
package com.telnovo.mycommunityapp.menu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.mycommunityapp.R;

import java.util.List;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

/**
 * Seller's menu items of one category: display name, item name, description and menu image. The
 * list fragments open ModifyMenuActivity on a tapped row, by position in the same list.
 */
public class MenuItemAdapter2 extends RecyclerView.Adapter<MenuViewHolder> {
    /**
     * Held by reference, not copied, so whoever changes this list must notify the adapter for the
     * rows to match it.
     */
    private List<MenuItemModel> items;
    private Activity activity;

    public MenuItemAdapter2(List<MenuItemModel> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item2_row_list, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        MenuItemModel item = items.get(position);
        // Row text: the serviceName view shows the service name, cityName shows the menu name and
        // cityShortName shows the description.
        holder.serviceName.setText(item.getServiceName());
        holder.cityName.setText(item.getMenuName());
        holder.cityShortName.setText(item.getDescription());
        // A null or empty imageUrl skips Glide and sets the logo directly, so a recycled row never
        // keeps the previous item's picture.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            // The logo is the placeholder while the image loads; calling into() on the same view
            // also replaces any load still pending from the row's previous item.
            RequestBuilder requestBuilder = Glide.with(activity).load(item.getImageUrl());
            requestBuilder.placeholder(R.mipmap.logowhite);
            requestBuilder.into(holder.attachmentImage);
        } else {
            holder.attachmentImage.setImageResource(R.mipmap.logowhite);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
