/*
 * Finds the RecyclerView with id note_recycler_view in the source view and stores it in the
 * activity's recyclerView field. findRequiredViewAsType throws if the view is missing or of
 * another type. unbind does nothing.
 */
package com.telnovo.mycommunityapp.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.telnovo.mycommunityapp.R;

public class CommonProductPhotosListActivity_ViewBinding implements Unbinder {

    public CommonProductPhotosListActivity_ViewBinding(com.telnovo.mycommunityapp.util.CommonProductPhotosListActivity target, View source) {
        target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
