/*
 * Holds one member's profile as string fields plus a long update stamp, so the same object can be
 * filled by Firebase Realtime Database or Jackson mapping and passed between Android components as
 * a Parcelable. Mappers set values through the public fields or the getter/setter pairs, and the
 * no-argument constructor lets them create an empty instance first. Parceling goes through
 * writeToParcel and the Parcel constructor, which walk the fields in one fixed order, so the two
 * lists must stay in step. Equality is by object identity, not by field contents.
 */
package com.telnovo.mycommunityapp.registration;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.firebase.database.IgnoreExtraProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@IgnoreExtraProperties
@Keep
public class MemberProfileModel implements Parcelable {

    /**
     * Every field except lastUpdateDate is a String that stays null until set; values such as age,
     * pin code or membership fee are kept as text with no format check.
     */
    public String memberId;
    public String memberName ;
    public String age;
    public String address;
    public String city;
    public String email;
    public String pinCode;
    public String imageId;
    public String mobile;
    public String facebookId;
    public String status;

    /**
     * Unlike the other fields this one is private, so outside code and the mappers reach it
     * through getPlayerId and setPlayerId.
     */
    private String playerId;

    public String photoEnable;
    public String chatEnable;
    public String callEnable;

    public String membershipType;
    public String memberBloodGroup;
    public String memberIDProof;
    public String membershipFee;


    /**
     * Empty constructor needed by Firebase and Jackson, which create the object first and then
     * fill its fields.
     */
    public MemberProfileModel() {
    }

    public String getAddress() {
        return address;
    }

    public String getAge() {
        return age;
    }

    public String getCallEnable() {
        return callEnable;
    }

    public String getChatEnable() {
        return chatEnable;
    }

