/*
 * Fills CreateServiceActivity's layoutBottomSheet field with the service-creation bottom sheet
 * found by id; onCreate builds its BottomSheetBehavior from that field, so binding must come
 * first.
 */
package com.telnovo.mycommunityapp.catalogue;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.telnovo.mycommunityapp.R;

public class CreateServiceActivity_ViewBinding implements Unbinder {
  private CreateServiceActivity target;

  public CreateServiceActivity_ViewBinding(CreateServiceActivity target, View source) {
    this.target = target;
    target.layoutBottomSheet = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bottom_sheet_service_creation, "field 'layoutBottomSheet'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CreateServiceActivity target = this.target;
    // A second unbind finds target already null and returns.
    if (target == null) return;
    this.target = null;
    target.layoutBottomSheet = null;
  }
}
