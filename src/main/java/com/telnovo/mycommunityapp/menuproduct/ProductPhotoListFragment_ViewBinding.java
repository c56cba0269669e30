/*
 * Binds ProductPhotoListFragment's recyclerView to note_recycler_view, the same id
 * MenuListFragment uses in the shared admin_home_fragment layout.
 */
package com.telnovo.mycommunityapp.menuproduct;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ProductPhotoListFragment_ViewBinding implements Unbinder {
    public ProductPhotoListFragment_ViewBinding(ProductPhotoListFragment target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
