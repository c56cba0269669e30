/*
 * Binds the adapter's recyclerView field to the RecyclerView with id note_recycler_view inside
 * source, throwing if that view is absent or of another class.
 */
package com.telnovo.mycommunityapp.more;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ClientServiceMenuListAdapter_ViewBinding implements Unbinder {
  public ClientServiceMenuListAdapter_ViewBinding(ClientServiceMenuListAdapter target,
                                                  View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Empty, so the field stays set after unbind.
   */
  @Override
  public void unbind() {
  }
}
