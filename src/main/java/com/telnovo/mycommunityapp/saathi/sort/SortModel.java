/*
 * Holds one sort entry as a bean with getters and setters for Firebase data mapping, where
 * @IgnoreExtraProperties makes unknown keys be skipped instead of failing. It is also Parcelable,
 * so it can be passed between Android components. @Keep stops code shrinking from removing or
 * renaming it, because mapping relies on its members by name.
 */
package com.telnovo.mycommunityapp.saathi.sort;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
@Keep
public class SortModel implements Parcelable {


    private String countryId;
    private String name;
    private int logo;
    private String code;
    private String abb;
    private String currency;
    /**
     * The two flags are not written to the parcel, so after a parcel round trip both read false.
     */
    private boolean selected;
    private boolean wantToReadFlag;


    /**
     * Firebase's getValue mapping needs this no-argument constructor.
     */
    public SortModel() {
    }
    /*---------- Parcelling part ------*/
    public SortModel(Parcel in){
        // Reads fields in exactly the order writeToParcel writes them: countryId, name, logo,
        // code, abb, currency. Changing one side without the other shifts every later field.
        this.countryId = in.readString();
        this.name = in.readString();
        this.logo = in.readInt();
        this.code = in.readString();
        this.abb = in.readString();
        this.currency = in.readString();
    }

    public int describeContents() {
        // Zero means the parcelled data holds no file descriptors.
        return 0;
    }

    public String getAbb() {
        return abb;
    }

    public String getCode() {
        return code;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCurrency() {
        return currency;
    }

    public int getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isWantToReadFlag() {
        return wantToReadFlag;
    }

    public void setAbb(String abb) {
        this.abb = abb;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setWantToReadFlag(boolean wantToReadFlag) {
        this.wantToReadFlag = wantToReadFlag;
    }

    @Override
    public String toString() {
        // Lists only the six parcelled fields; the two flags are left out.
        return "CountyModel{" +
                "countryId='" + countryId + '\'' +
                ", name='" + name + '\'' +
                ", logo=" + logo +
                ", code='" + code + '\'' +
                ", abb='" + abb + '\'' +
                ", currency='" + currency + '\'' +
                '}';
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.countryId);
        dest.writeString(this.name);
        dest.writeInt(this.logo);
        dest.writeString(this.code);
        dest.writeString(this.abb);
        dest.writeString(this.currency);
    }

    /**
     * Android finds this public static CREATOR to rebuild objects through the Parcel constructor
     * and to allocate typed arrays.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        public SortModel createFromParcel(Parcel in) {
            return new SortModel(in);
        }

        public SortModel[] newArray(int size) {
            return new SortModel[size];
        }
    };

}
