/*
 * Plain data holder that Firebase Realtime Database maps to and from a user record by reflection,
 * through a no-argument constructor and a getter/setter pair per field. Every field is a String,
 * so roles, status and dates arrive as text exactly as stored, and any field absent from the
 * record stays null. @IgnoreExtraProperties lets records carrying keys not listed here load
 * without warnings. @Keep stops code shrinking from removing or renaming the members the mapping
 * relies on. toString prints a chosen subset for logging.
 */
package com.telnovo.mycommunityapp.login;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * A signed-in user's record in RTDB "USER_MASTER", keyed by the e-mail without dots. Used by the
 * community sign-up/sign-in screens and by the Saathi (marriage profile) screens alike.
 */
@IgnoreExtraProperties
@Keep
public class LoginUserModel {
    private String name;
    private String email;
    private String mobile;
    private String gender;
    private String building;
    private String flatNo;
    /**
     * The OTP sign-in copies communityAdminRole to preferences under its own name and adminRole
     * under the key "admin".
     */
    private String communityAdminRole;
    private String communitySuperAdminRole;
    private String adminRole;
    private String societyAccess;
    private String status;
    private String society;
    private String societyAdmin;
    private String tenantMapping;
    private String createdDate;
    private String addressLine1;
    private String addressLine2;
    private String city;
    private String state;
    private String country;
    private String language;
    private String deviceID;
    /**
     * Push-notification id. The OTP sign-in fills it from OneSignal and saves the user again when
     * the stored record lacks it.
     */
    private String playerId;
    private String userProfileImg;
    /**
     * countryCode and dialingCode are each copied to preferences at sign-in under their own names.
     */
    private String countryCode;
    private String dialingCode;

    /**
     * Required by the database mapping, which creates the object empty and then fills it through
     * the setters.
     */
    public LoginUserModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Property names in the database must match these accessor names. For example, the key
     * "flatNo" is read through setFlatNo.
     */
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getFlatNo() {
        return flatNo;
    }

    public void setFlatNo(String flatNo) {
        this.flatNo = flatNo;
    }

    public String getCommunityAdminRole() {
        return communityAdminRole;
    }

    public void setCommunityAdminRole(String communityAdminRole) {
        this.communityAdminRole = communityAdminRole;
    }

    public String getCommunitySuperAdminRole() {
        return communitySuperAdminRole;
    }

    public void setCommunitySuperAdminRole(String communitySuperAdminRole) {
        this.communitySuperAdminRole = communitySuperAdminRole;
    }

    public String getAdminRole() {
        return adminRole;
    }

    public void setAdminRole(String adminRole) {
        this.adminRole = adminRole;
    }

    public String getSocietyAccess() {
        return societyAccess;
    }

    public void setSocietyAccess(String societyAccess) {
        this.societyAccess = societyAccess;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSociety() {
        return society;
    }

    public void setSociety(String society) {
        this.society = society;
    }

    public String getSocietyAdmin() {
        return societyAdmin;
    }

    public void setSocietyAdmin(String societyAdmin) {
        this.societyAdmin = societyAdmin;
    }

    public String getTenantMapping() {
        return tenantMapping;
    }

    public void setTenantMapping(String tenantMapping) {
        this.tenantMapping = tenantMapping;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getUserProfileImg() {
        return userProfileImg;
    }

    public void setUserProfileImg(String userProfileImg) {
        this.userProfileImg = userProfileImg;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getDialingCode() {
        return dialingCode;
    }

    public void setDialingCode(String dialingCode) {
        this.dialingCode = dialingCode;
    }

    /**
     * Only name, email, mobile, adminRole, status, city, language and playerId appear; every other
     * field is left out of the text.
     */
    @Override
    public String toString() {
        return "LoginUserModel{name='" + name + "', email='" + email + "', mobile='" + mobile
                + "', adminRole='" + adminRole + "', status='" + status + "', city='" + city
                + "', language='" + language + "', playerId='" + playerId + "'}";
    }
}
