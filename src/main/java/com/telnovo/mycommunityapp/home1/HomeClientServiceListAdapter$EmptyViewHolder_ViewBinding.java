package com.telnovo.mycommunityapp.home1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

/**
 * Binds the empty row. Only viewAll gets a listener in the adapter.
 */
public class HomeClientServiceListAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  public HomeClientServiceListAdapter$EmptyViewHolder_ViewBinding(HomeClientServiceListAdapter.EmptyViewHolder target,
      View source) {
    // This reuses the id image_view_attachment that the typed rows use for their image.
    target.emptyImage = Utils.b(source, R.id.image_view_attachment, "field 'emptyImage'", ImageView.class);
    target.viewAll = Utils.b(source, R.id.txt_view_all, "field 'viewAll'", TextView.class);
  }
}
