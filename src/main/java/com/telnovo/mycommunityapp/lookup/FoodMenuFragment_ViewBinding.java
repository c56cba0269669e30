/*
 * Assigns FoodMenuFragment's recyclerView from the note_recycler_view view in the inflated layout.
 * ButterKnife.bind builds this class, and a missing or wrongly typed view throws an exception that
 * names the field.
 */
package com.telnovo.mycommunityapp.lookup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class FoodMenuFragment_ViewBinding implements Unbinder {
  public FoodMenuFragment_ViewBinding(FoodMenuFragment target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {}
}
