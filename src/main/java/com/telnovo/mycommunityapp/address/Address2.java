/*
 * Holds a delivery address as four strings and carries it between screens as a Parcelable.
 * writeToParcel flattens the fields in a fixed order, and the Parcel constructor reads them back
 * in that same order. CREATOR is how Android rebuilds the object on the receiving side.
 */
package com.telnovo.mycommunityapp.address;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Delivery address entered on PaymentOptionActivity and passed on under "address".
 */
public class Address2 implements Parcelable {
    private String name;
    private String mobile;
    private String addressLine;
    private String pinCode;

    public Address2() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    @Override
    public String toString() {
        // Fields that were never set print as "null"; with only name set to A, the text is "A,
        // null, null, null".
        return name + ", " + addressLine + ", " + pinCode + ", " + mobile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order name, mobile, addressLine, pinCode must match the reads in the Parcel
        // constructor; swapping two writes would swap those two values on the receiving side.
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(addressLine);
        dest.writeString(pinCode);
    }

    protected Address2(Parcel in) {
        name = in.readString();
        mobile = in.readString();
        addressLine = in.readString();
        pinCode = in.readString();
    }

    public static final Creator<Address2> CREATOR = new Creator<Address2>() {
        @Override
        public Address2 createFromParcel(Parcel in) {
            return new Address2(in);
        }

        @Override
        public Address2[] newArray(int size) {
            return new Address2[size];
        }
    };
}
