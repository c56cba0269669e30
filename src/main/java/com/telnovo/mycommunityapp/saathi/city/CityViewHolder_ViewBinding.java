/*
 * Fills the three views of a CityViewHolder by id from the row view passed in. Each lookup is
 * required, so if a view with that id is missing or has another type, the call throws and names
 * the field in its message.
 */
package com.telnovo.mycommunityapp.saathi.city;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telnovo.mycommunityapp.R;

public class CityViewHolder_ViewBinding implements Unbinder {

    @Override
    public void unbind() {

    }

    public CityViewHolder_ViewBinding(CityViewHolder target, View source) {
        target.attachmentImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.image_view_attachment, "field 'attachmentImage'", ImageView.class);
        target.cityName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_view_city_name, "field 'cityName'", TextView.class);
        target.cityShortName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_view_city_short_name, "field 'cityShortName'", TextView.class);
    }
}
