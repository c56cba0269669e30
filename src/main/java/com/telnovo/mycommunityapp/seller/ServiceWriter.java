/*
 * Writes Service records under one Realtime Database node and, on creation, also builds a
 * user-to-service index entry and hands it to ServiceFetcher.saveEntry.
 */
package com.telnovo.mycommunityapp.seller;

import android.util.Log;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class ServiceWriter {
    private DatabaseReference serviceRef;

    public void createService(Service service)
    {
        // create new service with values
        serviceRef = FirebaseDatabase.getInstance().getReference("SERVICE_TEST");
        // push() makes a new unique key on the device; it becomes the service id before the record
        // and the index entry are written, so both carry it.
        String id = serviceRef.push().getKey();
        service.setServiceID(id);
        serviceRef.child(id).setValue(service);


        ServiceFetcher serviceFetcher = new ServiceFetcher();
        // index it by user
        ServiceIndexEntry entry = new ServiceIndexEntry();
        entry.setUserId(service.getCreatedBy());

        entry.setServiceId(service.getServiceID());
        serviceFetcher.saveEntry(entry);
    }

    public void updateService(Service service)
    {
        Log.d("modifyService",service.toString());

        // write values to firebase
        serviceRef = FirebaseDatabase.getInstance().getReference("SERVICE_TEST");
        // setValue replaces the whole record stored at the service's id with the object's current
        // fields.
        serviceRef.child(service.getServiceID()).setValue(service);

    }
}
