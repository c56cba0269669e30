/*
 * Holds one seller's service listing, which moves between screens as a Parcelable and is stored in
 * and read back from Firebase Realtime Database. The Parcel constructor and writeToParcel are a
 * pair: they must read and write the same fields, in the same order and with the same types,
 * because a Parcel carries no field names. For Firebase, the mapper works from the public fields
 * and public accessors. The alias getters near the end expose the same fields under the names
 * other screens read.
 */
package com.telnovo.mycommunityapp.seller;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * Stored keys with no matching field or setter are ignored when a snapshot is converted into this
 * class, instead of being reported.
 */
@IgnoreExtraProperties
public class Service implements Parcelable {
    /**
     * Only a setter is shown for recordId. It is parceled, and toString prints it under the label
     * id.
     */
    private String recordId;
    /**
     * ServiceAdapter's search matches on serviceName and ownerName, so both must be non-null for
     * filtering to run without a NullPointerException.
     */
    private String ownerName;
    private String serviceName;
    private String serviceCode;
    private String serviceDesc;
    private String email;
    private String mobile;
    private String whatsAppNo;
    private String w4bAppNo;
    private String shopNo;
    private String address;
    /**
     * ServiceAdapter passes imageId straight to Glide as the image to load, so it must be a string
     * Glide can resolve.
     */
    private String imageId;
    private String fullImageId;
    /**
     * Holds a code such as "P" or "A" that ServiceAdapter turns into the row label "Approval
     * Pending" or "Active".
     */
    private String status;
    /**
     * pinCode, latitude, longitude, createdBy and serviceID are public, so callers and the
     * Firebase mapper can reach them directly as well as through their accessors.
     */
    public String pinCode;
    /**
     * Coordinates stay 0.0 until setLatitude and setLongitude run. They are parceled as raw
     * doubles, not strings.
     */
    public double latitude;
    public double longitude;
    public String createdBy;
    /**
     * serviceID is returned by getServiceID, getServiceId and getId, and ServiceAdapter shows it
     * in each row's serviceId view.
     */
    public String serviceID;
    private String onlineMode;
    private String serviceSector;
    /**
     * field1 and field4 to field10 have only setters in this class. They still travel in the
     * parcel and appear in toString.
     */
    private String field1;
    private String shopOpenTime;
    private String shopCloseTime;
    private String field4;
    private String field5;
    private String field6;
    private String field7;
    private String field8;
    private String field9;
    private String field10;
    private String createdDate;
    private String payTM;
    private String googlePay;
    private String phonePay;
    private String UPI;
    private String city;
    private String societyName, societyId;
    private String deliveryType;
    private String minDeliveryTime;
    private String slotDeactivateTime;
    private String serviceOwnedBy;
    private String deliveryOption;
    private String pickupPoint;
    private String serviceCategory;
    /**
     * ServiceAdapter shows serviceOccupation as the row's type line, while getServiceType returns
     * serviceCategory instead.
     */
    private String serviceOccupation;
    private String serviceOccupationCode;
    /**
     * These are the defaults a no-arg Service keeps. The Parcel constructor overwrites them with
     * whatever the writer sent, which may be null.
     */
    private String orderPrefix = "YS";
    private String orderStartCounter = "12345";
    private String lastOrderNo = "0";
    private String allSociety;

    public void setServiceTag(String serviceTag) {
        this.serviceTag = serviceTag;
    }

    private String allPinCode;
    private String facebook;
    private String youtube;
    private String website;
    private String slogan;
    /**
     * graceDays and serviceScore are primitives, so they default to 0 and go into the parcel with
     * writeInt and writeFloat rather than writeString.
     */
    private int graceDays;
    /**
     * licenceType and licenceKey are printed by toString but are not in the parcel sequence, so a
     * copy rebuilt from a Parcel has them null.
     */
    private String licenceType;
    private String licenceKey;
    private String activationNoOfMonths;
    private String activationAmount;
    private String activationStartDate;
    private String activationEndDate;
    private String serviceTag;
    private String serviceAlias;
    private float serviceScore;
    private String serviceNote;
    /**
     * Also outside the parcel sequence, and it has no accessor here. Within this class only
     * toString reads it.
     */
    private String shopOpenClose;
    /**
     * "Y" shows the WhatsApp order button in the client list; no screen writes it, and it is not
     * parceled.
     */
    private String whatsAppOrder;


