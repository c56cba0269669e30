/*
 * Data holder for an image record with six string fields. It can be mapped from Firebase Realtime
 * Database and passed between screens as a Parcelable. ProfilePhotosListActivity builds one with
 * only imageUrl set and sends it as an intent extra. The parcel constructor rebuilds it by reading
 * fields in the exact order writeToParcel wrote them.
 */
package com.telnovo.mycommunityapp.saathi.media;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
@Keep
public class ImageModel implements Parcelable{

    private String Id;
    private String imageUrl;
    private String mobileNo;
    private String name;
    private String description;
    private String webURL;

    /**
     * The no-argument constructor is needed by Firebase mapping and by callers that fill the
     * object through setters.
     */
    public ImageModel() {
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return Id;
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

    public void setId(String id) {
        Id = id;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // The write order here (Id, imageUrl, mobileNo, name, webURL, description) must match the
        // reads in the Parcel constructor. Swapping webURL and description in only one place would
        // exchange their values after a round trip.
        parcel.writeString(Id);
        parcel.writeString(imageUrl);
        parcel.writeString(mobileNo);
        parcel.writeString(name);
        parcel.writeString(webURL);
        parcel.writeString(description);
    }

    /**
     * Reads the six strings back one for one in writeToParcel's order; each field that was written
     * as null comes back as null.
     */
    public ImageModel(Parcel parcel){

        Id=parcel.readString();
        imageUrl=parcel.readString();
        mobileNo=parcel.readString();
        name=parcel.readString();
        webURL=parcel.readString();
        description=parcel.readString();

    }

    /**
     * Bundle.getParcelable and intent extras use CREATOR to rebuild instances; newArray sizes
     * arrays for parcelled lists.
     */
    public static final Parcelable.Creator CREATOR= new Creator() {
        @Override
        public ImageModel createFromParcel(Parcel parcel) {
            return new ImageModel(parcel);
        }

        @Override
        public ImageModel[] newArray(int i) {
            return new ImageModel[i];
        }
    };
}
