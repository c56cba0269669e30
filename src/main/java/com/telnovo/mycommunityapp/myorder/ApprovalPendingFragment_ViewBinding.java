/*
 * Assigns ApprovalPendingFragment's recyclerView from the view with id note_recycler_view in a
 * given source view; unbind leaves the field as it is.
 */
package com.telnovo.mycommunityapp.myorder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ApprovalPendingFragment_ViewBinding implements Unbinder {
    public ApprovalPendingFragment_ViewBinding(ApprovalPendingFragment target, View source) {
        // Throws if the source lacks that id or it is not a RecyclerView; the string names the
        // field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source,R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {

    }
}
