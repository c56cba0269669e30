/*
 * Binds the adapter's recyclerView field to the note_recycler_view view inside the source view.
 * The lookup is required, so that ID must exist in source.
 */
package com.telnovo.mycommunityapp.home1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class CatalogueServiceListAdapter_ViewBinding implements Unbinder {
  public CatalogueServiceListAdapter_ViewBinding(CatalogueServiceListAdapter target, View source) {
    // Throws if note_recycler_view is missing from source or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  // Bound views are kept on the adapter; nothing to release.
  public void unbind() {
  }
}
