/*
 * Holds one lookup entry as six String fields, read and written through getters and setters and
 * flattened to a Parcel so it can travel in Intent extras. @IgnoreExtraProperties lets Firebase
 * Realtime Database mapping skip keys with no matching field. @Keep stops shrinking from removing
 * the class, whose public no-argument constructor is the one that mapping calls.
 */
package com.telnovo.mycommunityapp.lookup;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
@Keep
public class LookupModel implements Parcelable {
    public String lookupId;
    public String lookupName;
    public String status;
    public String createdBy;
    public String createdDate;
    public String serviceType;

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getLookupId() {
        return lookupId;
    }

    public String getLookupName() {
        return lookupName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getStatus() {
        return status;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setLookupId(String lookupId) {
        this.lookupId = lookupId;
    }

    public void setLookupName(String lookupName) {
        this.lookupName = lookupName;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public LookupModel() {
        super();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor, because Parcel
        // strings are read back by position. For example, swapping status and createdBy here would
        // swap their values on the receiving side. Null fields go through as null.
        dest.writeString(lookupId);
        dest.writeString(lookupName);
        dest.writeString(status);
        dest.writeString(createdBy);
        dest.writeString(createdDate);
        dest.writeString(serviceType);
    }
    /**
     * Android finds this static CREATOR by reflection to rebuild instances, for example when an
     * activity reads the "lookupModel" extra.
     */
    public static final Creator<LookupModel> CREATOR = new Creator< LookupModel >() {
        @Override
        public LookupModel createFromParcel(Parcel in) {
            return new LookupModel(in);
        }

        @Override
        public LookupModel[] newArray(int size) {
            return new LookupModel[size];
        }
    };
    public LookupModel(Parcel in) {
        lookupId = in.readString();
        lookupName = in.readString();
        status = in.readString();
        createdBy = in.readString();
        createdDate = in.readString();
        serviceType = in.readString();
    }
}
