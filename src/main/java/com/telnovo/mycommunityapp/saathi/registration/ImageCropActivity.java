/*
 * Lets the user set a profile image. onProfileImageClick shows the camera/gallery dialog, and
 * either choice starts ImagePickerActivity with a locked 1:1 crop. The returned "path" Uri is then
 * loaded into imgProfile with Glide. onCreate calls ImagePickerActivity.init to clear images kept
 * from earlier picks.
 */
package com.telnovo.mycommunityapp.saathi.registration;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telnovo.mycommunityapp.R;

/**
 * Profile image screen: a tap on the image or the plus sign lets the user take or pick a photo
 * through ImagePickerActivity (square crop), which is then shown.
 */
public class ImageCropActivity extends AppCompatActivity {

    private static final int REQUEST_IMAGE = 100;

    ImageView imgProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_crop_activity);
        ButterKnife.bind(this);
        ImagePickerActivity.init(this);
    }

    void onProfileImageClick() {
        ImagePickerActivity.showOptions(this, new ImagePickerActivity.ImagePickerListener() {
            @Override
            public void onCamera() {
                // 0 and 1 are the option values ImagePickerActivity reads: 0 opens the camera and
                // any other value opens the gallery.
                launchPicker(0);
            }

            @Override
            public void onGallery() {
                launchPicker(1);
            }
        });
    }

    private void launchPicker(int option) {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", option);
        // These extra names must match what ImagePickerActivity reads, including the capital Y of
        // aspect_ratio_Y.
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns RESULT_CANCELED and leaves the shown image as it was.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            Uri uri = data.getParcelableExtra("path");
            Glide.with(this).load(uri.toString()).into(imgProfile);
        }
    }
}
