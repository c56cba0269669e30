/*
 * Holds a menu close record: ids, seller, status, creator, creation date and file URLs. Firebase
 * fills it through the no-argument constructor and the setters, and screens pass it to each other
 * as a Parcelable. writeToParcel and the Parcel constructor must write and read the same eleven
 * strings in the same order, and quantity is not one of them.
 */
package com.telnovo.mycommunityapp.menu;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Database properties with no matching member are ignored when a snapshot is read, rather than
 * causing an error.
 */
@com.google.firebase.database.IgnoreExtraProperties
public class MenuModel implements Parcelable {
    private String menuCloseId;
    private String menuId;
    private String menuName;
    private String serviceId;

    private String sellerId;
    /**
     * Public, so Firebase maps it as a field. It is not parceled, so it comes back null from a
     * Parcel.
     */
    public String quantity;

    private String status;
    private String createdBy;
    private String createdDate;
    private String imageUrl;
    private String description;
    private String pdfUrl;

    public MenuModel() {
        //empty contruct for firebase
    }

    public String getMenuCloseId() {
        return menuCloseId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setMenuCloseId(String menuCloseId) {
        this.menuCloseId = menuCloseId;
    }


    public String getImageUrl() {
        return imageUrl;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "MenuCloseModel{" +
                "menuCloseId='" + menuCloseId + '\'' +
                ", menuId='" + menuId + '\'' +
                ", status='" + status + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", qty='" + quantity + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(menuCloseId);
        parcel.writeString(menuId);
        parcel.writeString(menuName);
        parcel.writeString(serviceId);
        parcel.writeString(sellerId);
        parcel.writeString(status);
        parcel.writeString(createdBy);
        parcel.writeString(createdDate);
        parcel.writeString(imageUrl);
        parcel.writeString(description);
        parcel.writeString(pdfUrl);
    }

    /**
     * Lets Android rebuild an instance from a Parcel and allocate arrays of this type.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public MenuModel createFromParcel(Parcel parcel) {
            return new MenuModel(parcel);
        }

        @Override
        public MenuModel[] newArray(int i) {
            return new MenuModel[i];
        }
    };

    public MenuModel(Parcel parcel) {
        menuCloseId = parcel.readString();
        menuId = parcel.readString();
        menuName = parcel.readString();
        serviceId = parcel.readString();
        sellerId = parcel.readString();
        status = parcel.readString();
        createdBy = parcel.readString();
        createdDate = parcel.readString();
        imageUrl = parcel.readString();
        description = parcel.readString();
        pdfUrl = parcel.readString();
    }


    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getStatus() {
        return status;
    }

    public String getServiceId() {
        return serviceId;
    }

    /**
     * The close record's status ("O" open) read as the close status of the service's items.
     */
    public String getCloseStatus() {
        return status;
    }
}
