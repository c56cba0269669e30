/*
 * Renders checkout rows. For each Product it fills in the name, the unit offer price, the quantity
 * and a line total, and loads the product image with Glide into a row inflated from
 * product_row_list. RecyclerView creates rows through onCreateViewHolder and fills them through
 * onBindViewHolder for the positions it asks for, and getItemCount limits those positions to the
 * list size.
 */
package com.telnovo.mycommunityapp.checkout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.online.Product;

import java.util.List;

public class CheckoutProductAdapter extends RecyclerView.Adapter<ProductViewHolder> {

  private List<Product> items;
  private String label;
  private Context context;

  public CheckoutProductAdapter(List<Product> items, Context context) {
    super();
    this.items = items;
    this.context = context;
    this.label = label;
  }

  @Override
  public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.product_row_list, viewGroup, false);
    return new ProductViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ProductViewHolder viewHolder, int position) {
    Product item = items.get(position);

    viewHolder.productName.setText(item.getName());
    viewHolder.productPrice.setText("Rs. "+item.getOfferPrice());
    viewHolder.productQty.setText(" * " + String.valueOf(item.getProductCount()));
    // The line total is the offer price string parsed as a float times the count, e.g. "12.5" and
    // 3 give 37.5, shown as "Rs. 37.50". A price that isn't a number makes parseFloat throw, and
    // the bind fails.
    float totalPrice=(Float.parseFloat(item.getOfferPrice()) * item.getProductCount());
    viewHolder.totalPrice.setText(" = "+"Rs. "+ String.format("%.2f", totalPrice));
    // Glide loads the image asynchronously, and the placeholder logo stays in the row until the
    // image arrives.
    RequestBuilder requestBuilder = Glide.with(context)
        .load(item.getImageId());
    requestBuilder.placeholder(R.mipmap.logowhite);
    requestBuilder.into(viewHolder.attachmentImage);
  }



  @Override
  public int getItemCount() {
    return items.size();
  }
}
