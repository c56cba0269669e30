package com.telnovo.mycommunityapp.societytab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ClientContactListAdapter_ViewBinding implements Unbinder {
    /**
     * Takes recyclerView from the note_recycler_view id in source, which must be a RecyclerView.
     */
    public ClientContactListAdapter_ViewBinding(ClientContactListAdapter target, View source) {
        target.recyclerView = Utils.b(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }
}
