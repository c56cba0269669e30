package com.telnovo.mycommunityapp.bcard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class CardListActivity_ViewBinding implements Unbinder {
    public CardListActivity_ViewBinding(CardListActivity target, View source) {
        // Writes straight into recyclerView, so that field in CardListActivity must stay
        // non-private.
        target.recyclerView = Utils.b(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }
}
