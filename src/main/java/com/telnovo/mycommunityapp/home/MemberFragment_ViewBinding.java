/*
 * Sets MemberFragment's recyclerView from the note_recycler_view view of the given layout, storing
 * the fragment only after that lookup succeeds. unbind copies the target to a local, clears the
 * stored reference first and then nulls the field, so later calls return early.
 */
package com.telnovo.mycommunityapp.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class MemberFragment_ViewBinding implements Unbinder {
    private MemberFragment target;

    public MemberFragment_ViewBinding(MemberFragment target, View source) {
        super();
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field \'recyclerView\'", RecyclerView.class);
        this.target = target;
    }

    @Override
    public void unbind() {
        MemberFragment target = this.target;
        if (target == null) return;
        this.target = null;
        target.recyclerView = null;
    }
}
