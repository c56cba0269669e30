/*
 * Binds GroceryFragment's recyclerView to the note_recycler_view view of the given layout and
 * keeps the fragment so unbind can clear that field; a second unbind call does nothing because the
 * stored target is then null.
 */
package com.telnovo.mycommunityapp.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class GroceryFragment_ViewBinding implements Unbinder {
    private GroceryFragment target;

    public GroceryFragment_ViewBinding(GroceryFragment target, View source) {
        super();
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field \'recyclerView\'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        if (target != null) {
            target.recyclerView = null;
            target = null;
        }
    }
}
