/*
 * Holds one product of a seller's catalogue: its service link, name, description, image URL,
 * prices, delivery settings, creation time, status and owner. The add form fills it, the list
 * screen reads it from the Firebase Realtime Database, and it is handed between screens as a
 * Parcelable. Numeric fields default to 0 when never set, which the adapter treats as no price.
 */
package com.telnovo.mycommunityapp.catalogue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * Database properties with no matching member are ignored when a snapshot is converted into this
 * class instead of being reported.
 */
@IgnoreExtraProperties
public class CatalogueItem implements Parcelable {
    private String catalogueId;
    private String serviceId;
    private String serviceName;
    private String sellerName;
    private String sellerEmail;
    private String productName;
    private String shopName;
    private String categoryName;
    private String description;
    private String imageUrl;
    private String creationTime;
    private String deliveryTime;
    private String status;



    /**
     * 0 means no offer price was entered; the adapter hides any value of 1 or less.
     */
    private double offerPrice;
    private double price;
    private int fixDeliveryCharge;
    /**
     * The add form sets threshold and amount together or not at all, so both are 0 or both come
     * from the form.
     */
    private int deliveryChargeThreshold;
    private int deliveryChargeAmount;

    private String userId;

    public void setDeliveryChargeThreshold(int deliveryChargeThreshold) {
        this.deliveryChargeThreshold = deliveryChargeThreshold;
    }

    public void setDeliveryChargeAmount(int deliveryChargeAmount) {
        this.deliveryChargeAmount = deliveryChargeAmount;
    }

    public void setFixDeliveryCharge(int fixDeliveryCharge) {
        this.fixDeliveryCharge = fixDeliveryCharge;
    }

    public void setPrice(double price){
        this.price=price;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The seller's uid; MyCatalogueListActivity lists a seller's items by it.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    public void setOfferPrice(double offerPrice){
        this.offerPrice=offerPrice;
    }


    public String getCatalogueId() {
        return catalogueId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setCatalogueId(String catalogueId) {
        this.catalogueId = catalogueId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    /**
     * Needed by Firebase getValue, which creates the object through a no-argument constructor
     * before filling its properties; the add form also starts from it.
     */
    public CatalogueItem() {
    }

    public int getDeliveryChargeThreshold() {
        return deliveryChargeThreshold;
    }

    public String getDescription() {
        return description;
    }

    public int getDeliveryChargeAmount() {
        return deliveryChargeAmount;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public int getFixDeliveryCharge() {
        return fixDeliveryCharge;
    }

    public double getOfferPrice() {
        return offerPrice;
    }

    public double getPrice(){
        return  price;
    }
    public String getServiceId() {
        return serviceId;
    }

    public String getStatus() {
        return status;
    }

    public String getCategoryName() {
        return categoryName;
    }


    @Override
    public int describeContents() {
        // 0 signals that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.catalogueId);
        dest.writeString(this.serviceId);
        dest.writeString(this.serviceName);
        dest.writeString(this.sellerName);
        dest.writeString(this.sellerEmail);
        dest.writeString(this.productName);
        dest.writeString(this.shopName);
        dest.writeString(this.categoryName);
        dest.writeString(this.imageUrl);
        dest.writeString(this.description);
        dest.writeString(this.status);
        dest.writeString(this.userId);
        dest.writeString(this.creationTime);
        dest.writeDouble(this.price);
        dest.writeDouble(this.offerPrice);

        dest.writeString(this.deliveryTime);
        dest.writeInt(this.fixDeliveryCharge);
        dest.writeInt(this.deliveryChargeThreshold);
        dest.writeInt(this.deliveryChargeAmount);

    }

    /**
     * Reads fields back in writeToParcel's order; any mismatch would shift every later value into
     * the wrong field.
     */
    public CatalogueItem(Parcel in) {
        this.catalogueId = in.readString();
        this.serviceId = in.readString();
        this.serviceName = in.readString();
        this.sellerName = in.readString();
        this.sellerEmail = in.readString();
        this.productName = in.readString();
        this.shopName = in.readString();
        this.categoryName = in.readString();
        this.imageUrl = in.readString();
        this.description = in.readString();
        this.status = in.readString();
        this.userId = in.readString();
        this.creationTime = in.readString();
        this.price = in.readDouble();
        this.offerPrice = in.readDouble();

        this.deliveryTime = in.readString();
        this.fixDeliveryCharge = in.readInt();
        this.deliveryChargeThreshold = in.readInt();
        this.deliveryChargeAmount = in.readInt();
    }

    /**
     * Android looks up this static field to rebuild items from a parcel, such as the
     * "catalogueModel" extra put by the list screen; newArray sizes arrays of the element type.
     */
    public static final Creator CREATOR = new Creator() {
        public CatalogueItem createFromParcel(Parcel source) {
            return new CatalogueItem(source);
        }

        public CatalogueItem[] newArray(int size) {
            return new CatalogueItem[size];
        }
    };


}
