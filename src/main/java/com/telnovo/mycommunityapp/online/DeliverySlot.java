/*
 * Holds one delivery time slot as sixteen string fields. The Firebase database mapper creates it
 * through the public no-argument constructor, and Android components pass it to each other as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the same sixteen strings in the
 * same order, and toString prints the field values for logging.
 */
package com.telnovo.mycommunityapp.online;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * Keys in stored data that match no property of this class are skipped instead of disturbing the
 * mapping.
 */
@IgnoreExtraProperties
public class DeliverySlot implements Parcelable {
    /**
     * Every field is a string, including times and counts; nothing here parses or validates them.
     */
    private String name;
    private String startTime;
    private String endTime;
    private String status;
    private String day; 
    private String dayValue;
    private String deliverySlotId;
    private String serviceId;
    private String serviceName;
    private String createdBy;
    private String createdDate;
    private String noOfDeliveries;
    private String orderCount;
    private String slotDate;
    private String city;
    private String notes;


    /**
     * The Firebase mapper needs a public no-argument constructor to create an instance before it
     * fills the properties.
     */
    public DeliverySlot() {
    }

    /**
     * slotDate is the only field with a public setter.
     */
    public void setSlotDate(String slotDate) {
        this.slotDate = slotDate;
    }

    public String getDay() {
        return day;
    }

    public String getDayValue() {
        return dayValue;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getSlotDate() {
        return slotDate;
    }

    public String getStartTime() {
        return startTime;
    }

    @Override
    public String toString() {
        return "DeliverySlot{" +
                "name='" + name + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", status='" + status + '\'' +
                ", day='" + day + '\'' +
                ", dayValue='" + dayValue + '\'' +
                ", deliverySlotId='" + deliverySlotId + '\'' +
                ", serviceId='" + serviceId + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", noOfDeliveries='" + noOfDeliveries + '\'' +
                ", orderCount='" + orderCount + '\'' +
                ", slotDate='" + slotDate + '\'' +
                ", city='" + city + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the sixteen strings in an order that differs from the field declarations. The
        // Parcel constructor reads the same order, so both lists must change together or later
        // fields get the wrong values. Null strings go through as null.
        dest.writeString(this.name);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.serviceId);
        dest.writeString(this.serviceName);
        dest.writeString(this.createdBy);
        dest.writeString(this.status);
        dest.writeString(this.day);
        dest.writeString(this.dayValue);
        dest.writeString(this.deliverySlotId);
        dest.writeString(this.createdDate);
        dest.writeString(this.city);
        dest.writeString(this.noOfDeliveries);
        dest.writeString(this.orderCount);
        dest.writeString(this.slotDate);
        dest.writeString(this.notes);
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them; for example, the fourth
     * value read is serviceId because serviceId is the fourth written.
     */
    public DeliverySlot(Parcel in) {
        this.name = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.serviceId = in.readString();
        this.serviceName = in.readString();
        this.createdBy = in.readString();
        this.status = in.readString();
        this.day = in.readString();
        this.dayValue = in.readString();
        this.deliverySlotId = in.readString();
        this.createdDate = in.readString();
        this.city = in.readString();
        this.noOfDeliveries = in.readString();
        this.orderCount = in.readString();
        this.slotDate = in.readString();
        this.notes = in.readString();
    }

    /**
     * Android looks up this public static field to recreate slots from a Parcel; newArray returns
     * an array of nulls of the requested size.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public DeliverySlot createFromParcel(Parcel source) {
            return new DeliverySlot(source);
        }

        @Override
        public DeliverySlot[] newArray(int size) {
            return new DeliverySlot[size];
        }
    };
}
