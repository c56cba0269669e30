package com.telnovo.mycommunityapp;

import static com.telnovo.mycommunityapp.TestSupport.idle;

import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Taps and look-ups shared by the community media tests (blog, gallery, events, search, cards). */
public final class MediaTaps {

    private MediaTaps() {
    }

    /** Signs a new e-mail account in through the auth stand-in and returns the id the app keeps for it (getEmail()). */
    public static String signIn(String email) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.createUserWithEmailAndPassword(email, "secret1");
        idle();
        return auth.getCurrentUser().getEmail();
    }

    /** Clicks the shown TextView under root whose text is exactly text (a bottom-navigation item, a button). */
    public static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
                view.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    /** The documents of a Firestore collection, read back through the stand-in. */
    public static List<Map<String, Object>> documents(String collection) {
        List<Map<String, Object>> out = new ArrayList<>();
        QuerySnapshot result = FirebaseFirestore.getInstance().collection(collection).get().getResult();
        for (QueryDocumentSnapshot d : result) {
            out.add(d.getData());
        }
        return out;
    }

    /** A Realtime Database node as it stands, read back once through the stand-in. */
    public static DataSnapshot snapshot(String node) {
        final DataSnapshot[] out = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(node).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot s) {
                out[0] = s;
            }

            @Override
            public void onCancelled(DatabaseError e) {
            }
        });
        idle();
        return out[0];
    }
}
