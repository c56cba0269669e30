/*
 * Holds one subscription record as string fields with getters and setters for Firebase data
 * mapping, where @IgnoreExtraProperties makes stored keys without a matching field be skipped
 * instead of failing. It is also Parcelable, so a record can be passed between Android components.
 * @Keep stops code shrinking from removing or renaming members that mapping finds by name. The
 * dates and status are plain strings, so this class does no parsing or checking of their content.
 */
package com.telnovo.mycommunityapp.saathi.subscribe;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
@Keep
public class SubscriptionModel implements Parcelable {


    private String subscriptionId;
    private String userName;
    private String userContactNo;
    private String subscriptionStartDate;
    private String subscriptionEndDate;
    private String status;
    private String createdDate;
    private String createdBy;

    /**
     * Firebase's getValue mapping needs this no-argument constructor.
     */
    public SubscriptionModel() {
    }
    /*---------- Parcelling part ------*/
    public SubscriptionModel(Parcel in){
        // Reads the eight strings in the same order writeToParcel writes them: subscriptionId,
        // userName, userContactNo, start date, end date, status, createdDate, createdBy. Adding or
        // moving a field must change both methods the same way, or every later field shifts.
        this.subscriptionId = in.readString();
        this.userName = in.readString();
        this.userContactNo = in.readString();
        this.subscriptionStartDate = in.readString();
        this.subscriptionEndDate = in.readString();
        this.status = in.readString();
        this.createdDate = in.readString();
        this.createdBy=in.readString();
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }


    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getStatus() {
        return status;
    }

    public String getSubscriptionEndDate() {
        return subscriptionEndDate;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getSubscriptionStartDate() {
        return subscriptionStartDate;
    }

    public String getUserContactNo() {
        return userContactNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubscriptionEndDate(String subscriptionEndDate) {
        this.subscriptionEndDate = subscriptionEndDate;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setSubscriptionStartDate(String subscriptionStartDate) {
        this.subscriptionStartDate = subscriptionStartDate;
    }

    public void setUserContactNo(String userContactNo) {
        this.userContactNo = userContactNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Null fields are written as null strings and read back as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.subscriptionId);
        dest.writeString(this.userName);
        dest.writeString(this.userContactNo);
        dest.writeString(this.subscriptionStartDate);
        dest.writeString(this.subscriptionEndDate);
        dest.writeString(this.status);
        dest.writeString(this.createdDate);
        dest.writeString(this.createdBy);
    }

    /**
     * Android finds this public static CREATOR to rebuild records through the Parcel constructor
     * and to allocate typed arrays.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        public SubscriptionModel createFromParcel(Parcel in) {
            return new SubscriptionModel(in);
        }

        public SubscriptionModel[] newArray(int size) {
            return new SubscriptionModel[size];
        }
    };

}
