/*
 * Butter Knife binding for MenuGoodsListFragment. The constructor finds the required RecyclerView
 * by id and stores it in the fragment, throwing if the view is missing or of another type; unbind
 * clears that field and the target.
 */
package com.telnovo.mycommunityapp.goods;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class MenuGoodsListFragment_ViewBinding implements Unbinder {
  private MenuGoodsListFragment target;

  public MenuGoodsListFragment_ViewBinding(MenuGoodsListFragment target, View source) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MenuGoodsListFragment target = this.target;
    if (target != null) {
      target.recyclerView = null;
    }
    this.target = null;
  }
}
