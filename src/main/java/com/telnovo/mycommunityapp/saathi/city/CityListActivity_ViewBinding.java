/*
 * Looks up the required list view by id in the given source view and assigns it to the activity's
 * recyclerView field. If that view is missing, the lookup throws an error that quotes the field
 * name.
 */
package com.telnovo.mycommunityapp.saathi.city;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.telnovo.mycommunityapp.R;

public class CityListActivity_ViewBinding implements Unbinder {

    @Override
    public void unbind() {

    }

    public CityListActivity_ViewBinding(CityListActivity target, View source) {
        target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);

    }
}
