/*
 * ButterKnife view binding that assigns CustomerFragment's recyclerView from the inflated layout.
 */
package com.telnovo.mycommunityapp.adv;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class CustomerFragment_ViewBinding implements Unbinder {
    /**
     * Fails at bind time if note_recycler_view is missing or is not a RecyclerView.
     */
    public CustomerFragment_ViewBinding(CustomerFragment customerFragment, View view) {
        customerFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
