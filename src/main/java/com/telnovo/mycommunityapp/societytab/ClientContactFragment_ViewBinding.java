/*
 * Generated view binding that assigns ClientContactFragment.recyclerView from
 * R.id.note_recycler_view; findRequiredViewAsType fails with the field name if that view is
 * absent.
 */
package com.telnovo.mycommunityapp.societytab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ClientContactFragment_ViewBinding implements Unbinder {
    public ClientContactFragment_ViewBinding(ClientContactFragment target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