    /**
     * Firebase needs this no-arg constructor to create an instance before filling in its
     * properties. Field initializers such as orderPrefix still apply.
     */
    public Service() {
    }

    /**
     * Rebuilds a Service by reading values in exactly the order writeToParcel wrote them. Moving,
     * adding or dropping one read without the matching write shifts every later value into the
     * wrong field. Field initializers run before this body, so orderPrefix, orderStartCounter and
     * lastOrderNo end up with the parceled values, not their defaults.
     */
    public Service(Parcel in) {
        recordId = in.readString();
        ownerName = in.readString();
        serviceName = in.readString();
        serviceCode = in.readString();
        serviceDesc = in.readString();
        email = in.readString();
        mobile = in.readString();
        whatsAppNo = in.readString();
        w4bAppNo = in.readString();
        shopNo = in.readString();
        address = in.readString();
        imageId = in.readString();
        fullImageId = in.readString();
        status = in.readString();
        pinCode = in.readString();
        // These are doubles, so the matching writeDouble calls must stay at the same positions in
        // writeToParcel.
        latitude = in.readDouble();
        longitude = in.readDouble();
        createdBy = in.readString();
        serviceID = in.readString();
        onlineMode = in.readString();
        serviceSector = in.readString();
        // status is read a second time because writeToParcel writes it twice. Both copies hold the
        // same string, and this read keeps field1 and every later value aligned.
        status = in.readString();
        field1 = in.readString();
        shopOpenTime = in.readString();
        shopCloseTime = in.readString();
        field4 = in.readString();
        field5 = in.readString();
        field6 = in.readString();
        field7 = in.readString();
        field8 = in.readString();
        field9 = in.readString();
        field10 = in.readString();
        createdDate = in.readString();
        payTM = in.readString();
        googlePay = in.readString();
        phonePay = in.readString();
        UPI = in.readString();
        city = in.readString();
        societyName = in.readString();
        societyId = in.readString();
        deliveryType = in.readString();
        minDeliveryTime = in.readString();
        slotDeactivateTime = in.readString();
        serviceOwnedBy = in.readString();
        deliveryOption = in.readString();
        pickupPoint = in.readString();
        serviceCategory = in.readString();
        serviceOccupation = in.readString();
        orderPrefix = in.readString();
        orderStartCounter = in.readString();
        lastOrderNo = in.readString();
        allSociety = in.readString();
        allPinCode = in.readString();
        facebook = in.readString();
        youtube = in.readString();
        website = in.readString();
        slogan = in.readString();
        // graceDays is the only int in the stream and pairs with writeInt at the same point.
        graceDays = in.readInt();
        activationNoOfMonths = in.readString();
        activationAmount = in.readString();
        activationStartDate = in.readString();
        activationEndDate = in.readString();
        serviceOccupationCode = in.readString();
        serviceTag = in.readString();
        serviceAlias = in.readString();
        // readFloat pairs with writeFloat(serviceScore). serviceNote, read next, is the last value
        // in the sequence.
        serviceScore = in.readFloat();
        serviceNote = in.readString();
    }

