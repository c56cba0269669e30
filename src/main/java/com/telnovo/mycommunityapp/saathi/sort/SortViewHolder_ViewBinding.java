/*
 * Fills SortViewHolder's image and name fields from the row view by id when ButterKnife binds,
 * throwing if either is missing or of the wrong type.
 */
package com.telnovo.mycommunityapp.saathi.sort;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class SortViewHolder_ViewBinding implements Unbinder {
  private SortViewHolder target;

  public SortViewHolder_ViewBinding(SortViewHolder target, View source) {
    this.target = target;

    target.attachmentImage = Utils.findRequiredViewAsType(source, R.id.image_view_attachment, "field 'attachmentImage'", ImageView.class);
    target.sortName = Utils.findRequiredViewAsType(source, R.id.text_view_sort_name, "field 'sortName'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes any later unbind return early.
    SortViewHolder target = this.target;
    if (target == null) return;
    this.target = null;

    target.attachmentImage = null;
    target.sortName = null;
  }
}
