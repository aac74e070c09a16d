/*
 * Holds the get_supervisor answer as Gson fills it from the JSON keys status, username and
 * password; each getter returns the raw string, or null for a key the answer lacks.
 */
package com.lorrovo.school.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for get_supervisor: status "1" with the route's tracking account.
 */
public class Supervisor {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("password")
    @Expose
    private String password;

    public String getStatus() {
        return status;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

}
