package com.lorrovo.school.Models.login_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "data" object of the login and register_parent answers.
 */
public class Data {

    @SerializedName("user")
    @Expose
    private List<User> user;

    public List<User> getUser() {
        return user;
    }

}
