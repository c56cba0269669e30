/*
 * Connects ProfilePhotosListActivity's recyclerView field to the note_recycler_view view. It
 * throws if that view is missing or is not a RecyclerView.
 */
package com.telnovo.mycommunityapp.saathi.media;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ProfilePhotosListActivity_ViewBinding implements Unbinder {
    public ProfilePhotosListActivity_ViewBinding(ProfilePhotosListActivity target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    /**
     * No target reference is kept, so there is nothing to release.
     */
    @Override
    public void unbind() {
    }
}
