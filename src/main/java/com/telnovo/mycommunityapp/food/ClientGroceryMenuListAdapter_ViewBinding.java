/*
 * Binds note_recycler_view from a source view into the adapter's recyclerView field and clears it
 * on unbind.
 */
package com.telnovo.mycommunityapp.food;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ClientGroceryMenuListAdapter_ViewBinding implements Unbinder {
  private ClientGroceryMenuListAdapter target;

  public ClientGroceryMenuListAdapter_ViewBinding(ClientGroceryMenuListAdapter target,
      View source) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClientGroceryMenuListAdapter target = this.target;
    // target is nulled before the check, so a repeated unbind does nothing instead of throwing as
    // BakeryFragment_ViewBinding does.
    this.target = null;
    if (target != null) {
      target.recyclerView = null;
    }
  }
}
