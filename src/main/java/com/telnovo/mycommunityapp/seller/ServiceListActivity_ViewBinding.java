/*
 * Sets the activity's recyclerView field to the required RecyclerView with id note_recycler_view
 * inside the given view; the ButterKnife.bind call in ServiceListActivity relies on this lookup,
 * and unbind does nothing.
 */
package com.telnovo.mycommunityapp.seller;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ServiceListActivity_ViewBinding implements Unbinder {
    public ServiceListActivity_ViewBinding(ServiceListActivity ServiceListActivity, View view) {
        ServiceListActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
