/*
 * Shows a profile photo full screen in a zoomable view. The URL arrives as the "url" extra and the
 * registration model as the "myProfile" extra. onCreate inflates a layout, then replaces it with a
 * ZoomImageView that Glide fills, so the menu actions act on that view. Share renders the view's
 * drawing cache to a JPEG under external storage and sends it through a FileProvider URI. The
 * photo item forwards the registration model to UserRegistrationActivity.
 */
package com.telnovo.mycommunityapp.saathi.media;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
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
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.base.BaseActivity;
import com.telnovo.mycommunityapp.util.ZoomImageView;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationActivity;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import java.io.File;
import java.io.FileOutputStream;

public class ProfileImageViewActivity extends BaseActivity  {

    ZoomImageView zoomImageView;
    Activity hostActivity;
    /**
     * Requested as a pair, although requestStoragePermission only tests the write permission.
     */
    private static String[] storagePermissions={Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Asks only when write access is missing. The request uses code 1 and is asynchronous, so this
     * method returns before the user answers.
     */
    public static void requestStoragePermission(final Activity context){
        int permissionRead =  ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if(permissionRead != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, storagePermissions, 1);
        }
    }
    UserRegistrationModel registrationModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_view_activity);
        // Installs a VmPolicy built with nothing enabled, replacing any earlier policy for the
        // whole process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Profile Photo");
        hostActivity = this;

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        Bundle extras = getIntent().getExtras();
          // The intent must carry extras, since getExtras returns null otherwise and this call
          // would throw.
          registrationModel = extras.getParcelable("myProfile");


        // The view is built in code rather than found in the layout. The setContentView below
        // swaps it in, so the inflated imageView is never shown.
        zoomImageView=new ZoomImageView(getApplicationContext());
        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        Glide.with(getApplicationContext()).load(getIntent().getStringExtra("url")).into(zoomImageView);
        zoomImageView.setMaxZoom(4f);
        zoomImageView.setBackgroundColor(Color.BLACK);
        setContentView(zoomImageView);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile_home,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId=item.getItemId();



        if (itemId==R.id.share) {
            requestStoragePermission(hostActivity);
            // With the cache enabled, getDrawingCache returns a bitmap of what the view currently
            // draws, including its zoom.
            zoomImageView.setDrawingCacheEnabled(true);
            Bitmap b1  = zoomImageView.getDrawingCache();
            File externalStorageDir = Environment.getExternalStorageDirectory();
            // The name is fixed, so each share overwrites the previous image; FileOutputStream
            // truncates an existing file.
            File myFile = new File(externalStorageDir.getAbsolutePath() + "/DCIM/Camera/"+ "image.jpg");
            try {
                myFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(myFile);
                try {
                    // JPEG at quality 100. The finally block closes fos even if compress throws.
                    b1.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } finally {
                    fos.close();
                }
//share to other app
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hello555");
                // The authority must match a provider the app declares, and the file's folder must
                // be in its paths. Otherwise getUriForFile throws IllegalArgumentException, which
                // lands in the generic catch below.
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.telnovo.fileprovider.mycommunityapp", myFile));
                shareIntent.setType("image/*");
                // Lets the receiving app read the content URI without holding storage permission
                // itself.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(shareIntent);
            } catch (ActivityNotFoundException ex) {
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if(itemId==R.id.photo){
            try {
                Intent intent = new Intent(getApplicationContext(), UserRegistrationActivity.class);
                // The model read from the "myProfile" extra is passed on under a different key,
                // "userRegistrationModel".
                intent.putExtra("userRegistrationModel", registrationModel);
                intent.putExtra("action", "M");
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // The superclass result is returned for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The action bar's Up button behaves like Back.
        onBackPressed();
        return true;
    }

}
