/*
 * Fills GoodsFragment's recyclerView with the RecyclerView whose id is note_recycler_view in the
 * given view, failing if no such view of that type exists; unbind does nothing, so the field keeps
 * its reference.
 */
package com.telnovo.mycommunityapp.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class GoodsFragment_ViewBinding implements Unbinder {
    public GoodsFragment_ViewBinding(GoodsFragment target, View source) {
        super();
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field \'recyclerView\'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
