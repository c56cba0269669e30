package com.telnovo.mycommunityapp.review;

/**
 * A user's rating and comment on a menu item, stored in the RTDB "PRODUCT_RATING_TEST" node (one
 * record per user and product, written by ReviewRepository).
 */
public class Review {

    private String serviceId;
    private String productId;
    private String userName;
    private String reviewDate;
    private String comment;
    private String status;
    private float rating;
    private int reviewCount;

    public Review() {
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getReviewDate() {
        return reviewDate;
    }

    public void setReviewDate(String reviewDate) {
        this.reviewDate = reviewDate;
    }

    // The copy in more.ClientServiceMenuListAdapter sets the review date under this name.
    public void setDate(String date) {
        this.reviewDate = date;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    /**
     * The reviewed product; the record key is the user id followed by it.
     */
    public String getTargetId() {
        return productId;
    }

    public String getReviewKey() {
        return productId;
    }
}
