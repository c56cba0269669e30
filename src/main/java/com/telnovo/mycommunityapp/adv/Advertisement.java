/*
 * Plain data holder that the Firebase Realtime Database fills and writes through its getter and
 * setter pairs, each pair naming one key of a record, so renaming a pair changes or loses that
 * key. @IgnoreExtraProperties lets records carry keys with no matching property, and @Keep stops
 * code shrinking from stripping or renaming the class, which the reflective mapping needs.
 */
package com.telnovo.mycommunityapp.adv;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * Advert / news highlight record of the "ADVERTISEMENT" node (also read from
 * "ADVERTISEMENT_ADMIN_TEST"), written by AnnouncementActivity and shown in the advert sliders.
 */
@IgnoreExtraProperties
@Keep
public class Advertisement {

    private String id;
    private String name;
    private String description;
    private String date;
    private String userId;
    private String status;
    private String imageUrl;
    /**
     * A record with no sortValue key leaves this at 0, since it is a primitive float.
     */
    private float sortValue;

    /**
     * Firebase needs a public no-argument constructor to build instances when reading records.
     */
    public Advertisement() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public float getSortValue() {
        return sortValue;
    }

    public void setSortValue(float sortValue) {
        this.sortValue = sortValue;
    }
}
