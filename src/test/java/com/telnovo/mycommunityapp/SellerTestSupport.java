package com.telnovo.mycommunityapp;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/** Helpers of the seller job tests: sign in, answer a picker, tap a row or a tab, read a node back. */
public final class SellerTestSupport {

    private SellerTestSupport() {
    }

    /** Signs a new e-mail account in through the auth stand-in; returns the id the app keeps for it (F()). */
    public static String signIn() {
        FirebaseAuth.getInstance().a("seller@example.com", "secret1");
        idle();
        return FirebaseAuth.getInstance().getCurrentUser().F();
    }

    /** A small PNG as the gallery hands it back: a content Uri that reads the picture. */
    public static Uri photo(String name) throws Exception {
        File file = TestSupport.png(RuntimeEnvironment.getApplication(), name, 6);
        Uri uri = Uri.parse("content://com.example.gallery/images/" + name);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return uri;
    }

    /** Answers the activity's last started picker with the Uri, as the user's pick. */
    public static void pick(Activity activity, Uri uri) {
        Intent picker = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    /** Touches down and up in the middle of row i, as the list's RecyclerTapListener sees a tap. */
    public static void tapRow(RecyclerView list, int i) {
        idle();
        View row = list.getChildAt(i);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Taps the bottom-navigation tab of the menu item id. */
    public static void tab(BottomNavigationView nav, int itemId) {
        for (int i = 0; i < nav.getMenu().size(); i++) {
            if (nav.getMenu().getItem(i).getItemId() == itemId) {
                ((ViewGroup) nav.getChildAt(0)).getChildAt(i).performClick();
            }
        }
        idle();
    }

    /** The children of a Realtime Database node as stored now. */
    public static List<DataSnapshot> children(String node) {
        List<DataSnapshot> found = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference(node).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot child : snapshot.getChildren()) {
                    found.add(child);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return found;
    }
}
