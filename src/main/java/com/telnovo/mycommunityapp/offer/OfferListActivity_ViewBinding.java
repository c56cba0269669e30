/*
 * Binds the activity's recyclerView field to note_recycler_view and nulls it on unbind.
 */
package com.telnovo.mycommunityapp.offer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class OfferListActivity_ViewBinding implements Unbinder {

    private OfferListActivity target;

    public OfferListActivity_ViewBinding(OfferListActivity activity, View view) {
        this.target = activity;
        activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Unlike the adapter binding, repeated unbind calls are allowed: after the first, target
        // is null and nothing happens.
        OfferListActivity target = this.target;
        this.target = null;
        if (target != null) {
            target.recyclerView = null;
        }
    }
}
