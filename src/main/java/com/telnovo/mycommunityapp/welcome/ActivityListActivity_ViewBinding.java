/*
 * Binds ActivityListActivity's recyclerView field to the note_recycler_view view under the given
 * source view, throwing if that view is missing or has another type. unbind does nothing, so the
 * field is left set.
 */
package com.telnovo.mycommunityapp.welcome;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ActivityListActivity_ViewBinding implements Unbinder {
  public ActivityListActivity_ViewBinding(ActivityListActivity target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {

  }
}
