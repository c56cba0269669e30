/*
 * Binds the two annotated views of KiranaOnlineActivity when ButterKnife.bind(activity) reaches
 * this constructor with the window's view; a lookup whose id is missing from the layout fails with
 * an error naming the field. unbind releases nothing.
 */
package com.telnovo.mycommunityapp.online;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class KiranaOnlineActivity_ViewBinding implements Unbinder {
    public KiranaOnlineActivity_ViewBinding(KiranaOnlineActivity target, View view) {
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.layoutBottomSheet = Utils.findRequiredViewAsType(view, R.id.bottom_sheet_online, "field 'layoutBottomSheet'", LinearLayout.class);
    }

    public void unbind() {
    }
}
