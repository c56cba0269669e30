/*
 * Copies the view with id note_recycler_view from the source into the activity's recyclerView
 * field, failing when that view is absent; unbind clears nothing.
 */
package com.telnovo.mycommunityapp.saathi.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class MoreDetailsActivity_ViewBinding implements Unbinder {
  public MoreDetailsActivity_ViewBinding(MoreDetailsActivity target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
