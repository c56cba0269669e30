package com.telnovo.mycommunityapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Taps for the home and shop tests: a row of a list that reports taps by touch, a bottom bar item. */
public final class HomeTestSupport {

    private HomeTestSupport() {
    }

    /** Lets posted work and the next frames (layout) run. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A finger tap (down, up) on the middle of the list's child at position. */
    public static void tapRow(ViewGroup list, int position) {
        settle();
        TestSupport.tapRow(list, position);
        settle();
    }

    /** The list's child (row) that shows the text. */
    public static View rowWith(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestSupport.shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Opens the screen's drawer and taps its item with that title. */
    public static void tapDrawerItem(Activity activity, String title) {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
        rowWith((ViewGroup) ((ViewGroup) activity.findViewById(R.id.nav_view)).getChildAt(0), title).performClick();
        settle();
    }

    /** Taps the bottom bar's item with that id, as a finger on its tab. */
    public static void tapNav(BottomNavigationView nav, int itemId) {
        TestSupport.tab(nav, itemId);
        settle();
    }

    /** The app's saved preferences, as the screens read them. */
    public static android.content.SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    /** Waits (up to 2 s) for work of other threads, e.g. a list filter, to reach the screen. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            settle();
        }
    }
}
