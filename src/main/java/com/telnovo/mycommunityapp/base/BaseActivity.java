/*
 * Helpers that screens reuse by extending this activity or by calling its static methods. They
 * cover current date and time strings and epoch millis built with SimpleDateFormat from the device
 * clock and default zone, loading and scaling bitmaps from content URIs, PNG encoding, status bar
 * colouring, toolbar setup, the signed-in Firebase user's email, and toasts. The class holds no
 * fields, so calls share no state, and each time helper reads the clock afresh on every call.
 * Instance methods that touch the window, resources or views need the activity to have its window
 * and content view set first.
 */
package com.telnovo.mycommunityapp.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.auth.FirebaseAuth;
import com.telnovo.mycommunityapp.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BaseActivity extends AppCompatActivity{

    /**
     * Encodes losslessly as PNG, so the quality value 100 has no effect on the output. The stream
     * is presized to width times height bytes only as a starting capacity, and it grows if the
     * encoded data is larger.
     */
    public static byte[] compressToPng(Context context, Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(bitmap.getWidth() * bitmap.getHeight());
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
    // Current Time format with millis
    public static String formatTimeWithMillis(String timestamp) {
        // The pattern gives 24-hour time with milliseconds, for example 14:05:09.007. It has no
        // date part, so the same stamp recurs each day at that instant.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss.SSS");
        Date date = new Date();
        System.out.println(dateFormat.format(date));
        String currentTime = dateFormat.format(date);
        return  currentTime;
    }

    // Current Time format
    private String currentTime(){
        // Gives 24-hour time to the second, for example 09:30:15. It is private, so only this
        // class can call it.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date();
        System.out.println(dateFormat.format(date));
        String currentTime = dateFormat.format(date);
        return  currentTime;
    }

    // File-name suffixes for uploads, same stamp as formatTimeWithMillis
    public static String getFileSuffix(String prefix) {
        // Returns the same HH:mm:ss.SSS stamp as formatTimeWithMillis, so two calls within the
        // same millisecond give equal suffixes.
        return formatTimeWithMillis(prefix);
    }

    /**
     * Gives the same result as getFileSuffix, because both delegate to formatTimeWithMillis.
     */
    public static String uniqueSuffix(String prefix) {
        return formatTimeWithMillis(prefix);
    }

    // Current Date
    public static String currentDate() {
        // Calendar.getInstance uses the default zone, so this is the local calendar day written as
        // two-digit day, two-digit month and four-digit year joined by dashes.
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    // Current Time format with AM PM
    public static String currentTimeAmPm(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm:ss a");
        Date date = new Date();
        System.out.println(dateFormat.format(date));
        String currentTime = dateFormat.format(date);
        return  currentTime;
    }

    // Current Date and Time Millis
    public static long currentMillis() {
        long millis = new Date().getTime();
        return millis;
    }

    /**
     * Parses today's dd-MM-yyyy string back with the same pattern. That drops the time of day, so
     * the result is the epoch millis of local midnight at the start of today.
     */
    public static long parseDateMillis(){
        Date date12 = null;
        // Date format dd-MM-yyyy
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        try{
            date12 = sdf.parse(currentDate());
            System.out.println("Date - Time in milliseconds : " + date12.getTime());
            }
        catch(Exception e) {

        }

        return date12.getTime();
    }


    /**
     * On API 23 and up this sets the given ARGB colour and the light-status-bar flag, which draws
     * dark icons. On API 21 and 22 only the background-drawing flag is added and the colour is
     * left as it was. Below 21 nothing changes.
     */
    public void setStatusBarColor2(int color)
    {
        Window window = getWindow();

        // let the window draw the system bar backgrounds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // setSystemUiVisibility replaces all current visibility flags with this single one, so
            // any fullscreen or layout flags set earlier on the decor view are cleared.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(color);
        }
    }
    // To reset any color
    public void resetStatusBarColor()
    {
        // 0xFFFFFFFF is opaque white. Because setStatusBarColor2 also sets the light-status-bar
        // flag, the icons are drawn dark on it.
        setStatusBarColor2(0xFFFFFFFF);
    }

    // Current Date and Time Millis
    public String currentDateTimeMillis() {
        // Formats the current moment as dd-MM-yyyy HH:mm:ss and parses it with dd-M-yyyy HH:mm:ss.
        // A single M still accepts a two-digit month when parsing, so the round trip keeps date
        // and seconds but drops milliseconds. The result is whole-second epoch millis as a decimal
        // string.
        Date date = null;
        // Date format dd-M-yyyy HH:mm:ss
        SimpleDateFormat sdf = new SimpleDateFormat("dd-M-yyyy HH:mm:ss");
        String dt = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date());
        try {
            date = sdf.parse(dt);
            System.out.println(dt);
        System.out.println("Date - Time in milliseconds : " + date.getTime());
        }
        catch(Exception e) {

        }

        String millisInString  = String.valueOf(date.getTime());
        return millisInString;
    }

    /**
     * Returns the signed-in Firebase user's email, not the uid. It needs a signed-in user, because
     * getCurrentUser returns null when there is none.
     */
    public String getCurrentUserId() {
        return FirebaseAuth.getInstance().getCurrentUser().getEmail();
    }

    /**
     * The current content view must contain a Toolbar with id toolbar, because findViewById only
     * searches the views already set.
     */
    public void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }


    /**
     * Loads the full image through the content resolver and stretches it to exactly wth by hgt,
     * ignoring aspect ratio. The JPEG encoding that follows only feeds the size logs, in kilobytes
     * by integer division by 1024, and does not alter the returned bitmap. Any failure is logged
     * and null is returned.
     */
    public static Bitmap scaleBitmap(Context context, Uri uri, int wth, int hgt) {
        Bitmap image = null;
        try {
            Bitmap yourBitmap = MediaStore.Images.Media
                    .getBitmap(context.getContentResolver(), uri);
            Bitmap resized = Bitmap.createScaledBitmap(yourBitmap, wth, hgt, true);
            image = resized;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            resized.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] b = baos.toByteArray();
            long length= b.length/1024;
            Log.d("lengthbmplengthb", String.valueOf(length));
            Log.d("yourBitmap", String.valueOf(yourBitmap.getByteCount()));

        } catch (Exception e) {
            Log.e("scaleBitmap", "Could not load or scale image", e);
        }
        return image;
    }

    /**
     * Scales to a fixed width of 100 pixels and keeps the aspect ratio. For example, a 4000 by
     * 3000 image gives a ratio of 0.025 and a height of 75. A failure is logged and null is
     * returned.
     */
    public static Bitmap createThumbnail(Context context, Uri uri, int wth, int hgt) {
        Bitmap image = null;
        try {
            Bitmap yourBitmap = MediaStore.Images.Media
                    .getBitmap(context.getContentResolver(), uri);
            int scalledWidth = 100;
            double Ratio = (double) scalledWidth / yourBitmap.getWidth();
            int scalledHeight = (int)(yourBitmap.getHeight() * Ratio);
            Bitmap resized = Bitmap.createScaledBitmap(yourBitmap, scalledWidth, scalledHeight, true);
            image = resized;

        } catch (Exception e) {
            Log.e("createThumbnail", "Could not load image for thumbnail", e);
        }
        return image;
    }

    /**
     * Decodes the image at uri, halving its size while both sides stay at least the screen's, so a
     * large camera photo is not decoded at full size.
     */
    protected Bitmap decodeSampledBitmap(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight, without allocating
        // pixels. It consumes the stream, so a second stream is opened below for the real decode.
        options.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int reqWidth = getResources().getDisplayMetrics().widthPixels;
        int reqHeight = getResources().getDisplayMetrics().heightPixels;
        int sample = 1;
        // Doubles the sample while a further halving would still cover the screen on both sides.
        // For example, a 4000 by 6000 photo on a 1000 by 1500 screen steps from 1 to 2 to 4, then
        // stops because 4000/8 is 500, below 1000. The decode is then 1000 by 1500.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight)
            sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        in = getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }

        /**
         * Shows a short toast with the app's background drawable when the platform still exposes
         * the toast's view, and with the default system style otherwise.
         */
        public static void showToast(Context context, String msg) {
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            View view = toast.getView();
            // A text toast has no view to style on Android 11+ (target API 30 and up).
            if (view != null) view.setBackgroundResource(R.drawable.toast_drawable);
            toast.show();
    }

    // Custom TOAST
    public static void showCustomToast(Activity activity, String message) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.saathi_custom_toast,
                (ViewGroup) activity.findViewById(R.id.custom_toast_layout)
        );
        TextView text = (TextView) layout.findViewById(R.id.txtvw);
        text.setText(message);
        Toast toast = new Toast(activity);
        // Places the toast near the top, stretched across the width and offset 100 pixels down,
        // for the long duration.
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 100);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

}
