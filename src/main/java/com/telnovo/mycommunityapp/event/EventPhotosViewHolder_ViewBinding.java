package com.telnovo.mycommunityapp.event;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

/**
 * Generated binding that sets the holder's image from image_view_attachment and clears it again on
 * unbind.
 */
public class EventPhotosViewHolder_ViewBinding implements Unbinder {
  private EventPhotosViewHolder target;

  public EventPhotosViewHolder_ViewBinding(EventPhotosViewHolder target, View source) {
    this.target = target;
    target.attachmentImage = Utils.findRequiredViewAsType(source, R.id.image_view_attachment, "field 'attachmentImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The null check makes a second unbind a no-op instead of an error.
    if (target != null) {
      target.attachmentImage = null;
      target = null;
    }
  }
}
