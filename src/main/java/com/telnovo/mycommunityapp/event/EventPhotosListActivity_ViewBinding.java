/*
 * Generated ButterKnife binding that assigns EventPhotosListActivity's thumbnail recycler from the
 * note_recycler_view id.
 */
package com.telnovo.mycommunityapp.event;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class EventPhotosListActivity_ViewBinding implements Unbinder {
  public EventPhotosListActivity_ViewBinding(EventPhotosListActivity target, View source) {
    // If the view is missing from the layout or has the wrong type, this throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