    /**
     * Android uses this factory to rebuild Service objects and arrays from a Parcel.
     * createFromParcel delegates to the Parcel constructor, so the read order lives in one place.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Service createFromParcel(Parcel in) {
            return new Service(in);
        }

        @Override
        public Service[] newArray(int size) {
            // Returns an array of nulls of the requested size, for the framework to fill.
            return new Service[size];
        }
    };

    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceTag() {
        return serviceTag;
    }

    public String getW4bAppNo() {
        return w4bAppNo;
    }

    public String getWebsite() {
        return website;
    }

    public String getServiceID() {
        return serviceID;
    }

    public String getWhatsAppNo() {
        return whatsAppNo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setOnlineMode(String onlineMode) {
        this.onlineMode = onlineMode;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getOnlineMode() {
        return onlineMode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setServiceSector(String serviceSector) {
        this.serviceSector = serviceSector;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public void setShopOpenTime(String shopOpenTime) {
        this.shopOpenTime = shopOpenTime;
    }

    public void setShopCloseTime(String shopCloseTime) {
        this.shopCloseTime = shopCloseTime;
    }

    public String getShopOpenTime() {
        return shopOpenTime;
    }

    public String getShopCloseTime() {
        return shopCloseTime;
    }

    public void setField1(String field1) {
        this.field1 = field1;
    }

    public void setField4(String field4) {
        this.field4 = field4;
    }

    public void setField5(String field5) {
        this.field5 = field5;
    }

    public String getServiceOccupationCode() {
        return serviceOccupationCode;
    }

    public void setField6(String field6) {
        this.field6 = field6;
    }

    public void setField7(String field7) {
        this.field7 = field7;
    }

    public void setField8(String field8) {
        this.field8 = field8;
    }

    public void setField9(String field9) {
        this.field9 = field9;
    }

    public void setField10(String field10) {
        this.field10 = field10;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setPayTM(String payTM) {
        this.payTM = payTM;
    }

    public void setGooglePay(String googlePay) {
        this.googlePay = googlePay;
    }

    public void setPhonePay(String phonePay) {
        this.phonePay = phonePay;
    }

    public void setUPI(String UPI) {
        this.UPI = UPI;
    }

    public String getPayTM() {
        return payTM;
    }

    public String getGooglePay() {
        return googlePay;
    }

    public String getPhonePay() {
        return phonePay;
    }

    public String getUPI() {
        return UPI;
    }

    public void setSocietyId(String societyId) {
        this.societyId = societyId;
    }

    /**
     * Needed for the value to be stored: the home lists query SERVICE_TEST by "societyId".
     */
    public String getSocietyId() {
        return societyId;
    }

    public void setSocietyName(String societyName) {
        this.societyName = societyName;
    }

