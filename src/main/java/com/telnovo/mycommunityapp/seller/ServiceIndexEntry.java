package com.telnovo.mycommunityapp.seller;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * Owner index entry of SERVICE_OWNER_TEST: links a user to a service id, stored under its own
 * push key.
 */
@IgnoreExtraProperties
public class ServiceIndexEntry {
    private String key;
    private String userId;
    private String serviceId;

    public ServiceIndexEntry() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
