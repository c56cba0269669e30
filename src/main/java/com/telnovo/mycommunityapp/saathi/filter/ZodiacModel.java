/*
 * Holds one named record with an id, creator details and two UI flags. Firebase maps it through
 * the no-argument constructor and setters, and Android passes it between components as a
 * Parcelable. Only id, name, createdBy and createdDate travel through the parcel, written and read
 * in that order.
 */
package com.telnovo.mycommunityapp.saathi.filter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
@Keep
public class ZodiacModel implements Parcelable {

    private String id;

    private String name;

    private String createdBy;

    private String createdDate;

    /**
     * selected and wantToReadFlag are not written to the parcel, so an instance rebuilt by CREATOR
     * starts with both false, whatever the sender held.
     */
    private boolean selected;

    private boolean wantToReadFlag;


    public ZodiacModel () {
        super();
    }


    public String getId () {
        return id;
    }

    public String getName () {
        return name;
    }


    public String getCreatedBy () {
        return createdBy;
    }

    public String getCreatedDate () {
        return createdDate;
    }

    public void setId (String id) {
        this.id = id;
    }

    public void setName (String name) {
        this.name = name;
    }


    public void setCreatedBy (String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate (String createdDate) {
        this.createdDate = createdDate;
    }

    public boolean isSelected () {
        return selected;
    }

    public void setSelected (boolean selected) {
        this.selected = selected;
    }

    public boolean isWantToReadFlag () {
        return wantToReadFlag;
    }

    public void setWantToReadFlag (boolean wantToReadFlag) {
        this.wantToReadFlag = wantToReadFlag;
    }

    @Override
    public String toString () {
        return "FilterModel{" + "id='" + id + '\'' + ", name='" + name + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", createdDate='" + createdDate + '\'' + '}';
    }

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        // This order must match the Parcel constructor: id, name, createdBy, createdDate.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.createdBy);
        dest.writeString(this.createdDate);
    }

    public ZodiacModel (Parcel in) {
        super();
        this.id = in.readString();
        this.name = in.readString();
        this.createdBy = in.readString();
        this.createdDate = in.readString();
    }

    public static final Parcelable.Creator<ZodiacModel> CREATOR = new Parcelable.Creator<ZodiacModel>() {
        public ZodiacModel createFromParcel (Parcel source) {
            return new ZodiacModel(source);
        }

        public ZodiacModel[] newArray (int size) {
            return new ZodiacModel[size];
        }
    };
}
