/*
 * Firebase data holder for one coupon record. The bean getters and setters name the stored
 * properties, and any other properties in a record are skipped when it is read.
 */
package com.telnovo.mycommunityapp.coupon;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * Scratch-card coupon of COUPON_MASTER_TEST, written by CouponRepository.saveCoupon and listed by
 * uid in ScratchActivity. status "A" is unused, "U" used at checkout.
 */
@IgnoreExtraProperties
public class CouponModel {
    /**
     * Firebase uid of the owner. CouponRepository.useCoupon queries coupons by this field, so it
     * must equal the signed-in user's uid.
     */
    private String uid;
    private String couponCode;
    /**
     * Stored as an int; a record without this property reads back as 0.
     */
    private int couponAmount;
    /**
     * Compared case-insensitively with "A" when coupons are marked used.
     */
    private String status;
    private String createdBy;
    private String createdDate;
    private String createdTime;
    private String customerEmail;

    /**
     * No-argument constructor that the Firebase mapper needs to build instances from records.
     */
    public CouponModel() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public int getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(int couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }
}
