/*
 * Fills ProductSummaryListActivity's recyclerView and layoutBottomSheet from the given root view
 * when the activity calls ButterKnife.bind(this). findRequiredViewAsType throws if either id is
 * missing from the layout or has the wrong view type. unbind drops the target and nulls both
 * fields.
 */
package com.telnovo.mycommunityapp.checkout;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.telnovo.mycommunityapp.R;

public class ProductSummaryListActivity_ViewBinding implements Unbinder {
    private ProductSummaryListActivity target;

    public ProductSummaryListActivity_ViewBinding(ProductSummaryListActivity target,
                                                  View source) {
        this.target = target;

        target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.note_recycler_view,
                "field 'recyclerView'", RecyclerView.class);
        target.layoutBottomSheet = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bottom_sheet_summary,
                "field 'layoutBottomSheet'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProductSummaryListActivity target = this.target;
        // A second unbind throws, unlike SlotProductSummaryListActivity_ViewBinding, which returns
        // quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.layoutBottomSheet = null;
    }
}
