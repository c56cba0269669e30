package com.telnovo.mycommunityapp.bcard;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * Business-card image of a service, kept under the "CARD_TEST" node and queried on "serviceId".
 */
@IgnoreExtraProperties
@Keep
public class BusinessCard {

    private String serviceId;
    private String imageUrl;

    /**
     * Firebase needs a public no-argument constructor to build instances when reading records.
     */
    public BusinessCard() {
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
