/*
 * Holds one user's registration profile as a flat set of mostly String properties that travel
 * three ways. Firebase Realtime Database and Jackson map it through its public no-argument
 * constructor and its getter/setter pairs. Android's Parcel mechanism moves it between components
 * through writeToParcel, CREATOR and the Parcel constructor. The accessors only return or assign
 * fields, with no checks, so any string, including null, is stored as given. The Parcel writer and
 * reader must keep one shared order of values, and equality stays identity-based.
 */
package com.telnovo.mycommunityapp.saathi.profile;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.google.firebase.database.IgnoreExtraProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@IgnoreExtraProperties
@Keep
public class UserRegistrationModel implements Parcelable {
    /**
     * profileId, uid, pinCode and createdBy are public fields that also have same-named getters
     * and setters. Assigning them directly skips the setters, but since the setters only assign,
     * both routes give the same result.
     */
    public String profileId;
    public String uid;
    /**
     * The remaining fields are private and, outside this class, reached only through the
     * accessors. Every one except lastUpdateDate and smsPaymentAmount is a String, so values such
     * as age, heights, amounts and dates are kept as text, and any parsing is left to callers.
     */
    private String profileName;
    private String profileFor;
    private String age;
    private String sex;
    private String basicInformation;
    private String facebookId;
    private String email;
    private String mobile;
    private String whatsAppNo;
    private String address;
    private String imageId;
    private String status;
    public String pinCode;
    public String createdBy;
    /**
     * createdDate and createdTime are separate Strings while lastUpdateDate is a long, so these
     * timestamps do not share a format and cannot be compared without conversion by the caller.
     */
    private String createdDate;
    private String createdTime;
    private String city;
    private String location;
    /**
     * The four activation values are Strings, unlike the int smsPaymentAmount, so a month count or
     * amount stored here is neither checked nor converted; an empty or non-numeric value
     * round-trips unchanged.
     */
    private String activationNoOfMonths;
    private String activationAmount;
    private String activationStartDate;
    private String activationEndDate;
    /**
     * The biaData, kundali, education, workProfile, family, profileIds and other groups each
     * repeat a Subject, Text, Img, Doc and Pdf (PDF for biaData) set of Strings, with education
     * and workProfile adding extra fields. The Parcel order follows the same grouping.
     */
    private String biaDataSubject;
    private String biaDataText;
    private String biaDataImg;
    private String biaDataDoc;
    private String biaDataPDF;
    private String kundaliSubject;
    private String kundaliText;
    private String kundaliImg;
    private String kundaliPdf;
    private String kundaliDoc;
    private String educationSubject;
    private String educationFor;
    private String educationText;
    private String educationImg;
    private String educationPdf;
    private String educationDoc;
    private String workProfileSubject;
    private String workProfileCompanyName;
    private String workProfile;
    private String workProfileText;
    private String workProfileImg;
    private String workProfilePdf;
    private String workProfileDoc;
    private String familySubject;
    private String familyText;
    private String familyImg;
    private String familyPdf;
    private String familyDoc;
    private String profileIdsSubject;
    private String profileIdsText;
    private String profileIdsImg;
    private String profileIdsPdf;
    private String profileIdsDoc;
    private String otherSubject;
    private String otherText;
    private String otherImg;
    private String otherPdf;
    private String otherDoc;
    /**
     * These three flags are Strings with no default, so they read as null until they are assigned
     * or loaded.
     */
    private String photoEnable;
    private String callEnable;
    private String chatEnable;
    /**
     * lastUpdateDate is the only long field. As a primitive it reads 0 when it was never set or
     * when a loaded record lacks it, and its Parcel slot must be read with readLong rather than
     * readString.
     */
    private long lastUpdateDate;
    /**
     * Height is split into two Strings, feet and inches, with no check that either is numeric or
     * that inches stay below 12.
     */
    private String heightFeet;
    private String heightInch;
    private String zodiacSigns;
    private String playerId;
    private String profileImg;
    private String videoPath;
    private String videoImagePath;
    /**
     * These four fields have initial values that hold after the no-argument constructor. A mapper
     * that finds no key for one of them leaves its initial value in place, but the Parcel
     * constructor overwrites all four with whatever was written, including null.
     */
    private String smsVerification = "N";
    private int smsPaymentAmount = 0;
    private String maritalStatus = "Never Married";
    private String welcomeMessageSent = "N";

