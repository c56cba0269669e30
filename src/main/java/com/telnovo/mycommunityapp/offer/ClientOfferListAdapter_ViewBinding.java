/*
 * Binds the adapter's recyclerView field to the note_recycler_view view and clears it again on
 * unbind.
 */
package com.telnovo.mycommunityapp.offer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ClientOfferListAdapter_ViewBinding implements Unbinder {

    private ClientOfferListAdapter target;

    public ClientOfferListAdapter_ViewBinding(ClientOfferListAdapter adapter, View view) {
        this.target = adapter;

        adapter.recyclerView = Utils.findRequiredViewAsType(view, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ClientOfferListAdapter target = this.target;
        // A second unbind throws IllegalStateException, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
    }
}
