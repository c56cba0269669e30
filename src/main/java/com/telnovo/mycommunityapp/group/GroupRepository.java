/*
 * Saves GroupInfo records under the SOCIETY_GROUPS_TEST node of Firebase Realtime Database: create
 * gives each record a new key, and update rewrites a record that already exists.
 */
package com.telnovo.mycommunityapp.group;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.app.BaseActivity;

public class GroupRepository extends BaseActivity {

    private DatabaseReference dbRef;

    public void create(final GroupInfo groupInfo) {

        dbRef = FirebaseDatabase.getInstance().getReference("SOCIETY_GROUPS_TEST");
        // The push key is made on the device. Storing it as the id before setValue also saves the
        // id inside the record.
        String key = dbRef.push().getKey();
        groupInfo.setId(key);
        dbRef.child(key).setValue(groupInfo);
    }

    public void update(final GroupInfo groupInfo){
        dbRef = FirebaseDatabase.getInstance().getReference("SOCIETY_GROUPS_TEST");
        // Needs an id already set, as create does. setValue replaces the whole node.
        dbRef.child(groupInfo.getId()).setValue(groupInfo);
    }
}
