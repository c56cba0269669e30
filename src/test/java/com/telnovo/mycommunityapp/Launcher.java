/*
 * Starts the app the way a launcher would. It resolves the MAIN/LAUNCHER activity through the
 * PackageManager, builds that activity with the resolved intent through its resume, and drains the
 * main looper. It then prints the Application class, the activity class, the title and every
 * visible non-blank text, walking the view tree depth-first from the decor view.
 */
package com.telnovo.mycommunityapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): starts the app the way Android does, through the manifest's
 * MAIN/LAUNCHER entry with the Application created first, and prints what the first screen shows.
 * Run with {@code mvn -q test -Dtest=Launcher}; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        // Robolectric has created the manifest's Application class by this point, so the first
        // line printed names it.
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
        // The intent is made explicit with the resolved class, so the activity sees the same
        // intent the system would deliver.
        intent.setClassName(context, launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        // Idling runs work the screen posted while starting, so texts set that way appear in the
        // output.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder();
        out.append("Application: ").append(context.getClass().getName()).append('\n');
        out.append("Screen: ").append(activity.getClass().getName()).append('\n');
        out.append("Title: ").append(activity.getTitle()).append('\n');
        collectTexts(activity.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void collectTexts(View view, StringBuilder out) {
        // isShown is false when the view or any ancestor is not VISIBLE, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields are TextView subclasses, so their labels and contents are
        // printed too.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append("  ").append(text.toString().trim()).append('\n');
            }
        }
        // Children are visited in index order, so texts print in the order they appear in the view
        // tree.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
