/*
 * Holds one order as a mutable record: mostly text fields, plus an int coupon amount and a long
 * timestamp, each reached through a getter and setter pair. The Firebase annotation and the public
 * no-argument constructor let the database client map records onto it. The Parcelable half lets an
 * instance travel inside an Intent or Bundle. writeToParcel and the Parcel constructor must handle
 * the same fields, in the same order and with the same types, because Parcel values carry no
 * names. Only some of the fields are included in that stream.
 */
package com.telnovo.mycommunityapp.saathi.paytm;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * When a database record has keys with no matching property here, the Firebase client skips them
 * instead of logging a warning. Keep stops the shrinker from renaming or removing the class,
 * because the reflection-based mapping depends on its getter and setter names.
 */
@IgnoreExtraProperties
@Keep
public class Order implements Parcelable {

    /**
     * status and orderStatus are separate properties, and only status is carried through the
     * parcel.
     */
    private String status;

    /**
     * The amount is kept as text, but PayTMActivity feeds it to Float.parseFloat, so any value set
     * before payment must be numeric, e.g. "249" or "249.50".
     */
    private String orderAmount;
    /**
     * qty is public while the other fields are private, yet it also has a getter and setter. It is
     * not written to the parcel, so it is null on an Order rebuilt from a Parcel.
     */
    public String qty;
    private String orderId;
    private String profileId;
    private String serviceID;



    private String createdDate;
    private String serviceEmail;
    private String expectedDelDate;
    private String expectedDelTime;
    private String deliveryPersonContactNo;
    private String deliveryPersonEmail;
    private String deliveryPersonName;
    private String userName;
    private String userAddress;
    private String userContactNo;

    /**
     * Each lifecycle stage keeps its date and time as two separate strings, with no format
     * enforced here. All eight of them travel in the parcel.
     */
    private String signatureOfReceiver;
    private String acceptedDate;
    private String acceptedTime;
    private String preparingDate;
    private String preparingTime;
    private String outForDeliveryDate;
    private String outForDeliveryTime;
    private String deliveredDate;
    private String deliveredTime;

    private String orderType;
    private String deliveryDay;
    private String deliveryStartTime;
    private String deliveryEndTime;
    private String orderNo;
    private String deliveryCharges;
    private String deliveryOption;
    private String cancelReason;
    private String billPath;
    /**
     * None of the fields from orderDetailsId through productPrice are written to the parcel. An
     * Order rebuilt from a Parcel has them all null, even when the sender had set them.
     */
    private String orderDetailsId;
    private String orderStatus;
    private String user;

    private String modeOfPayment;

    /**
     * PayTMActivity sets this to "PayTm". It survives Firebase mapping but is dropped by
     * parcelling.
     */
    private String orderMode;

    private String createdTime;
    private String tokenNo;

    private String instruction;
    private String shopName;

    private String society;



    private String tableNo;
    private String productName;

    private String productId;

