/*
 * Plain record of one contact action that AuditLogRepository hands to the Firebase Realtime
 * Database, which turns each getter and setter pair into one key of the stored record. It only
 * carries data: no field is checked or filled in here, so what is stored is exactly what the
 * caller set.
 */
package com.telnovo.mycommunityapp.audit;

/**
 * One contact action (call or WhatsApp to a vendor), written by AuditLogRepository under the RTDB
 * "AUDIT_LOG_TEST" node. Callers fill different subsets of the fields.
 */
public class AuditLog {
    /**
     * Every field is a String, so date, time and timestamp are stored as text; any database
     * ordering on them compares text, where "9" sorts after "10".
     */
    private String serviceType;
    private String serviceId;
    private String serviceName;
    private String action;
    private String actionType;
    private String userId;
    private String date;
    private String time;
    private String entityId;
    private String module;
    private String timestamp;
    private String details;
    private String status;
    private String societyName;
    private String societyId;

    /**
     * The empty constructor lets Firebase create an instance when a record is read back; the
     * setters then fill each key that has a matching property.
     */
    public AuditLog() {
    }

    /**
     * The accessor names fix the stored key names, so getServiceType and setServiceType map to
     * "serviceType"; renaming this pair renames the key in new records, and older records under
     * the old key no longer fill it.
     */
    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSocietyName() {
        return societyName;
    }

    public void setSocietyName(String societyName) {
        this.societyName = societyName;
    }

    public String getSocietyId() {
        return societyId;
    }

    public void setSocietyId(String societyId) {
        this.societyId = societyId;
    }
}
