/*
 * Shared base for the app's activities, mixing static helpers that work from any context with
 * instance helpers that need a live activity. The static side loads gallery images through the
 * content resolver and scales them, encodes bitmaps to bytes, and formats the current clock
 * reading as strings in the device's default zone and locale. The instance side styles the status
 * bar, checks connectivity, reads the signed-in Firebase user's email and the society stored in
 * the private preferences file "MyPrefs", and installs the toolbar. setupToolbar only works after
 * setContentView has inflated a layout holding R.id.toolbar.
 */
package com.telnovo.mycommunityapp.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BaseActivity extends AppCompatActivity {

    /**
     * Stretches to exactly defWidth x defHeight without keeping the aspect ratio. The JPEG output
     * only feeds the size log. Any failure is logged and null is returned.
     */
    public static Bitmap loadScaledBitmap(Context context, Uri selectedimg, int defWidth, int defHeight) {
        Bitmap bmp=null;
        try {

            // Decodes the full-size image behind the URI before any scaling, so a large photo
            // costs its full memory here; an unreadable or missing URI throws and lands in the
            // catch.
            Bitmap yourBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(),selectedimg);

            // With the filter flag on, the result is smoothed; a 4000x3000 photo asked for at
            // 800x800 comes out square and distorted.
            bmp = Bitmap.createScaledBitmap(yourBitmap,defWidth, defHeight, true);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            double millis = stream.toByteArray().length / 1024;
            Log.d("lengthbmplengthb", String.valueOf((long) millis));
            Log.d("yourBitmap", String.valueOf(yourBitmap.getByteCount()));
        } catch (Exception e) {
            Log.e("loadScaledBitmap", "Could not load or scale image", e);
        }
        return bmp;

    }

    public static String currentTimeWithMillis(String timestamp){
        // Formats the present moment as 24-hour time with milliseconds, so 2:05:09.123 in the
        // afternoon becomes "14:05:09.123".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.SSS");
        Date resultDate = new Date();
        System.out.println(sdf.format(resultDate));
        return sdf.format(resultDate);
    }

    /** File-name suffix for uploads, same stamp as currentTimeWithMillis. */
    public static String generateId(String prefix){
        return currentTimeWithMillis(prefix);
    }

    public static String getCurrentTime(){
        return currentTime();
    }

    private static String currentTime(){

        // 24-hour time to the second, e.g. "14:05:09".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        Date resultdate = new Date();
        System.out.println(sdf.format(resultdate));
        return sdf.format(resultdate);
    }
    public static String currentDate(){

        // get Calendar instance
        Calendar now = Calendar.getInstance();
        System.out.println("Current time => "+now.getTime());
        // Zero-padded day, month and four-digit year joined by dashes, read in the default zone.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        // format method of formatter return formatted Date as String
        return  formatter.format(now.getTime());

    }


    public static String currentTimeAmPm(){
        // 12-hour clock with an AM/PM marker, so 14:05 becomes "02:05 PM"; the marker text follows
        // the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
        Date resultDate = new Date();
        System.out.println(sdf.format(resultDate));
        return sdf.format(resultDate);
    }
    public static long currentTimeMillis(){
        // Same epoch milliseconds as System.currentTimeMillis, independent of time zone.
        Date date=new Date();
        return date.getTime();
    }
    public void applyStatusBarColor(int color) {
        Window window = getWindow();
        // Lets the window paint the status bar itself, which setStatusBarColor needs in order to
        // take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // Below API 23 the colour is never applied. The light-status-bar flag turns the icons dark
        // so they stay visible on a light colour such as the default white; setSystemUiVisibility
        // replaces any other system UI flags already set on the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(color);
        }
    }

    public void applyDefaultStatusBar() {
        applyStatusBarColor(Color.WHITE);
    }

    public boolean isNetworkConnected(){
        boolean isConnected=false;
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no network at all, which counts as
        // offline, as does a network that exists but is not yet connected.
        isConnected = activeNetwork != null && activeNetwork.isConnected();
        return  isConnected;

    }
    /**
     * Rebuilds the current date and time as text and parses it back to epoch milliseconds in the
     * default zone, so precision is whole seconds. Date and time come from one clock read. The
     * single "M" still parses the two-digit month.
     */
    public String currentTimestamp(){
        String time = null;
        Date date = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd-M-yyyy HH:mm:ss");
            time = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date());
            date = format.parse(time);
            System.out.println(time);
            long timeMilliseconds = date.getTime();
            System.out.println("Date - Time in milliseconds : " + timeMilliseconds);

        } catch (Exception ex){

        }

        return String.valueOf(date.getTime());
    }
    public String getCurrentUserId(){
        // FirebaseAuth returns a null user when nobody is signed in, so this must only be called
        // after sign-in; the email, not the uid, serves as the id.
        return FirebaseAuth.getInstance().getCurrentUser().getEmail();
    }

    /** Society chosen on the home screen, kept in prefs "MyPrefs". */
    public String getSocietyName(){
        // Mode 0 is MODE_PRIVATE; the result is null until the key has been written.
        return getSharedPreferences("MyPrefs", 0).getString("society", null);
    }

    public String getSocietyId(){
        // Same file and null rule as getSocietyName, under the key "societyId".
        return getSharedPreferences("MyPrefs", 0).getString("societyId", null);
    }

    public void setupToolbar(){
        // The theme must not supply its own action bar, or setSupportActionBar throws.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }
    public static Bitmap loadThumbnail(Context context, Uri selectedimg, int defWidth, int defHeight) {
        Bitmap bmp=null;
        try {

            Bitmap yourBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(),selectedimg);
            int minDim = 100;
            // Width is fixed at 100 px and height keeps the aspect ratio: a 4000x3000 image gives
            // 3000 * (100 / 4000) = 75, so 100x75, and the int cast drops any fraction.
            bmp = Bitmap.createScaledBitmap(yourBitmap,minDim,(int)(yourBitmap.getHeight() * ((double)minDim / yourBitmap.getWidth())), true);


        } catch (Exception e) {
            Log.e("loadThumbnail", "Could not load image for thumbnail", e);
        }
        return bmp;

    }
    public static byte[] bitmapToBytes(Context ctx, Bitmap bmp){

        // Width times height only presizes the buffer, which grows as needed.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(bmp.getWidth() * bmp.getHeight());
        // PNG is lossless, so the quality value of 100 has no effect and transparency is kept.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bmpBytes = baos.toByteArray();

        return  bmpBytes;
    }

    public static void showCustomToast(Activity activity, String message){
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast,
                (ViewGroup) activity.findViewById(R.id.custom_toast_layout));

// set a message
        TextView text = (TextView) layout.findViewById(R.id.txtvw);
        text.setText(message);

// Toast...
        Toast toast = new Toast(activity);
        // Spans the screen width near the top, 100 px below the top edge.
        toast.setGravity(Gravity.FILL_HORIZONTAL|Gravity.TOP, 0, 100);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
