package com.telnovo.mycommunityapp.goods;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.telnovo.mycommunityapp.R;

public class MenuGoodsListFragment_ViewBinding implements Unbinder {
  private MenuGoodsListFragment target;

  /**
   * Fills the fragment's recycler view from the inflated layout by id.
   */
  public MenuGoodsListFragment_ViewBinding(MenuGoodsListFragment target, View source) {
    this.target = target;
    target.recyclerView = c_2.b(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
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
