/*
 * Binds CatalogueListActivity's recyclerView to the note_recycler_view view inside the given root
 * for ButterKnife.bind, and unbind clears that field.
 */
package com.telnovo.mycommunityapp.home1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class CatalogueListActivity_ViewBinding implements Unbinder {
  private CatalogueListActivity target;

  public CatalogueListActivity_ViewBinding(CatalogueListActivity activity, View view) {
    this.target = activity;
    activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  public void unbind() {
    CatalogueListActivity target = this.target;
    // Clearing target first makes a repeated unbind return here without doing anything.
    if (target == null) return;
    this.target = null;
    target.recyclerView = null;
  }
}
