/*
 * Binds ActivityFragment's recyclerView field to the note_recycler_view view found under the given
 * source view. The ButterKnife lookup throws if that view is missing or has another type. unbind
 * does nothing, so the field keeps its reference.
 */
package com.telnovo.mycommunityapp.welcome;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ActivityFragment_ViewBinding implements Unbinder {
  public ActivityFragment_ViewBinding(ActivityFragment target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {

  }
}
