/*
 * Looks up the five profile-row views by id and assigns them to the holder's fields, throwing if
 * any of them is absent or is another view type.
 */
package com.telnovo.mycommunityapp.saathi.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telnovo.mycommunityapp.R;

public class SearchViewHolder_ViewBinding implements Unbinder {
  public SearchViewHolder_ViewBinding(SearchViewHolder target, View source) {
    target.attachmentImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.image_view_attachment, "field 'attachmentImage'", ImageView.class);
    // txt_profile_id and txt_profile_name are the ids SearchListActivity reads from a tapped
    // result row to build the "id name" history entry. SearchHistoryListActivity reads only the
    // name.
    target.profileId = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_profile_id, "field 'profileId'", TextView.class);
    target.profileName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_profile_name, "field 'profileName'", TextView.class);
    target.profileLocation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_profile_location, "field 'profileLocation'", TextView.class);
    target.profileAge = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_profile_age, "field 'profileAge'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