    public String getSocietyName() {
        return societyName;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setMinDeliveryTime(String minDeliveryTime) {
        this.minDeliveryTime = minDeliveryTime;
    }

    public void setSlotDeactivateTime(String slotDeactivateTime) {
        this.slotDeactivateTime = slotDeactivateTime;
    }

    public String getServiceOwnedBy() {
        return serviceOwnedBy;
    }

    public void setServiceOwnedBy(String serviceOwnedBy) {
        this.serviceOwnedBy = serviceOwnedBy;
    }

    public void setDeliveryOption(String deliveryOption) {
        this.deliveryOption = deliveryOption;
    }

    public String getDeliveryOption() {
        return deliveryOption;
    }

    public void setServiceCategory(String serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    public void setServiceOccupation(String serviceOccupation) {
        this.serviceOccupation = serviceOccupation;
    }

    public void setServiceOccupationCode(String serviceOccupationCode) {
        this.serviceOccupationCode = serviceOccupationCode;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setWhatsAppNo(String whatsAppNo) {
        this.whatsAppNo = whatsAppNo;
    }

    public String getServiceName() {
        return serviceName;
    }

    /**
     * equals and hashCode keep Object's identity semantics. Two Services with identical values are
     * unequal unless they are the same instance, so list lookups such as contains or indexOf match
     * by reference, and a copy rebuilt from a Parcel never equals the one that was written.
     */
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Returns 0 because no field is a file descriptor that needs special parcel handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every parceled field in the fixed order the Parcel constructor reads them. flags is
     * not consulted.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(recordId);
        out.writeString(ownerName);
        out.writeString(serviceName);
        out.writeString(serviceCode);
        out.writeString(serviceDesc);
        out.writeString(email);
        out.writeString(mobile);
        out.writeString(whatsAppNo);
        out.writeString(w4bAppNo);
        out.writeString(shopNo);
        out.writeString(address);
        out.writeString(imageId);
        out.writeString(fullImageId);
        out.writeString(status);
        out.writeString(pinCode);
        // Two raw doubles at this position, read back with two readDouble calls.
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeString(createdBy);
        out.writeString(serviceID);
        out.writeString(onlineMode);
        out.writeString(serviceSector);
        // Second copy of status. The reader's second readString consumes it, keeping field1 and
        // everything after it in step.
        out.writeString(status);

        out.writeString(field1);
        out.writeString(shopOpenTime);
        out.writeString(shopCloseTime);
        out.writeString(field4);
        out.writeString(field5);
        out.writeString(field6);
        out.writeString(field7);
        out.writeString(field8);
        out.writeString(field9);
        out.writeString(field10);
        out.writeString(createdDate);
        out.writeString(payTM);
        out.writeString(googlePay);
        out.writeString(phonePay);
        out.writeString(UPI);
        out.writeString(city);
        out.writeString(societyName);
        out.writeString(societyId);
        out.writeString(deliveryType);
        out.writeString(minDeliveryTime);
        out.writeString(slotDeactivateTime);
        out.writeString(serviceOwnedBy);
        out.writeString(deliveryOption);
        out.writeString(pickupPoint);
        out.writeString(serviceCategory);
        out.writeString(serviceOccupation);
        // The order-number settings are written even at their defaults, so the receiver gets the
        // same prefix and counters.
        out.writeString(orderPrefix);
        out.writeString(orderStartCounter);
        out.writeString(lastOrderNo);

        out.writeString(allSociety);
        out.writeString(allPinCode);
        out.writeString(facebook);
        out.writeString(youtube);
        out.writeString(website);
        out.writeString(slogan);
        // The only int in the sequence. readInt on the reading side must sit at the same spot.
        out.writeInt(graceDays);
        out.writeString(activationNoOfMonths);
        out.writeString(activationAmount);
        out.writeString(activationStartDate);
        out.writeString(activationEndDate);

        out.writeString(serviceOccupationCode);
        out.writeString(serviceTag);
        out.writeString(serviceAlias);
        // The only float in the sequence, written just before serviceNote, the final value.
        out.writeFloat(serviceScore);
        out.writeString(serviceNote);
    }

    public String getEmail() {
        return email;
    }

    public String getServiceSector() {
        return serviceSector;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getFullImageId() {
        return fullImageId;
    }

    public String getServiceCategory() {
        return serviceCategory;
    }

    public String getServiceOccupation() {
        return serviceOccupation;
    }

    public String getMobile() {
        return mobile;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public String getSlotDeactivateTime() {
        return slotDeactivateTime;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * Builds a one-line debug string of most fields and labels recordId as id; null fields print
     * as null. It includes licenceType, licenceKey and shopOpenClose, which the parcel omits. It
     * leaves out serviceCode, serviceTag, serviceAlias, serviceScore, serviceNote and
     * whatsAppOrder.
     */
    @Override
    public String toString() {
        return "Service{" +
                "id='" + recordId + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", serviceDesc='" + serviceDesc + '\'' +
                ", email='" + email + '\'' +
                ", mobile='" + mobile + '\'' +
                ", whatsAppNo='" + whatsAppNo + '\'' +
                ", w4bAppNo='" + w4bAppNo + '\'' +
                ", shopNo='" + shopNo + '\'' +
                ", address='" + address + '\'' +
                ", imageId='" + imageId + '\'' +
                ", fullImageId='" + fullImageId + '\'' +
                ", status='" + status + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", societyName='" + societyName + '\'' +
                ", societyId='" + societyId + '\'' +
                ", city='" + city + '\'' +
                ", pinCode='" + pinCode + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", createdBy='" + createdBy + '\'' +
                ", serviceID='" + serviceID + '\'' +
                ", onlineMode='" + onlineMode + '\'' +
                ", licenceType='" + licenceType + '\'' +
                ", licenceKey='" + licenceKey + '\'' +
                ", graceDays=" + graceDays +
                ", field1='" + field1 + '\'' +
                ", shopOpenTime='" + shopOpenTime + '\'' +
                ", shopCloseTime='" + shopCloseTime + '\'' +
                ", field4='" + field4 + '\'' +
                ", field5='" + field5 + '\'' +
                ", serviceSector='" + serviceSector + '\'' +
                ", shopOpenClose='" + shopOpenClose + '\'' +
                ", payTM='" + payTM + '\'' +
                ", googlePay='" + googlePay + '\'' +
                ", phonePay='" + phonePay + '\'' +
                ", UPI='" + UPI + '\'' +
                ", field6='" + field6 + '\'' +
                ", field7='" + field7 + '\'' +
                ", field8='" + field8 + '\'' +
                ", field9='" + field9 + '\'' +
                ", field10='" + field10 + '\'' +
                ", deliveryType='" + deliveryType + '\'' +
                ", minDeliveryTime='" + minDeliveryTime + '\'' +
                ", slotDeactivateTime='" + slotDeactivateTime + '\'' +
                ", serviceOwnedBy='" + serviceOwnedBy + '\'' +
                ", deliveryOption='" + deliveryOption + '\'' +
                ", pickupPoint='" + pickupPoint + '\'' +
                ", serviceCategory='" + serviceCategory + '\'' +
                ", serviceOccupation='" + serviceOccupation + '\'' +
                ", serviceOccupationCode='" + serviceOccupationCode + '\'' +
                ", orderPrefix='" + orderPrefix + '\'' +
                ", orderStartCounter='" + orderStartCounter + '\'' +
                ", lastOrderNo='" + lastOrderNo + '\'' +
                ", allSociety='" + allSociety + '\'' +
                ", allPinCode='" + allPinCode + '\'' +
                ", facebook='" + facebook + '\'' +
                ", youtube='" + youtube + '\'' +
                ", website='" + website + '\'' +
                ", slogan='" + slogan + '\'' +
                ", activationAmount='" + activationAmount + '\'' +
                ", activationNoOfMonths='" + activationNoOfMonths + '\'' +
                ", activationStartDate='" + activationStartDate + '\'' +
                ", activationEndDate='" + activationEndDate + '\'' +
                '}';
    }

    public void setServiceScore(float nextFloat) {
        this.serviceScore = nextFloat;
    }

    public float getServiceScore() {
        return serviceScore;
    }

    public void setServiceAlias(String trim) {
        this.serviceAlias = trim;
    }

    public String getServiceAlias() {
        return serviceAlias;
    }

    public String getServiceNote() {
        return serviceNote;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    // Names the list, dashboard and offer screens read; each returns the field the registration
    // screens (AddServiceActivity_Map, ServiceRegistrationActivity, CreateServiceActivity) fill.
    public String getServiceId() {
        // Because these are public getters, the Firebase mapper also treats each one as a property
        // when a Service is written, so the alias names can appear as stored keys beside the
        // originals.
        return serviceID;
    }

    /**
     * getId returns serviceID, not recordId, so anything keyed on getId uses the public service
     * identifier.
     */
    public String getId() {
        return serviceID;
    }

    /**
     * getImageUrl and getAttachmentUrl both return imageId. fullImageId is reachable only through
     * getFullImageId.
     */
    public String getImageUrl() {
        return imageId;
    }

    public String getAttachmentUrl() {
        return imageId;
    }

    public String getDescription() {
        return serviceDesc;
    }

    /**
     * getShortDetails returns serviceCode, not serviceDesc; getDescription is the getter backed by
     * serviceDesc.
     */
    public String getShortDetails() {
        return serviceCode;
    }

    /**
     * getServiceType, getCategory and getListingType all return serviceCategory, so changing that
     * one field changes all three.
     */
    public String getServiceType() {
        return serviceCategory;
    }

    public String getCategory() {
        return serviceCategory;
    }

    public String getListingType() {
        return serviceCategory;
    }

    /**
     * Reports onlineMode exactly as setOnlineMode stored it, with no conversion.
     */
    public String getOnlineOrder() {
        return onlineMode;
    }

    public String getWhatsAppOrder() {
        return whatsAppOrder;
    }

    public void setWhatsAppOrder(String whatsAppOrder) {
        this.whatsAppOrder = whatsAppOrder;
    }

    /**
     * Returns the serviceTag string as stored; nothing here splits it into separate keywords.
     */
    public String getKeywords() {
        return serviceTag;
    }

    /**
     * The seller id comes from serviceOwnedBy, while getSellerName returns ownerName. createdBy is
     * a separate field.
     */
    public String getSellerId() {
        return serviceOwnedBy;
    }

    public String getSellerName() {
        return ownerName;
    }

    /**
     * The photo file name is built from the service name and mobile number, as in
     * CreateServiceActivity.
     */
    public String getPhotoNamePrefix() {
        return serviceName;
    }

    public String getPhotoNameSuffix() {
        return mobile;
    }
}
