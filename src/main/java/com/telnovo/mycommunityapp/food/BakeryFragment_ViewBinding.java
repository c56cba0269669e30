/*
 * Connects a BakeryFragment to its inflated view by looking up note_recycler_view into the
 * fragment's recyclerView field, and clears that field again on unbind.
 */
package com.telnovo.mycommunityapp.food;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class BakeryFragment_ViewBinding implements Unbinder {
  private BakeryFragment target;

  public BakeryFragment_ViewBinding(BakeryFragment target, View source) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BakeryFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding instance can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;
  }
}
