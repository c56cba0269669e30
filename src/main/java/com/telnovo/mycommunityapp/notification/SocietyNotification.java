/*
 * Plain data holder that Firebase Realtime Database maps to and from one record: each
 * getter/setter pair matches a child of the same name, and every child is stored as a string.
 * Children in a record with no matching property are skipped on reading because of the ignore
 * annotation.
 */
package com.telnovo.mycommunityapp.notification;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * Society notification of the "SOCIETY_NOTIFICATIONS_TEST" node (key = push key, queried on
 * "societyId"), written by AddNotificationActivity through NotificationSaver and shown by the
 * society notification tab.
 */
@IgnoreExtraProperties
@Keep
public class SocietyNotification {

    /**
     * Holds the same push key that names the record, so a loaded object carries its own key.
     */
    private String id;
    private String name;
    /**
     * The society query compares this value for an exact match, so a record whose value differs
     * from the society's id in any way never appears in that society's list.
     */
    private String societyId;
    private String description;
    /**
     * Date and time are separate strings; this class does no parsing, so their format is whatever
     * the writer puts in.
     */
    private String date;
    private String time;
    private String email;
    private String status;
    private String imageName;
    private String imageUrl;

    /**
     * Firebase needs a public no-argument constructor to build instances when reading records.
     */
    public SocietyNotification() {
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

    public String getSocietyId() {
        return societyId;
    }

    public void setSocietyId(String societyId) {
        this.societyId = societyId;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
