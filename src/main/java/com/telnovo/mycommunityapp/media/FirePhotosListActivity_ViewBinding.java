/*
 * Finds the RecyclerView with id note_recycler_view_home_bottom in the given root view and stores
 * it in FirePhotosListActivity.recyclerViewBottom. ButterKnife.bind runs this constructor, and
 * unbind clears nothing.
 */
package com.telnovo.mycommunityapp.media;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class FirePhotosListActivity_ViewBinding implements Unbinder{
    public FirePhotosListActivity_ViewBinding(FirePhotosListActivity activity, View source) {
        activity.recyclerViewBottom = Utils.findRequiredViewAsType(source, R.id.note_recycler_view_home_bottom, "field 'recyclerViewBottom'", RecyclerView.class);
    }

    @Override
    public void unbind() {

    }
}
