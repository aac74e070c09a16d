/*
 * Carries one notification as Gson reads it, with the keys created_date and notification mapped to
 * two strings; each getter returns its text unchanged, or null when absent.
 */
package com.lorrovo.school.Models.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notification; created_date holds "date time".
 */
public class notification_details {

    @SerializedName("created_date")
    @Expose
    private String createdDate;
    @SerializedName("notification")
    @Expose
    private String notification;

    public String getCreatedDate() {
        return createdDate;
    }

    public String getNotification() {
        return notification;
    }

}
