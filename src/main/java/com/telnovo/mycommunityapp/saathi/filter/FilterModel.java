/*
 * Holds one filter record of an id, a list of product strings, size, price and creator details.
 * Firebase fills it through the no-argument constructor and setters, and Android passes it between
 * components as a Parcelable. writeToParcel and the Parcel constructor move the six fields in one
 * fixed order, and CREATOR is the entry point Android uses to rebuild an instance.
 */
package com.telnovo.mycommunityapp.saathi.filter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

import java.util.ArrayList;

@IgnoreExtraProperties
@Keep
public class FilterModel implements Parcelable {

    private String id;

    private ArrayList<String> products;

    private String size;

    private String price;

    private String createdBy;

    private String createdDate;


    /**
     * Firebase needs this no-argument constructor to create the object before filling it through
     * the setters.
     */
    public FilterModel () {
        super();
    }


    public String getId () {
        return id;
    }

    public ArrayList<String> getProducts () {
        return products;
    }

    public String getSize () {
        return size;
    }

    public String getPrice () {
        return price;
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

    public void setProducts (ArrayList<String> products) {
        this.products = products;
    }

    public void setSize (String size) {
        this.size = size;
    }

    public void setPrice (String price) {
        this.price = price;
    }

    public void setCreatedBy (String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate (String createdDate) {
        this.createdDate = createdDate;
    }


    @Override
    public String toString () {
        return "FilterModel{" + "id='" + id + '\'' + ", products=" + products +
                ", size='" + size + '\'' + ", price='" + price + '\'' + ", createdBy='" + createdBy + '\'' +
                ", createdDate='" + createdDate + '\'' + '}';
    }

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor; swapping two
        // string writes would silently swap those two values on the receiving side.
        dest.writeString(this.id);
        dest.writeList(this.products);
        dest.writeString(this.size);
        dest.writeString(this.price);
        dest.writeString(this.createdBy);
        dest.writeString(this.createdDate);
    }

    public FilterModel (Parcel in) {
        super();
        this.id = in.readString();
        // A null product list is written as a null marker and comes back as null, not as an empty
        // list.
        this.products = in.readArrayList(FilterModel.class.getClassLoader());
        this.size = in.readString();
        this.price = in.readString();
        this.createdBy = in.readString();
        this.createdDate = in.readString();
    }

    public static final Parcelable.Creator<FilterModel> CREATOR = new Parcelable.Creator<FilterModel>() {
        public FilterModel createFromParcel (Parcel source) {
            return new FilterModel(source);
        }

        public FilterModel[] newArray (int size) {
            return new FilterModel[size];
        }
    };
}
