/*
 * Saves a ServiceIndexEntry under a new push key in the SERVICE_OWNER_TEST node.
 */
package com.telnovo.mycommunityapp.seller;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class ServiceFetcher {

    private DatabaseReference dbReference;


    public void saveEntry(ServiceIndexEntry entry) {
        dbReference = FirebaseDatabase.getInstance().getReference("SERVICE_OWNER_TEST");
        // The key is stored in the entry first, so the saved record carries its own id.
        String key = dbReference.push().getKey();
        entry.setKey(key);
        dbReference.child(key).setValue(entry);
    }

}
