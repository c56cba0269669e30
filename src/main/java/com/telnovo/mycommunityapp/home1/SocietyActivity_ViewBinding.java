/*
 * Binding class that ButterKnife.bind uses for SocietyActivity: it finds the required RecyclerView
 * with id note_recycler_view and assigns it to the activity's recyclerView field.
 */
package com.telnovo.mycommunityapp.home1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class SocietyActivity_ViewBinding implements Unbinder {
  public SocietyActivity_ViewBinding(SocietyActivity target, View source) {
    // findRequiredViewAsType fails when the view is absent or of another type, instead of leaving
    // the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
