/*
 * Looks up note_recycler_view in the source view and stores it in the adapter's recyclerView
 * field; no target is kept, so unbind is empty.
 */
package com.telnovo.mycommunityapp.food;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ClientGroceryMenuListAdapter_bkup_ViewBinding implements Unbinder {
  public ClientGroceryMenuListAdapter_bkup_ViewBinding(ClientGroceryMenuListAdapter_bkup target,
      View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
