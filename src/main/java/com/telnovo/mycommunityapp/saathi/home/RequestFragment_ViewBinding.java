/*
 * Sets RequestFragment.recyclerView to the note_recycler_view view of the inflated layout.
 * findRequiredViewAsType fails if that id is absent or not a RecyclerView, and unbind clears
 * nothing.
 */
package com.telnovo.mycommunityapp.saathi.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class RequestFragment_ViewBinding implements Unbinder {
    public RequestFragment_ViewBinding(RequestFragment requestFragment, View view) {
        requestFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
