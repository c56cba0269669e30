/*
 * Binds MenuListActivity's recyclerView to the note_recycler_view view inside the given root,
 * failing at bind time if that view is missing or is not a RecyclerView.
 */
package com.telnovo.mycommunityapp.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class MenuListActivity_ViewBinding implements Unbinder {
  public MenuListActivity_ViewBinding(MenuListActivity target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
