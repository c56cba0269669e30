/*
 * Fills the six view fields of a ProductViewHolder from its row view by id; ProductViewHolder's
 * constructor triggers it through ButterKnife.bind.
 */
package com.telnovo.mycommunityapp.checkout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ProductViewHolder_ViewBinding implements Unbinder {
    /**
     * Every lookup is required: a row layout that lacks any of these six ids, or holds the wrong
     * view type under one, makes the constructor throw.
     */
    public ProductViewHolder_ViewBinding(com.telnovo.mycommunityapp.checkout.ProductViewHolder noteViewHolder, View source) {
        noteViewHolder.attachmentImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.image_view_attachment, "field 'attachmentImage'", ImageView.class);

        noteViewHolder.productName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'productName'",  TextView.class);
        noteViewHolder.productPrice = Utils.findRequiredViewAsType(source, R.id.txt_product_price, "field 'productPrice'", TextView.class);
        noteViewHolder.productQty = Utils.findRequiredViewAsType(source, R.id.txt_product_qty, "field 'productQty'", TextView.class);
        noteViewHolder.productSize = Utils.findRequiredViewAsType(source, R.id.txt_product_size, "field 'productSize'", TextView.class);
        noteViewHolder.totalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_amount, "field 'totalPrice'", TextView.class);

    }

    @Override
    public void unbind() {
    }
}
