/*
 * Binds each coupon in the given list to a coupon_row_list row that shows its amount, its code,
 * and its creation date and time.
 */
package com.telnovo.mycommunityapp.coupon;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.mycommunityapp.R;

import java.util.List;

/**
 * The user's active coupons on the scratch screen: amount, code and the date it was won.
 */
public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {
    /**
     * This is the caller's own list, not a copy. After changing it, the caller must notify the
     * adapter before the rows update.
     */
    private List<CouponModel> coupons;
    /**
     * Used only to read the currency prefix string resource.
     */
    private Activity activity;

    public CouponAdapter(List<CouponModel> coupons, Activity activity) {
        this.coupons = coupons;
        this.activity = activity;
    }

    static class CouponViewHolder extends RecyclerView.ViewHolder {
        TextView amount;
        TextView code;
        TextView date;

        CouponViewHolder(View view) {
            super(view);
            amount = view.findViewById(R.id.txt_coupon_amount);
            code = view.findViewById(R.id.txt_coupon_code);
            date = view.findViewById(R.id.txt_coupon_date);
        }
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_row_list, parent, false);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        CouponModel coupon = coupons.get(position);
        // The currency prefix resource is joined directly to the int amount; an amount of 50 shows
        // as the prefix followed by 50.
        holder.amount.setText(activity.getString(R.string.rs) + coupon.getCouponAmount());
        holder.code.setText(coupon.getCouponCode());
        // Date and time are joined with one space; a missing part is printed as the text null.
        holder.date.setText(coupon.getCreatedDate() + " " + coupon.getCreatedTime());
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }
}
