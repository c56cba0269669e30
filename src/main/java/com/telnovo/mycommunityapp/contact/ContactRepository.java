package com.telnovo.mycommunityapp.contact;

import com.google.firebase.database.e_2;
import com.google.firebase.database.g_2;
import com.telnovo.mycommunityapp.app.BaseActivity;

/**
 * Writes contacts under the "SOCIETY_CONTACT_TEST" node.
 */
public class ContactRepository extends BaseActivity {
    private e_2 databaseRef;


    public void pushContact(ContactModel contact) {
        this.databaseRef = g_2.c().a("SOCIETY_CONTACT_TEST");
        // A fresh child key is made for every call, so pushing the same contact twice stores two
        // entries.
        String key = this.databaseRef.f().d();
        // Runs before the write; moved after it, the stored object would lack this change.
        contact.a(key);
        this.databaseRef.e(key).a(contact);
    }


}
