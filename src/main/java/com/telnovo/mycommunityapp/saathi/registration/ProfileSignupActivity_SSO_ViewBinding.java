/*
 * Wires ProfileSignupActivity_SSO to its layout through ButterKnife helpers, in the same pattern
 * as the crop screen's binding. imgProfile receives the profile image view, and both that view and
 * the plus icon call onProfileImageClick, so either one starts the same image-picking action.
 */
package com.telnovo.mycommunityapp.saathi.registration;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ProfileSignupActivity_SSO_ViewBinding implements Unbinder {
    public ProfileSignupActivity_SSO_ViewBinding(ProfileSignupActivity_SSO target, View source) {
        View view;
        // The description string becomes part of the exception message when the id is missing or
        // the view is not an ImageView, so a layout mismatch fails as soon as this binding is
        // built.
        view = Utils.findRequiredView(source, R.id.img_profile, "field 'imgProfile' and method 'onProfileImageClick'");
        target.imgProfile = Utils.castView(view, R.id.img_profile, "field 'imgProfile'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProfileImageClick();
            }
        });
        // Only a listener is set on the plus icon, and no field keeps it.
        view = Utils.findRequiredView(source, R.id.img_plus, "method 'onProfileImageClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProfileImageClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
