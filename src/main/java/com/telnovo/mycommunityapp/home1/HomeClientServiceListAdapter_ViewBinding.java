/*
 * Sets the adapter's recyclerView field from R.id.note_recycler_view under the given view, and
 * releases it on unbind. After the first unbind target is null, so further calls do nothing.
 */
package com.telnovo.mycommunityapp.home1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class HomeClientServiceListAdapter_ViewBinding implements Unbinder {

    private HomeClientServiceListAdapter target;

    public HomeClientServiceListAdapter_ViewBinding(HomeClientServiceListAdapter target, View source) {
        this.target = target;
        // Throws if no view with that ID exists under source or it is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        if (target != null) {
            target.recyclerView = null;
            target = null;
        }
    }
}
