/*
 * Butter Knife binding for MyGroupFragment. The constructor assigns the required RecyclerView
 * found by id and throws if it is missing; unbind clears it once, and later calls see a null
 * target.
 */
package com.telnovo.mycommunityapp.group;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class MyGroupFragment_ViewBinding implements Unbinder {
  private MyGroupFragment target;

  public MyGroupFragment_ViewBinding(MyGroupFragment target, View source) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyGroupFragment target = this.target;
    if (target != null) {
      this.target = null;
      target.recyclerView = null;
    }
  }
}
