package com.lorrovo.school.Models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lorrovo.school.Models.login_data.Data;

/**
 * Gson model for register_parent; it answers like login, with a msg when it refuses.
 */
public class Login {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

}
