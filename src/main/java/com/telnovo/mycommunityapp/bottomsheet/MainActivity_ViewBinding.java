/*
 * Connects a MainActivity's views and click handlers in the Butter Knife style. The constructor
 * looks up three required views in the source layout, stores two of them in the activity's fields
 * and sends clicks on all three to activity methods, while unbind clears those fields.
 */
package com.telnovo.mycommunityapp.bottomsheet;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;
    View view;
    // One lookup serves both the field and the listener, so the view is kept in the local variable
    // for the click wiring below; the description strings appear in the error raised if an id is
    // missing.
    target.btnBottomSheet = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_bottom_sheet, "field 'btnBottomSheet' and method 'toggleBottomSheet'"), R.id.btn_bottom_sheet, "field 'btnBottomSheet'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleBottomSheet();
      }
    });
    target.layoutBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'layoutBottomSheet'", LinearLayout.class);
    Utils.findRequiredView(source, R.id.btn_bottom_sheet_dialog, "method 'showBottomSheetDialog'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBottomSheetDialog();
      }
    });
    Utils.findRequiredView(source, R.id.btn_bottom_sheet_dialog_fragment, "method 'showBottomSheetDialogFragment'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBottomSheetDialogFragment();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and returns, so unbind can safely run more than
    // once.
    if (target == null) return;
    this.target = null;
    target.btnBottomSheet = null;
    target.layoutBottomSheet = null;
  }
}
