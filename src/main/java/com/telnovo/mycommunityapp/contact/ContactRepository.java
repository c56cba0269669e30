/*
 * Stores a contact under a fresh push key in the SOCIETY_CONTACT_TEST Realtime Database node,
 * passing that key to the model's a method before writing the model there.
 */
package com.telnovo.mycommunityapp.contact;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.app.BaseActivity;

public class ContactRepository extends BaseActivity {
    private DatabaseReference databaseRef;


    public void pushContact(ContactModel contact) {
        this.databaseRef = FirebaseDatabase.getInstance().getReference("SOCIETY_CONTACT_TEST");
        // push() generates a unique, time-ordered key on the client without a server round trip.
        String key = this.databaseRef.push().getKey();
        contact.a(key);
        // setValue runs asynchronously, and no completion listener is attached.
        this.databaseRef.child(key).setValue(contact);
    }


}