    /**
     * Firebase and Jackson both need this constructor: they create the object empty, then fill it
     * through setters. Every field without an initializer starts as null, and lastUpdateDate
     * starts at 0.
     */
    public UserRegistrationModel() {
    }


    /**
     * Delegates to Object, so equality is identity. Two instances whose fields all match still
     * compare unequal, and any set or map keyed by this class matches only the very same instance.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    /**
     * The accessors are ordered by name rather than by field order, and each one only returns or
     * assigns its field. Firebase and Jackson derive the property names from these get/set names,
     * so renaming a method changes the key the value is stored and loaded under.
     */
    public String getActivationAmount() {
        return activationAmount;
    }

    public String getActivationEndDate() {
        return activationEndDate;
    }

    public String getActivationNoOfMonths() {
        return activationNoOfMonths;
    }

    public String getActivationStartDate() {
        return activationStartDate;
    }

    public String getAddress() {
        return address;
    }

    public String getAge() {
        return age;
    }

    public String getBasicInformation() {
        return basicInformation;
    }

    public String getBiaDataDoc() {
        return biaDataDoc;
    }

    public String getBiaDataImg() {
        return biaDataImg;
    }

    public String getBiaDataPDF() {
        return biaDataPDF;
    }

    public String getBiaDataSubject() {
        return biaDataSubject;
    }

