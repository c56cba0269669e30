/*
 * Generated view binding that finds the note_recycler_view list in the inflated layout and assigns
 * it to the fragment's recyclerView field.
 */
package com.telnovo.mycommunityapp.societytab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ClientGroupFragment_ViewBinding  implements Unbinder {
    public ClientGroupFragment_ViewBinding(ClientGroupFragment fragment, View view) {
        // The lookup fails with an exception if the id is absent or is not a RecyclerView.
        fragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    public void unbind() {
    }
}
