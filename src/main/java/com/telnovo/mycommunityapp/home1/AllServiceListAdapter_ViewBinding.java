/*
 * Assigns the RecyclerView with id note_recycler_view inside the given view to the target
 * adapter's recyclerView field, and unbind clears that field again. A missing or wrongly typed
 * view makes the required lookup fail.
 */
package com.telnovo.mycommunityapp.home1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class AllServiceListAdapter_ViewBinding implements Unbinder {
  private AllServiceListAdapter target;

  public AllServiceListAdapter_ViewBinding(AllServiceListAdapter target, View view) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllServiceListAdapter target = this.target;
    // Because target is cleared before the field, a second unbind returns here and does nothing.
    if (target == null) return;
    this.target = null;
    target.recyclerView = null;
  }
}