    public String getBiaDataText() {
        return biaDataText;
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

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getEducationDoc() {
        return educationDoc;
    }

    public String getEducationFor() {
        return educationFor;
    }

    public String getEducationImg() {
        return educationImg;
    }

    public String getEducationPdf() {
        return educationPdf;
    }

    public String getEducationSubject() {
        return educationSubject;
    }

    public String getEducationText() {
        return educationText;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getFamilyDoc() {
        return familyDoc;
    }

    public String getFamilyImg() {
        return familyImg;
    }

    public String getFamilyPdf() {
        return familyPdf;
    }

    public String getFamilySubject() {
        return familySubject;
    }

    public String getFamilyText() {
        return familyText;
    }

    public String getHeightFeet() {
        return heightFeet;
    }

    public String getHeightInch() {
        return heightInch;
    }

    public String getImageId() {
        return imageId;
    }

    public String getKundaliDoc() {
        return kundaliDoc;
    }

    public String getKundaliImg() {
        return kundaliImg;
    }

    public String getKundaliPdf() {
        return kundaliPdf;
    }

    public String getKundaliSubject() {
        return kundaliSubject;
    }

    public String getKundaliText() {
        return kundaliText;
    }

    /**
     * Returns 0 when the value was never set, since a long cannot be null; callers cannot tell
     * that apart from a stored 0.
     */
    public long getLastUpdateDate() {
        return lastUpdateDate;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Returns the initializer's value unless a setter, a mapper or the Parcel constructor replaced
     * it. After unparcelling, it is whatever the sender held, which can be null.
     */
    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOtherDoc() {
        return otherDoc;
    }

    public String getOtherImg() {
        return otherImg;
    }

    public String getOtherPdf() {
        return otherPdf;
    }

    public String getOtherSubject() {
        return otherSubject;
    }

    public String getOtherText() {
        return otherText;
    }

    public String getPhotoEnable() {
        return photoEnable;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getProfileFor() {
        return profileFor;
    }

    /**
     * Reads the same public field that callers may also assign directly.
     */
    public String getProfileId() {
        return profileId;
    }

    public String getProfileIdsDoc() {
        return profileIdsDoc;
    }

    public String getProfileIdsImg() {
        return profileIdsImg;
    }

    public String getProfileIdsPdf() {
        return profileIdsPdf;
    }

    public String getProfileIdsSubject() {
        return profileIdsSubject;
    }

    public String getProfileIdsText() {
        return profileIdsText;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public String getProfileName() {
        return profileName;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Returns 0 by default. Unlike the String activationAmount, this amount is an int, so the
     * Parcel carries it with writeInt and readInt.
     */
    public int getSmsPaymentAmount() {
        return smsPaymentAmount;
    }

    /**
     * Starts as the initializer's value; the class never interprets it, so any string set later is
     * returned unchanged.
     */
    public String getSmsVerification() {
        return smsVerification;
    }

    public String getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public String getVideoImagePath() {
        return videoImagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getWelcomeMessageSent() {
        return welcomeMessageSent;
    }

    public String getWhatsAppNo() {
        return whatsAppNo;
    }

    public String getWorkProfile() {
        return workProfile;
    }

    public String getWorkProfileCompanyName() {
        return workProfileCompanyName;
    }

    public String getWorkProfileDoc() {
        return workProfileDoc;
    }

    public String getWorkProfileImg() {
        return workProfileImg;
    }

    public String getWorkProfilePdf() {
        return workProfilePdf;
    }

    public String getWorkProfileSubject() {
        return workProfileSubject;
    }

    public String getWorkProfileText() {
        return workProfileText;
    }

    public String getZodiacSigns() {
        return zodiacSigns;
    }

    /**
     * Object's identity hash, which stays consistent with equals above; overriding one of the pair
     * without the other would break hash-based collections.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * The setters assign without validation or trimming, so null or empty strings are stored as
     * given. No setter touches lastUpdateDate, so callers that rely on it must set it themselves
     * when other fields change.
     */
    public void setActivationAmount(String activationAmount) {
        this.activationAmount = activationAmount;
    }

    public void setActivationEndDate(String activationEndDate) {
        this.activationEndDate = activationEndDate;
    }

    public void setActivationNoOfMonths(String activationNoOfMonths) {
        this.activationNoOfMonths = activationNoOfMonths;
    }

    public void setActivationStartDate(String activationStartDate) {
        this.activationStartDate = activationStartDate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBasicInformation(String basicInformation) {
        this.basicInformation = basicInformation;
    }

    public void setBiaDataDoc(String biaDataDoc) {
        this.biaDataDoc = biaDataDoc;
    }

    public void setBiaDataImg(String biaDataImg) {
        this.biaDataImg = biaDataImg;
    }

    public void setBiaDataPDF(String biaDataPDF) {
        this.biaDataPDF = biaDataPDF;
    }

    public void setBiaDataSubject(String biaDataSubject) {
        this.biaDataSubject = biaDataSubject;
    }

    public void setBiaDataText(String biaDataText) {
        this.biaDataText = biaDataText;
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

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setEducationDoc(String educationDoc) {
        this.educationDoc = educationDoc;
    }

    public void setEducationFor(String educationFor) {
        this.educationFor = educationFor;
    }

    public void setEducationImg(String educationImg) {
        this.educationImg = educationImg;
    }

    public void setEducationPdf(String educationPdf) {
        this.educationPdf = educationPdf;
    }

    public void setEducationSubject(String educationSubject) {
        this.educationSubject = educationSubject;
    }

    public void setEducationText(String educationText) {
        this.educationText = educationText;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setFamilyDoc(String familyDoc) {
        this.familyDoc = familyDoc;
    }

    public void setFamilyImg(String familyImg) {
        this.familyImg = familyImg;
    }

    public void setFamilyPdf(String familyPdf) {
        this.familyPdf = familyPdf;
    }

    public void setFamilySubject(String familySubject) {
        this.familySubject = familySubject;
    }

    public void setFamilyText(String familyText) {
        this.familyText = familyText;
    }

    public void setHeightFeet(String heightFeet) {
        this.heightFeet = heightFeet;
    }

    public void setHeightInch(String heightInch) {
        this.heightInch = heightInch;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setKundaliDoc(String kundaliDoc) {
        this.kundaliDoc = kundaliDoc;
    }

    public void setKundaliImg(String kundaliImg) {
        this.kundaliImg = kundaliImg;
    }

    public void setKundaliPdf(String kundaliPdf) {
        this.kundaliPdf = kundaliPdf;
    }

    public void setKundaliSubject(String kundaliSubject) {
        this.kundaliSubject = kundaliSubject;
    }

    public void setKundaliText(String kundaliText) {
        this.kundaliText = kundaliText;
    }

    /**
     * Takes the raw long as it is; there is no range check, so 0 or a negative value is kept.
     */
    public void setLastUpdateDate(long lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Passing null replaces the default, and getMaritalStatus then returns null rather than
     * falling back to it.
     */
    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOtherDoc(String otherDoc) {
        this.otherDoc = otherDoc;
    }

    public void setOtherImg(String otherImg) {
        this.otherImg = otherImg;
    }

    public void setOtherPdf(String otherPdf) {
        this.otherPdf = otherPdf;
    }

    public void setOtherSubject(String otherSubject) {
        this.otherSubject = otherSubject;
    }

    public void setOtherText(String otherText) {
        this.otherText = otherText;
    }

    public void setPhotoEnable(String photoEnable) {
        this.photoEnable = photoEnable;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setProfileFor(String profileFor) {
        this.profileFor = profileFor;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setProfileIdsDoc(String profileIdsDoc) {
        this.profileIdsDoc = profileIdsDoc;
    }

    public void setProfileIdsImg(String profileIdsImg) {
        this.profileIdsImg = profileIdsImg;
    }

    public void setProfileIdsPdf(String profileIdsPdf) {
        this.profileIdsPdf = profileIdsPdf;
    }

    public void setProfileIdsSubject(String profileIdsSubject) {
        this.profileIdsSubject = profileIdsSubject;
    }

    public void setProfileIdsText(String profileIdsText) {
        this.profileIdsText = profileIdsText;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Any int is accepted, including a negative one, and nothing ties it to activationAmount.
     */
    public void setSmsPaymentAmount(int smsPaymentAmount) {
        this.smsPaymentAmount = smsPaymentAmount;
    }

    public void setSmsVerification(String smsVerification) {
        this.smsVerification = smsVerification;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVideoImagePath(String videoImagePath) {
        this.videoImagePath = videoImagePath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setWelcomeMessageSent(String welcomeMessageSent) {
        this.welcomeMessageSent = welcomeMessageSent;
    }

    public void setWhatsAppNo(String whatsAppNo) {
        this.whatsAppNo = whatsAppNo;
    }

    public void setWorkProfile(String workProfile) {
        this.workProfile = workProfile;
    }

    public void setWorkProfileCompanyName(String workProfileCompanyName) {
        this.workProfileCompanyName = workProfileCompanyName;
    }

    public void setWorkProfileDoc(String workProfileDoc) {
        this.workProfileDoc = workProfileDoc;
    }

    public void setWorkProfileImg(String workProfileImg) {
        this.workProfileImg = workProfileImg;
    }

    public void setWorkProfilePdf(String workProfilePdf) {
        this.workProfilePdf = workProfilePdf;
    }

    public void setWorkProfileSubject(String workProfileSubject) {
        this.workProfileSubject = workProfileSubject;
    }

    public void setWorkProfileText(String workProfileText) {
        this.workProfileText = workProfileText;
    }

    public void setZodiacSigns(String zodiacSigns) {
        this.zodiacSigns = zodiacSigns;
    }

    /**
     * Builds one line of name=value pairs covering most fields. It leaves out educationFor,
     * workProfileCompanyName, workProfile, videoPath, videoImagePath and welcomeMessageSent, so
     * those never appear in the output. Because it includes email, mobile, address and facebookId,
     * the text carries contact details wherever it is printed.
     */
    @Override
    public String toString() {
        // lastUpdateDate and smsPaymentAmount are appended without quotes. A null String field
        // prints as 'null' inside quotes, so it cannot be told apart from a field holding the
        // literal text null.
        return "UserRegistrationModel{" +
                "profileId='" + profileId + '\'' +
                ", uid='" + uid + '\'' +
                ", profileName='" + profileName + '\'' +
                ", profileFor='" + profileFor + '\'' +
                ", age='" + age + '\'' +
                ", sex='" + sex + '\'' +
                ", basicInformation='" + basicInformation + '\'' +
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
                ", activationAmount='" + activationAmount + '\'' +
                ", activationNoOfMonths='" + activationNoOfMonths + '\'' +
                ", activationStartDate='" + activationStartDate + '\'' +
                ", activationEndDate='" + activationEndDate + '\'' +
                ", biaDataSubject='" + biaDataSubject + '\'' +
                ", biaDataText='" + biaDataText + '\'' +
                ", biaDataImg='" + biaDataImg + '\'' +
                ", biaDataDoc='" + biaDataDoc + '\'' +
                ", biaDataPDF='" + biaDataPDF + '\'' +
                ", kundaliSubject='" + kundaliSubject + '\'' +
                ", kundaliText='" + kundaliText + '\'' +
                ", kundaliImg='" + kundaliImg + '\'' +
                ", kundaliPdf='" + kundaliPdf + '\'' +
                ", kundaliDoc='" + kundaliDoc + '\'' +
                ", educationSubject='" + educationSubject + '\'' +
                ", educationText='" + educationText + '\'' +
                ", educationImg='" + educationImg + '\'' +
                ", educationPdf='" + educationPdf + '\'' +
                ", educationDoc='" + educationDoc + '\'' +
                ", workProfileSubject='" + workProfileSubject + '\'' +
                ", workProfileText='" + workProfileText + '\'' +
                ", workProfileImg='" + workProfileImg + '\'' +
                ", workProfilePdf='" + workProfilePdf + '\'' +
                ", workProfileDoc='" + workProfileDoc + '\'' +
                ", familySubject='" + familySubject + '\'' +
                ", familyText='" + familyText + '\'' +
                ", familyImg='" + familyImg + '\'' +
                ", familyPdf='" + familyPdf + '\'' +
                ", familyDoc='" + familyDoc + '\'' +
                ", profileIdsSubject='" + profileIdsSubject + '\'' +
                ", profileIdsText='" + profileIdsText + '\'' +
                ", profileIdsImg='" + profileIdsImg + '\'' +
                ", profileIdsPdf='" + profileIdsPdf + '\'' +
                ", profileIdsDoc='" + profileIdsDoc + '\'' +
                ", otherSubject='" + otherSubject + '\'' +
                ", otherText='" + otherText + '\'' +
                ", otherImg='" + otherImg + '\'' +
                ", otherPdf='" + otherPdf + '\'' +
                ", otherDoc='" + otherDoc + '\'' +
                ", photoEnable='" + photoEnable + '\'' +
                ", callEnable='" + callEnable + '\'' +
                ", chatEnable='" + chatEnable + '\'' +
                ", lastUpdateDate=" + lastUpdateDate +
                ", heightFeet='" + heightFeet + '\'' +
                ", heightInch='" + heightInch + '\'' +
                ", zodiacSigns='" + zodiacSigns + '\'' +
                ", playerId='" + playerId + '\'' +
                ", smsVerification='" + smsVerification + '\'' +
                ", smsPaymentAmount=" + smsPaymentAmount +
                ", maritalStatus='" + maritalStatus + '\'' +
                ", profileImg='" + profileImg + '\'' +
                '}';
    }

    /**
     * Android finds this static field by name when rebuilding the object from a Parcel, so it must
     * stay public, static and named CREATOR. createFromParcel hands the Parcel to the Parcel
     * constructor, which reads the values back in the order writeToParcel wrote them.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public UserRegistrationModel createFromParcel(Parcel in) {
            return new UserRegistrationModel(in);
        }

        // Returns an array of nulls of the requested length, for when Android unpacks arrays of
        // this type.
        @Override
        public UserRegistrationModel[] newArray(int size) {
            return new UserRegistrationModel[size];
        }
    };

    /**
     * Returns 0 because every value written is a string or a primitive; none is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 78 values in a fixed order that the Parcel constructor repeats read for read; the
     * flags argument i is not used. Inserting, removing or reordering a write without the matching
     * read shifts every later value. For example, an extra write after age would put its value
     * into sex and sex's value into basicInformation, and the long at position 67 and the int at
     * position 74 would then be read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(profileId);
        parcel.writeString(uid);
        parcel.writeString(profileName);
        parcel.writeString(profileFor);
        parcel.writeString(age);
        parcel.writeString(sex);
        parcel.writeString(basicInformation);
        parcel.writeString(facebookId);
        parcel.writeString(email);
        parcel.writeString(mobile);
        parcel.writeString(whatsAppNo);
        parcel.writeString(address);
        parcel.writeString(imageId);
        parcel.writeString(status);
        parcel.writeString(pinCode);
        parcel.writeString(createdBy);
        // status is written a second time here, matching the constructor's second read of status.
        // Removing either one alone would shift every later value by one slot.
        parcel.writeString(status);
        parcel.writeString(createdDate);
        parcel.writeString(createdTime);
        parcel.writeString(city);
        parcel.writeString(location);
        parcel.writeString(activationNoOfMonths);
        parcel.writeString(activationAmount);
        parcel.writeString(activationStartDate);
        parcel.writeString(activationEndDate);
        parcel.writeString(biaDataSubject);
        parcel.writeString(biaDataText);
        parcel.writeString(biaDataImg);
        parcel.writeString(biaDataDoc);
        parcel.writeString(biaDataPDF);
        parcel.writeString(kundaliSubject);
        parcel.writeString(kundaliText);
        parcel.writeString(kundaliImg);
        parcel.writeString(kundaliPdf);
        parcel.writeString(kundaliDoc);
        parcel.writeString(educationSubject);
        parcel.writeString(educationFor);
        parcel.writeString(educationText);
        parcel.writeString(educationImg);
        parcel.writeString(educationPdf);
        parcel.writeString(educationDoc);
        parcel.writeString(workProfileSubject);
        parcel.writeString(workProfileCompanyName);
        parcel.writeString(workProfile);
        parcel.writeString(workProfileText);
        parcel.writeString(workProfileImg);
        parcel.writeString(workProfilePdf);
        parcel.writeString(workProfileDoc);
        parcel.writeString(familySubject);
        parcel.writeString(familyText);
        parcel.writeString(familyImg);
        parcel.writeString(familyPdf);
        parcel.writeString(familyDoc);
        parcel.writeString(profileIdsSubject);
        parcel.writeString(profileIdsText);
        parcel.writeString(profileIdsImg);
        parcel.writeString(profileIdsPdf);
        parcel.writeString(profileIdsDoc);
        parcel.writeString(otherSubject);
        parcel.writeString(otherText);
        parcel.writeString(otherImg);
        parcel.writeString(otherPdf);
        parcel.writeString(otherDoc);
        parcel.writeString(photoEnable);
        parcel.writeString(callEnable);
        parcel.writeString(chatEnable);
        // The only long in the sequence, at position 67; the constructor reads it with readLong at
        // the same position.
        parcel.writeLong(lastUpdateDate);
        parcel.writeString(heightFeet);
        parcel.writeString(heightInch);
        parcel.writeString(zodiacSigns);
        parcel.writeString(playerId);
        // From here the write order (maritalStatus, smsVerification, smsPaymentAmount, profileImg)
        // differs from the declaration order. Only agreement with the constructor's read order
        // matters.
        parcel.writeString(maritalStatus);
        parcel.writeString(smsVerification);
        // The only int, at position 74, read back with readInt.
        parcel.writeInt(smsPaymentAmount);
        parcel.writeString(profileImg);
        // These last three writes close the sequence, so a new value appended after them, and
        // after the matching reads at the end of the constructor, leaves all earlier slots where
        // they are.
        parcel.writeString(videoPath);
        parcel.writeString(videoImagePath);
        parcel.writeString(welcomeMessageSent);
    }

    /**
     * Rebuilds the object by reading the 78 values in writeToParcel's order. Field initializers
     * run first and are then overwritten. readString gives back null for a String that was written
     * as null, so unset fields survive the round trip as null.
     */
    public UserRegistrationModel(Parcel parcel) {
        this.profileId = parcel.readString();
        this.uid = parcel.readString();
        this.profileName = parcel.readString();
        this.profileFor = parcel.readString();
        this.age = parcel.readString();
        this.sex = parcel.readString();
        this.basicInformation = parcel.readString();
        this.facebookId = parcel.readString();
        this.email = parcel.readString();
        this.mobile = parcel.readString();
        this.whatsAppNo = parcel.readString();
        this.address = parcel.readString();
        this.imageId = parcel.readString();
        this.status = parcel.readString();
        this.pinCode = parcel.readString();
        this.createdBy = parcel.readString();
        // Second read of status, paired with the second write, so both reads receive the same
        // value. Without this line, createdDate would receive the second status copy, createdTime
        // would receive createdDate, and so on down the list.
        this.status = parcel.readString();
        this.createdDate = parcel.readString();
        this.createdTime = parcel.readString();
        this.city = parcel.readString();
        this.location = parcel.readString();
        this.activationNoOfMonths = parcel.readString();
        this.activationAmount = parcel.readString();
        this.activationStartDate = parcel.readString();
        this.activationEndDate = parcel.readString();
        this.biaDataSubject = parcel.readString();
        this.biaDataText = parcel.readString();
        this.biaDataImg = parcel.readString();
        this.biaDataDoc = parcel.readString();
        this.biaDataPDF = parcel.readString();
        this.kundaliSubject = parcel.readString();
        this.kundaliText = parcel.readString();
        this.kundaliImg = parcel.readString();
        this.kundaliPdf = parcel.readString();
        this.kundaliDoc = parcel.readString();
        this.educationSubject = parcel.readString();
        this.educationFor = parcel.readString();
        this.educationText = parcel.readString();
        this.educationImg = parcel.readString();
        this.educationPdf = parcel.readString();
        this.educationDoc = parcel.readString();
        this.workProfileSubject = parcel.readString();
        this.workProfileCompanyName = parcel.readString();
        this.workProfile = parcel.readString();
        this.workProfileText = parcel.readString();
        this.workProfileImg = parcel.readString();
        this.workProfilePdf = parcel.readString();
        this.workProfileDoc = parcel.readString();
        this.familySubject = parcel.readString();
        this.familyText = parcel.readString();
        this.familyImg = parcel.readString();
        this.familyPdf = parcel.readString();
        this.familyDoc = parcel.readString();
        this.profileIdsSubject = parcel.readString();
        this.profileIdsText = parcel.readString();
        this.profileIdsImg = parcel.readString();
        this.profileIdsPdf = parcel.readString();
        this.profileIdsDoc = parcel.readString();
        this.otherSubject = parcel.readString();
        this.otherText = parcel.readString();
        this.otherImg = parcel.readString();
        this.otherPdf = parcel.readString();
        this.otherDoc = parcel.readString();
        this.photoEnable = parcel.readString();
        this.callEnable = parcel.readString();
        this.chatEnable = parcel.readString();
        // Read with readLong at position 67, the same place writeLong put it; reading it as a
        // String would misread everything after it.
        this.lastUpdateDate = parcel.readLong();
        this.heightFeet = parcel.readString();
        this.heightInch = parcel.readString();
        this.zodiacSigns = parcel.readString();
        this.playerId = parcel.readString();
        // Overwrites the initializer's value with the sender's, so after a round trip the default
        // no longer applies, even when the sender held null.
        this.maritalStatus = parcel.readString();
        this.smsVerification = parcel.readString();
        // Read with readInt at position 74, matching writeInt in writeToParcel.
        this.smsPaymentAmount = parcel.readInt();
        this.profileImg = parcel.readString();
        this.videoPath = parcel.readString();
        this.videoImagePath = parcel.readString();
        // Final read, paired with the final write in writeToParcel; both lists must end on the
        // same value.
        this.welcomeMessageSent = parcel.readString();
    }

}
