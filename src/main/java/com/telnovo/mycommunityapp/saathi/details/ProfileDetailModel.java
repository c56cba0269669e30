/*
 * Carries one profile detail entry of eight strings, so it can be read from the Firebase database
 * and passed between components in a Parcel. Database mapping uses the no-argument constructor
 * together with the getters and setters. writeToParcel and the Parcel constructor move the same
 * fields in one fixed order.
 */
package com.telnovo.mycommunityapp.saathi.details;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
@Keep
public class ProfileDetailModel implements Parcelable {

    private String title;
    private String subject;
    private String description;
    private String photo;
    private String pdf;
    private String document;
    private String appPhoto;
    private String profileName;

    /**
     * Needed by the database mapper, which creates the object first and then calls the setters.
     */
    public ProfileDetailModel() {
    }

    public String getAppPhoto() {
        return appPhoto;
    }

    public String getDescription() {
        return description;
    }

    public String getDocument() {
        return document;
    }

    public String getPdf() {
        return pdf;
    }

    public String getPhoto() {
        return photo;
    }

    public String getProfileName() {
        return profileName;
    }

    public String getSubject() {
        return subject;
    }

    public String getTitle() {
        return title;
    }

    public void setAppPhoto(String appPhoto) {
        this.appPhoto = appPhoto;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The write order must match the read order in the Parcel constructor field for field; a
        // new field has to be added at the same position in both.
        dest.writeString(this.title);
        dest.writeString(this.subject);
        dest.writeString(this.description);
        dest.writeString(this.photo);
        dest.writeString(this.pdf);
        dest.writeString(this.document);
        dest.writeString(this.appPhoto);
        dest.writeString(this.profileName);

    }

    public ProfileDetailModel(Parcel in) {
        this.title = in.readString();
        this.subject = in.readString();
        this.description = in.readString();
        this.photo = in.readString();
        this.pdf = in.readString();
        this.document = in.readString();
        this.appPhoto = in.readString();
        this.profileName = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds the object from a Parcel;
     * newArray lets arrays of the model be rebuilt as well.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public ProfileDetailModel createFromParcel(Parcel in) {
            return new ProfileDetailModel(in);
        }

        @Override
        public ProfileDetailModel[] newArray(int size) {
            return new ProfileDetailModel[size];
        }
    };


}
