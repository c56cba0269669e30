/*
 * Generated view binding that assigns ClientContactListAdapter.recyclerView from
 * R.id.note_recycler_view and keeps the adapter so unbind can clear that field.
 */
package com.telnovo.mycommunityapp.societytab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ClientContactListAdapter_ViewBinding implements Unbinder {
    private ClientContactListAdapter target;
    public ClientContactListAdapter_ViewBinding(ClientContactListAdapter target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ClientContactListAdapter target = this.target;
        // Nulling target first makes any later unbind call do nothing.
        if (target != null) {
            this.target = null;
            target.recyclerView = null;
        }
    }
}
