package com.telnovo.mycommunityapp.food;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class BakeryFragment_ViewBinding implements Unbinder {
  public BakeryFragment_ViewBinding(BakeryFragment target, View source) {
    target.recyclerView = Utils.b(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }
}
