/*
 * Binds AllServiceListActivity's recyclerView to the view with id note_recycler_view in the given
 * root, and clears it on unbind. ButterKnife.bind in the activity relies on this class, and a
 * missing or wrongly typed view makes the required lookup fail.
 */
package com.telnovo.mycommunityapp.home1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class AllServiceListActivity_ViewBinding implements Unbinder {
  private AllServiceListActivity target;

  public AllServiceListActivity_ViewBinding(AllServiceListActivity activity, View view) {
    this.target = activity;
    activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    target.recyclerView = null;
  }
}
