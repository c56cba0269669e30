/*
 * Writes to and deletes from the Firebase Realtime Database, reusing one reference field that each
 * method points at its own top-level node before writing. Deletion sets a child to null, which
 * removes it, and node pairs that share a key are cleared together. Writes are handed to the SDK
 * and not awaited, so the boolean results only report that the calls were issued. Keys come from
 * the caller, from push(), or from the model itself.
 */
package com.telnovo.mycommunityapp.app;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.telnovo.mycommunityapp.blog.BlogClapModel;
import com.telnovo.mycommunityapp.login.LoginUserModel;
import com.telnovo.mycommunityapp.search.SearchHistory;

import java.util.ArrayList;

public class DatabaseWriter extends BaseActivity {
    private DatabaseReference reference;
    private FirebaseFirestore firestore;

    public DatabaseWriter(){
        firestore = FirebaseFirestore.getInstance();
        firestore.collection("SERVICE_REGISTRATION_MALE");
        new ArrayList<>();
    }

    public boolean deleteEntries(String location, String key){


        //Entry at the given location
        reference = FirebaseDatabase.getInstance().getReference(location);
        // Removes the child at location/key, then clears the same key under MENU_PHOTO_TEST, so an
        // entry and its menu photo must share a key.
        reference.child(key).setValue((Object) null);

        //Menu Photo
        reference = FirebaseDatabase.getInstance().getReference("MENU_PHOTO_TEST");
        reference.child(key).setValue((Object) null);

        return true;

    }


    public boolean deleteCatalogueEntry(String key){


        //Catalogue
        reference = FirebaseDatabase.getInstance().getReference("CATALOGUE_TEST");
        // The catalogue record and its photo record share a key, so one call removes both.
        reference.child(key).setValue((Object) null);

        //Catalogue Photo
        reference = FirebaseDatabase.getInstance().getReference("CATALOGUE_PHOTO_TEST");
        reference.child(key).setValue((Object) null);

        return true;

    }


    public void deleteSearchEntry(String key){
        //Delete Search History
        reference = FirebaseDatabase.getInstance().getReference("SEARCH_HISTORY_TEST");
        reference.child(key).setValue((Object) null);
    }

    public void saveSearchHistory(SearchHistory search){

        reference = FirebaseDatabase.getInstance().getReference("SEARCH_HISTORY_TEST");
        // push() makes a new unique, time-ordered key on the client without a round trip to the
        // server.
        String key = reference.push().getKey();
        // Setting the key on the model before saving stores it inside the record, so
        // deleteSearchEntry can later remove the record by that key.
        search.setKey(key);
        reference.child(key).setValue(search);
    }

    public void saveBlogClap(BlogClapModel model){
        reference = FirebaseDatabase.getInstance().getReference("BLOG_CLAP");
        // Keyed by the model's own id, so saving the same clap again overwrites it instead of
        // adding a second one.
        reference.child(model.getBlogClapID()).setValue(model);
    }

    public void saveUser(LoginUserModel model){
        reference = FirebaseDatabase.getInstance().getReference("USER_MASTER");
        String key = model.getEmail().replace(".","");
        reference.child(key).setValue(model);


    }
}
