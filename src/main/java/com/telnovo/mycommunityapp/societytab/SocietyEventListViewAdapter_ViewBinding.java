/*
 * Assigns the adapter's recyclerView field by finding the required note_recycler_view RecyclerView
 * in a given view. unbind releases nothing.
 */
package com.telnovo.mycommunityapp.societytab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class SocietyEventListViewAdapter_ViewBinding implements Unbinder {
  public SocietyEventListViewAdapter_ViewBinding(SocietyEventListViewAdapter target,
      View source) {
    // Throws if the source view has no RecyclerView with this id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
