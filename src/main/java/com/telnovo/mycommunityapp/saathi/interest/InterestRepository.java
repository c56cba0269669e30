/*
 * Writes interest records to the Realtime Database node PROFILE_INTEREST under a child keyed by
 * the two profile ids joined, so saving, updating or syncing the same pair replaces one child.
 */
package com.telnovo.mycommunityapp.saathi.interest;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class InterestRepository {

    private DatabaseReference reference;

    public void saveInterest(InterestModel interestModel) {
        reference = FirebaseDatabase.getInstance().getReference("PROFILE_INTEREST");

        // push() only makes a fresh unique key locally, and that key becomes interestId. The
        // record itself is stored under the joined ids, so "P1" and "P2" give child "P1P2".
        interestModel.setInterestId(reference.push().getKey());
        reference.child(interestModel.getProfileId()+interestModel.getInterestedProfileId()).setValue(interestModel);
    }


    public void updateInterest(InterestModel interestModel) {
        reference = FirebaseDatabase.getInstance().getReference("PROFILE_INTEREST");
        reference.child(interestModel.getProfileId()+interestModel.getInterestedProfileId()).setValue(interestModel);
    }

    public void syncInterest(InterestModel interestModel) {
        reference = FirebaseDatabase.getInstance().getReference("PROFILE_INTEREST");
        reference.child(interestModel.getProfileId()+interestModel.getInterestedProfileId()).setValue(interestModel);
    }
}
