/*
 * Fills SlotProductSummaryListActivity's recyclerView and layoutBottomSheet by id when the
 * activity calls ButterKnife.bind(this), throwing if a view is missing or of the wrong type.
 * unbind nulls both fields.
 */
package com.telnovo.mycommunityapp.checkout;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.telnovo.mycommunityapp.R;

public class SlotProductSummaryListActivity_ViewBinding implements Unbinder {
    private SlotProductSummaryListActivity target;
    public SlotProductSummaryListActivity_ViewBinding(SlotProductSummaryListActivity target,
                                                  View source) {
        this.target = target;

        target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.note_recycler_view,
                "field 'recyclerView'", RecyclerView.class);
        target.layoutBottomSheet = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bottom_sheet_summary,
                "field 'layoutBottomSheet'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SlotProductSummaryListActivity target = this.target;
        // A repeated unbind returns without error instead of throwing.
        if (target == null) return;
        this.target = null;
        target.recyclerView = null;
        target.layoutBottomSheet = null;
    }
}
