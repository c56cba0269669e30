/*
 * A package-private type declared as a Firebase Realtime Database ValueEventListener.
 */
package com.telnovo.mycommunityapp.societytab;

import com.google.firebase.database.ValueEventListener;

class NoOpDatabaseCallback implements ValueEventListener {
}
