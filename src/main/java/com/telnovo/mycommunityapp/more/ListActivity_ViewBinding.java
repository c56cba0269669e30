/*
 * Assigns ListActivity's recyclerView from the view with id note_recycler_view when the activity
 * is bound; onCreate relies on this before it configures the list.
 */
package com.telnovo.mycommunityapp.more;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ListActivity_ViewBinding implements Unbinder {
  public ListActivity_ViewBinding(ListActivity target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
