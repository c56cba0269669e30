/*
 * Butter Knife binding that finds the RecyclerView with id note_recycler_view in the source view
 * and assigns it to the adapter's recyclerView field.
 */
package com.telnovo.mycommunityapp.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ClientMenuListAdapter_ViewBinding implements Unbinder {
  public ClientMenuListAdapter_ViewBinding(ClientMenuListAdapter target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }

}