    public String getCity() {
        return city;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getImageId() {
        return imageId;
    }

    public String getLocation() {
        return location;
    }

    public String getMemberBloodGroup() {
        return memberBloodGroup;
    }

    public String getMemberIDProof() {
        return memberIDProof;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhotoEnable() {
        return photoEnable;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getSex() {
        return sex;
    }

    public String getStatus() {
        return status;
    }

    public String getWhatsAppNo() {
        return whatsAppNo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCallEnable(String callEnable) {
        this.callEnable = callEnable;
    }

    public void setChatEnable(String chatEnable) {
        this.chatEnable = chatEnable;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMemberBloodGroup(String memberBloodGroup) {
        this.memberBloodGroup = memberBloodGroup;
    }

    public void setMemberIDProof(String memberIDProof) {
        this.memberIDProof = memberIDProof;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPhotoEnable(String photoEnable) {
        this.photoEnable = photoEnable;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWhatsAppNo(String whatsAppNo) {
        this.whatsAppNo = whatsAppNo;
    }

    /**
     * These fields sit after the accessors but are mapped and parceled like the rest; their
     * position in the source has no effect on the Parcel layout, which writeToParcel alone fixes.
     */
    public String sex;
    public String whatsAppNo;
    public String createdDate;


    public long getLastUpdateDate() {
        return lastUpdateDate;
    }

    public String createdTime;
    public String location;
    public String createdBy;

    public void setLastUpdateDate(long lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    /**
     * Being a long, it is 0 rather than null when never set, and it is parceled with
     * writeLong/readLong.
     */
    public long lastUpdateDate;

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getMembershipFee() {
        return membershipFee;
    }

    public String getMembershipType() {
        return membershipType;
    }

    public void setMembershipFee(String membershipFee) {
        this.membershipFee = membershipFee;
    }

    public void setMembershipType(String membershipType) {
        this.membershipType = membershipType;
    }
    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }



    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them; a
     * Parcel carries no field names, so one read out of order shifts every later field, e.g.
     * swapping the city and location reads here would put the city text into location.
     */
    public MemberProfileModel(Parcel in) {
        memberId = in.readString();
        memberName = in.readString();
        age = in.readString();
        sex = in.readString();
        facebookId= in.readString();
        email = in.readString();
        mobile = in.readString();
        whatsAppNo = in.readString();
        address = in.readString();
        imageId = in.readString();
        status = in.readString();
        pinCode = in.readString();
        createdBy= in.readString();
        // Reads status a second time to consume the second status slot that writeToParcel writes;
        // both reads land in the same field, so the later value is the one kept.
        status = in.readString();
        createdDate = in.readString();
        createdTime = in.readString();
        city = in.readString();
        location = in.readString();
        photoEnable = in.readString();
        callEnable = in.readString();
        chatEnable = in.readString();
        // The 22nd slot holds a long and must be read with readLong to match writeLong, or all
        // following fields come out misaligned.
        lastUpdateDate = in.readLong();
        membershipType = in.readString();
        memberBloodGroup = in.readString();
        memberIDProof = in.readString();
        membershipFee = in.readString();
        playerId = in.readString();
    }

    /**
     * Android looks up this public static CREATOR to unparcel instances, e.g. from Intent extras,
     * so its name and modifiers must stay as they are.
     */
    public static final Creator CREATOR = new Creator() {

        @Override
        public MemberProfileModel createFromParcel(Parcel in) {
            return new MemberProfileModel(in);
        }

        @Override
        public MemberProfileModel[] newArray(int size) {
            // Returns an array of the requested size with every entry null.
            return new MemberProfileModel[size];
        }
    };



    /**
     * 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 27 values, 26 strings and one long, with status in both slot 11 and slot 14; a new
     * field must be added here and at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(memberId);
        dest.writeString(memberName);
        dest.writeString(age);
        dest.writeString(sex);
        dest.writeString(facebookId);
        dest.writeString(email);
        dest.writeString(mobile);
        dest.writeString(whatsAppNo);
        dest.writeString(address);
        dest.writeString(imageId);
        dest.writeString(status);
        dest.writeString(pinCode);
        dest.writeString(createdBy);
        dest.writeString(status);
        dest.writeString(createdDate);
        dest.writeString(createdTime);
        dest.writeString(city);
        dest.writeString(location);
        dest.writeString(photoEnable);
        dest.writeString(callEnable);
        dest.writeString(chatEnable);
        dest.writeLong(lastUpdateDate);
        dest.writeString(membershipType);
        dest.writeString(memberBloodGroup);
        dest.writeString(memberIDProof);
        dest.writeString(membershipFee);
        dest.writeString(playerId);
    }

    /**
     * Builds one line naming each field with its value; strings are quoted, lastUpdateDate is not,
     * and unset fields print as null.
     */
    @Override
    public String toString() {
        return "MemberProfileModel{" +
                "memberId='" + memberId + '\'' +
                ", memberName='" + memberName + '\'' +
                ", age='" + age + '\'' +
                ", sex='" + sex + '\'' +
                ", email='" + email + '\'' +
                ", mobile='" + mobile + '\'' +
                ", whatsAppNo='" + whatsAppNo + '\'' +
                ", address='" + address + '\'' +
                ", imageId='" + imageId + '\'' +
                ", status='" + status + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", createdTime='" + createdTime + '\'' +
                ", city='" + city + '\'' +
                ", location='" + location + '\'' +
                ", pinCode='" + pinCode + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", facebookId='" + facebookId + '\'' +
                ", photoEnable='" + photoEnable + '\'' +
                ", callEnable='" + callEnable + '\'' +
                ", chatEnable='" + chatEnable + '\'' +
                ", lastUpdateDate=" + lastUpdateDate +
                ", membershipType='" + membershipType + '\'' +
                ", memberBloodGroup='" + memberBloodGroup + '\'' +
                ", memberIDProof='" + memberIDProof + '\'' +
                ", membershipFee='" + membershipFee + '\'' +
                ", playerId='" + playerId + '\'' +
                '}';
    }

    /**
     * Delegates to Object, so two profiles with identical field values are still unequal unless
     * they are the same instance.
     */
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    /**
     * Identity-based like equals, so a profile used as a map key or set element matches only the
     * same object.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
