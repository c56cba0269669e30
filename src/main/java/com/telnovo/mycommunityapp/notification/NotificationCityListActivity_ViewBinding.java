/*
 * Assigns NotificationCityListActivity's recyclerView from the view with id note_recycler_view;
 * the activity calls ButterKnife.bind(this) in onCreate before it configures the list.
 */
package com.telnovo.mycommunityapp.notification;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class NotificationCityListActivity_ViewBinding implements Unbinder {
    public NotificationCityListActivity_ViewBinding(NotificationCityListActivity target, View source)
    {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

    }
}
