/*
 * Carries one menu or service listing between Firebase, intents and the list screens. Firebase
 * builds it with the no-argument constructor and fills it through the bean setters, and when it is
 * written it reads it back through the public getters. Screens pass it as a Parcelable, through
 * writeToParcel, the Parcel constructor and CREATOR, which must keep the same field order. The
 * alias accessors near the end map other stored names onto the same fields, so a value set under
 * one name reads back under every alias of that field. Flags and dates are strings, charges and
 * counts are ints, and ratings are floats.
 */
package com.telnovo.mycommunityapp.menu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * One menu / service listing row: written by AddMenuActivity through MenuFirebaseWriter into
 * MENU_FOOD_TEST, MENU_GROCERY_TEST, MENU_GOODS_TEST or SERVICES_FOR_TEST (node picked from the
 * category name), read back by the client lists and passed as a Parcelable under "menuModel".
 * The readers name several stored values differently from the writer; those names are kept as
 * aliases below and read or write the same field.
 */
@IgnoreExtraProperties
public class MenuItemModel implements Parcelable {
    /**
     * Also returned by getProductId, so for this model the menu id and the product id are one
     * value.
     */
    private String menuId;
    /**
     * setMenuKey writes this field too, so a stored "menuKey" and a stored
     * "searchKeyBySocietySubCat" both land here, and whichever is applied last wins.
     */
    private String searchKeyBySocietySubCat;
    private String serviceId;
    private String userId;
    private String catalogueId;
    private String catalogueName;
    private String societyId;
    private String societyName;
    private String pinCode;
    /**
     * Category name. getCategoryName and getCategory both return it.
     */
    private String lookupName;
    private String serviceType;
    /**
     * MenuItemAdapter2 shows this value, and ModifyMenuActivity edits it as the name. That screen
     * rejects an empty value before it sets it.
     */
    private String menuName;
    /**
     * setItemName writes this field and getVendorName returns it.
     */
    private String serviceName;
    private String slogan;
    private String description;
    private String serviceItems;
    /**
     * getAttachmentUrl returns imageUrl, while getMenuImageUrl returns imageId below.
     */
    private String imageUrl;
    private String imageId;
    private String pdfUrl;
    private String websiteUrl;
    /**
     * Four names share this number: getMobileNo, getContactNo and getMobileNumber read it, and
     * setPhone writes it. A phone edit made in ModifyMenuActivity therefore shows under all of
     * them.
     */
    private String phoneNo;
    private String whatsAppNo;
    private String w4bAppNo;
    private String status;
    /**
     * These flags are plain strings that nothing here checks. closeStatus also reads as
     * getOpenStatus, workFromHome as getOrderFlag, onlineMode as getOnlineFlag, and pinned as both
     * getTopFlag and getOnTop.
     */
    private String closeStatus;
    private String workFromHome;
    private String onlineMode;
    private String pinned;
    private String hasOffer;
    private String active;
    private String createdDate;
    /**
     * ModifyMenuActivity sets modifiedDate and timeLabel on every update, from BaseActivity's
     * currentDate and currentTimeAmPm.
     */
    private String modifiedDate;
    private String timeLabel;
    private String deliveryTime;
    /**
     * The only long field. The Parcel methods move it with writeLong and readLong.
     */
    private long timestamp;
    /**
     * Java ints start at 0, so a charge that Firebase holds no value for reads as 0. fixedCharge
     * also reads as getDeliveryCharge, chargeOnAmount as getChargeLimit and getMinOrderAmount, and
     * chargeAmount as getCharge and getMinOrderCharge.
     */
    private int fixedCharge;
    private int chargeOnAmount;
    private int chargeAmount;
    private int quantity;
    /**
     * ratingCount and ratingSum have the alias pairs getNoOfUsers/setNoOfUsers and
     * getTotalRating/setTotalRating. rating is a separate stored value and is not computed from
     * them here.
     */
    private int ratingCount;
    private float rating;
    private float ratingSum;

