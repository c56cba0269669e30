/*
 * Wires the view with id note_recycler_view into ViewCatalogueListActivity's recyclerView field
 * when ButterKnife binds that activity.
 */
package com.telnovo.mycommunityapp.catalogue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.telnovo.mycommunityapp.R;

public class ViewCatalogueListActivity_ViewBinding implements Unbinder {
  public ViewCatalogueListActivity_ViewBinding(ViewCatalogueListActivity target, View source) {
    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() { }
}
