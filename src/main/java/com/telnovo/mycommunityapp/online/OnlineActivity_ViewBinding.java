/*
 * Looks up the list, bottom sheet and search box of OnlineActivity by id and stores them in its
 * fields when ButterKnife.bind runs in onCreate; a missing id raises an error naming the field,
 * and unbind leaves the fields set.
 */
package com.telnovo.mycommunityapp.online;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class OnlineActivity_ViewBinding implements Unbinder {
    public OnlineActivity_ViewBinding(OnlineActivity target, View view) {
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.layoutBottomSheet = Utils.findRequiredViewAsType(view, R.id.bottom_sheet_online, "field 'layoutBottomSheet'", LinearLayout.class);
        target.search = Utils.findRequiredViewAsType(view, R.id.txt_view_by_search_box, "field 'search'", TextView.class);
    }

    public void unbind() {
    }
}
