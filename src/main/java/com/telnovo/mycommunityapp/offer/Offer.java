/*
 * Plain data holder for one offer record, mapped by Firebase Realtime Database through its
 * getter/setter pairs, one child per property with every value a string. It links three other
 * records by id: the seller (sellerId), the service (serviceId) and the society (societyId). The
 * matching names are copied beside the ids so a list can show them without further reads.
 */
package com.telnovo.mycommunityapp.offer;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * Offer of a service for one society, stored in SERVICE_OFFER_TEST under its offerId (the
 * society id followed by the date, set by AddOfferActivity).
 */
@IgnoreExtraProperties
public class Offer {
    /**
     * Holds the record's key as a value too, so an offer read back knows where it is stored.
     */
    private String offerId;
    private String name;
    private String description;
    private String sellerId;
    /**
     * sellerName is copied text, so it does not follow later changes to the seller's own record.
     */
    private String sellerName;
    private String category;
    private String serviceName;
    private String serviceId;
    /**
     * Stored as a string, so comparing two values compares text, not dates.
     */
    private String createdDate;
    private String userId;
    private String status;
    private String societyId;
    private String societyName;
    private String imageUrl;
    /**
     * A link string that this class neither checks nor fetches.
     */
    private String pdfUrl;

    /**
     * Firebase builds an Offer through this empty constructor and then calls the setters, so it
     * must stay public and without arguments.
     */
    public Offer() {
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }
}
