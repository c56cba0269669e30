/*
 * Points CardListActivity's recyclerView field at the note_recycler_view view and clears it on
 * unbind.
 */
package com.telnovo.mycommunityapp.bcard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class CardListActivity_ViewBinding implements Unbinder {
    private CardListActivity target;

    public CardListActivity_ViewBinding(CardListActivity target, View source) {
        this.target = target;
        // Throws if the id is missing or the view is not a RecyclerView, so a layout mismatch
        // fails at bind time rather than on first use.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CardListActivity target = this.target;
        // Clearing target first makes any later unbind do nothing.
        if (target != null) {
            this.target = null;
            target.recyclerView = null;
        }
    }
}
