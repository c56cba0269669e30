/*
 * Writes app data to Firebase. User registration profiles go to Cloud Firestore, split into male
 * and female collections by the model's sex field. Search history, profile visits and notification
 * player ids go to the Realtime Database. The collectionRef and databaseRef fields are reassigned
 * by each call that uses them, so they only hold the target of the latest write.
 */
package com.telnovo.mycommunityapp.base;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;
import com.telnovo.mycommunityapp.search.SearchHistory;
import com.telnovo.mycommunityapp.saathi.visit.VisitCountModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class DataRepository {

    private DatabaseReference databaseRef;
    private FirebaseFirestore firestore;
    private CollectionReference collectionRef;

    public DataRepository() {
        firestore = FirebaseFirestore.getInstance();
        collectionRef = firestore.collection("SERVICE_REGISTRATION_MALE");
        new ArrayList<UserRegistrationModel>();
    }

    /**
     * Queues every profile in one Firestore batch and commits once, so the writes succeed or fail
     * together; Firestore caps a batch at 500 writes. A profile with a null or empty profile id
     * gets a random id, which is set on the model and used as its document id. A non-empty id is
     * used as it is.
     */
    public Task<Void> saveUserList(List<UserRegistrationModel> lstUsers) {

        WriteBatch batch = firestore.batch();
        for (int userIndex = 0; userIndex < lstUsers.size(); userIndex++) {
            String id = String.format(Locale.getDefault(), "post_%03d", userIndex);
            UserRegistrationModel userRegistrationModel = lstUsers.get(userIndex);
            // Any sex value other than MALE, ignoring case, selects the female collection, and so
            // does null.
            if ("MALE".equalsIgnoreCase(userRegistrationModel.getSex())) {
                collectionRef = firestore.collection("SERVICE_REGISTRATION_MALE");
            } else {
                collectionRef = firestore.collection("SERVICE_REGISTRATION_FEMALE");
            }
            Random rand = new Random();
            // nextInt(88888889) yields 0 to 88888888, and adding 10 gives 10 to 88888898. set
            // replaces any document already stored at that id.
            int randomProfileId = rand.nextInt(88888889) + 10;
            if(TextUtils.isEmpty(userRegistrationModel.getProfileId())) {
                userRegistrationModel.setProfileId(String.valueOf(randomProfileId));
                batch.set(collectionRef.document(String.valueOf(randomProfileId)), userRegistrationModel);
            }else{
                batch.set(collectionRef.document(userRegistrationModel.getProfileId()), userRegistrationModel);
            }
        }
        return batch.commit();

    }

    /**
     * The profile id names the document, so it must be non-empty for document() to accept it. set
     * replaces the whole stored document with the model.
     */
    public Task<Void> saveUser(UserRegistrationModel userRegistrationModel) {
        WriteBatch batch = firestore.batch();
        if ("MALE".equalsIgnoreCase(userRegistrationModel.getSex())) {
            collectionRef = firestore.collection("SERVICE_REGISTRATION_MALE");
        } else {
            collectionRef = firestore.collection("SERVICE_REGISTRATION_FEMALE");
        }
        batch.set(collectionRef.document(userRegistrationModel.getProfileId()), userRegistrationModel);
        return batch.commit();

    }

    /**
     * Writes once rather than attaching a listener. push() generates a new unique key, which is
     * stored on the model as its history id before the model is saved under that key.
     */
    public void listenSearchHistory(SearchHistory listener) {
        databaseRef = FirebaseDatabase.getInstance().getReference("SEARCH_HISTORY_TEST");
        String userRegistrationId = databaseRef.push().getKey();
        listener.setHistoryId(userRegistrationId);
        databaseRef.child(userRegistrationId).setValue(listener);
    }

    public void deleteSearchHistory(String noID) {
        databaseRef = FirebaseDatabase.getInstance().getReference("SEARCH_HISTORY_TEST");
        // Writing null removes the node at that key along with its children.
        databaseRef.child(noID).setValue((Object)null);
    }

    public void recordVisit(VisitCountModel visit) {
        databaseRef = FirebaseDatabase.getInstance().getReference("PROFILE_VISIT");
        String visitId = databaseRef.push().getKey();
        visit.setVisitId(visitId);
        // The node key is the owner's profile id followed by the visitor's, so repeat visits by
        // the same visitor overwrite one node. The pushed key is only stored inside the model.
        databaseRef.child(visit.getMyProfileID() + visit.getVisitorProfileID()).setValue(visit);
    }

    // Update Player ID
    public void updatePlayerId(String userEmail, String playerId) {
        // Realtime Database keys cannot contain '.', so dots are stripped from the email to form
        // the USER_MASTER key; for example, a.b becomes ab.
        String updatedEmail = userEmail.replace(".", "");
        this.databaseRef = FirebaseDatabase.getInstance().getReference("USER_MASTER");
        this.databaseRef.child(updatedEmail).child("playerId").setValue((Object) playerId);
    }
}
