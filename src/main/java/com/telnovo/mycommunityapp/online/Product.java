/*
 * Holds one product listing as string fields plus one int, productCount. The Firebase database
 * mapper loads it, and Android components pass it to each other as a Parcelable. writeToParcel and
 * the Parcel constructor must move the same 34 values in the same order. getQuantity and
 * getProductName expose productCount and name under a second name. Prices and other
 * numeric-looking values stay strings, so nothing here parses them.
 */
package com.telnovo.mycommunityapp.online;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * Stored keys with no matching property here are ignored rather than disturbing the mapping.
 */
@IgnoreExtraProperties
public class Product implements Parcelable {
    private String name;
    private String desc;
    /**
     * Both prices are free-form strings; no setter checks their format or compares one with the
     * other.
     */
    private String actualPrice;
    private String offerPrice;
    private String serviceId;
    /**
     * qty is the only public field, so other code can read and assign it directly; it is also the
     * last value parceled.
     */
    public String qty;
    private String productId;
    private String serviceName;
    private String productType;
    private String instruction;
    private String createdBy;
    private String imageId;
    private String imageId1;
    private String imageId2;
    private String imageId3;
    private String status;
    private String createdDate;
    private String society;
    private String societyId;
    private String searchKeyword;
    private String field1;
    private String field2;
    private String field3;
    private String field4;
    private String field5;
    private String city;
    private String unit;
    private String unitValue;
    private String company;

    private String serviceOwnedBy;
    private String dailyDelivery;
    /**
     * productCount is the only non-string field. It is 0 on a new Product and goes through the
     * parcel with writeInt and readInt rather than the string calls.
     */
    private int productCount;
    private String whatsApp;
    private String notes;


    /**
     * productCount is printed without quotes because it is an int; every other value is wrapped in
     * single quotes.
     */
    @Override
    public String toString() {
        return "Product{" +
                "name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", actualPrice='" + actualPrice + '\'' +
                ", offerPrice='" + offerPrice + '\'' +
                ", serviceId='" + serviceId + '\'' +
                ", productId='" + productId + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", productType='" + productType + '\'' +
                ", instruction='" + instruction + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", imageId='" + imageId + '\'' +
                ", imageId1='" + imageId1 + '\'' +
                ", imageId2='" + imageId2 + '\'' +
                ", imageId3='" + imageId3 + '\'' +
                ", status='" + status + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", society='" + society + '\'' +
                ", societyId='" + societyId + '\'' +
                ", searchKeyword='" + searchKeyword + '\'' +
                ", field1='" + field1 + '\'' +
                ", field2='" + field2 + '\'' +
                ", field3='" + field3 + '\'' +
                ", field4='" + field4 + '\'' +
                ", field5='" + field5 + '\'' +
                ", unit='" + unit + '\'' +
                ", unitValue='" + unitValue + '\'' +
                ", company='" + company + '\'' +
                ", serviceOwnedBy='" + serviceOwnedBy + '\'' +
                ", dailyDelivery='" + dailyDelivery + '\'' +
                ", productCount=" + productCount +
                ", whatsApp='" + whatsApp + '\'' +
                ", city='" + city + '\'' +
                ", qty='" + qty + '\'' +
                '}';
    }

    /**
     * The Firebase mapper needs this public no-argument constructor to create instances before it
     * fills them.
     */
    public Product() {
    }

    /**
     * No range check: zero or negative counts are stored as given.
     */
    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public String getDailyDelivery() {
        return dailyDelivery;
    }

    public String getDesc() {
        return desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setProductId(String itemId) {
        this.productId = itemId;
    }

    public int getProductCount() {
        return productCount;
    }

    /**
     * Cart and summary screens read the count and the name under these names.
     */
    public int getQuantity() {
        // Returns productCount itself, so getQuantity and getProductCount always agree, and
        // setProductCount changes both.
        return productCount;
    }

    public String getProductName() {
        // Returns the same name field as getName.
        return name;
    }

    public String getProductId() {
        return productId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {return serviceName;}

    public String getServiceOwnedBy() {
        return serviceOwnedBy;
    }

    public String getStatus() {
        return status;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitValue() {
        return unitValue;
    }


    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 34 values, 33 strings and one int. The Parcel constructor reads them back in this
        // exact order. Moving, adding or removing a line here without the same change there shifts
        // every later field.
        dest.writeString(this.name);
        dest.writeString(this.productId);
        dest.writeString(this.offerPrice);
        dest.writeString(this.actualPrice);
        dest.writeString(this.desc);
        dest.writeString(this.serviceId);
        dest.writeString(this.serviceName);
        dest.writeString(this.productType);
        dest.writeString(this.instruction);
        dest.writeString(this.createdBy);
        dest.writeString(this.imageId);
        dest.writeString(this.imageId1);
        dest.writeString(this.imageId2);
        dest.writeString(this.imageId3);
        dest.writeString(this.status);
        dest.writeString(this.createdDate);
        dest.writeString(this.society);
        dest.writeString(this.societyId);
        dest.writeString(this.searchKeyword);
        dest.writeString(this.field1);
        dest.writeString(this.field2);
        dest.writeString(this.field3);
        dest.writeString(this.field4);
        dest.writeString(this.field5);
        dest.writeString(this.city);
        dest.writeString(this.unit);
        dest.writeString(this.unitValue);
        dest.writeString(this.company);
        dest.writeString(this.serviceOwnedBy);
        dest.writeString(this.dailyDelivery);
        // This is the 31st value and the only int in the sequence. The constructor calls readInt
        // at the same position; a string call here, or a shift before it, would make every later
        // value read from the wrong bytes.
        dest.writeInt(this.productCount);
        dest.writeString(this.whatsApp);
        dest.writeString(this.notes);
        dest.writeString(this.qty);
    }

    /**
     * Reads the 34 values back in write order. For example, the 31st read is readInt into
     * productCount, which matches writeInt in writeToParcel, and qty is read last.
     */
    public Product(Parcel in) {
        this.name = in.readString();
        this.productId = in.readString();
        this.offerPrice = in.readString();
        this.actualPrice = in.readString();
        this.desc = in.readString();
        this.serviceId = in.readString();
        this.serviceName = in.readString();
        this.productType = in.readString();
        this.instruction = in.readString();
        this.createdBy = in.readString();
        this.imageId = in.readString();
        this.imageId1 = in.readString();
        this.imageId2 = in.readString();
        this.imageId3 = in.readString();
        this.status = in.readString();
        this.createdDate = in.readString();
        this.society = in.readString();
        this.societyId = in.readString();
        this.searchKeyword = in.readString();
        this.field1 = in.readString();
        this.field2 = in.readString();
        this.field3 = in.readString();
        this.field4 = in.readString();
        this.field5 = in.readString();
        this.city = in.readString();
        this.unit = in.readString();
        this.unitValue = in.readString();
        this.company = in.readString();
        this.serviceOwnedBy = in.readString();
        this.dailyDelivery = in.readString();
        this.productCount = in.readInt();
        this.whatsApp = in.readString();
        this.notes = in.readString();
        this.qty = in.readString();
    }

    /**
     * Android looks up this public static field to rebuild products from a Parcel; newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public String getActualPrice() {
        return actualPrice;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImageId() {
        return imageId;
    }

    /**
     * offerPrice and actualPrice are set independently of each other.
     */
    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }
}
