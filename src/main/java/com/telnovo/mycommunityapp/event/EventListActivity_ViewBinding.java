/*
 * Generated ButterKnife binding that assigns EventListActivity's recycler from the
 * note_recycler_view id.
 */
package com.telnovo.mycommunityapp.event;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class EventListActivity_ViewBinding implements Unbinder {
  public EventListActivity_ViewBinding(EventListActivity target, View source) {
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Does nothing, so the target's field stays set.
   */
  @Override
  public void unbind() {
  }
}
