/*
 * Sets Home1Fragment's recyclerView and recyclerViewBottom from the layout passed to
 * ButterKnife.bind in onCreateView, and sets them back to null on unbind. The constructor does all
 * the binding; unbind runs once, since it clears target and returns early afterward.
 */
package com.telnovo.mycommunityapp.home1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class Home1Fragment_ViewBinding implements Unbinder {

    private Home1Fragment target;

    public Home1Fragment_ViewBinding(Home1Fragment target, View source) {
        this.target = target;
        // Throws if no view with that ID exists under source or it is not a RecyclerView; the
        // quoted field name appears in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.recyclerViewBottom = Utils.findRequiredViewAsType(source, R.id.note_recycler_view_home_bottom, "field 'recyclerViewBottom'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        Home1Fragment target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target before the fields makes any later unbind call return at the check above.
        this.target = null;
        target.recyclerView = null;
        target.recyclerViewBottom = null;
    }
}
