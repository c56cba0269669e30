/*
 * Data holder for one photo record, read from Firebase Realtime Database by reflection and passed
 * between screens as a Parcelable. getId/getPhotoId and setId/setPhotoId are aliases over the
 * single Id field, so both names reach the same value. ProfilePhotosListActivity fills it from
 * PROFILE_PHOTOS children, matching on productId, and displays fullImageUrl. Parcelling writes and
 * reads nine fields in one fixed order.
 */
package com.telnovo.mycommunityapp.saathi.media;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
@Keep
public class ProductPhotoModel implements Parcelable{
    private String Id;
    private String imageUrl;
    private String photoDesc;
    private String productId;
    private String serviceId;
    private String fullImageUrl;
    private String status;
    private String createdBy;
    private String createdDate;
    private String searchKeyBySocietyIdByproductId;

    /**
     * Required by Firebase's getValue, which constructs the object and then applies setters.
     */
    public ProductPhotoModel() {
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getFullImageUrl() {
        return fullImageUrl;
    }

    public String getId() {
        return Id;
    }

    /**
     * Menu, catalogue and product photo screens name the id photoId.
     */
    public String getPhotoId() {
        return Id;
    }

    /**
     * Shares Id with setId. If a record carries both keys, whichever setter the mapper applies
     * last decides the value.
     */
    public void setPhotoId(String photoId) {
        Id = photoId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPhotoDesc() {
        return photoDesc;
    }

    public String getProductId() {
        return productId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getStatus() {
        return status;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setFullImageUrl(String fullImageUrl) {
        this.fullImageUrl = fullImageUrl;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPhotoDesc(String photoDesc) {
        this.photoDesc = photoDesc;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // Nine fields go out in this order, and the Parcel constructor reads them back one for
        // one. Adding a field to only one side shifts every later value; for example, status would
        // then arrive in photoDesc.
        parcel.writeString(Id);
        parcel.writeString(imageUrl);
        parcel.writeString(serviceId);
        parcel.writeString(productId);
        parcel.writeString(createdBy);
        parcel.writeString(createdDate);
        parcel.writeString(status);
        parcel.writeString(photoDesc);
        parcel.writeString(fullImageUrl);
    }

    /**
     * Mirrors writeToParcel's order exactly; fields not in that sequence stay null after
     * rebuilding.
     */
    public ProductPhotoModel(Parcel parcel){

        Id=parcel.readString();
        imageUrl=parcel.readString();
        serviceId=parcel.readString();
        productId=parcel.readString();
        createdBy=parcel.readString();
        createdDate=parcel.readString();
        status=parcel.readString();
        photoDesc=parcel.readString();
        fullImageUrl=parcel.readString();
    }

    /**
     * Used by Bundle and Intent to rebuild instances; the raw Creator type still returns
     * ProductPhotoModel objects.
     */
    public static final Parcelable.Creator CREATOR= new Creator() {
        @Override
        public ProductPhotoModel createFromParcel(Parcel parcel) {
            return new ProductPhotoModel(parcel);
        }

        @Override
        public ProductPhotoModel[] newArray(int i) {
            return new ProductPhotoModel[i];
        }
    };
}
