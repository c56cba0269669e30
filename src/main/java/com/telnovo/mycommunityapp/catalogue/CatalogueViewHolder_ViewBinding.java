/*
 * Fills CatalogueViewHolder's four view fields with views found by id in the row layout, and sets
 * them back to null on unbind.
 */
package com.telnovo.mycommunityapp.catalogue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telnovo.mycommunityapp.R;

public class CatalogueViewHolder_ViewBinding implements Unbinder {
  private CatalogueViewHolder target;

  public CatalogueViewHolder_ViewBinding(CatalogueViewHolder target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing from the layout or the view has another type;
    // the quoted field name goes into that error message.
    target.attachmentImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.image_view_attachment, "field 'attachmentImage'", ImageView.class);
    target.name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_view_name, "field 'name'", TextView.class);
    target.price = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_view_price, "field 'price'", TextView.class);
    target.offerPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_view_offer_price, "field 'offerPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    CatalogueViewHolder target = this.target;
    // Target is cleared before the fields, so a second unbind sees null and returns without
    // touching the holder again.
    this.target = null;
    if (target == null) return;

    target.attachmentImage = null;
    target.name = null;
    target.price = null;
    target.offerPrice = null;
  }
}
