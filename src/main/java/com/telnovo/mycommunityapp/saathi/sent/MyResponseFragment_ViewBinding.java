/*
 * Assigns MyResponseFragment's recyclerView from the view with id note_recycler_view when
 * ButterKnife binds, and clears that field again on unbind.
 */
package com.telnovo.mycommunityapp.saathi.sent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class MyResponseFragment_ViewBinding implements Unbinder {
  private MyResponseFragment target;

  public MyResponseFragment_ViewBinding(MyResponseFragment target, View source) {
    this.target = target;
    // ButterKnife throws if the view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and does nothing.
    if (target != null) {
      target.recyclerView = null;
      target = null;
    }
  }
}
