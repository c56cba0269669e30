/*
 * Carries one image's details (id, URL, phone number, name, web link and description) to the zoom
 * screen as a Parcelable intent extra. Values can be set through the setters, the public fields or
 * the alias methods. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.telnovo.mycommunityapp.media;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
@Keep
public class ImageModel implements Parcelable {

    public String imageId;
    public String imageUrl;
    public String mobileNo;
    /**
     * Unlike the other fields it is private, so callers reach it only through getDescription,
     * setDescription and setDetails.
     */
    private String description;
    public String name;
    public String webURL;

    public ImageModel() {
    }

    public String getDescription() {
        return description;
    }

    public String getImageId() {
        return imageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getName() {
        return name;
    }

    public String getWebURL() {
        return webURL;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWebURL(String webURL) {
        this.webURL = webURL;
    }

    // Aliases used by the image-viewer callers: url is imageUrl, title is name, details is
    // description.
    public String getUrl() {
        return imageUrl;
    }

    public void setUrl(String url) {
        this.imageUrl = url;
    }

    public void setTitle(String title) {
        this.name = title;
    }

    public void setDetails(String details) {
        this.description = details;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(imageId);
        parcel.writeString(imageUrl);
        parcel.writeString(mobileNo);
        parcel.writeString(name);
        parcel.writeString(webURL);
        parcel.writeString(description);
    }
    /**
     * Lets Android rebuild the model, or an array of them, when the extra is read back from an
     * intent.
     */
    public static final Creator CREATOR = new Creator() {
        public ImageModel createFromParcel(Parcel in) {
            return new ImageModel(in);
        }

        public ImageModel[] newArray(int size) {
            return new ImageModel[size];
        }
    };
    /**
     * Mirrors writeToParcel field for field. Inserting a field in one and not the other shifts
     * every value after it, so, for example, the name would land in webURL.
     */
    public ImageModel(Parcel in) {
        imageId = in.readString();
        imageUrl =in.readString();
        mobileNo =in.readString();
        name =in.readString();
        webURL =in.readString();
        description =in.readString();
    }
}
