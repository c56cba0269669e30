/*
 * Holds one interest between two profiles: who sent it, whose profile it targets, their names,
 * photos, ages and contact numbers, and a status code. Firebase maps it through the no-argument
 * constructor and the getters and setters. @IgnoreExtraProperties lets unknown database keys be
 * skipped, and @Keep keeps members from being removed by code shrinking. It is also Parcelable so
 * it can travel in intents. writeToParcel and the Parcel constructor handle the same twenty fields
 * in the same order, so any new field must go into both at the same position.
 */
package com.telnovo.mycommunityapp.saathi.interest;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
@Keep
public class InterestModel implements Parcelable {

    private String profileId;
    private String uid;
    private String interestedBy;
    private String interestedProfileId;
    /**
     * The adapter shows P and A from string resources and R as fixed text, and it blocks the call
     * button only for P.
     */
    private String status; /*    P-Pending, A-Accept, R- Reject*/
    private String createdDate;

    private String createdBy;
    private String profileName;
    private String profilePhoto;
    private String age;
    /**
     * Set by InterestRepository.saveInterest from a generated database key; it is not the key the
     * record is stored under.
     */
    private String interestId;
    /**
     * Dialed by the adapter's call button as a tel: URI; an empty or null value shows a toast
     * instead.
     */
    private String phoneNo;
    private String whatsAppNo;
    private String interestedPhoneNo;
    private String interestedWhatsAppNo;

    public String getInterestId() {
        return interestId;
    }

    public void setInterestId(String interestId) {
        this.interestId = interestId;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getWhatsAppNo() {
        return whatsAppNo;
    }

    public void setWhatsAppNo(String whatsAppNo) {
        this.whatsAppNo = whatsAppNo;
    }

    public String getInterestedPhoneNo() {
        return interestedPhoneNo;
    }

    public void setInterestedPhoneNo(String interestedPhoneNo) {
        this.interestedPhoneNo = interestedPhoneNo;
    }

    public String getInterestedWhatsAppNo() {
        return interestedWhatsAppNo;
    }

    public void setInterestedWhatsAppNo(String interestedWhatsAppNo) {
        this.interestedWhatsAppNo = interestedWhatsAppNo;
    }

    /**
     * Fields declared here and further down are still part of the parcel order, like the ones
     * above.
     */
    private String interestedName;
    private String interestedImageId;

    public String getInterestedAge() {
        return interestedAge;
    }

    public void setInterestedAge(String interestedAge) {
        this.interestedAge = interestedAge;
    }

    private String interestedAge;

    public String getInterestedName() {
        return interestedName;
    }

    public String getInterestedImageId() {
        return interestedImageId;
    }

    public void setInterestedImageId(String interestedImageId) {
        this.interestedImageId = interestedImageId;
    }

    public void setInterestedName(String interest_name) {
        this.interestedName = interest_name;
    }


    /**
     * Firebase uses this to build the object before filling it through the setters.
     */
    public InterestModel() {
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getInterestedBy() {
        return interestedBy;
    }

    public void setInterestedBy(String interestedBy) {
        this.interestedBy = interestedBy;
    }

    public String getInterestedProfileId() {
        return interestedProfileId;
    }

    public void setInterestedProfileId(String interestedProfileId) {
        this.interestedProfileId = interestedProfileId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: the constructor below reads strings back strictly by
        // position, so a swapped or missing field would shift every later value.
        dest.writeString(this.interestId);
        dest.writeString(this.profileId);
        dest.writeString(this.uid);
        dest.writeString(this.interestedBy);
        dest.writeString(this.interestedProfileId);
        dest.writeString(this.status);
        dest.writeString(this.createdDate);
        dest.writeString(this.createdBy);
        dest.writeString(this.profileName);
        dest.writeString(this.profilePhoto);
        dest.writeString(this.age);
        dest.writeString(this.interestedPhoneNo);
        dest.writeString(this.interestedWhatsAppNo);
        dest.writeString(this.interestedName);
        dest.writeString(this.interestedImageId);
        dest.writeString(this.interestedAge);
        dest.writeString(this.whatsAppNo);
        dest.writeString(this.phoneNo);
        dest.writeString(this.profileEmail);
        dest.writeString(this.interestedUID);
    }

    public String getProfileEmail() {
        return profileEmail;
    }

    public void setProfileEmail(String profileEmail) {
        this.profileEmail = profileEmail;
    }

    /**
     * The adapter's chat button shows a not-available toast when either this value or uid is
     * empty.
     */
    public String getInterestedUID() {
        return interestedUID;
    }

    public void setInterestedUID(String interestedUID) {
        this.interestedUID = interestedUID;
    }

    private String profileEmail;
    private String interestedUID;

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; readString gives null back
     * for fields that were written as null.
     */
    public InterestModel(Parcel in) {
        this.interestId = in.readString();
        this.profileId = in.readString();
        this.uid = in.readString();
        this.interestedBy = in.readString();
        this.interestedProfileId = in.readString();
        this.status = in.readString();
        this.createdDate = in.readString();
        this.createdBy = in.readString();
        this.profileName = in.readString();
        this.profilePhoto = in.readString();
        this.age = in.readString();
        this.interestedPhoneNo = in.readString();
        this.interestedWhatsAppNo = in.readString();
        this.interestedName = in.readString();
        this.interestedImageId = in.readString();
        this.interestedAge = in.readString();
        this.whatsAppNo = in.readString();
        this.phoneNo = in.readString();
        this.profileEmail = in.readString();
        this.interestedUID = in.readString();
    }

    /**
     * Android finds this static CREATOR field by name to rebuild models from a parcel; newArray
     * makes arrays of the given size with every entry null.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public InterestModel createFromParcel(Parcel in) {
            return new InterestModel(in);
        }

        public InterestModel[] newArray(int size) {
            return new InterestModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only strings and no file descriptors.
        return 0;
    }

}
