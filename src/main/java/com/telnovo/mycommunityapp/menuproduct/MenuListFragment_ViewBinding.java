/*
 * Binds MenuListFragment's recyclerView to the note_recycler_view view; the lookup is required, so
 * a layout without that id fails when bound.
 */
package com.telnovo.mycommunityapp.menuproduct;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class MenuListFragment_ViewBinding implements Unbinder {
    public MenuListFragment_ViewBinding(MenuListFragment target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
