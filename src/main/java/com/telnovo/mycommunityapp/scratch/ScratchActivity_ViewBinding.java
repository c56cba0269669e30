/*
 * Finds the coupon list RecyclerView by id and assigns it to ScratchActivity.recyclerView;
 * findRequiredViewAsType throws if the id is missing or the view has another type.
 */
package com.telnovo.mycommunityapp.scratch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ScratchActivity_ViewBinding implements Unbinder {

    public ScratchActivity_ViewBinding(ScratchActivity target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Nothing is held by this binding.
    }

}
