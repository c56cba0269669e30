/*
 * Binds the two RecyclerView fields of Home1Fragment_22102021 to views found under a given root,
 * and clears them on unbind. Binding happens in the constructor; unbind releases the views and the
 * target once, and later calls do nothing.
 */
package com.telnovo.mycommunityapp.home1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class Home1Fragment_22102021_ViewBinding implements Unbinder {

    private Home1Fragment_22102021 target;

    public Home1Fragment_22102021_ViewBinding(Home1Fragment_22102021 target, View source) {
        this.target = target;
        // Throws if no view with that ID exists under source or it is not a RecyclerView; the
        // quoted text names the field in the error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.recyclerViewBottom = Utils.findRequiredViewAsType(source, R.id.note_recycler_view_home_bottom, "field 'recyclerViewBottom'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        Home1Fragment_22102021 target = this.target;
        if (target == null) return;
        // Cleared first, so a second unbind returns at the null check.
        this.target = null;
        target.recyclerView = null;
        target.recyclerViewBottom = null;
    }
}
