/*
 * Plain data holder for one society contact with eleven string fields. Each field can be written
 * through two setters, a one-letter method and a bean setSomething, and both assign the same
 * field. Firebase maps records through the bean getters and setters. The one-letter methods have
 * no get or set prefix, so the database mapping does not treat them as properties. @Keep keeps the
 * members when the app is shrunk, so the mapper can still find them by reflection.
 */
package com.telnovo.mycommunityapp.contact;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * Society contact of the "SOCIETY_CONTACT_TEST" node (key = push key, queried on "societyId").
 * AddContactActivity and ContactRepository fill it through the one-letter setters, the society
 * contact list reads it through the bean getters; both name the same properties.
 */
@IgnoreExtraProperties
@Keep
public class ContactModel {

    /**
     * Push key of the record; getId and the no-argument a() return this same value.
     */
    private String id;
    private String name;
    private String mobileNumber;
    private String createdBy;
    private String createdDate;
    private String imageUrl;
    private String description;
    private String slogan;
    /**
     * Must be set for the contact to show up in its society's list, because the list query matches
     * on this field.
     */
    private String societyId;
    private String status;
    private String whatsApp;

    /**
     * Firebase needs a public no-argument constructor to build instances when reading records.
     */
    public ContactModel() {
    }

    /** Key the contact is stored under. */
    public String a() {
        return id;
    }

    /**
     * The methods a(String) to k(String) each set one field, in field order from id to whatsApp. A
     * later call through either setter family overwrites an earlier one.
     */
    public void a(String id) {
        this.id = id;
    }

    public void b(String name) {
        this.name = name;
    }

    public void c(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void d(String createdBy) {
        this.createdBy = createdBy;
    }

    public void e(String createdDate) {
        this.createdDate = createdDate;
    }

    public void f(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void g(String description) {
        this.description = description;
    }

    /** The service the contact offers, shown as the slogan line. */
    public void h(String slogan) {
        this.slogan = slogan;
    }

    public void i(String societyId) {
        this.societyId = societyId;
    }

    public void j(String status) {
        this.status = status;
    }

    public void k(String whatsApp) {
        this.whatsApp = whatsApp;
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

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getSocietyId() {
        return societyId;
    }

    public void setSocietyId(String societyId) {
        this.societyId = societyId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWhatsApp() {
        return whatsApp;
    }

    public void setWhatsApp(String whatsApp) {
        this.whatsApp = whatsApp;
    }
}
