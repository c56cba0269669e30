package com.telnovo.mycommunityapp;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/** Helpers of the seller job tests: sign in, answer a picker. */
public final class SellerTestSupport {

    private SellerTestSupport() {
    }

    /** Signs a new e-mail account in through the auth stand-in; returns the id the app keeps for it (getEmail()). */
    public static String signIn() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("seller@example.com", "secret1");
        idle();
        return FirebaseAuth.getInstance().getCurrentUser().getEmail();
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
}
