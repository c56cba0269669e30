/*
 * Holds one group record. It is passed between Android components as a Parcelable and saved to
 * Firebase Realtime Database through its public getters and setters. @IgnoreExtraProperties lets
 * the database skip stored fields that have no matching property when it reads a record back.
 */
package com.telnovo.mycommunityapp.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class GroupInfo implements Parcelable {

	private String id;
	private String name;
	private String link;
	private String description;
	private String societyId;
	private String status;
	private String ownerId;
	private String ownerName;
	private float score;
	private String photoUrl;
	private String whatsApp;
	private String category;
	private String key;

	/**
	 * Firebase needs a public no-argument constructor to build instances when it reads data.
	 */
	public GroupInfo() {
	}

	public String getCategory() { return category; }


    public String getDescription() {
        return description;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getWhatsApp() {
        return whatsApp;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSocietyId(String societyId) {
        this.societyId = societyId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWhatsApp(String whatsApp) {
        this.whatsApp = whatsApp;
    }

    /**
     * Rebuilds instances through the Parcel constructor. newArray lets typed arrays of GroupInfo
     * be read from a parcel.
     */
    public static final Creator CREATOR = new Creator() {
        public GroupInfo createFromParcel(Parcel pc) {
            return new GroupInfo(pc);
        }
        public GroupInfo[] newArray(int size) {
            return new GroupInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 tells Android that no file descriptors are among the flattened contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
		// Fields are written in a fixed order, and the Parcel constructor reads them back in the
		// same order. Adding, removing or reordering a field in only one of the two places would
		// shift values into the wrong fields.
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(link);
		dest.writeString(description);
		dest.writeString(societyId);
		dest.writeString(status);
		dest.writeString(ownerId);
		dest.writeString(ownerName);
		// score is the only float, so it must be read back with readFloat at this same position.
		dest.writeFloat(score);
		dest.writeString(photoUrl);
		dest.writeString(whatsApp);
		dest.writeString(category);
		dest.writeString(key);

	}

    public GroupInfo(Parcel dest) {
		id = dest.readString();
		name = dest.readString();
		link = dest.readString();
		description = dest.readString();
		societyId = dest.readString();
		status = dest.readString();
		ownerId = dest.readString();
		ownerName = dest.readString();
		score = dest.readFloat();
		photoUrl = dest.readString();
		whatsApp = dest.readString();
		category = dest.readString();
		key = dest.readString();
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getId() {
        return id;
    }

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * GroupRepository.create sets this to the database push key before it saves the record.
	 */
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

	public String getStatus() {
		return status;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public String getKey() {
		return key;
	}
}
