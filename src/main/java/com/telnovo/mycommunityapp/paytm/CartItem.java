package com.telnovo.mycommunityapp.paytm;

import com.google.firebase.database.IgnoreExtraProperties;
import com.telnovo.mycommunityapp.online.Product;

/**
 * One line of a placed order: the cart's product with its count (Product.productCount).
 */
@IgnoreExtraProperties
public class CartItem {
    private Product product;

    public CartItem() {
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
