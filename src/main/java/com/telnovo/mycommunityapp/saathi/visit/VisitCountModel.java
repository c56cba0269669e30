/*
 * Holds one visit record as eight string fields, which Firebase fills through the no-argument
 * constructor and setters and Android passes between components as a Parcelable. writeToParcel and
 * the Parcel constructor work as a pair: the constructor reads the strings back in exactly the
 * order they were written, so the two must always change together.
 */
package com.telnovo.mycommunityapp.saathi.visit;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
@Keep
public class VisitCountModel implements Parcelable {
    private String visitId,myProfileID,imageId,profileName,visitorProfileID,status,createdBy,createdDate;

    /**
     * Required by the Firebase mapper, which creates the object empty and then calls the setters.
     */
    public VisitCountModel() {
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getImageId() {
        return imageId;
    }

    public String getMyProfileID() {
        return myProfileID;
    }

    public String getProfileName() {
        return profileName;
    }

    public String getStatus() {
        return status;
    }

    public String getVisitId() {
        return visitId;
    }

    public String getVisitorProfileID() {
        return visitorProfileID;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setMyProfileID(String myProfileID) {
        this.myProfileID = myProfileID;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    public void setVisitorProfileID(String visitorProfileID) {
        this.visitorProfileID = visitorProfileID;
    }


    /**
     * Android uses this to rebuild instances from a Parcel; newArray only sizes an empty array for
     * the framework to fill.
     */
    public static final Creator CREATOR = new Creator() {
        public VisitCountModel createFromParcel(Parcel in) {
            return new VisitCountModel(in);
        }

        public VisitCountModel[] newArray(int size) {
            return (new VisitCountModel[size]);
        }

    };


    @Override
    public int describeContents() {
        // Zero, since the object carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(visitId);
        dest.writeString(myProfileID);
        dest.writeString(imageId);
        dest.writeString(profileName);
        dest.writeString(visitorProfileID);
        dest.writeString(status);
        dest.writeString(createdBy);
        dest.writeString(createdDate);
    }

    /**
     * Reads in the same order writeToParcel wrote, visitId first and createdDate last; swapping
     * two lines would put values into the wrong fields without any error.
     */
    public VisitCountModel(Parcel in) {
        this.visitId = in.readString();
        this.myProfileID = in.readString();
        this.imageId = in.readString();
        this.profileName = in.readString();
        this.visitorProfileID = in.readString();
        this.status = in.readString();
        this.createdBy = in.readString();
        this.createdDate = in.readString();
    }
}
