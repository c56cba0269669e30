package com.telnovo.mycommunityapp.group;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.telnovo.mycommunityapp.R;

public class MyGroupFragment_ViewBinding implements Unbinder {
  /**
   * Fills the fragment's recycler view from the inflated layout by id.
   */
  public MyGroupFragment_ViewBinding(MyGroupFragment target, View source) {
    target.recyclerView = c_2.b(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }
}
