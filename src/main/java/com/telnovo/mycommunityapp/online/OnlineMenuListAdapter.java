/*
 * Binds a product list to rows that show name, description, both prices, an image and the count
 * held in the stored cart. Each row's buttons go through changeCount, which reads the cart from
 * preferences, updates one entry and writes it back. The preferences are the only shared state:
 * every bind and click reads them anew rather than keeping a copy. The filter builds a subset of
 * the full list and swaps it into the displayed list.
 */
package com.telnovo.mycommunityapp.online;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnovo.mycommunityapp.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

/**
 * Products of the online shop screens with + and - buttons. The cart is the JSON map
 * productId -> Product (count in productCount) in the "MyPrefs" preferences under "BK"; after
 * every change the cart is saved first and then the local "custom-message" broadcast ("item",
 * "quantity") tells the screen to recompute its total. The filter matches name or description.
 */
public class OnlineMenuListAdapter extends RecyclerView.Adapter<OnlineMenuListAdapter.ProductViewHolder> implements Filterable {
    /**
     * The full list the filter always searches; items is what the rows show, and it starts as the
     * same list object.
     */
    private List<Product> allItems = new ArrayList<>();
    private List<Product> items = new ArrayList<>();
    private Activity activity;

    /**
     * With no items getItemCount is 0, so no row is ever bound and the null activity is never
     * used.
     */
    public OnlineMenuListAdapter() {
    }

    public OnlineMenuListAdapter(List<Product> items, Activity activity) {
        this.allItems = items;
        this.items = items;
        this.activity = activity;
    }

    static class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView desc;
        TextView actualPrice;
        TextView offerPrice;
        TextView count;
        Button minus;
        Button plus;

        ProductViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image_view_attachment);
            name = view.findViewById(R.id.txt_product_name);
            desc = view.findViewById(R.id.txt_product_desc);
            actualPrice = view.findViewById(R.id.txt_view_price);
            offerPrice = view.findViewById(R.id.txt_view_offer_price);
            count = view.findViewById(R.id.txt_product_count);
            minus = view.findViewById(R.id.btn_minus);
            plus = view.findViewById(R.id.btn_plus);
        }
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.online_menu_row_list, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        Product product = items.get(position);
        holder.name.setText(product.getName());
        holder.desc.setText(product.getDesc());
        holder.actualPrice.setText(activity.getString(R.string.rs) + product.getActualPrice());
        holder.offerPrice.setText(activity.getString(R.string.rs) + product.getOfferPrice());
        RequestBuilder requestBuilder = Glide.with(activity).load(product.getImageId());
        requestBuilder.placeholder(R.mipmap.logowhite);
        requestBuilder.into(holder.image);
        HashMap<String, Product> cart = loadCart();
        // A product absent from the cart, or no cart at all, shows a count of 0.
        Product inCart = cart == null ? null : cart.get(product.getProductId());
        holder.count.setText(String.valueOf(inCart == null ? 0 : inCart.getProductCount()));
        // The click replaces the text with the count changeCount returns, so the row updates
        // without a full rebind.
        holder.plus.setOnClickListener(v -> holder.count.setText(String.valueOf(changeCount(product, 1))));
        holder.minus.setOnClickListener(v -> holder.count.setText(String.valueOf(changeCount(product, -1))));
    }

    /**
     * Adds delta to the product's count in the stored cart (never below 0), saves the cart, then
     * sends the broadcast. Returns the new count.
     */
    private int changeCount(Product product, int delta) {
        HashMap<String, Product> cart = loadCart();
        if (cart == null) {
            cart = new HashMap<>();
        }
        Product inCart = cart.get(product.getProductId());
        // A product not yet in the cart is entered as the row's own Product object, so its
        // productCount is changed in the list too.
        if (inCart == null) {
            inCart = product;
        }
        // Clamped at 0: a count of 0 pressed with - stays 0 (max(0, -1)), and 2 pressed with +
        // becomes 3. An entry that reaches 0 stays in the cart with count 0.
        int count = Math.max(0, inCart.getProductCount() + delta);
        inCart.setProductCount(count);
        cart.put(product.getProductId(), inCart);
        SharedPreferences prefs = activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // commit writes synchronously, so the cart is on disk before the broadcast below and a
        // receiver reading it sees the new count.
        prefs.edit().putString("BK", new Gson().toJson(cart)).commit();

        Intent intent = new Intent("custom-message");
        intent.putExtra("item", product.getName());
        // The count travels as a string, not an int.
        intent.putExtra("quantity", String.valueOf(count));
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        return count;
    }

    private HashMap<String, Product> loadCart() {
        String json = activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("BK", null);
        Type type = new TypeToken<HashMap<String, Product>>() {
        }.getType();
        // Gson returns null for a missing "BK" value, which is why callers test for a null cart.
        return new Gson().fromJson(json, type);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<Product> found = new ArrayList<>();
                // Matching ignores case by upper-casing both sides: "rice" becomes "RICE" and
                // matches a product named "Basmati Rice". An empty or null constraint keeps every
                // product.
                String text = constraint == null ? "" : constraint.toString().trim().toUpperCase();
                for (Product product : allItems) {
                    if (text.isEmpty()
                            || (product.getName() != null && product.getName().toUpperCase().contains(text))
                            || (product.getDesc() != null && product.getDesc().toUpperCase().contains(text))) {
                        found.add(product);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread. The full list is untouched, so clearing the text restores
                // every row.
                items = (List<Product>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