    private String productPrice;
    /**
     * Every field from couponId down is carried by the parcel.
     */
    private String couponId;
    /**
     * A primitive int, so it is 0 rather than null when never set. It is parcelled with writeInt
     * and readInt.
     */
    private int couponAmount;
    private String orderRemark;
    private String inAppOrderId;
    private String inAppResponse;
    private String subscriptionType;
    private String playerId;
    /**
     * A primitive long that is 0 until set. This class fixes no unit for it, and it is parcelled
     * with writeLong and readLong.
     */
    private long systemOrderDate;

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    /**
     * Firebase getValue(Order.class) needs this public no-argument constructor to create the
     * instance before filling its properties.
     */
    public Order() {
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }


    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }


    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }



    public String getServiceEmail() {
        return serviceEmail;
    }

    public void setServiceEmail(String serviceEmail) {
        this.serviceEmail = serviceEmail;
    }

    public String getExpectedDelDate() {
        return expectedDelDate;
    }

    public void setExpectedDelDate(String expectedDelDate) {
        this.expectedDelDate = expectedDelDate;
    }

    public String getExpectedDelTime() {
        return expectedDelTime;
    }

    public void setExpectedDelTime(String expectedDelTime) {
        this.expectedDelTime = expectedDelTime;
    }

    public String getDeliveryPersonContactNo() {
        return deliveryPersonContactNo;
    }

    public void setDeliveryPersonContactNo(String deliveryPersonContactNo) {
        this.deliveryPersonContactNo = deliveryPersonContactNo;
    }

    public String getDeliveryPersonEmail() {
        return deliveryPersonEmail;
    }

    public void setDeliveryPersonEmail(String deliveryPersonEmail) {
        this.deliveryPersonEmail = deliveryPersonEmail;
    }

    public String getDeliveryPersonName() {
        return deliveryPersonName;
    }

    public void setDeliveryPersonName(String deliveryPersonName) {
        this.deliveryPersonName = deliveryPersonName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getUserContactNo() {
        return userContactNo;
    }

    public void setUserContactNo(String userContactNo) {
        this.userContactNo = userContactNo;
    }



    public String getSignatureOfReceiver() {
        return signatureOfReceiver;
    }

    public void setSignatureOfReceiver(String signatureOfReceiver) {
        this.signatureOfReceiver = signatureOfReceiver;
    }

    public String getAcceptedDate() {
        return acceptedDate;
    }

    public void setAcceptedDate(String acceptedDate) {
        this.acceptedDate = acceptedDate;
    }

    public String getAcceptedTime() {
        return acceptedTime;
    }

    public void setAcceptedTime(String acceptedTime) {
        this.acceptedTime = acceptedTime;
    }

    public String getPreparingDate() {
        return preparingDate;
    }

    public void setPreparingDate(String preparingDate) {
        this.preparingDate = preparingDate;
    }

    public String getPreparingTime() {
        return preparingTime;
    }

    public void setPreparingTime(String preparingTime) {
        this.preparingTime = preparingTime;
    }

    public String getOutForDeliveryDate() {
        return outForDeliveryDate;
    }

    public void setOutForDeliveryDate(String outForDeliveryDate) {
        this.outForDeliveryDate = outForDeliveryDate;
    }

    public String getOutForDeliveryTime() {
        return outForDeliveryTime;
    }

    public void setOutForDeliveryTime(String outForDeliveryTime) {
        this.outForDeliveryTime = outForDeliveryTime;
    }

    public String getDeliveredDate() {
        return deliveredDate;
    }

    public void setDeliveredDate(String deliveredDate) {
        this.deliveredDate = deliveredDate;
    }

    public String getDeliveredTime() {
        return deliveredTime;
    }

    public void setDeliveredTime(String deliveredTime) {
        this.deliveredTime = deliveredTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getDeliveryDay() {
        return deliveryDay;
    }

    public void setDeliveryDay(String deliveryDay) {
        this.deliveryDay = deliveryDay;
    }

    public String getDeliveryStartTime() {
        return deliveryStartTime;
    }

    public void setDeliveryStartTime(String deliveryStartTime) {
        this.deliveryStartTime = deliveryStartTime;
    }

    public String getDeliveryEndTime() {
        return deliveryEndTime;
    }

    public void setDeliveryEndTime(String deliveryEndTime) {
        this.deliveryEndTime = deliveryEndTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDeliveryCharges() {
        return deliveryCharges;
    }

    public void setDeliveryCharges(String deliveryCharges) {
        this.deliveryCharges = deliveryCharges;
    }

    public String getDeliveryOption() {
        return deliveryOption;
    }

    public void setDeliveryOption(String deliveryOption) {
        this.deliveryOption = deliveryOption;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getBillPath() {
        return billPath;
    }

    public void setBillPath(String billPath) {
        this.billPath = billPath;
    }

    public String getOrderDetailsId() {
        return orderDetailsId;
    }

    public void setOrderDetailsId(String orderDetailsId) {
        this.orderDetailsId = orderDetailsId;
    }

    public String getModeOfPayment() {
        return modeOfPayment;
    }

    public void setModeOfPayment(String modeOfPayment) {
        this.modeOfPayment = modeOfPayment;
    }


    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getTokenNo() {
        return tokenNo;
    }

    public void setTokenNo(String tokenNo) {
        this.tokenNo = tokenNo;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }


    public String getSociety() {
        return society;
    }

    public void setSociety(String society) {
        this.society = society;
    }





    public String getTableNo() {
        return tableNo;
    }

    public void setTableNo(String tableNo) {
        this.tableNo = tableNo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }


    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getOrderMode() {
        return orderMode;
    }

    public void setOrderMode(String orderMode) {
        this.orderMode = orderMode;
    }


    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    /**
     * Returns 0, never null, when no coupon amount was stored.
     */
    public int getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(int couponAmount) {
        this.couponAmount = couponAmount;
    }

    /**
     * Returns 0 when the value was never set or never read from a record.
     */
    public long getSystemOrderDate() {
        return systemOrderDate;
    }

    public void setSystemOrderDate(long systemOrderDate) {
        this.systemOrderDate = systemOrderDate;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public String getInAppResponse() {
        return inAppResponse;
    }

    public void setInAppResponse(String inAppResponse) {
        this.inAppResponse = inAppResponse;
    }

    public String getInAppOrderId() {
        return inAppOrderId;
    }

    public void setInAppOrderId(String inAppOrderId) {
        this.inAppOrderId = inAppOrderId;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    /**
     * Android finds this static field by its exact name when unparcelling. createFromParcel
     * delegates to the Parcel constructor, and newArray allocates an empty array of the requested
     * size.
     */
    public static final Creator CREATOR = new Creator() {

        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    /**
     * The write sequence of 42 values is the contract with Order(Parcel), and flags is not used.
     * Adding a field means inserting a write here and a read at the same position in the
     * constructor. Dropping or reordering one shifts every later value by a slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // status is written in both the first and third slots, with serviceID between them. The
        // constructor reads status at the same two positions, so the stream stays aligned.
        dest.writeString(status);
        dest.writeString(serviceID);
        dest.writeString(status);
        dest.writeString(createdDate);
        dest.writeString(orderId);
        dest.writeString(serviceEmail);
        dest.writeString(expectedDelDate);
        dest.writeString(expectedDelTime);
        dest.writeString(deliveryPersonContactNo);
        dest.writeString(deliveryPersonEmail);
        dest.writeString(deliveryPersonName);
        dest.writeString(userName);
        dest.writeString(userAddress);
        dest.writeString(userContactNo);
        dest.writeString(orderAmount);

        dest.writeString(signatureOfReceiver);
        dest.writeString(acceptedDate);
        dest.writeString(acceptedTime);
        dest.writeString(preparingDate);
        dest.writeString(preparingTime);
        dest.writeString(outForDeliveryDate);
        dest.writeString(outForDeliveryTime);
        dest.writeString(deliveredDate);
        dest.writeString(deliveredTime);

        dest.writeString(orderType);
        dest.writeString(deliveryDay);
        dest.writeString(deliveryStartTime);
        dest.writeString(deliveryEndTime);
        dest.writeString(orderNo);
        dest.writeString(deliveryCharges);
        dest.writeString(deliveryOption);
        dest.writeString(cancelReason);
        dest.writeString(billPath);
        dest.writeString(couponId);
        // The only int in the stream, so it must be matched by readInt at the same position,
        // between couponId and profileId.
        dest.writeInt(couponAmount);
        dest.writeString(profileId);
        dest.writeString(orderRemark);
        dest.writeString(inAppOrderId);
        dest.writeString(inAppResponse);
        // The only long in the stream, matched by readLong between inAppResponse and
        // subscriptionType.
        dest.writeLong(systemOrderDate);
        dest.writeString(subscriptionType);
        dest.writeString(playerId);



    }

    /**
     * Rebuilds an Order by reading values back in the order writeToParcel wrote them. Fields that
     * are not in that stream stay null.
     */
    public Order(Parcel in) {

        status = in.readString();
        serviceID = in.readString();
        // This second read of status overwrites the first with the same written value and keeps
        // serviceID in its slot.
        status = in.readString();
        createdDate = in.readString();
        orderId = in.readString();
        serviceEmail = in.readString();
        expectedDelDate = in.readString();
        expectedDelTime = in.readString();
        deliveryPersonContactNo = in.readString();
        deliveryPersonEmail = in.readString();
        deliveryPersonName = in.readString();
        userName = in.readString();
        userAddress = in.readString();
        userContactNo = in.readString();
        orderAmount = in.readString();

        signatureOfReceiver = in.readString();
        acceptedDate = in.readString();
        acceptedTime = in.readString();
        preparingDate = in.readString();
        preparingTime = in.readString();
        outForDeliveryDate = in.readString();
        outForDeliveryTime = in.readString();
        deliveredDate = in.readString();
        deliveredTime = in.readString();

        orderType = in.readString();
        deliveryDay = in.readString();
        deliveryStartTime = in.readString();
        deliveryEndTime = in.readString();
        orderNo = in.readString();
        deliveryCharges = in.readString();
        deliveryOption = in.readString();
        cancelReason = in.readString();
        billPath = in.readString();
        couponId = in.readString();
        // Must stay an int read at this exact position to mirror the writer.
        couponAmount = in.readInt();
        profileId = in.readString();
        orderRemark = in.readString();
        inAppOrderId = in.readString();
        inAppResponse = in.readString();
        systemOrderDate = in.readLong();
        subscriptionType = in.readString();
        playerId = in.readString();

    }
}
