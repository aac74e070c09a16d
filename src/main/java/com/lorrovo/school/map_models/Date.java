package com.lorrovo.school.map_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One date on which a user has positions (history.php).
 */
public class Date {

    @SerializedName("date")
    @Expose
    private String date;

    public String getDate() {
        return date;
    }

}
