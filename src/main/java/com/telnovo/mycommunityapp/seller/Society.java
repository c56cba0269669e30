/*
 * Holds one society as read from the database. Two sets of accessors share the same three fields,
 * so a stored or on-screen value under either name lands in id, name and image, and
 * isChecked/isSelected share one flag. For example, setSocietyName("Green Park") makes getName()
 * return "Green Park".
 */
package com.telnovo.mycommunityapp.seller;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * Society record of the "society_info" node (read only in the app). Screens read it under two
 * name sets, id/name/image and societyId/societyName/societyImage; each pair is one stored value.
 * checked (also read and written as selected) is the pick state in SelectableServiceAdapter.
 */
@IgnoreExtraProperties
public class Society {
    private String id;
    private String name;
    private String image;
    private String city;
    private String description;
    private String address;
    private String pinCode;
    /**
     * The pick flag defaults to false on every new instance, so a freshly read society starts
     * unpicked unless the stored data carries checked or selected.
     */
    private boolean checked;

    /**
     * The Firebase mapper needs a public no-argument constructor to create the object before
     * filling it through the setters.
     */
    public Society() {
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * This getter and its setter reach the same field as getId/setId, so a record that carries
     * both id and societyId keeps only one of the two values.
     */
    public String getSocietyId() {
        return id;
    }

    public void setSocietyId(String societyId) {
        this.id = societyId;
    }

    public String getSocietyName() {
        return name;
    }

    public void setSocietyName(String societyName) {
        this.name = societyName;
    }

    public String getSocietyImage() {
        return image;
    }

    public void setSocietyImage(String societyImage) {
        this.image = societyImage;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * This getter and its setter read and write checked, so the adapter's pick state is the same
     * whichever name it uses.
     */
    public boolean isSelected() {
        return checked;
    }

    public void setSelected(boolean selected) {
        this.checked = selected;
    }

    @Override
    public String toString() {
        // Image, description and address are left out, so the output shows only the identifying
        // fields and the pick state.
        return "Society{id='" + id + "', name='" + name + "', city='" + city + "', pinCode='" + pinCode
                + "', checked=" + checked + '}';
    }
}
