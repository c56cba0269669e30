/*
 * Connects ImageCropActivity's imgProfile field and its onProfileImageClick handler to views in
 * the given source view using ButterKnife helpers. The profile image is both stored and made
 * clickable, while the plus icon only gets a listener, so a tap on either runs the same handler.
 */
package com.telnovo.mycommunityapp.saathi.registration;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovo.mycommunityapp.R;

public class ImageCropActivity_ViewBinding implements Unbinder {
    public ImageCropActivity_ViewBinding(ImageCropActivity target, View source) {
        View view;
        // findRequiredView throws an IllegalStateException that quotes this description if the id
        // is absent, and castView fails the same way if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.img_profile, "field 'imgProfile' and method 'onProfileImageClick'");
        target.imgProfile = Utils.castView(view, R.id.img_profile, "field 'imgProfile'", ImageView.class);
        // A debouncing listener ignores a click that arrives before the previous click has
        // finished, so a fast double tap on either view runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProfileImageClick();
            }
        });
        // The plus icon is not kept in any field; the local view variable is reused only to attach
        // the same handler.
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
