/*
 * Sets SocietyFragment's recyclerView from the view with id note_recycler_view, throwing if that
 * view is missing or not a RecyclerView; unbind clears nothing.
 */
package com.telnovo.mycommunityapp.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class SocietyFragment_ViewBinding implements Unbinder {
    public SocietyFragment_ViewBinding(SocietyFragment societyFragment, View view) {
        societyFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {

    }
}
