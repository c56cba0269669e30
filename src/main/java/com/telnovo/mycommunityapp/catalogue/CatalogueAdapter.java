/*
 * Binds a list of CatalogueItem objects to rows of catalogue_row_list. Each row shows the
 * product's name, its price and offer price prefixed with the rs string resource, and its image
 * loaded by Glide. The adapter holds the caller's list instance, so positions follow that list's
 * order.
 */
package com.telnovo.mycommunityapp.catalogue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import com.telnovo.mycommunityapp.R;

import java.util.List;

public class CatalogueAdapter extends RecyclerView.Adapter<CatalogueViewHolder> {
 private List<CatalogueItem> items;
 /**
  * Used both for the currency string resource and as the Glide request context.
  */
 private Context context;
  private  String label;
 public CatalogueAdapter(List<CatalogueItem> items, Context context) {
  this.items = items;
  this.context = context;
  this.label=label;
 }



 @Override
 public CatalogueViewHolder onCreateViewHolder(ViewGroup parent,
                              int viewType) {
  View itemView = LayoutInflater.from(parent.getContext())
    .inflate(R.layout.catalogue_row_list, parent, false);
  return new CatalogueViewHolder(itemView);
 }

 @Override
 public void onBindViewHolder(CatalogueViewHolder holder, int position) {
  CatalogueItem item = items.get(position);
  holder.name.setText(item.getProductName());


  // Prices of 1 or less, including the unset 0, clear the text. For example, 1250.5 is
  // formatted as "1,250.50", with locale-dependent separators.
  if(item.getPrice()>1) {
   holder.price.setText(context.getResources().getString(R.string.rs)+" "+String.format("%,.2f", item.getPrice()));
  } else {
   holder.price.setText("");
  }
  // The offer price follows the same rule: a value of 1 or less shows an empty text.
  if(item.getOfferPrice()>1)
  {
   holder.offerPrice.setText(context.getResources().getString(R.string.rs)+" "+String.format("%,.2f",item.getOfferPrice()));
  } else {
   holder.offerPrice.setText("");
  }
  RequestBuilder requestBuilder = Glide.with(context).load(item.getImageUrl());
  // The placeholder drawable is shown in the image view until Glide finishes loading the URL.
  requestBuilder.placeholder(R.drawable.ic_image_ash_24dp);
  requestBuilder.into(holder.attachmentImage);

 }

 @Override
 public int getItemCount() {
  // Reads the held list at call time, so it reflects any change the caller makes to that same list
  // once the adapter is notified.
  return items.size();
 }
}
