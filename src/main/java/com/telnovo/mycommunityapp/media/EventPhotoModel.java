/*
 * Holds one event photo record: its ids, thumbnail and full-size image URLs, author, status,
 * description and last-update time. Firestore fills it through the no-argument constructor and the
 * getter/setter pairs. It also travels between Android components as a Parcelable, and
 * writeToParcel and the Parcel constructor share one fixed field order.
 */
package com.telnovo.mycommunityapp.media;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * Keep stops code shrinking from removing or renaming the members that are reached by reflection
 * when records are mapped to and from this class.
 */
@IgnoreExtraProperties
@Keep
public class EventPhotoModel  implements Parcelable {

    private String eventPhotoId;
    private String imageUrl;
    private String fullImageUrl;
    /**
     * Mapped through getLastUpdateDate and setLastUpdateDate, so the stored property is named
     * lastUpdateDate despite the capital L. Both gallery queries sort on that name.
     */
    private long LastUpdateDate;
    private String serviceId;
    private String eventId;
    private String createdBy;
    private String createdDate;
    private String status;
    private String photoDesc;
    private String searchKeyBySocietyIdByproductId;
    /**
     * Needed by the Firestore mapper, which creates an empty instance and then calls the setters.
     */
    public EventPhotoModel() {
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventPhotoId() {
        return eventPhotoId;
    }

    public String getFullImageUrl() {
        return fullImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getLastUpdateDate() {
        return LastUpdateDate;
    }

    public String getPhotoDesc() {
        return photoDesc;
    }

    public String getServiceId() {
        return serviceId;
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

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventPhotoId(String eventPhotoId) {
        this.eventPhotoId = eventPhotoId;
    }

    public void setFullImageUrl(String fullImageUrl) {
        this.fullImageUrl = fullImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLastUpdateDate(long lastUpdateDate) {
        LastUpdateDate = lastUpdateDate;
    }

    public void setPhotoDesc(String photoDesc) {
        this.photoDesc = photoDesc;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors, only strings and one long.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(eventPhotoId);
        parcel.writeString(imageUrl);
        parcel.writeString(fullImageUrl);
        parcel.writeLong(LastUpdateDate);
        parcel.writeString(serviceId);
        parcel.writeString(eventId);
        parcel.writeString(createdBy);
        parcel.writeString(createdDate);
        parcel.writeString(status);
        parcel.writeString(photoDesc);
    }
    /**
     * Android uses this to rebuild instances, and arrays of them, from a Parcel, for example when
     * an intent extra holding this model is read back.
     */
    public static final Creator CREATOR = new Creator() {
        public EventPhotoModel createFromParcel(Parcel in) {
            return new EventPhotoModel(in);
        }

        public EventPhotoModel[] newArray(int size) {
            return new EventPhotoModel[size];
        }
    };
    /**
     * Reads in exactly the order writeToParcel wrote: three strings, then the long, then six more
     * strings.
     */
    public EventPhotoModel(Parcel in) {
        eventPhotoId = in.readString();
        imageUrl =in.readString();
        fullImageUrl =in.readString();
        LastUpdateDate =in.readLong();
        serviceId =in.readString();
        eventId =in.readString();
        createdBy =in.readString();
        createdDate =in.readString();
        status =in.readString();
        photoDesc =in.readString();
    }
}
