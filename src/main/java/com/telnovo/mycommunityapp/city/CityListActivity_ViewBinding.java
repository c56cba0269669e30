/*
 * Binds CityListActivity's recyclerView field to the view with id note_recycler_view.
 * ButterKnife.bind finds this class by the target's class name plus _ViewBinding.
 */
package com.telnovo.mycommunityapp.city;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class CityListActivity_ViewBinding implements Unbinder {
  public CityListActivity_ViewBinding(CityListActivity target, View source) {
    // Throws if the view is missing or isn't a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view,
        "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
