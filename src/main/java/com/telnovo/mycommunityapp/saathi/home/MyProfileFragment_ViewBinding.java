/*
 * Finds the required RecyclerView with id note_recycler_view in the inflated view and stores it in
 * the fragment's recyclerView field. unbind clears that field and drops the fragment reference, so
 * a second call does nothing.
 */
package com.telnovo.mycommunityapp.saathi.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class MyProfileFragment_ViewBinding implements Unbinder {

    private MyProfileFragment target;

    public MyProfileFragment_ViewBinding(MyProfileFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyProfileFragment target = this.target;
        this.target = null;
        if (target != null) {
            target.recyclerView = null;
        }
    }
}
