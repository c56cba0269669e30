/*
 * Generated view binding that assigns ServicesForListFragment.recyclerView from
 * R.id.note_recycler_view in the given root; findRequiredViewAsType fails with the field name when
 * that view is missing.
 */
package com.telnovo.mycommunityapp.servicesfor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ServicesForListFragment_ViewBinding implements Unbinder {
    public ServicesForListFragment_ViewBinding(ServicesForListFragment target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
