package com.telnovo.mycommunityapp.food;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

/**
 * Assigns the adapter's unannotated recyclerView from note_recycler_view, which differs from the
 * holder's R.id.recycler.
 */
public class ClientGroceryMenuListAdapter_ViewBinding implements Unbinder {
  public ClientGroceryMenuListAdapter_ViewBinding(ClientGroceryMenuListAdapter target,
      View source) {
    target.recyclerView = Utils.b(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }
}
