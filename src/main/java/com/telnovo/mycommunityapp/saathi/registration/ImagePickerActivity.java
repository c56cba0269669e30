/*
 * Has no layout of its own. onCreate starts the camera or the gallery, and onActivityResult turns
 * what comes back into a Bitmap. It passes the Bitmap through crop and then resize, saves it as a
 * JPEG in the cache folder "picked_images", and finishes with that file's Uri. Callers use
 * showOptions to offer camera or gallery, and init to empty the folder. A failure at any step
 * finishes with RESULT_CANCELED and no "path".
 */
package com.telnovo.mycommunityapp.saathi.registration;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Takes a photo with the camera ("image_picker_option" 0) or picks one from the gallery (1),
 * crops it to the "aspect_ratio_x":"aspect_ratio_Y" ratio when "lock_aspect_ratio" is set, scales
 * it down to "max_width" x "max_height" when "set_bitmap_max_width_height" is set, and returns the
 * saved JPEG's Uri as the "path" extra with RESULT_OK.
 */
public class ImagePickerActivity extends Activity {

    private static final String TAG = "ImagePickerActivity";
    /**
     * Request code for the camera or gallery intent; a result with any other code is treated as
     * cancelled.
     */
    private static final int REQUEST_IMAGE = 1;

    public interface ImagePickerListener {
        void onCamera();

        void onGallery();
    }

    // Lets the user choose between the camera and the gallery.
    public static void showOptions(Context context, final ImagePickerListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("Set profile image")
                .setItems(new String[]{"Take a picture", "Choose from gallery"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped item's index in the items array: 0 is the camera
                        // entry and 1 the gallery entry.
                        if (which == 0) {
                            listener.onCamera();
                        } else {
                            listener.onGallery();
                        }
                    }
                })
                .show();
    }

    // Removes the images saved by earlier picks.
    public static void init(Context context) {
        // listFiles returns null when the folder cannot be listed, and the loop is then skipped.
        File[] files = imageFolder(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private static File imageFolder(Context context) {
        File folder = new File(context.getCacheDir(), "picked_images");
        folder.mkdirs();
        return folder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        // The default is 1, so a missing option opens the gallery.
        if (getIntent().getIntExtra("image_picker_option", 1) == 0) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_IMAGE || resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            Bitmap bitmap;
            // A gallery pick returns a content Uri that is read at full size. The camera intent,
            // given no output Uri, returns only a small thumbnail Bitmap in the "data" extra.
            if (data.getData() != null) {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            } else {
                bitmap = (Bitmap) data.getExtras().get("data");
            }
            Intent result = new Intent();
            result.putExtra("path", save(resize(crop(bitmap))));
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            Log.e(TAG, "image not read", e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    // Centre crop to the requested ratio.
    private Bitmap crop(Bitmap bitmap) {
        if (!getIntent().getBooleanExtra("lock_aspect_ratio", false)) {
            return bitmap;
        }
        int ratioX = getIntent().getIntExtra("aspect_ratio_x", 1);
        int ratioY = getIntent().getIntExtra("aspect_ratio_Y", 1);
        int width = bitmap.getWidth();
        // Starts from the full width and, if the matching height is too tall, fits to the full
        // height instead. For example, a 400x300 image at 1:1 first gives a height of 400, which
        // exceeds 300, so the crop becomes 300x300 starting at (50, 0).
        int height = width * ratioY / ratioX;
        if (height > bitmap.getHeight()) {
            height = bitmap.getHeight();
            width = height * ratioX / ratioY;
        }
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
    }

    private Bitmap resize(Bitmap bitmap) {
        if (!getIntent().getBooleanExtra("set_bitmap_max_width_height", false)) {
            return bitmap;
        }
        int maxWidth = getIntent().getIntExtra("max_width", bitmap.getWidth());
        int maxHeight = getIntent().getIntExtra("max_height", bitmap.getHeight());
        // The scale is capped at 1, so the image is never enlarged. For example, 2000x1000 with a
        // 1000x1000 maximum gives min(0.5, 1.0) = 0.5, which yields 1000x500.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale == 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    private Uri save(Bitmap bitmap) throws Exception {
        // The file is named by the current time in milliseconds and stays in the folder until init
        // clears it.
        File file = new File(imageFolder(this), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }
}
