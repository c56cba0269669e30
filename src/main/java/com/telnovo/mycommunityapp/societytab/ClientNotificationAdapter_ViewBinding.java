/*
 * Generated binding that looks up note_recycler_view in a given view and assigns it to the
 * adapter's recyclerView field, failing with an exception if the id is missing or not a
 * RecyclerView.
 */
package com.telnovo.mycommunityapp.societytab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ClientNotificationAdapter_ViewBinding implements Unbinder {
    public ClientNotificationAdapter_ViewBinding(ClientNotificationAdapter fragment, View view) {
        fragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    public void unbind() {
    }
}
