/*
 * When ButterKnife.bind runs on ServiceForListActivity, finds note_recycler_view as a RecyclerView
 * and stores it in recyclerView, failing if it is absent; unbind does nothing.
 */
package com.telnovo.mycommunityapp.home1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ServiceForListActivity_ViewBinding implements Unbinder {
  public ServiceForListActivity_ViewBinding(ServiceForListActivity target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