    /**
     * Firebase builds instances through this constructor and then fills the fields.
     */
    public MenuItemModel() {
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getSearchKeyBySocietySubCat() {
        return searchKeyBySocietySubCat;
    }

    public void setSearchKeyBySocietySubCat(String searchKeyBySocietySubCat) {
        this.searchKeyBySocietySubCat = searchKeyBySocietySubCat;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCatalogueId() {
        return catalogueId;
    }

    public void setCatalogueId(String catalogueId) {
        this.catalogueId = catalogueId;
    }

    public String getCatalogueName() {
        return catalogueName;
    }

    public void setCatalogueName(String catalogueName) {
        this.catalogueName = catalogueName;
    }

    public String getSocietyId() {
        return societyId;
    }

    public void setSocietyId(String societyId) {
        this.societyId = societyId;
    }

    public String getSocietyName() {
        return societyName;
    }

    public void setSocietyName(String societyName) {
        this.societyName = societyName;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getLookupName() {
        return lookupName;
    }

    public void setLookupName(String lookupName) {
        this.lookupName = lookupName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getServiceItems() {
        return serviceItems;
    }

    public void setServiceItems(String serviceItems) {
        this.serviceItems = serviceItems;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getWhatsAppNo() {
        return whatsAppNo;
    }

    public void setWhatsAppNo(String whatsAppNo) {
        this.whatsAppNo = whatsAppNo;
    }

    public String getW4bAppNo() {
        return w4bAppNo;
    }

    public void setW4bAppNo(String w4bAppNo) {
        this.w4bAppNo = w4bAppNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCloseStatus() {
        return closeStatus;
    }

    public void setCloseStatus(String closeStatus) {
        this.closeStatus = closeStatus;
    }

    public String getWorkFromHome() {
        return workFromHome;
    }

    public void setWorkFromHome(String workFromHome) {
        this.workFromHome = workFromHome;
    }

    public String getOnlineMode() {
        return onlineMode;
    }

    public void setOnlineMode(String onlineMode) {
        this.onlineMode = onlineMode;
    }

    public String getPinned() {
        return pinned;
    }

    public void setPinned(String pinned) {
        this.pinned = pinned;
    }

    public String getHasOffer() {
        return hasOffer;
    }

    public void setHasOffer(String hasOffer) {
        this.hasOffer = hasOffer;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getTimeLabel() {
        return timeLabel;
    }

    public void setTimeLabel(String timeLabel) {
        this.timeLabel = timeLabel;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getFixedCharge() {
        return fixedCharge;
    }

    public void setFixedCharge(int fixedCharge) {
        this.fixedCharge = fixedCharge;
    }

    public int getChargeOnAmount() {
        return chargeOnAmount;
    }

    public void setChargeOnAmount(int chargeOnAmount) {
        this.chargeOnAmount = chargeOnAmount;
    }

    public int getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(int chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public float getRatingSum() {
        return ratingSum;
    }

    public void setRatingSum(float ratingSum) {
        this.ratingSum = ratingSum;
    }

    // Other names the writer and the readers use for the values above.

    public String getCategoryName() {
        // Under Firebase's bean mapping each public getter is also written out on setValue, so
        // these aliases add keys that copy their field. All of them except getTotalRating and
        // getNoOfUsers lack a setter, so on read such keys change nothing, which
        // @IgnoreExtraProperties allows.
        return lookupName;
    }

    /**
     * Same field as getCategoryName; either name returns lookupName.
     */
    public String getCategory() {
        return lookupName;
    }

    public String getProductId() {
        return menuId;
    }

    public String getType() {
        return serviceType;
    }

    public String getVendorName() {
        return serviceName;
    }

    public String getServiceDescription() {
        return description;
    }

    public String getAttachmentUrl() {
        return imageUrl;
    }

    public String getMenuImageUrl() {
        // Returns imageId, not imageUrl. The picture MenuItemAdapter2 loads comes from getImageUrl
        // or getAttachmentUrl.
        return imageId;
    }

    public String getMobileNo() {
        return phoneNo;
    }

    public String getContactNo() {
        return phoneNo;
    }

    public String getMobileNumber() {
        return phoneNo;
    }

    public String getOpenStatus() {
        // Returns closeStatus unchanged under this name; the stored string is not inverted.
        return closeStatus;
    }

    public String getOrderFlag() {
        return workFromHome;
    }

    public String getOnlineFlag() {
        return onlineMode;
    }

    public String getTopFlag() {
        return pinned;
    }

    public String getOnTop() {
        return pinned;
    }

    public String getLastUpdateDate() {
        // Together with getLastUpdateTime this gives the update stamp that ModifyMenuActivity
        // writes on each save.
        return modifiedDate;
    }

    public String getLastUpdateTime() {
        return timeLabel;
    }

    public String getCreatedBy() {
        // getCreatedBy exposes userId, so for this model "createdBy" and "userId" always carry the
        // same value.
        return userId;
    }

    public int getDeliveryCharge() {
        return fixedCharge;
    }

    public int getChargeLimit() {
        return chargeOnAmount;
    }

    public int getMinOrderAmount() {
        // Same field as getChargeLimit; changing how chargeOnAmount is filled changes both names.
        return chargeOnAmount;
    }

    public int getCharge() {
        return chargeAmount;
    }

    public int getMinOrderCharge() {
        // Same field as getCharge, so both names always return chargeAmount.
        return chargeAmount;
    }

    public float getTotalRating() {
        // Paired with setTotalRating, so a stored "totalRating" key loads into ratingSum and is
        // written back as both "ratingSum" and "totalRating".
        return ratingSum;
    }

    public int getNoOfUsers() {
        // Paired with setNoOfUsers in the same way, so "noOfUsers" and "ratingCount" both map to
        // ratingCount.
        return ratingCount;
    }

    /**
     * The society+category key AddMenuActivity builds is the one the home feeds query as
     * "searchKeyBySocietySubCat".
     */
    public void setMenuKey(String value) {
        // Writes the same field as setSearchKeyBySocietySubCat. There is no getMenuKey, so the
        // value is written back only as "searchKeyBySocietySubCat".
        this.searchKeyBySocietySubCat = value;
    }

    public void setItemName(String value) {
        // Fills serviceName, which MenuItemAdapter2 shows and getVendorName also returns.
        this.serviceName = value;
    }

    public void setPhone(String value) {
        // ModifyMenuActivity saves its phone field through this alias, and the value then reads
        // back from getPhoneNo and its three getter aliases.
        this.phoneNo = value;
    }

    public void setWhatsApp(String value) {
        // Writes whatsAppNo, which getWhatsAppNo reads; no other getter name exists for it.
        this.whatsAppNo = value;
    }

    public void setTotalRating(float value) {
        this.ratingSum = value;
    }

    public void setNoOfUsers(int value) {
        this.ratingCount = value;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Written and read in the same order by the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is 34 strings, then the one long, five ints and two floats, which covers all
        // 42 fields. writeString accepts null, so unset strings arrive as null. Any field added to
        // the class must go into both methods at the same position.
        dest.writeString(menuId);
        dest.writeString(searchKeyBySocietySubCat);
        dest.writeString(serviceId);
        dest.writeString(userId);
        dest.writeString(catalogueId);
        dest.writeString(catalogueName);
        dest.writeString(societyId);
        dest.writeString(societyName);
        dest.writeString(pinCode);
        dest.writeString(lookupName);
        dest.writeString(serviceType);
        dest.writeString(menuName);
        dest.writeString(serviceName);
        dest.writeString(slogan);
        dest.writeString(description);
        dest.writeString(serviceItems);
        dest.writeString(imageUrl);
        dest.writeString(imageId);
        dest.writeString(pdfUrl);
        dest.writeString(websiteUrl);
        dest.writeString(phoneNo);
        dest.writeString(whatsAppNo);
        dest.writeString(w4bAppNo);
        dest.writeString(status);
        dest.writeString(closeStatus);
        dest.writeString(workFromHome);
        dest.writeString(onlineMode);
        dest.writeString(pinned);
        dest.writeString(hasOffer);
        dest.writeString(active);
        dest.writeString(createdDate);
        dest.writeString(modifiedDate);
        dest.writeString(timeLabel);
        dest.writeString(deliveryTime);
        dest.writeLong(timestamp);
        dest.writeInt(fixedCharge);
        dest.writeInt(chargeOnAmount);
        dest.writeInt(chargeAmount);
        dest.writeInt(quantity);
        dest.writeInt(ratingCount);
        dest.writeFloat(rating);
        dest.writeFloat(ratingSum);
    }

    /**
     * CREATOR calls this to rebuild the item on the receiving side, for example for
     * ModifyMenuActivity's getParcelable("menuModel").
     */
    protected MenuItemModel(Parcel in) {
        // Each read must match the write at the same position. Swapping two lines shifts every
        // later value into the wrong field.
        menuId = in.readString();
        searchKeyBySocietySubCat = in.readString();
        serviceId = in.readString();
        userId = in.readString();
        catalogueId = in.readString();
        catalogueName = in.readString();
        societyId = in.readString();
        societyName = in.readString();
        pinCode = in.readString();
        lookupName = in.readString();
        serviceType = in.readString();
        menuName = in.readString();
        serviceName = in.readString();
        slogan = in.readString();
        description = in.readString();
        serviceItems = in.readString();
        imageUrl = in.readString();
        imageId = in.readString();
        pdfUrl = in.readString();
        websiteUrl = in.readString();
        phoneNo = in.readString();
        whatsAppNo = in.readString();
        w4bAppNo = in.readString();
        status = in.readString();
        closeStatus = in.readString();
        workFromHome = in.readString();
        onlineMode = in.readString();
        pinned = in.readString();
        hasOffer = in.readString();
        active = in.readString();
        createdDate = in.readString();
        modifiedDate = in.readString();
        timeLabel = in.readString();
        deliveryTime = in.readString();
        // readLong must pair with writeLong(timestamp). Reading it as an int would take only half
        // of the eight bytes and misalign the ints that follow.
        timestamp = in.readLong();
        fixedCharge = in.readInt();
        chargeOnAmount = in.readInt();
        chargeAmount = in.readInt();
        quantity = in.readInt();
        ratingCount = in.readInt();
        rating = in.readFloat();
        ratingSum = in.readFloat();
    }

    /**
     * Parcelable requires this field: getParcelable and typed arrays use it to rebuild
     * MenuItemModel objects.
     */
    public static final Creator<MenuItemModel> CREATOR = new Creator<MenuItemModel>() {
        @Override
        public MenuItemModel createFromParcel(Parcel in) {
            return new MenuItemModel(in);
        }

        @Override
        public MenuItemModel[] newArray(int size) {
            // Returns an array of the requested size with null entries, for the framework to fill.
            return new MenuItemModel[size];
        }
    };
}
