/*
 * Binds ServiceFragment's recyclerView and etSearch fields to the note_recycler_view and etSearch
 * views under the given source view. It keeps the target so that unbind can later set both fields
 * back to null.
 */
package com.telnovo.mycommunityapp.welcome;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceFragment target = this.target;
    // A second unbind call returns here, because the first one cleared the target.
    if (target == null) return;
    this.target = null;

    target.recyclerView = null;
    target.etSearch = null;
  }
}
