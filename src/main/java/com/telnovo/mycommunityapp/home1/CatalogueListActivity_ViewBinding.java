package com.telnovo.mycommunityapp.home1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.telnovo.mycommunityapp.R;

public class CatalogueListActivity_ViewBinding implements Unbinder {
  public CatalogueListActivity_ViewBinding(CatalogueListActivity activity, View view) {
    activity.recyclerView = c_2.b(view, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }
}
