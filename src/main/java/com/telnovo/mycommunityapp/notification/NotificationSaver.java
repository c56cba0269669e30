/*
 * Writes a notification under SOCIETY_NOTIFICATIONS_TEST at a new push key. The key is stored as
 * the note's id before the write, so the saved record holds its own key.
 */
package com.telnovo.mycommunityapp.notification;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import com.telnovo.mycommunityapp.app.BaseActivity;

public class NotificationSaver extends BaseActivity {

    private DatabaseReference databaseReference;

    public void save(SocietyNotification note) {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        databaseReference = database.getReference("SOCIETY_NOTIFICATIONS_TEST");
        String noteId = databaseReference.push().getKey();
        note.setId(noteId);

        databaseReference.child(noteId).setValue(note);
    }
}
