/*
 * Fills EditCatalogueActivity's layoutBottomSheet field with the catalogue-modification bottom
 * sheet found by id, and sets it back to null on unbind.
 */
package com.telnovo.mycommunityapp.catalogue;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.telnovo.mycommunityapp.R;

public class EditCatalogueActivity_ViewBinding implements Unbinder {
  private EditCatalogueActivity target;

  public EditCatalogueActivity_ViewBinding(EditCatalogueActivity target, View source) {
    this.target = target;
    // The lookup throws if the id is missing from the layout or the view is not a LinearLayout.
    target.layoutBottomSheet = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bottom_sheet_catalogue_modification, "field 'layoutBottomSheet'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EditCatalogueActivity target = this.target;
    this.target = null;
    target.layoutBottomSheet = null;
  }
}
