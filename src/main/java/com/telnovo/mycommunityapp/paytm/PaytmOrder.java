/*
 * Carries one order between screens as a Parcelable and to the database as a Firebase data class.
 * writeToParcel and the Parcel constructor move the fifteen string fields in one fixed order, and
 * CREATOR is what Android uses to rebuild the object from a parcel. OrderPlacer fills orderNo,
 * orderDate, orderTime and status, and may fill slotDate, just before writing.
 */
package com.telnovo.mycommunityapp.paytm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * Shop order header built by PaymentOptionActivity (seller, customer and delivery details) and
 * passed under "order" to CashPaymentActivity, which sets the payment mode and hands it to
 * OrderPlacer. Stored in ORDER_TEST under its orderNo.
 */
@IgnoreExtraProperties
public class PaytmOrder implements Parcelable {
    /**
     * Null while the order is being built; OrderPlacer sets it to the database push key, which is
     * also the record's key.
     */
    private String orderNo;
    private String serviceId;
    private String serviceName;
    private String serviceOwner;
    private String sellerMobile;
    private String sellerWhatsApp;
    /**
     * Firebase Authentication uid of the customer, or null for an order placed without sign-in.
     */
    private String customerId;
    private String customerName;
    private String customerMobile;
    private String deliveryAddress;
    /**
     * Comes from the "slotDate" extra or, when that is null and a slot exists, from the slot
     * itself.
     */
    private String slotDate;
    private String paymentMode;
    private String orderDate;
    private String orderTime;
    /**
     * Set to "P" by OrderPlacer when the order is written.
     */
    private String status;

    /**
     * Needed by Firebase to create the object when reading an order, and used by
     * PaymentOptionActivity to start a new one.
     */
    public PaytmOrder() {
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceOwner() {
        return serviceOwner;
    }

    public void setServiceOwner(String serviceOwner) {
        this.serviceOwner = serviceOwner;
    }

    public String getSellerMobile() {
        return sellerMobile;
    }

    public void setSellerMobile(String sellerMobile) {
        this.sellerMobile = sellerMobile;
    }

    public String getSellerWhatsApp() {
        return sellerWhatsApp;
    }

    public void setSellerWhatsApp(String sellerWhatsApp) {
        this.sellerWhatsApp = sellerWhatsApp;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getSlotDate() {
        return slotDate;
    }

    public void setSlotDate(String slotDate) {
        this.slotDate = slotDate;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields cross the parcel as null. The order of these
        // writes must match the reads in the Parcel constructor exactly; a new field has to be
        // added at the same position in both, or every later field is read into the wrong
        // property.
        dest.writeString(orderNo);
        dest.writeString(serviceId);
        dest.writeString(serviceName);
        dest.writeString(serviceOwner);
        dest.writeString(sellerMobile);
        dest.writeString(sellerWhatsApp);
        dest.writeString(customerId);
        dest.writeString(customerName);
        dest.writeString(customerMobile);
        dest.writeString(deliveryAddress);
        dest.writeString(slotDate);
        dest.writeString(paymentMode);
        dest.writeString(orderDate);
        dest.writeString(orderTime);
        dest.writeString(status);
    }

    /**
     * Reads in the same sequence writeToParcel writes: the first string is orderNo, the last is
     * status.
     */
    protected PaytmOrder(Parcel in) {
        orderNo = in.readString();
        serviceId = in.readString();
        serviceName = in.readString();
        serviceOwner = in.readString();
        sellerMobile = in.readString();
        sellerWhatsApp = in.readString();
        customerId = in.readString();
        customerName = in.readString();
        customerMobile = in.readString();
        deliveryAddress = in.readString();
        slotDate = in.readString();
        paymentMode = in.readString();
        orderDate = in.readString();
        orderTime = in.readString();
        status = in.readString();
    }

    /**
     * getParcelableExtra finds this static field to rebuild orders from a parcel, so its name and
     * type must stay as they are.
     */
    public static final Creator<PaytmOrder> CREATOR = new Creator<PaytmOrder>() {
        @Override
        public PaytmOrder createFromParcel(Parcel in) {
            return new PaytmOrder(in);
        }

        @Override
        public PaytmOrder[] newArray(int size) {
            // Only allocates an empty array of the requested length.
            return new PaytmOrder[size];
        }
    };
}
