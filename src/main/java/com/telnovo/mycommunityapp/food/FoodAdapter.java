/*
 * Binds a list of CardItem tiles into a RecyclerView. Each row is inflated from
 * list_view_item_row. Its title comes from the item, and Glide loads its image from the item's
 * URL, with the white logo as a placeholder. Rows are bound by position from the same list whose
 * size getItemCount reports, so the two always describe one list.
 */
package com.telnovo.mycommunityapp.food;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import com.telnovo.mycommunityapp.R;

import java.util.List;

/**
 * Grid of CardItem tiles (image and title). Taps are handled by the caller's RecyclerTapListener
 * by position.
 */
public class FoodAdapter extends RecyclerView.Adapter<FoodAdapter.CardViewHolder> {

    private Context context;
    /**
     * The caller's list is kept by reference, not copied. A caller that changes it must notify the
     * adapter so the count and the bound rows agree.
     */
    private List<CardItem> cards;

    public FoodAdapter(Context context, List<CardItem> cards) {
        this.context = context;
        this.cards = cards;
    }

    static class CardViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        CardViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageViewIcon);
            title = itemView.findViewById(R.id.textViewName);
        }
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_item_row, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        CardItem card = cards.get(position);
        holder.title.setText(card.getTitle());
        RequestBuilder requestBuilder = Glide.with(context).load(card.getImageUrl());
        // The placeholder is shown while the URL loads. When a recycled holder is rebound, it also
        // covers the previous tile's picture.
        requestBuilder.placeholder(R.mipmap.logowhite);
        requestBuilder.into(holder.image);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }
}
