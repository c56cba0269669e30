/*
 * Generated binding that finds note_recycler_view in the notification layout and assigns it to the
 * fragment's recyclerView field, failing with an exception if the id is absent or not a
 * RecyclerView.
 */
package com.telnovo.mycommunityapp.societytab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ClientNotificationFragment_ViewBinding  implements Unbinder {
    public ClientNotificationFragment_ViewBinding(ClientNotificationFragment fragment, View view) {
        fragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    public void unbind() {
    }
}
