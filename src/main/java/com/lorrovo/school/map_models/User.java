/*
 * Holds one tracked user as Gson reads it from supervisor_view.php: an id, a full name and a
 * position. Latitude and longitude stay strings, so a caller that needs numbers must parse them
 * and handle null or malformed text.
 */
package com.lorrovo.school.map_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A tracked user with a position; latitude and longitude arrive as text.
 */
public class User {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("fullname")
    @Expose
    private String fullname;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getUserId() {
        return userId;
    }

    public String getFullname() {
        return fullname;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

}
