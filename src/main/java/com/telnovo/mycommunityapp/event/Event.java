/*
 * Firebase data holder for one society event. AddEventActivity writes it to both stores, and the
 * event lists and row views read it back.
 */
package com.telnovo.mycommunityapp.event;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * Society event, kept under the Realtime Database node "SOCIETY_EVENT" (queried on "societyId")
 * and in the Firestore collection "SOCIETY_EVENT" (status "A", newest lastUpdateDate first), both
 * keyed by id.
 */
@IgnoreExtraProperties
@Keep
public class Event {

    /**
     * Realtime Database push key, reused as the Firestore document id so both copies share one
     * key.
     */
    private String id;
    private String name;
    private String status;
    /**
     * Free text from the form. The date picker fills it as day-month-year, with a two-digit day
     * and month.
     */
    private String eventDate;
    private String description;
    /**
     * Download URL of the uploaded picture, or null when the event was saved without one.
     */
    private String imageId;
    private String societyId;
    private String whatsAppGroupLink;
    private String mobile;
    /**
     * Milliseconds value set just before each save from the activity's current-time helper.
     */
    private long lastUpdateDate;

    /**
     * Firebase needs a public no-argument constructor to build instances when reading records.
     */
    public Event() {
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getSocietyId() {
        return societyId;
    }

    public void setSocietyId(String societyId) {
        this.societyId = societyId;
    }

    public String getWhatsAppGroupLink() {
        return whatsAppGroupLink;
    }

    public void setWhatsAppGroupLink(String whatsAppGroupLink) {
        this.whatsAppGroupLink = whatsAppGroupLink;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public long getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(long lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }
}
