/*
 * Sets VisitFragment.recyclerView to the note_recycler_view view of the inflated layout.
 * findRequiredViewAsType fails if that id is missing or has another type, and unbind clears
 * nothing.
 */
package com.telnovo.mycommunityapp.saathi.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class VisitFragment_ViewBinding implements Unbinder {
    public VisitFragment_ViewBinding(VisitFragment visitFragment, View view) {
        visitFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
