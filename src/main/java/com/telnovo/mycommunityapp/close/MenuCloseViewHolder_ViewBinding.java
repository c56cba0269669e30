/*
 * ButterKnife binding for MenuCloseViewHolder: the constructor looks up the row's switch and name
 * text view by id and assigns them to the holder's package-private fields.
 */
package com.telnovo.mycommunityapp.close;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class MenuCloseViewHolder_ViewBinding implements Unbinder {
    public MenuCloseViewHolder_ViewBinding(MenuCloseViewHolder holder, View view) {
        // findRequiredViewAsType throws if the id is absent or not of the given type, naming the
        // field in its message.
        holder.shopStatus = Utils.findRequiredViewAsType(view, R.id.simpleSwitch1, "field 'shopStatus'", Switch.class);
        holder.serviceName = Utils.findRequiredViewAsType(view, R.id.view_service_name,"field 'serviceName'", TextView.class);

    }

    /**
     * Nothing is cleared here, so the holder keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
