/*
 * Data holder for one city that moves in two ways. The Firebase Realtime Database maps records
 * onto its getter and setter pairs, and Android passes it between screens as a Parcelable built by
 * writeToParcel and rebuilt through CREATOR and the Parcel constructor. Both routes copy every
 * field, and the Parcel route depends on the field order.
 */
package com.telnovo.mycommunityapp.city;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * City record of the "city" node (child key = name), read and written by the city, notification,
 * announcement, seller and saathi.city screens; passed as a Parcelable under "city".
 */
@IgnoreExtraProperties
@Keep
public class City implements Parcelable {

    private String name;
    private String pinCode;
    private String status;
    private String createdBy;
    private String createdDate;
    private String description;
    private String imagePath;
    private String cityId;
    /**
     * Reads as 0 when a record has no usrCount key, since it is a primitive int.
     */
    private int usrCount;

    /**
     * Firebase needs a public no-argument constructor to build instances when reading records.
     */
    public City() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public int getUsrCount() {
        return usrCount;
    }

    public void setUsrCount(int usrCount) {
        this.usrCount = usrCount;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must equal the read order in the Parcel constructor.
        parcel.writeString(name);
        // Strings go first and the int last; readInt in the constructor must sit at the same
        // position.
        parcel.writeString(pinCode);
        parcel.writeString(status);
        parcel.writeString(createdBy);
        parcel.writeString(createdDate);
        parcel.writeString(description);
        parcel.writeString(imagePath);
        parcel.writeString(cityId);
        parcel.writeInt(usrCount);
    }

    /**
     * Android calls createFromParcel when reading a City out of an intent or bundle; newArray
     * gives an array of nulls of the requested size.
     */
    public static final Creator<City> CREATOR = new Creator<City>() {
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        public City[] newArray(int size) {
            return new City[size];
        }
    };

    /**
     * Reads mirror writeToParcel one for one. Dropping the pinCode read, for example, would put
     * status into pinCode and shift every later field by one.
     */
    public City(Parcel in) {
        name = in.readString();
        pinCode = in.readString();
        status = in.readString();
        createdBy = in.readString();
        createdDate = in.readString();
        description = in.readString();
        imagePath = in.readString();
        cityId = in.readString();
        usrCount = in.readInt();
    }
}
