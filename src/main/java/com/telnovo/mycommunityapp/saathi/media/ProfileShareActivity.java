/*
 * Shows a profile photo full screen in a zoomable view and offers a share action that sends a
 * snapshot of it plus profile details to another app. onCreate reads the "userRegistrationModel"
 * parcelable and the "url" extra, then replaces the inflated layout with a ZoomImageView that
 * Glide fills. Share renders the view's drawing cache, and saveBitmapToUri writes it as a PNG in
 * the app's external Pictures folder and returns a FileProvider URI. The text is built from
 * registrationModel. FLAG_SECURE keeps the screen out of screenshots and non-secure displays.
 */
package com.telnovo.mycommunityapp.saathi.media;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.base.BaseActivity;
import com.telnovo.mycommunityapp.util.ZoomImageView;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ProfileShareActivity extends BaseActivity {

    ZoomImageView zoomImageView;
    private static String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void requestStoragePermission(final Activity context) {
        int permissionRead = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionRead != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, storagePermissions, 1);
        }
    }

    UserRegistrationModel registrationModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any content is shown, so the window is secure from its first frame.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.image_view_activity);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Profile Photo");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        Bundle extras = getIntent().getExtras();
        // Must be non-null for sharing. The share text calls its getters, and a null model ends in
        // the generic catch with the "Unable to share" toast.
        registrationModel = extras.getParcelable("userRegistrationModel");
        // Built in code; the setContentView below replaces the inflated layout, so imageView is
        // not displayed.
        zoomImageView = new ZoomImageView(getApplicationContext());
        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        Glide.with(getApplicationContext()).load(getIntent().getStringExtra("url")).into(zoomImageView);
        zoomImageView.setMaxZoom(4f);
        zoomImageView.setBackgroundColor(Color.BLACK);
        setContentView(zoomImageView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.share) {
            // Resets the process VM policy to one with nothing enabled again before a file URI is
            // handed to another app.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            requestStoragePermission(this);
            zoomImageView.setDrawingCacheEnabled(true);
            Bitmap b1 = zoomImageView.getDrawingCache();
            try {
                // A null URI means the write failed. Throwing IOException routes that case to the
                // generic catch and its toast.
                Uri imageUri = saveBitmapToUri(b1, getApplicationContext());
                if (imageUri == null) {
                    throw new IOException("Image could not be saved");
                }
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // Profile fields that are null appear as the text "null", since string
                // concatenation converts them that way.
                String text = "Profile ID: " + registrationModel.getProfileId()
                        + "\nProfile Name: " + registrationModel.getProfileName()
                        + "\n Location : " + registrationModel.getAddress()
                        + "\n Age:  " + registrationModel.getAge()
                        + "\n ";
                shareIntent.putExtra(Intent.EXTRA_TEXT, text + "\nTo know more profile information download Community Match Mobile App"
                        + "\nhttps://play.google.com/store/apps/details?id=com.example.communitymatch");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.setType("image/*");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(shareIntent);
            } catch (ActivityNotFoundException ex) {
                // Raised when no installed app accepts ACTION_SEND for an image type.
                Toast.makeText(this, "No app available to share", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Unable to share the profile", Toast.LENGTH_SHORT).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Writes the bitmap as PNG, which is lossless, so the quality argument has no effect. Each
     * call creates a new file named with the current milliseconds, and this method deletes none of
     * them.
     */
    public Uri saveBitmapToUri(Bitmap bitmap, Context context) {
        File file = null;
        try {
            File imageFolder = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream fos = new FileOutputStream(imageFolder);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } finally {
                fos.close();
            }
            // file is assigned only after a successful write and close, so any IOException leaves
            // it null and the method returns null.
            file = imageFolder;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // getUriForFile throws IllegalArgumentException if the Pictures folder is not in the
        // provider's paths. That exception is not caught here and propagates to the share
        // handler's generic catch.
        return file != null ? FileProvider.getUriForFile(context, "com.telnovo.fileprovider.mycommunityapp", file) : null;
    }

}
