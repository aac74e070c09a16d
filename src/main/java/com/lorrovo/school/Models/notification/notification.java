/*
 * Gson wrapper whose only content is the data array, parsed into a list of notification_details;
 * the list stays null if the key is missing.
 */
package com.lorrovo.school.Models.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class notification {

    @SerializedName("data")
    @Expose
    private List<notification_details> data = null;

    public List<notification_details> getData() {
        return data;
    }

    public void setData(List<notification_details> data) {
        this.data = data;
    }

}
