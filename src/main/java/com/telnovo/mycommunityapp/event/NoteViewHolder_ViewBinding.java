package com.telnovo.mycommunityapp.event;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

/**
 * Generated binding for NoteViewHolder. The constructor looks up each of the five views by id and
 * assigns it to the holder, and unbind clears them again. A binding instance can be unbound only
 * once.
 */
public class NoteViewHolder_ViewBinding implements Unbinder {
  private NoteViewHolder target;

  public NoteViewHolder_ViewBinding(NoteViewHolder target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if its id is absent from the row layout or the view
    // has a different type, so a layout without any one of these views fails here.
    target.attachmentImage = Utils.findRequiredViewAsType(source, R.id.image_view_attachment, "field 'attachmentImage'", ImageView.class);
    target.noteTitle = Utils.findRequiredViewAsType(source, R.id.text_view_note_title, "field 'noteTitle'", TextView.class);
    target.noteDesc = Utils.findRequiredViewAsType(source, R.id.text_view_Desc, "field 'noteDesc'", TextView.class);
    target.imageUpload = Utils.findRequiredViewAsType(source, R.id.image_upload, "field 'imageUpload'", TextView.class);
    target.videoUpload = Utils.findRequiredViewAsType(source, R.id.video_upload, "field 'videoUpload'", TextView.class);
  }

  @Override
  public void unbind() {
    NoteViewHolder target = this.target;
    // A second unbind throws instead of returning, because target was set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so later calls take the error path
    // above.
    this.target = null;

    target.attachmentImage = null;
    target.noteTitle = null;
    target.noteDesc = null;
    target.imageUpload = null;
    target.videoUpload = null;
  }
}
