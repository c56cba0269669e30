package com.telnovo.mycommunityapp.notification;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * One sent push message, kept under the "MESSAGE_HISTORY" node by AndroidMsgActivity.
 */
@IgnoreExtraProperties
@Keep
public class NotificationModel {

    private String message;
    private String email;
    private String date;

    /**
     * Firebase needs a public no-argument constructor to build instances when reading records.
     */
    public NotificationModel() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
