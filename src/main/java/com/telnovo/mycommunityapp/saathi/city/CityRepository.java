/*
 * Writes one City under the "city" database node.
 */
package com.telnovo.mycommunityapp.saathi.city;

import com.telnovo.mycommunityapp.city.City;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class CityRepository {
    private DatabaseReference mFirebaseRef;

    public void save(City cityModel) {
        mFirebaseRef = FirebaseDatabase.getInstance().getReference("city");
        // The push key is stored only as cityId, while the node itself is keyed by the city name,
        // so saving a second city with the same name replaces the first.
        cityModel.setCityId(mFirebaseRef.push().getKey());
        mFirebaseRef.child(cityModel.getName()).setValue(cityModel);
    }
}
